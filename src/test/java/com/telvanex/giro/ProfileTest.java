/*
 * Robolectric tests drive the settings, password, e-mail editing, privacy and support screens
 * through their activities, starting from the home screen that HomeTest.signIn returns. They read
 * results from dialog texts, started intents, shared preferences and the Host backend. Helpers
 * fill a screen's fields, press its button and read the dialog that follows. Each test then checks
 * both what the user sees and what the backend now accepts, such as whether a login still works or
 * what was logged. The assertions expect the signed-in account to use the e-mail and password
 * typed here.
 */
package com.telvanex.giro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.data.SharedPreferencesHandler;

import com.google.android.material.navigation.NavigationView;
import com.telvanex.giro.ui.screen.acceso.AccesoActivity;
import com.telvanex.giro.ui.screen.cambiarcontrasennarojo.CambiarContrasenaRojoActivity;
import com.telvanex.giro.ui.screen.editarmisdatos.EditarMisDatosActivity;
import com.telvanex.giro.ui.screen.informacion.InformacionActivity;
import com.telvanex.giro.ui.screen.intro.IntroActivity;
import com.telvanex.giro.ui.screen.main.MainActivity;
import com.telvanex.giro.ui.screen.menuconfiguracion.MenuConfiguracionActivity;
import com.telvanex.giro.ui.screen.privacidad.PrivacidadActivity;
import com.telvanex.giro.ui.screen.soporte.SoporteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings, password, e-mail, privacy, support. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Before
    public void setUp() {
        // Runs before every test. The checks that log in with the original password rely on each
        // test starting from the state that Host.freshBackend() sets up.
        Host.freshBackend();
    }

    /**
     * Signs in and opens the settings screen from the drawer's personalise item, so every settings
     * test starts freshly signed in.
     */
    private static MenuConfiguracionActivity settings() {
        return HomeTest.open(HomeTest.signIn(), R.id.nav_personalizar, MenuConfiguracionActivity.class);
    }

    /**
     * Types the old, new and repeated passwords in that order and presses save. It returns the
     * same screen, so one screen can be tried with several combinations in a row.
     */
    private static CambiarContrasenaRojoActivity changePassword(CambiarContrasenaRojoActivity screen, String old, String pass, String repass) {
        Host.type(screen, R.id.edtContrasenna, old);
        Host.type(screen, R.id.edtNuevaContrasenna, pass);
        Host.type(screen, R.id.edtRepetirContrasenna, repass);
        Host.click(screen, R.id.btnGuardar);
        return screen;
    }

    /**
     * Reads the message of the dialog shown under the given tag before confirming it, while the
     * dialog is surely still showing. It then idles the main looper, so whatever the confirm
     * button triggers, such as finishing the screen, has run before the caller asserts.
     */
    private static String dialogText(FragmentActivity screen, String tag) {
        DialogFragment dialog = Host.dialog(screen, tag);
        String text = Host.text(dialog.getView(), R.id.tv_description);
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return text;
    }

    @Test
    public void settingsChangeThePassword() {
        MenuConfiguracionActivity menu = settings();
        // Confirms that the drawer item really led to the settings screen before going on.
        assertEquals("Personalizar", Host.text(menu.getWindow().getDecorView(), R.id.tvBarTitle));
        Host.click(menu, R.id.itemCambiarPassword);
        CambiarContrasenaRojoActivity screen = changePassword(Host.follow(menu, CambiarContrasenaRojoActivity.class), "Clave123", "Nueva456", "Nueva456");
        // A successful change shows an information dialog, and confirming it closes the screen.
        // That is why isFinishing is checked only after dialogText has idled the looper.
        assertEquals(screen.getString(R.string.dialog_cambiar_password_info), dialogText(screen, "dialogdefaulterror"));
        assertTrue(screen.isFinishing());

        // Logs in again with the new password through a fresh access screen, proving the change
        // reached the backend, then checks that the old password is refused.
        AccesoActivity login = HomeTest.enter((AccesoActivity) Host.launch(), "ana@correo.example", "Nueva456");
        Host.follow(login, MainActivity.class);
        assertFalse(Host.canLogIn("ana@correo.example", "Clave123"));
    }

    @Test
    public void passwordChangeRefusesAWrongOldPasswordAndMismatchingNewOnes() {
        MenuConfiguracionActivity menu = settings();
        Host.click(menu, R.id.itemCambiarPassword);
        CambiarContrasenaRojoActivity screen = Host.follow(menu, CambiarContrasenaRojoActivity.class);
        // Wrong old password with matching new ones: the invalid-password message shows.
        changePassword(screen, "Otra1234", "Nueva456", "Nueva456");
        assertEquals(screen.getString(R.string.error_invalid_password20025), dialogText(screen, "dialogdefaulterror"));
        // Right old password, but the repeat differs in its last character ('6' against '7'), so
        // the not-equal message shows.
        changePassword(screen, "Clave123", "Nueva456", "Nueva457");
        assertEquals(screen.getString(R.string.error_password_not_equals), dialogText(screen, "dialogdefaulterror"));
        // After both refusals the screen stays open and the original password still logs in, so
        // neither attempt changed anything.
        assertFalse(screen.isFinishing());
        assertTrue(Host.canLogIn("ana@correo.example", "Clave123"));
    }

    @Test
    public void editMyDataChangesTheEmail() {
        MainActivity main = HomeTest.signIn();
        // The edit-data link sits in the drawer's first header view, not in the activity layout,
        // so it is looked up there.
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        header.findViewById(R.id.tvEditarDatos).performClick();
        EditarMisDatosActivity screen = Host.follow(main, EditarMisDatosActivity.class);
        // The form arrives prefilled with the signed-in e-mail.
        assertEquals("ana@correo.example", ((EditText) screen.findViewById(R.id.edtEmail)).getText().toString());
        Host.type(screen, R.id.edtEmail, "ana.nueva@correo.example");
        Host.click(screen, R.id.btnAction);
        assertEquals(screen.getString(R.string.dialog_cambiar_email_info), dialogText(screen, "dialogdefaulterror"));
        // The new e-mail is now both the locally stored sender's and the one the backend accepts
        // for login with the unchanged password.
        assertEquals("ana.nueva@correo.example", SharedPreferencesHandler.instance.getEmisor().getEmail());
        assertTrue(Host.canLogIn("ana.nueva@correo.example", "Clave123"));

        // A fresh access screen is prefilled with the new e-mail, so it was kept for the next
        // login; after logging in, the drawer header shows it too.
        AccesoActivity login = (AccesoActivity) Host.launch();
        assertEquals("ana.nueva@correo.example", ((EditText) login.findViewById(R.id.edtEmail)).getText().toString());
        MainActivity again = Host.follow(HomeTest.enter(login, "ana.nueva@correo.example", "Clave123"), MainActivity.class);
        header = ((NavigationView) again.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("ana.nueva@correo.example", Host.text(header, R.id.tvUserEmail));
    }

    private static PrivacidadActivity privacy() {
        MenuConfiguracionActivity menu = settings();
        Host.click(menu, R.id.itemPrivacidad);
        return Host.follow(menu, PrivacidadActivity.class);
    }

    /**
     * Clicks an item that opens a web page and returns that page's address. The started intent
     * wraps the real one in EXTRA_INTENT, so the URL is read from the inner intent.
     */
    private static String link(Activity screen, int item) {
        Host.click(screen, item);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString();
    }

    @Test
    public void privacyDeletesTheAccount() {
        PrivacidadActivity screen = privacy();
        assertEquals(screen.getString(R.string.url_terminos), link(screen, R.id.itemCondiciones));
        assertEquals(screen.getString(R.string.url_politica), link(screen, R.id.itemPrivacidad));
        // Deleting asks for confirmation in the dialog tagged dialogsesion. The deletion ends
        // asynchronously, so the test waits until the screen is finishing.
        Host.click(screen, R.id.itemEliminar);
        Host.dialog(screen, "dialogsesion").getView().findViewById(R.id.btn_confirm).performClick();
        Host.waitFor(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // After deletion the app goes to the intro screen with CLEAR_TASK, so no signed-in screen
        // stays behind. The stored sender and the app's user id are both cleared, and the account
        // no longer logs in.
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(SharedPreferencesHandler.instance.getEmisor());
        assertNull(GeltGiroApp.getInstance().userId);
        assertFalse(Host.canLogIn("ana@correo.example", "Clave123"));
    }

    @Test
    public void privacyKeepsTheAccountWhenTheServerFails() {
        PrivacidadActivity screen = privacy();
        // With the user endpoint down the deletion request fails. An error dialog shows, the
        // screen stays open and the stored account is untouched.
        Host.BACKEND.setDown("user-microservice/user/", true);
        Host.click(screen, R.id.itemEliminar);
        Host.dialog(screen, "dialogsesion").getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(screen.getString(R.string.error_bad_response), dialogText(screen, "dialogdefaulterror"));
        assertFalse(screen.isFinishing());
        assertEquals("ana@correo.example", SharedPreferencesHandler.instance.getEmisor().getEmail());
    }

    @Test
    public void logOutFromSettings() {
        MenuConfiguracionActivity menu = settings();
        // The settings action button logs out after the same confirmation dialog. Unlike deletion
        // it goes to the access screen, again clearing the task and the stored sender.
        Host.click(menu, R.id.btnAction);
        Host.dialog(menu, "dialogsesion").getView().findViewById(R.id.btn_confirm).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(AccesoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(SharedPreferencesHandler.instance.getEmisor());
    }

    private static SoporteActivity support() {
        return HomeTest.open(HomeTest.signIn(), R.id.nav_soporte, SoporteActivity.class);
    }

    @Test
    public void supportSendsTheMessage() {
        SoporteActivity screen = support();
        assertEquals(screen.getString(R.string.url_faq), link(screen, R.id.itemPreguntas));
        // Sending with an empty comment sets the required-field error on the comment box, and the
        // screen does not finish.
        Host.click(screen, R.id.btnEnviar);
        assertEquals(screen.getString(R.string.error_text_requerido), ((EditText) screen.findViewById(R.id.edtComentario)).getError());
        Host.type(screen, R.id.edtComentario, "No llega mi envío");
        Host.click(screen, R.id.btnEnviar);
        // A successful send finishes the screen and opens an information screen with the
        // support-success title.
        Host.waitFor(screen::isFinishing);
        InformacionActivity info = Host.follow(screen, InformacionActivity.class);
        assertEquals(info.getString(R.string.info_mensaje_soporte_ok_title), Host.text(info.getWindow().getDecorView(), R.id.tvTitle));
        // The backend log line holds the sender's name and e-mail, the subject string from
        // resources in brackets, and the typed message.
        assertTrue(Host.BACKEND.log().contains("SUPPORT from Ana Ruiz <ana@correo.example>: ["
                + screen.getString(R.string.soporte_tecnico_asunto) + "] No llega mi envío"));
    }

    @Test
    public void supportShowsTheErrorWhenTheServerFails() {
        SoporteActivity screen = support();
        // With the support endpoint down, sending shows the bad-response dialog and keeps the
        // screen open.
        Host.BACKEND.setDown("support-microservice/", true);
        Host.type(screen, R.id.edtComentario, "Hola");
        Host.click(screen, R.id.btnEnviar);
        assertEquals(screen.getString(R.string.error_bad_response), dialogText(screen, "dialogdefaulterror"));
        assertFalse(screen.isFinishing());
    }
}
