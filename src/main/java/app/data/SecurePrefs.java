package app.data;

/**
 * The same store as SharedPreferencesHandler, under the name the assistant and the account screens
 * use.
 */
public final class SecurePrefs extends SharedPreferencesHandler {
    public static final SecurePrefs instance = new SecurePrefs();
    public static final SecurePrefs INSTANCE = instance;

    public static SecurePrefs getInstance() {
        return instance;
    }

    public Boolean isAssistantShown() {
        return verAsistente();
    }

    public void put(String key, Boolean value) {
        putBoolean(key, value);
    }
}
