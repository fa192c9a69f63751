package com.telvanex.giro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hbb20.CountryCodePicker;
import com.telvanex.giro.ui.customs_views.destacado.DestacadoView;
import com.telvanex.giro.ui.screen.acceso.AccesoActivity;
import app.data.SharedPreferencesHandler;

import com.telvanex.giro.ui.screen.configurarcontrasenna.ConfigurarContrasennaActivity;
import com.telvanex.giro.ui.screen.datosemisor.DatosEmisorActivity;
import com.telvanex.giro.ui.screen.datosreceptorcuenta.DatosReceptorCuentaActivity;
import com.telvanex.giro.ui.screen.informacion.InformacionActivity;
import com.telvanex.giro.ui.screen.uploaddocumento.UploadDocumentoActivity;
import com.telvanex.giro.ui.screen.valoracion.ValoracionActivity;
import com.telvanex.giro.ui.screen.webservice3ds.ThreeDSActivity;
import com.telvanex.giro.ui.screen.intro.IntroActivity;
import com.telvanex.giro.ui.screen.main.MainActivity;
import com.telvanex.giro.ui.screen.ofertaenvio.OfertaEnvioActivity;
import com.telvanex.giro.ui.screen.opcionesremesas.OpcionesRemesasActivity;

import com.telvanex.giro.ui.screen.datosreceptorpunto.DatosReceptorPuntoActivity;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** T1-T10, A5, H9: offers, sender, receiver, card with 3-D Secure, transfer, result, rating. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SendFlowTest {
    @Before
    public void setUp() {
        Host.freshBackend();
    }

    @After
    public void tearDown() {
        ShadowChoreographer.reset();
    }

    /** The home form sends amount EUR from Spain to Colombia; the offer screen opens with its first answer. */
    private static OfertaEnvioActivity offers(Activity home, String amount) {
        MainActivity main = (MainActivity) home;
        ((CountryCodePicker) main.findViewById(R.id.ccpOrigen)).setCountryForNameCode("ES");
        ((CountryCodePicker) main.findViewById(R.id.ccpDestino)).setCountryForNameCode("CO");
        Host.type(main, R.id.edtImporte, amount);
        Host.click(main, R.id.btn_comparar);
        Host.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Frames only as the clock moves, so the polls can be watched one by one.
        ShadowChoreographer.setPaused(true);
        OfertaEnvioActivity screen = Host.follow(main, OfertaEnvioActivity.class);
        Host.waitFor(() -> screen.findViewById(R.id.destacadoView).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static Activity guestHome() {
        IntroActivity intro = (IntroActivity) Host.launch();
        Host.click(intro, R.id.btnComparar);
        return Host.follow(intro, MainActivity.class);
    }

    private static Activity signedInHome() {
        Host.account("ana@correo.example", "Clave123", "612345678");
        IntroActivity intro = (IntroActivity) Host.launch();
        Host.click(intro, R.id.btnIniciar);
        AccesoActivity login = Host.follow(intro, AccesoActivity.class);
        Host.type(login, R.id.edtEmail, "ana@correo.example");
        Host.type(login, R.id.edtContrasenna, "Clave123");
        Host.click(login, R.id.btnAcceder);
        Host.waitFor(login::isFinishing);
        return Host.follow(login, MainActivity.class);
    }

    private static String provider(OfertaEnvioActivity screen) {
        return ((DestacadoView) screen.findViewById(R.id.destacadoView)).getRemittance().getProviderName();
    }

    private static RecyclerView rows(OfertaEnvioActivity screen) {
        return screen.findViewById(R.id.rvRemesadoras);
    }

    private static void sortBy(OfertaEnvioActivity screen, int position) {
        ((Spinner) screen.findViewById(R.id.spFiltro)).setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    @Test
    public void offersArriveWhilePollingAndSortAndOpenTheSender() {
        OfertaEnvioActivity screen = offers(guestHome(), "250");
        assertEquals(1, rows(screen).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llLoading).getVisibility());
        assertEquals("250 EUR", Host.text(screen.getWindow().getDecorView(), R.id.tvImporte));
        Host.waitFor(() -> screen.findViewById(R.id.llLoading).getVisibility() == View.GONE);
        ShadowChoreographer.setPaused(false);
        assertEquals(5, rows(screen).getAdapter().getItemCount());
        assertEquals("Delta Giros", provider(screen));
        DestacadoView best = screen.findViewById(R.id.destacadoView);
        assertEquals(screen.getString(R.string.destacado_item_opcion_economica), best.getSendButton().getText().toString());
        sortBy(screen, 1);
        assertEquals("Gamma Pagos", provider(screen));
        assertEquals(screen.getString(R.string.destacado_item_opcion_tiempo), best.getSendButton().getText().toString());
        System.out.println("rows lm=" + rows(screen).getLayoutManager() + " " + rows(screen).isLayoutRequested() + rows(screen).getChildCount() + " h " + rows(screen).getHeight() + " dest " + best.getHeight() + " root " + screen.getWindow().getDecorView().getHeight() + " top " + rows(screen).getTop());
        sortBy(screen, 2);
        assertEquals("Gamma Pagos", provider(screen));

        Host.click(screen, R.id.btnEnvioPunto);
        assertFalse(screen.findViewById(R.id.btnEnvioPunto).isEnabled());
        assertTrue(screen.findViewById(R.id.btnEnvioCuenta).isEnabled());

        View first = rows(screen).getChildAt(0);
        first.findViewById(R.id.ivOpciones).performClick();
        OpcionesRemesasActivity options = Host.follow(screen, OpcionesRemesasActivity.class);
        assertEquals(4f, ((RatingBar) options.findViewById(R.id.rbValoracion)).getRating(), 0.01f);
        assertNotNull(((ImageView) options.findViewById(R.id.ivLogo)).getDrawable());

        best.getSendButton().performClick();
        Host.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DatosEmisorActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("serializable_data", true));
        assertEquals("Gamma Pagos", GeltGiroApp.getInstance().remittance.getProviderName());
        assertEquals(25000, GeltGiroApp.getInstance().envio.getAmount());
    }

    /** Chooses the highlighted offer; the screen it opens. */
    private static <T extends Activity> T choose(OfertaEnvioActivity screen, Class<T> next) {
        Host.waitFor(() -> screen.findViewById(R.id.llLoading).getVisibility() == View.GONE);
        ((DestacadoView) screen.findViewById(R.id.destacadoView)).getSendButton().performClick();
        Host.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return Host.follow(screen, next);
    }

    private static void sender(Activity screen, String email, String phone, boolean terms) {
        Host.type(screen, R.id.edtNombre, "Luis");
        Host.type(screen, R.id.edtApellido, "Gil");
        Host.type(screen, R.id.edtEmail, email);
        ((CountryCodePicker) screen.findViewById(R.id.ccp)).setCountryForNameCode("ES");
        Host.type(screen, R.id.edtPhone, phone);
        ((CheckBox) screen.findViewById(R.id.cbTerminos)).setChecked(terms);
        Host.click(screen, R.id.btnContinuar);
    }

    /** Plays the bank on the 3-D Secure page the payer opened (confirm or cancel) and hands its result back. */
    private static void bank(Activity payer, String answer) {
        Host.waitFor(() -> shadowOf(payer).peekNextStartedActivity() != null);
        Intent started = shadowOf(payer).peekNextStartedActivity();
        ThreeDSActivity tds = Host.follow(payer, ThreeDSActivity.class);
        Host.api(tds.getTranServiceRequest().payLink.replace("http://localhost:8089/", "") + "/" + answer, null);
        Host.waitFor(tds::isFinishing);
        shadowOf(payer).receiveResult(started, shadowOf(tds).getResultCode(), shadowOf(tds).getResultIntent());
    }

    private static String transfers(String userId) {
        return Host.api("transaction-microservice/transaction/list", "{\"filter\":{\"user_id\":\"" + userId + "\"}}");
    }

    @Test
    public void guestSendsToAnAccountPaysWithANewCardSetsAPasswordAndRates() {
        DatosEmisorActivity senderScreen = choose(offers(guestHome(), "250"), DatosEmisorActivity.class);
        sender(senderScreen, "luis@correo.example", "612345678", true);
        Host.waitFor(() -> shadowOf(senderScreen).peekNextStartedActivity() != null);
        DatosReceptorCuentaActivity receiver = Host.follow(senderScreen, DatosReceptorCuentaActivity.class);
        Host.type(receiver, R.id.edtNombre, "Marta");
        Host.type(receiver, R.id.edtApellido, "Rios");
        Host.type(receiver, R.id.edtNroCuenta, "ES91 2100 0418 4502 0005 1332");
        Host.type(receiver, R.id.edtNroIdentidad, "X1234567");
        Host.click(receiver, R.id.btnContinuar);
        bank(receiver, "confirm");
        Host.waitFor(() -> shadowOf(receiver).peekNextStartedActivity() != null);
        InformacionActivity result = Host.follow(receiver, InformacionActivity.class);
        assertEquals(2, result.getMode());
        String userId = GeltGiroApp.getInstance().userId;
        String stored = transfers(userId);
        System.out.println(stored);
        assertTrue(stored.contains("\"amount\":25000,") && stored.contains("Marta") && stored.contains("\"provider_id\":4"));

        Host.click(result, R.id.btnContrasenna);
        Host.dialog(result, "dialogcontrasenna").getView().findViewById(R.id.btn_confirm).performClick();
        ConfigurarContrasennaActivity password = Host.follow(result, ConfigurarContrasennaActivity.class);
        Host.type(password, R.id.edtContrasenna, "Clave123");
        Host.type(password, R.id.edtReContrasenna, "Clave123");
        Host.click(password, R.id.btnGuardar);
        Host.waitFor(() -> shadowOf(password).peekNextStartedActivity() != null);
        ValoracionActivity rating = Host.follow(password, ValoracionActivity.class);
        assertEquals(userId, SharedPreferencesHandler.instance.getEmisor().getId());
        assertTrue(Host.api("user-microservice/user/login", "{\"user\":{\"email\":\"luis@correo.example\",\"password\":\""
                + app.auth.login.LoginPresenter.md5Hex("Clave123") + "\"}}").contains("\"ok\""));

        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(5);
        Host.type(rating, R.id.edtComentario, "Rapido");
        Host.click(rating, R.id.btnContinuar);
        Host.waitFor(() -> shadowOf(rating).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(rating).getNextStartedActivity().getComponent().getClassName());
        assertTrue(String.join("\n", Host.BACKEND.log()).contains("RATING 5 for provider 4 by user " + userId + ": Rapido"));
    }

    /** A verified preferred card of the user, added and confirmed on the stand-in directly. */
    private static void preferredCard(String userId) {
        String reply = Host.api("transaction-microservice/bank_card", "{\"user\":{\"id\":\"" + userId
                + "\",\"bank_card\":{\"alias\":\"Nomina\",\"brand\":\"VISA\",\"is_favorite\":true}}}");
        Matcher url = Pattern.compile("8089/(3ds/[^\"]+)").matcher(reply);
        assertTrue(url.find());
        Host.api(url.group(1) + "/confirm", null);
    }

    @Test
    public void signedInUserSendsToAPickUpPointWithTheirPreferredCard() {
        Activity home = signedInHome();
        String userId = GeltGiroApp.getInstance().userId;
        preferredCard(userId);
        OfertaEnvioActivity offers = offers(home, "100");
        Host.click(offers, R.id.btnEnvioPunto);
        DatosEmisorActivity senderScreen = choose(offers, DatosEmisorActivity.class);
        assertEquals("Ana", Host.text(senderScreen.getWindow().getDecorView(), R.id.edtNombre));
        assertFalse(senderScreen.findViewById(R.id.edtEmail).isEnabled());
        Host.waitFor(() -> senderScreen.findViewById(R.id.llTarjeta).getVisibility() == View.VISIBLE);
        assertEquals("Nomina", GeltGiroApp.getInstance().card.getAlias());
        ((CheckBox) senderScreen.findViewById(R.id.cbTerminos)).setChecked(true);
        Host.click(senderScreen, R.id.btnContinuar);
        DatosReceptorPuntoActivity receiver = Host.follow(senderScreen, DatosReceptorPuntoActivity.class);
        Host.type(receiver, R.id.edtNombre, "Pedro");
        Host.type(receiver, R.id.edtApellido, "Sanz");
        Host.type(receiver, R.id.edtNroIdentidad, "CC123");
        Host.type(receiver, R.id.edtCiudad, "Cali");
        Host.type(receiver, R.id.edtCodigoPostal, "760001");
        Host.type(receiver, R.id.edtPuntoRecogida, "Centro");
        Host.click(receiver, R.id.btnContinuar);
        Host.waitFor(() -> shadowOf(receiver).peekNextStartedActivity() != null);
        InformacionActivity result = Host.follow(receiver, InformacionActivity.class);
        assertEquals(1, result.getMode());
        String stored = transfers(userId);
        System.out.println(stored);
        assertTrue(stored.contains("Pedro") && stored.contains("\"remittance_type\":2"));
        Host.click(result, R.id.btnAction);
        Host.follow(result, ValoracionActivity.class);
    }

    /** Plays the camera and the cropper for one side of the document. */
    private static void photo(UploadDocumentoActivity screen, int view) throws Exception {
        Host.click(screen, view);
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap picture = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        try (OutputStream out = screen.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Intent started = shadowOf(screen).peekNextStartedActivityForResult().intent;
        CropImageActivity crop = Host.follow(screen, CropImageActivity.class);
        crop.findViewById(android.R.id.button1).performClick();
        shadowOf(screen).receiveResult(started, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void anOfferWithKyc1AsksForTheIdentityDocumentBeforeTheTransfer() throws Exception {
        Activity home = signedInHome();
        String userId = GeltGiroApp.getInstance().userId;
        preferredCard(userId);
        OfertaEnvioActivity offers = offers(home, "100");
        sortBy(offers, 1);
        DatosEmisorActivity senderScreen = choose(offers, DatosEmisorActivity.class);
        ((CheckBox) senderScreen.findViewById(R.id.cbTerminos)).setChecked(true);
        Host.click(senderScreen, R.id.btnContinuar);
        DatosReceptorCuentaActivity receiver = Host.follow(senderScreen, DatosReceptorCuentaActivity.class);
        Host.type(receiver, R.id.edtNombre, "Marta");
        Host.type(receiver, R.id.edtApellido, "Rios");
        Host.type(receiver, R.id.edtNroCuenta, "ES9121000418450200051332");
        Host.type(receiver, R.id.edtNroIdentidad, "X1234567");
        Host.click(receiver, R.id.btnContinuar);
        Host.waitFor(() -> shadowOf(receiver).peekNextStartedActivity() != null);
        UploadDocumentoActivity upload = Host.follow(receiver, UploadDocumentoActivity.class);
        shadowOf(upload.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        photo(upload, R.id.ivFront);
        assertFalse(upload.findViewById(R.id.btnAction).isEnabled());
        photo(upload, R.id.tvScanBack);
        assertTrue(upload.findViewById(R.id.btnAction).isEnabled());
        Host.click(upload, R.id.btnAction);
        Host.waitFor(() -> shadowOf(upload).peekNextStartedActivity() != null);
        assertEquals(1, Host.follow(upload, InformacionActivity.class).getMode());
        String log = String.join("\n", Host.BACKEND.log());
        System.out.println(log);
        assertTrue(log.contains("IDENTITY CARD of user " + userId));
        String stored = transfers(userId);
        assertTrue(stored.contains("\"provider_id\":3") && stored.contains("\"remittance_fee\":399.0"));
    }
}
