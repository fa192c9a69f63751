// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): keeps every
// logged event in memory (loggedEvents, readable by tests) and writes it to the Android log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    /** Event names with a copy of their parameters (null when none were given), oldest first. */
    public final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();
    private final Context appContext;

    private FirebaseAnalytics(Context appContext) {
        this.appContext = appContext;
    }

    /** One instance per application; a new application (as in a new test) gets a fresh one. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.appContext != appContext) {
            instance = new FirebaseAnalytics(appContext);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? null : new Bundle(params);
        synchronized (loggedEvents) {
            loggedEvents.add(Pair.create(name, copy));
        }
        StringBuilder text = new StringBuilder(name);
        if (copy != null) {
            for (String key : copy.keySet()) {
                text.append(' ').append(key).append('=').append(copy.get(key));
            }
        }
        Log.i(TAG, "event " + text);
    }

    public static class Event {
        public static final String SEARCH = "search";
    }

    public static class Param {
        public static final String SEARCH_TERM = "search_term";
    }
}
