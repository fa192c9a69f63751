package com.telvanex.giro;

import android.app.Application;

import app.data.DataHandler;
import app.data.SharedPreferencesHandler;

import com.facebook.FacebookSdk;
import com.telvanex.giro.api.models.emisor.CardM;
import com.telvanex.giro.api.models.emisor.Emisor;
import com.telvanex.giro.api.models.envio.EnvioM;
import com.telvanex.giro.api.models.receptor.Receptor;
import com.telvanex.giro.api.models.remittance.RemittanceM;

/**
 * The application: builds the data layer and keeps the session of the running app (one user id)
 * and the state of the transfer being made.
 */
public final class GeltGiroApp extends Application {
    public static GeltGiroApp instance;

    public String userId;
    public String sessionToken;
    public String ipAddress = "";
    public Emisor emisor;
    public Receptor receptor;
    public CardM card;
    public EnvioM envio;
    public RemittanceM remittance;

    public static GeltGiroApp getInstance() {
        return instance;
    }

    /**
     * Builds the services from the settings and starts the analytics SDK.
     */
    public static void initialize() {
        DataHandler.instance = new DataHandler(instance);
        FacebookSdk.setApplicationId(instance.getString(R.string.facebook_app_id));
        FacebookSdk.sdkInitialize(instance);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initialize();
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void markIntroSeen() {
        SharedPreferencesHandler.instance.putBoolean("intro_seen", true);
    }

    /**
     * Forgets the transfer being made.
     */
    public void resetData() {
        envio = null;
        remittance = null;
        receptor = null;
        card = null;
    }

    /**
     * Forgets the offer chosen in an earlier comparison.
     */
    public void deleteTiendaSelected() {
        remittance = null;
    }

    /**
     * Forgets the signed-in user: the session and the stored emisor.
     */
    public void clearSession() {
        userId = null;
        sessionToken = null;
        emisor = null;
        resetData();
        SharedPreferencesHandler.instance.saveEmisor(null);
    }

    public void logout() {
        clearSession();
    }
}
