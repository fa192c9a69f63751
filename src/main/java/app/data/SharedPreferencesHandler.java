package app.data;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.telvanex.giro.GeltGiroApp;
import com.telvanex.giro.api.models.emisor.Emisor;

/**
 * The app's stored data: the signed-in emisor and boolean flags.
 */
public class SharedPreferencesHandler {
    public static final SharedPreferencesHandler instance = new SharedPreferencesHandler();
    private static final String EMISOR = "emisor";

    public static SharedPreferencesHandler getInstance() {
        return instance;
    }

    protected final SharedPreferences prefs() {
        return GeltGiroApp.getInstance().getSharedPreferences("giro", 0);
    }

    /**
     * The stored emisor, or null when nobody is signed in.
     */
    public Emisor getEmisor() {
        String json = prefs().getString(EMISOR, null);
        return json == null ? null : new Gson().fromJson(json, Emisor.class);
    }

    /**
     * Stores the emisor; null removes it.
     */
    public void saveEmisor(Emisor emisor) {
        prefs().edit().putString(EMISOR, emisor == null ? null : new Gson().toJson(emisor)).apply();
    }

    public Boolean getBoolean(String key, Boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Whether the help assistant is shown; it is until the user hides it.
     */
    public boolean verAsistente() {
        return getBoolean("etnetsisarev", true);
    }
}
