/*
 * Holds the shared constant NONE, whose value is 0.
 */
package app.constants;

public final class Defaults {
    public static final int NONE = 0;
}
