package common.util.text.strings;

/**
 * String joining used by the models.
 */
public final class Strings {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
