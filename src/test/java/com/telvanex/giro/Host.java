package com.telvanex.giro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import backend.BackendServer;

import com.telvanex.giro.ui.screen.splash.SplashActivity;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the backend stand-in on the port the app's settings name, and steps that
 * drive the app the way a user does.
 */
final class Host {
    static final BackendServer BACKEND = BackendServer.start(8089);

    private Host() {
    }

    /** Forgets what earlier tests stored on the backend. */
    static void freshBackend() {
        BACKEND.reset();
    }

    /** Runs the main thread until the condition holds, while replies arrive from the backend. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Starts the app from its launcher screen and lets the splash run. */
    static Activity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return follow(splash);
    }

    /** Opens the screen that this one started, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        T next = follow(from);
        assertEquals(expected, next.getClass());
        return next;
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The dialog the screen shows under that tag, once it is on screen. */
    static DialogFragment dialog(FragmentActivity activity, String tag) {
        waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null;
        });
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Calls the backend stand-in's API directly, to set up data a test needs; returns the reply. */
    static String api(String path, String requestJson) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL("http://localhost:8089/" + path).openConnection();
            if (requestJson != null) {
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = http.getOutputStream()) {
                    out.write(("{\"request\":" + requestJson + "}").getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the backend stand-in lets this e-mail and password log in. */
    static boolean canLogIn(String email, String password) {
        return api("user-microservice/user/login", "{\"user\":{\"email\":\"" + email + "\",\"password\":\""
                + app.auth.login.LoginPresenter.md5Hex(password) + "\"}}").contains("\"ok\"");
    }

    /** An account as the sign-up screen makes it (password sent as its MD5 hex). */
    static void account(String email, String password, String phone) {
        api("user-microservice/user-signup", "{\"user\":{\"name\":\"Ana\",\"first_surname\":\"Ruiz\",\"email\":\""
                + email + "\",\"password\":\"" + app.auth.login.LoginPresenter.md5Hex(password)
                + "\",\"phone\":{\"number\":\"" + phone + "\",\"area_code\":\"+34\"}}}");
    }
}
