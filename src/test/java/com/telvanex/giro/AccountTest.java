/*
 * Robolectric tests that drive login, sign-up and password recovery through the app's own screens,
 * against the local backend that Host resets before each test. Each test seeds accounts with
 * Host.account, walks from the launch screen with Host.launch, click and follow, and types into
 * fields. It then checks field errors, the dialog tagged dialogdefaulterror, the stored emisor and
 * the app's userId. loginScreen and logIn are package-visible because HomeTest signs in through
 * them.
 */
package com.telvanex.giro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import app.data.SharedPreferencesHandler;

import com.hbb20.CountryCodePicker;
import com.telvanex.giro.ui.screen.acceso.AccesoActivity;
import com.telvanex.giro.ui.screen.cambiarcontrasenna.CambiarContrasennaActivity;
import com.telvanex.giro.ui.screen.crearcuenta.CrearCuentaActivity;
import com.telvanex.giro.ui.screen.intro.IntroActivity;
import com.telvanex.giro.ui.screen.main.MainActivity;
import com.telvanex.giro.ui.screen.recuperarcontrasenna.RecuperarContrasennaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Log in, sign up, forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Runs before every test. Without the reset, accounts seeded by earlier tests would stay on
     * the shared backend and change what sign-up and login reply.
     */
    @Before
    public void setUp() {
        Host.freshBackend();
    }

    /**
     * The cast expects the splash to lead to the intro screen, as it does in a fresh test; follow
     * then asserts that the tap started AccesoActivity.
     */
    static AccesoActivity loginScreen() {
        IntroActivity intro = (IntroActivity) Host.launch();
        Host.click(intro, R.id.btnIniciar);
        return Host.follow(intro, AccesoActivity.class);
    }

    /**
     * Only fills the form and taps. It does not wait for the backend, so callers wait themselves
     * on isFinishing or on Host.dialog.
     */
    static void logIn(AccesoActivity login, String email, String password) {
        Host.type(login, R.id.edtEmail, email);
        Host.type(login, R.id.edtContrasenna, password);
        Host.click(login, R.id.btnAcceder);
    }

    @Test
    public void loginOpensHomeWithTheUserStored() {
        Host.account("ana@correo.example", "Clave123", "612345678");
        AccesoActivity login = loginScreen();
        logIn(login, "ana@correo.example", "Clave123");
        Host.waitFor(login::isFinishing);
        Host.follow(login, MainActivity.class);
        assertEquals("ana@correo.example", SharedPreferencesHandler.instance.getEmisor().getEmail());
        assertEquals(SharedPreferencesHandler.instance.getEmisor().getId(), GeltGiroApp.getInstance().userId);

        // Launched again after the login, the app reaches the login screen after the splash, and
        // its e-mail field already holds the address just used.
        AccesoActivity again = (AccesoActivity) Host.launch();
        assertEquals("ana@correo.example", ((EditText) again.findViewById(R.id.edtEmail)).getText().toString());
    }

    @Test
    public void loginWithAWrongPasswordShowsItsError() {
        Host.account("ana@correo.example", "Clave123", "612345678");
        AccesoActivity login = loginScreen();
        logIn(login, "ana@correo.example", "Otra1234");
        // Host.dialog polls for up to 15 seconds, so the refusal has arrived before the text is
        // read.
        DialogFragment dialog = Host.dialog(login, "dialogdefaulterror");
        assertEquals(login.getString(R.string.error_invalid_password20025), Host.text(dialog.getView(), R.id.tv_description));
        assertNull(SharedPreferencesHandler.instance.getEmisor());
    }

    @Test
    public void loginChecksTheEmailBeforeSending() {
        AccesoActivity login = loginScreen();
        // Two spaces get the required-field error, so the e-mail is judged after trimming; the
        // second try gets the invalid-format error.
        logIn(login, "  ", "Clave123");
        assertEquals(login.getString(R.string.error_email_requerido), ((EditText) login.findViewById(R.id.edtEmail)).getError());
        logIn(login, "ana@correo", "Clave123");
        assertEquals(login.getString(R.string.error_email_invalid), ((EditText) login.findViewById(R.id.edtEmail)).getError());
        // No error dialog and no loading dialog are shown, which is how the test tells that the
        // checks stopped both tries before any request.
        assertNull(login.getSupportFragmentManager().findFragmentByTag("dialogdefaulterror"));
        assertNull(login.getLoadingDialog());
    }

    private static CrearCuentaActivity signUpScreen() {
        IntroActivity intro = (IntroActivity) Host.launch();
        Host.click(intro, R.id.btnCrear);
        return Host.follow(intro, CrearCuentaActivity.class);
    }

    /**
     * Rewrites every field on each call, so repeated calls on one screen each submit a whole new
     * form. The picker is set to Spain before the phone is typed, and the terms box is set
     * directly rather than tapped.
     */
    private static void fillSignUp(CrearCuentaActivity screen, String email, String phone, String pass, String repass, boolean terms) {
        Host.type(screen, R.id.edtNombre, "Ana");
        Host.type(screen, R.id.edtApellido, "Ruiz");
        Host.type(screen, R.id.edtEmail, email);
        ((CountryCodePicker) screen.findViewById(R.id.ccp)).setCountryForNameCode("ES");
        Host.type(screen, R.id.edtPhone, phone);
        Host.type(screen, R.id.edtContrasenna, pass);
        Host.type(screen, R.id.edtReContrasenna, repass);
        ((CheckBox) screen.findViewById(R.id.cbTerminos)).setChecked(terms);
        Host.click(screen, R.id.btnContinuar);
    }

    @Test
    public void signUpCreatesTheAccountAndOpensHome() {
        CrearCuentaActivity screen = signUpScreen();
        fillSignUp(screen, "luis@correo.example", "612345678", "Clave123", "Clave123", true);
        // Success is shown in the same dialogdefaulterror-tagged dialog as errors, and its confirm
        // button is what opens home.
        DialogFragment dialog = Host.dialog(screen, "dialogdefaulterror");
        assertEquals(screen.getString(R.string.dialog_register_successful), Host.text(dialog.getView(), R.id.tv_description));
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        Host.follow(screen, MainActivity.class);
        assertEquals("luis@correo.example", SharedPreferencesHandler.instance.getEmisor().getEmail());
        assertTrue(Host.canLogIn("luis@correo.example", "Clave123"));
    }

    @Test
    public void signUpRefusesBadInput() {
        CrearCuentaActivity screen = signUpScreen();
        fillSignUp(screen, "luis@correo.example", "12345", "Clave123", "Clave123", true);
        assertEquals(screen.getString(R.string.error_movil_invalid), ((EditText) screen.findViewById(R.id.edtPhone)).getError());

        // The mismatch is reported in a dialog, unlike the phone's field error. Dismissing it
        // keeps the next Host.dialog from returning this one.
        fillSignUp(screen, "luis@correo.example", "612345678", "Clave123", "Clave124", true);
        DialogFragment dialog = Host.dialog(screen, "dialogdefaulterror");
        assertEquals(screen.getString(R.string.error_password_not_equals), Host.text(dialog.getView(), R.id.tv_description));
        dialog.dismiss();

        fillSignUp(screen, "luis@correo.example", "612345678", "Clave123", "Clave123", false);
        dialog = Host.dialog(screen, "dialogdefaulterror");
        assertEquals(screen.getString(R.string.error_terminos_uso), Host.text(dialog.getView(), R.id.tv_description));
        dialog.dismiss();
        assertNull(SharedPreferencesHandler.instance.getEmisor());

        // Seeding the same e-mail with another phone makes the backend refuse the sign-up. The
        // wait checks the dialog's text, not just that a dialog is there, so it passes only once
        // the refusal is what is shown.
        Host.account("luis@correo.example", "Clave123", "699999999");
        fillSignUp(screen, "luis@correo.example", "612345678", "Clave123", "Clave123", true);
        Host.waitFor(() -> Host.dialog(screen, "dialogdefaulterror") != null
                && Host.text(Host.dialog(screen, "dialogdefaulterror").getView(), R.id.tv_description)
                .equals(screen.getString(R.string.error_invalid_email_use20023)));
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheMailedCode() {
        Host.account("ana@correo.example", "Clave123", "612345678");
        AccesoActivity login = loginScreen();
        Host.click(login, R.id.tvOlvidePassword);
        RecuperarContrasennaActivity recover = Host.follow(login, RecuperarContrasennaActivity.class);
        Host.type(recover, R.id.edtMail, "ana@correo.example");
        Host.click(recover, R.id.btnEnviar);
        Host.waitFor(recover::isFinishing);
        CambiarContrasennaActivity change = Host.follow(recover, CambiarContrasennaActivity.class);

        // The mailed code is read from the backend's log as the first run of exactly six digits
        // standing alone. For example, a line ending in code 482913 gives 482913, while a
        // seven-digit run does not match.
        Matcher code = Pattern.compile("\\b(\\d{6})\\b").matcher(String.join("\n", Host.BACKEND.log()));
        assertTrue(code.find());
        Host.type(change, R.id.edtContrasenna, code.group(1));
        Host.type(change, R.id.edtNuevaContrasenna, "Nueva456");
        Host.type(change, R.id.edtRepetirContrasenna, "Nueva456");
        Host.click(change, R.id.btnGuardar);
        DialogFragment dialog = Host.dialog(change, "dialogdefaulterror");
        assertEquals(change.getString(R.string.dialog_cambiar_password_info), Host.text(dialog.getView(), R.id.tv_description));

        AccesoActivity old = loginScreen();
        logIn(old, "ana@correo.example", "Clave123");
        // Only waits for the refusal dialog of the old password; its text is not checked.
        Host.dialog(old, "dialogdefaulterror");
        AccesoActivity fresh = loginScreen();
        logIn(fresh, "ana@correo.example", "Nueva456");
        Host.waitFor(fresh::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(fresh).getNextStartedActivity().getComponent().getClassName());
    }
}
