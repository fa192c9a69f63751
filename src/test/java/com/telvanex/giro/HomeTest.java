/*
 * Robolectric tests of the home screen in both states: signed in through the login screen, or
 * reached from the intro's compare button with no user. They cover the drawer header, lock and
 * items, logging out, the help bubble with its hide toggle, and the amount form that asks the
 * backend for a guest user when nobody is signed in. The static helpers chain AccountTest's login
 * steps with Host's launch, click and follow. ListsTest reuses signIn and open to reach its
 * screens.
 */
package com.telvanex.giro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import app.data.SecurePrefs;
import app.data.SharedPreferencesHandler;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.telvanex.giro.api.models.device.DeviceM;
import com.telvanex.giro.api.models.envio.EnvioM;
import com.telvanex.giro.ui.screen.acceso.AccesoActivity;
import com.telvanex.giro.ui.screen.intro.IntroActivity;
import com.telvanex.giro.ui.screen.main.MainActivity;
import com.telvanex.giro.ui.screen.menuconfiguracion.MenuConfiguracionActivity;
import com.telvanex.giro.ui.screen.menucontactos.MenuContactosActivity;
import com.telvanex.giro.ui.screen.menuenvios.MenuEnviosActivity;
import com.telvanex.giro.ui.screen.menufavoritos.MenuFavoritosActivity;
import com.telvanex.giro.ui.screen.menutarjetas.MenuTarjetasActivity;
import com.telvanex.giro.ui.screen.ofertaenvio.OfertaEnvioActivity;
import com.telvanex.giro.ui.screen.soporte.SoporteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The drawer, the send form, the help bubble and logging out. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        Host.freshBackend();
    }

    static MainActivity signIn() {
        return Host.follow(logIn(), MainActivity.class);
    }

    /** Logs in from the app's start; returns the login screen once it has started home. */
    static AccesoActivity logIn() {
        // Every caller gets the same seeded account. Its phone with the +34 area code is what the
        // drawer header shows joined as +34612345678.
        Host.account("ana@correo.example", "Clave123", "612345678");
        return enter(AccountTest.loginScreen(), "ana@correo.example", "Clave123");
    }

    static AccesoActivity enter(AccesoActivity login, String email, String password) {
        AccountTest.logIn(login, email, password);
        // A refused login never finishes the screen, so this fails with the 15-second timeout
        // rather than returning.
        Host.waitFor(login::isFinishing);
        return login;
    }

    static MainActivity signedOut() {
        IntroActivity intro = (IntroActivity) Host.launch();
        // The intro's compare button opens home with no login, which is the signed-out state the
        // drawer and form tests need.
        Host.click(intro, R.id.btnComparar);
        return Host.follow(intro, MainActivity.class);
    }

    /** Picks a drawer item, as a tap on it does. */
    static void pick(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Advances the main looper's clock by 300 ms so work the item schedules within that time
        // runs before the caller looks for the started screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Picks the drawer item and opens the screen it starts. */
    static <T extends Activity> T open(MainActivity main, int item, Class<T> screen) {
        // follow consumes main's next started intent, so successive opens from one home each find
        // the screen their own item started.
        pick(main, item);
        return Host.follow(main, screen);
    }

    @Test
    public void drawerOfASignedInUser() {
        MainActivity main = signIn();
        // The header is the drawer's first header view. It shows name and surname joined by a
        // space, the e-mail, and area code plus number.
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Ana Ruiz", Host.text(header, R.id.tvUserName));
        assertEquals("ana@correo.example", Host.text(header, R.id.tvUserEmail));
        assertEquals("+34612345678", Host.text(header, R.id.tvUserPhone));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        assertEquals(View.GONE, main.findViewById(R.id.btnBarClose).getVisibility());
        Host.click(main, R.id.btnBarMenu);
        // Calling computeScroll on each poll advances the drawer's settling, so the wait ends once
        // the drawer is fully open.
        Host.waitFor(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });

        open(main, R.id.nav_contactos, MenuContactosActivity.class);
        open(main, R.id.nav_tarjetas, MenuTarjetasActivity.class);
        open(main, R.id.nav_favoritos, MenuFavoritosActivity.class);
        open(main, R.id.nav_personalizar, MenuConfiguracionActivity.class);
        open(main, R.id.nav_envios, MenuEnviosActivity.class);
        open(main, R.id.nav_soporte, SoporteActivity.class);
    }

    @Test
    public void drawerWhenSignedOutIsLocked() {
        MainActivity main = signedOut();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Signed out, the drawer is locked closed, the menu button gives way to a close button,
        // and the menu offers a login item; close finishes home.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        assertEquals(View.GONE, main.findViewById(R.id.btnBarMenu).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnBarClose).getVisibility());
        assertNotNull(((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_iniciar_sesion));
        Host.click(main, R.id.btnBarClose);
        assertTrue(main.isFinishing());
    }

    @Test
    public void logOutFromTheDrawer() {
        MainActivity main = signIn();
        pick(main, R.id.nav_cerrar_sesion);
        DialogFragment dialog = Host.dialog(main, "dialogsesion");
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AccesoActivity.class.getName(), next.getComponent().getClassName());
        // The clear-task flag drops home and anything under it. Both the stored emisor and the
        // app's userId are cleared.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(SharedPreferencesHandler.instance.getEmisor());
        assertNull(GeltGiroApp.getInstance().userId);
        MainActivity after = signedOut();
        assertEquals(View.GONE, after.findViewById(R.id.btnBarMenu).getVisibility());
    }

    /**
     * Types the amount and taps compare. The click's looper idle runs the form checks at once,
     * while a backend reply needs a Host.waitFor.
     */
    private static void compare(Activity main, String amount) {
        Host.type(main, R.id.edtImporte, amount);
        Host.click(main, R.id.btn_comparar);
    }

    @Test
    public void sendFormCreatesAGuestAndOpensTheOffers() {
        MainActivity main = signedOut();
        ((CountryCodePicker) main.findViewById(R.id.ccpOrigen)).setCountryForNameCode("ES");
        ((CountryCodePicker) main.findViewById(R.id.ccpDestino)).setCountryForNameCode("CO");
        // Choosing the countries selects each side's currency in the spinners: ES gives EUR and CO
        // gives COP.
        assertEquals("EUR", ((Spinner) main.findViewById(R.id.spDivisaEnvia)).getSelectedItem());
        assertEquals("COP", ((Spinner) main.findViewById(R.id.spDivisaReceptor)).getSelectedItem());

        compare(main, "");
        assertEquals(main.getString(R.string.error_text_requerido), ((EditText) main.findViewById(R.id.edtImporte)).getError());
        compare(main, "0");
        assertEquals(main.getString(R.string.error_text_requerido), ((EditText) main.findViewById(R.id.edtImporte)).getError());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Signed out, the form first needs a guest user from the backend, so the offers screen
        // starts only after that reply, hence the wait.
        compare(main, "100");
        Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OfertaEnvioActivity.class.getName(), next.getComponent().getClassName());
        EnvioM envio = (EnvioM) next.getSerializableExtra("serializable_data");
        // The amount travels in hundredths: 100 typed becomes 10000. Countries are picked by
        // two-letter codes but sent as three-letter ones.
        assertEquals(10000, envio.getAmount());
        assertEquals("ESP", envio.getIssuingCountry());
        assertEquals("COL", envio.getRecivingCountry());
        assertEquals("EUR", envio.getIssuingCurrency());
        assertEquals("COP", envio.getRecivingCurrency());
        String guest = GeltGiroApp.getInstance().userId;
        assertNotNull(guest);
        assertTrue(Host.api("user-microservice/user/" + guest + "/update", "{\"user\":{}}").contains("\"ok\""));
        // The device a guest is made from: its public address, the app's version, trusted as it is not rooted.
        Host.waitFor(() -> !GeltGiroApp.getInstance().getIpAddress().isEmpty());
        // DeviceM is built only after the IP is known and is read through Gson, so the check also
        // covers the JSON names ip, app_version and trustable.
        JsonObject device = new Gson().toJsonTree(new DeviceM()).getAsJsonObject();
        assertEquals("127.0.0.1 1.2.1 true", device.get("ip").getAsString() + " " + device.get("app_version").getAsString()
                + " " + device.get("trustable").getAsBoolean());
    }

    @Test
    public void sendFormShowsTheErrorWhenNoGuestCanBeMade() {
        MainActivity main = signedOut();
        // With the guest endpoint marked down on the backend, the form shows the bad-response
        // error and leaves userId unset.
        Host.BACKEND.setDown("user-microservice/user-init", true);
        compare(main, "100");
        DialogFragment dialog = Host.dialog(main, "dialogdefaulterror");
        assertEquals(main.getString(R.string.error_bad_response), Host.text(dialog.getView(), R.id.tv_description));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(GeltGiroApp.getInstance().userId);
    }

    @Test
    public void sendFormOfASignedInUserCreatesNoGuest() {
        MainActivity main = signIn();
        String user = GeltGiroApp.getInstance().userId;
        // Spaces around the amount are ignored.
        compare(main, " 25 ");
        // No wait is needed: with a user signed in, no guest is requested and the offers screen is
        // started within the click. The trimmed 25 becomes 2500, and userId stays the signed-in
        // user's.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(2500, ((EnvioM) next.getSerializableExtra("serializable_data")).getAmount());
        assertEquals(user, GeltGiroApp.getInstance().userId);
    }

    @Test
    public void helpBubbleShowsItsTextsAndTheEyeKeepsItHidden() {
        // Home is built from the intent the login screen started and is only created and started.
        // This puts the text watcher in place before resume starts the bubble.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(logIn()).getNextStartedActivity()).create().start();
        MainActivity main = home.get();
        View bubble = main.findViewById(R.id.rl_asistente);
        // The bubble's idle rotation lets Robolectric's clock run ahead, so the texts are caught as set.
        List<String> shown = new ArrayList<>();
        ((TextView) bubble.findViewById(R.id.tv_info_chat)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Each text set on the bubble is recorded once it has changed, so the list keeps the
            // order in which the texts were shown.
            public void afterTextChanged(Editable s) {
                shown.add(s.toString());
            }
        });
        home.resume().visible();
        // Twenty seconds of looper time run the bubble through its texts: a greeting with the
        // user's first name, then helps 2, 3, 4 and 3 again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(Arrays.asList("¡Hola, Ana!", main.getString(R.string.home_enviar_ayuda2), main.getString(R.string.home_enviar_ayuda3),
                main.getString(R.string.home_enviar_ayuda4), main.getString(R.string.home_enviar_ayuda3)), shown);

        // The eye hides the bubble and turns the setting off in both preference stores.
        Host.click(main, R.id.iv_ojo);
        assertEquals(View.GONE, bubble.getVisibility());
        assertFalse(SharedPreferencesHandler.getInstance().verAsistente());
        assertFalse(SecurePrefs.instance.isAssistantShown());
        // Launching again reaches the login screen, as the cast requires. After a fresh login,
        // home still has the bubble hidden, so the choice outlived the first home.
        MainActivity again = Host.follow(enter((AccesoActivity) Host.launch(), "ana@correo.example", "Clave123"), MainActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.rl_asistente).getVisibility());
        Host.click(again, R.id.iv_ojo);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_asistente).getVisibility());
        assertTrue(SharedPreferencesHandler.getInstance().verAsistente());
    }
}
