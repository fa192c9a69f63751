/*
 * Robolectric tests walk the sending flow from the home amount form through the offer list, the
 * sender and receiver forms, card payment with 3-D Secure and the optional identity-document
 * upload, to the result and the rating. They check both the screens and what the Host backend
 * stored or logged. Offers arrive by polling, so offers pauses the Choreographer and frames
 * advance only as the test moves the clock; tearDown undoes that. The bank helper plays the 3-D
 * Secure page, rotating it and answering through the backend API, then hands the result to the
 * paying screen. preferredCard and transfers reach the backend directly to set up a card and read
 * stored transfers.
 */
package com.telvanex.giro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.SharedPreferencesHandler;
import app.remittance.search.RemittanceAdapter;

import com.hbb20.CountryCodePicker;
import com.telvanex.giro.api.models.remittance.RemittanceM;
import com.telvanex.giro.ui.customs_views.destacado.DestacadoView;
import com.telvanex.giro.ui.screen.configurarcontrasenna.ConfigurarContrasennaActivity;
import com.telvanex.giro.ui.screen.crearcuenta.CrearCuentaActivity;
import com.telvanex.giro.ui.screen.datosemisor.DatosEmisorActivity;
import com.telvanex.giro.ui.screen.datosreceptorcuenta.DatosReceptorCuentaActivity;
import com.telvanex.giro.ui.screen.datosreceptorpunto.DatosReceptorPuntoActivity;
import com.telvanex.giro.ui.screen.informacion.InformacionActivity;
import com.telvanex.giro.ui.screen.main.MainActivity;
import com.telvanex.giro.ui.screen.ofertaenvio.OfertaEnvioActivity;
import com.telvanex.giro.ui.screen.opcionesremesas.OpcionesRemesasActivity;
import com.telvanex.giro.ui.screen.uploaddocumento.UploadDocumentoActivity;
import com.telvanex.giro.ui.screen.valoracion.ValoracionActivity;
import com.telvanex.giro.ui.screen.webservice3ds.ThreeDSActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.OutputStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Offers, sender, receiver, card with 3-D Secure, transfer, result, rating. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SendFlowTest {
    @Before
    public void setUp() {
        // Each test starts from the state that Host.freshBackend() sets up.
        Host.freshBackend();
    }

    @After
    public void tearDown() {
        // Undoes the pause set in offers; without this, later tests would run with frames stopped.
        ShadowChoreographer.reset();
    }

    /** The home form sends the amount in EUR from Spain to Colombia; the offer screen with its first answer. */
    private static OfertaEnvioActivity offers(Activity home, String amount) {
        ((CountryCodePicker) home.findViewById(R.id.ccpOrigen)).setCountryForNameCode("ES");
        ((CountryCodePicker) home.findViewById(R.id.ccpDestino)).setCountryForNameCode("CO");
        // The amount is typed after both countries are set, and the compare button is pressed
        // last.
        Host.type(home, R.id.edtImporte, amount);
        Host.click(home, R.id.btn_comparar);
        // The compare button may start the offer screen only after a delay, so the test waits for
        // the intent before using it.
        Host.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Frames run only as the clock moves (not on their own while the loading row spins), so
        // the polls can be watched one by one.
        ShadowChoreographer.setPaused(true);
        // Built by hand from the started intent rather than followed, so the screen can be looked
        // at right after create, before start and resume.
        ActivityController<OfertaEnvioActivity> opened = Robolectric.buildActivity(OfertaEnvioActivity.class,
                shadowOf(home).getNextStartedActivity()).create();
        // The first query is on its way: the loading row shows until the search ends.
        assertEquals(View.VISIBLE, opened.get().findViewById(R.id.llLoading).getVisibility());
        // Finishes the lifecycle, then waits until the highlighted offer appears, meaning at least
        // one poll has answered. The search may still be running when this returns, as the first
        // test shows with the loading row still visible.
        OfertaEnvioActivity screen = opened.start().postCreate(null).resume().visible().get();
        Host.waitFor(() -> screen.findViewById(R.id.destacadoView).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** The highlighted offer's provider, then those of the rows. */
    private static String order(OfertaEnvioActivity screen) {
        // Joins the highlighted offer's provider and then every row of the adapter in order. No
        // expected string repeats a name, so the result reads as the whole ranking.
        StringBuilder names = new StringBuilder(((DestacadoView) screen.findViewById(R.id.destacadoView)).getRemittance().getProviderName());
        for (RemittanceM offer : ((RemittanceAdapter) rows(screen).getAdapter()).items) {
            names.append(", ").append(offer.getProviderName());
        }
        return names.toString();
    }

    private static RecyclerView rows(OfertaEnvioActivity screen) {
        return screen.findViewById(R.id.rvRemesadoras);
    }

    /**
     * Selects a sort option in the filter spinner by position: 1 gives the time label and 2 the
     * rated label, against the economic label shown before any choice. Idling the main looper 100
     * ms lets the selection listener reorder the list before the caller reads it.
     */
    private static void sortBy(OfertaEnvioActivity screen, int position) {
        ((Spinner) screen.findViewById(R.id.spFiltro)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void searchEnds(OfertaEnvioActivity screen) {
        // The search is over once the loading row is gone.
        Host.waitFor(() -> screen.findViewById(R.id.llLoading).getVisibility() == View.GONE);
    }

    /** Chooses the highlighted offer once the search has ended; the screen it opens. */
    private static <T extends Activity> T choose(OfertaEnvioActivity screen, Class<T> next) {
        // Waiting for the end first makes the highlighted offer the final one, not an early poll
        // result.
        searchEnds(screen);
        ((DestacadoView) screen.findViewById(R.id.destacadoView)).getSendButton().performClick();
        // The send button may start the next screen after a delay, hence waitForNext before
        // following it.
        return Host.follow(waitForNext(screen), next);
    }

    /**
     * Polls until the screen has started another activity, only peeking so the intent can still be
     * followed. It returns the same screen so the call can be nested.
     */
    private static <T extends Activity> T waitForNext(T screen) {
        Host.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return screen;
    }

    /**
     * Fills the sender form with fixed names, the given e-mail and phone, Spain as phone country
     * and the terms box, then presses continue. The validation test calls it again and again on
     * one screen, changing one field at a time.
     */
    private static void sender(Activity screen, String email, String phone, boolean terms) {
        Host.type(screen, R.id.edtNombre, "Luis");
        Host.type(screen, R.id.edtApellido, "Gil");
        Host.type(screen, R.id.edtEmail, email);
        ((CountryCodePicker) screen.findViewById(R.id.ccp)).setCountryForNameCode("ES");
        Host.type(screen, R.id.edtPhone, phone);
        ((CheckBox) screen.findViewById(R.id.cbTerminos)).setChecked(terms);
        Host.click(screen, R.id.btnContinuar);
    }

    /**
     * Fills the account receiver form with fixed names and identity number plus the given account,
     * then continues; a rejected account leaves an error on the account field.
     */
    private static void accountReceiver(DatosReceptorCuentaActivity screen, String account) {
        Host.type(screen, R.id.edtNombre, "Marta");
        Host.type(screen, R.id.edtApellido, "Rios");
        Host.type(screen, R.id.edtNroCuenta, account);
        Host.type(screen, R.id.edtNroIdentidad, "X1234567");
        Host.click(screen, R.id.btnContinuar);
    }

    /** Rotates the screen: Android destroys it and makes it again from its saved state. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> turn(ActivityController<T> screen) {
        Bundle state = new Bundle();
        // Order matters: state is saved after stop and before destroy, as on a real rotation.
        screen.pause().stop().saveInstanceState(state).destroy();
        // A new instance of the same class is built from the same intent and restored from the
        // bundle. Callers must go on with the returned controller, because the old one now holds a
        // destroyed activity.
        return Robolectric.buildActivity((Class<T>) screen.get().getClass(), screen.getIntent()).setup(state);
    }

    /** Plays the bank on the 3-D Secure page the payer opened (confirm or cancel) and hands the result back. */
    private static void bank(Activity payer, String answer) {
        // Takes the intent the payer started for the 3-D Secure page and sets up that page.
        Intent started = shadowOf(waitForNext(payer)).getNextStartedActivity();
        ActivityController<ThreeDSActivity> turning = Robolectric.buildActivity(ThreeDSActivity.class, started).setup();
        ThreeDSActivity before = turning.get();
        // The bank page turns (a rotation): the page made again polls, the one left behind no more.
        ThreeDSActivity page = turn(turning).get();
        // The polls sent before the turn are answered (still pending) before the bank answers.
        long answered = System.currentTimeMillis() + 1000;
        Host.waitFor(() -> System.currentTimeMillis() > answered);
        // Answers the bank step by calling the page's pay link with confirm or cancel appended.
        // The scheme, host and port are cut off because Host.api takes a path relative to the
        // backend, as in preferredCard.
        Host.api(page.getTranServiceRequest().payLink.replace("http://localhost:8089/", "") + "/" + answer, null);
        // The recreated page finishes once one of its polls sees the answer.
        Host.waitFor(page::isFinishing);
        // Five seconds of looper time and a further half real second let any late poll of either
        // instance land before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        long end = System.currentTimeMillis() + 500;
        Host.waitFor(() -> System.currentTimeMillis() > end);
        // The instance left behind by the rotation ended with RESULT_CANCELED, so only the
        // recreated page carries the bank's answer. That answer is handed to the payer as the
        // result of the intent it started.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(before).getResultCode());
        shadowOf(payer).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** A verified preferred card of the user, added and confirmed on the stand-in directly. */
    private static void preferredCard(String userId) {
        // The pattern takes the path after the backend port in the response, up to the next quote.
        // Confirming that path is what makes the favourite VISA card verified, and find must
        // succeed or no such page came back.
        Matcher page = Pattern.compile("8089/(3ds/[^\"]+)").matcher(Host.api("transaction-microservice/bank_card",
                "{\"user\":{\"id\":\"" + userId + "\",\"bank_card\":{\"alias\":\"Nomina\",\"brand\":\"VISA\",\"is_favorite\":true}}}"));
        assertTrue(page.find());
        Host.api(page.group(1) + "/confirm", null);
    }

    private static String transfers(String userId) {
        // Returns the raw JSON of the user's stored transfers; the tests check it with substring
        // matches.
        return Host.api("transaction-microservice/transaction/list", "{\"filter\":{\"user_id\":\"" + userId + "\"}}");
    }

    private static String log() {
        // Joins all backend log lines, so a single contains searches the whole log.
        return String.join("\n", Host.BACKEND.log());
    }

    private static CharSequence error(Activity screen, int id) {
        // The inline error a form field shows, or null when it shows none.
        return ((TextView) screen.findViewById(id)).getError();
    }

    @Test
    public void offersArriveWhilePollingSortAndOpenOptionsSiteOrSender() {
        // Signed out, amount 250. At this point the search is still polling.
        OfertaEnvioActivity screen = offers(HomeTest.signedOut(), "250");
        assertEquals("250 EUR", ((TextView) screen.findViewById(R.id.tvImporte)).getText().toString());
        assertNotNull(((ImageView) screen.findViewById(R.id.ivFlagPara)).getDrawable());
        // Only the first two offers have arrived so far, and the loading row still shows.
        assertEquals("Alfa Remesas, Beta Envíos", order(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llLoading).getVisibility());
        searchEnds(screen);
        // Frames resume, so the clicks and sorting below lay out and draw normally.
        ShadowChoreographer.setPaused(false);
        DestacadoView best = screen.findViewById(R.id.destacadoView);
        // After the search all six offers are merged and ranked, and the highlighted button
        // carries the economic label.
        assertEquals("Delta Giros, Alfa Remesas, Zeta Latam, Beta Envíos, Épsilon Money, Gamma Pagos", order(screen));
        assertEquals(screen.getString(R.string.destacado_item_opcion_economica), best.getSendButton().getText().toString());
        sortBy(screen, 1);
        assertEquals("Gamma Pagos, Beta Envíos, Zeta Latam, Alfa Remesas, Épsilon Money, Delta Giros", order(screen));
        assertEquals(screen.getString(R.string.destacado_item_opcion_tiempo), best.getSendButton().getText().toString());
        sortBy(screen, 2);
        assertEquals("Gamma Pagos, Alfa Remesas, Épsilon Money, Beta Envíos, Zeta Latam, Delta Giros", order(screen));
        assertEquals(screen.getString(R.string.destacado_item_opcion_valorada), best.getSendButton().getText().toString());

        // Signed out, a favourite offers to create an account (or log in).
        best.getFavoriteButton().performClick();
        // Confirming the dialog opens account creation.
        Host.dialog(screen, "dialogdefaulterror").getView().findViewById(R.id.btn_confirm).performClick();
        assertEquals(CrearCuentaActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The options icon of the first row opens the provider options screen, which shows a
        // rating of 4 and a logo.
        rows(screen).getChildAt(0).findViewById(R.id.ivOpciones).performClick();
        OpcionesRemesasActivity options = Host.follow(screen, OpcionesRemesasActivity.class);
        assertEquals(4f, ((RatingBar) options.findViewById(R.id.rbValoracion)).getRating(), 0.01f);
        assertNotNull(((ImageView) options.findViewById(R.id.ivLogo)).getDrawable());

        // Épsilon (kyc 2) handles the transfer on its own site.
        rows(screen).getChildAt(1).findViewById(R.id.llDatos).performClick();
        // The intent started for the row wraps the provider's site in EXTRA_INTENT.
        Intent site = shadowOf(waitForNext(screen)).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://epsilon-money.example/", site.getDataString());

        // Choosing pick-up point disables its own button and leaves the account button enabled,
        // marking which type is selected.
        Host.click(screen, R.id.btnEnvioPunto);
        assertFalse(screen.findViewById(R.id.btnEnvioPunto).isEnabled());
        assertTrue(screen.findViewById(R.id.btnEnvioCuenta).isEnabled());
        best.getSendButton().performClick();
        Intent next = shadowOf(waitForNext(screen)).getNextStartedActivity();
        assertEquals(DatosEmisorActivity.class.getName(), next.getComponent().getClassName());
        // Signed out, the sender screen gets serializable_data false. The chosen offer and the
        // amount go through the app instance, the amount in hundredths: 250 becomes 25000.
        assertFalse(next.getBooleanExtra("serializable_data", true));
        assertEquals("Gamma Pagos", GeltGiroApp.getInstance().remittance.getProviderName());
        assertEquals(25000, GeltGiroApp.getInstance().envio.getAmount());
    }

    @Test
    public void aFavouriteMarkedWhilePollingIsStoredAndKeptInTheMergedList() {
        OfertaEnvioActivity screen = offers(HomeTest.signIn(), "250");
        DestacadoView best = screen.findViewById(R.id.destacadoView);
        // While polling, the highlighted offer is the first to have arrived. Marking it favourite
        // while signed in asks for confirmation, and the flag is set once the backend answers.
        assertEquals("Alfa Remesas", best.getRemittance().getProviderName());
        best.getFavoriteButton().performClick();
        Host.dialog(screen, "dialogdefaulterror").getView().findViewById(R.id.btn_confirm).performClick();
        Host.waitFor(() -> best.getRemittance().isFavorite());
        searchEnds(screen);
        // After the search it is no longer highlighted but is the first row, and it is still a
        // favourite. So merging later poll results kept the flag.
        RemittanceM alfa = ((RemittanceAdapter) rows(screen).getAdapter()).items.get(0);
        assertTrue(order(screen).startsWith("Delta Giros, Alfa Remesas, "));
        assertTrue(alfa.isFavorite());
        // The backend's favourite list holds that offer and not the one that became highlighted.
        String favourites = Host.api("transaction-microservice/search/list_favorites",
                "{\"user\":{\"id\":\"" + GeltGiroApp.getInstance().userId + "\"}}");
        assertTrue(favourites.contains("Alfa Remesas") && !favourites.contains("Delta"));
    }

    @Test
    public void guestSendsToAnAccountPaysWithANewCardSetsAPasswordAndRates() {
        // Signed out, 250 to an account: the highlighted offer after the search leads to the
        // sender form.
        DatosEmisorActivity senderScreen = choose(offers(HomeTest.signedOut(), "250"), DatosEmisorActivity.class);
        sender(senderScreen, "luis@correo.example", "612345678", true);
        DatosReceptorCuentaActivity receiver = Host.follow(waitForNext(senderScreen), DatosReceptorCuentaActivity.class);
        accountReceiver(receiver, "ES91 2100 0418 4502 0005 1332");
        // Pays with a new card, and the bank confirms on the 3-D Secure page.
        bank(receiver, "confirm");
        InformacionActivity result = Host.follow(waitForNext(receiver), InformacionActivity.class);
        // Mode 2 here, against mode 1 in the signed-in tests; this result screen offers to set a
        // password.
        assertEquals(2, result.getMode());
        // The guest now has a user id, and the transfer is stored under it.
        String userId = GeltGiroApp.getInstance().userId;
        String stored = transfers(userId);
        // The stored transfer holds the amount in hundredths (25000 for 250), the receiver, the
        // chosen provider 4, its fee and its exchange rate.
        assertTrue(stored.contains("\"amount\":25000,") && stored.contains("\"receiver_name\":\"Marta\"")
                && stored.contains("\"provider_id\":4") && stored.contains("\"remittance_fee\":125.0")
                && stored.contains("\"exchange_rate\":4241.25"));

        // Setting a password asks for confirmation first. After saving, the rating screen opens,
        // the stored sender keeps the same id, and the new password logs in.
        Host.click(result, R.id.btnContrasenna);
        Host.dialog(result, "dialogcontrasenna").getView().findViewById(R.id.btn_confirm).performClick();
        ConfigurarContrasennaActivity password = Host.follow(result, ConfigurarContrasennaActivity.class);
        Host.type(password, R.id.edtContrasenna, "Clave123");
        Host.type(password, R.id.edtReContrasenna, "Clave123");
        Host.click(password, R.id.btnGuardar);
        ValoracionActivity rating = Host.follow(waitForNext(password), ValoracionActivity.class);
        assertEquals(userId, SharedPreferencesHandler.instance.getEmisor().getId());
        assertTrue(Host.canLogIn("luis@correo.example", "Clave123"));

        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(5);
        Host.type(rating, R.id.edtComentario, "Rapido");
        Host.click(rating, R.id.btnContinuar);
        Host.follow(waitForNext(rating), MainActivity.class);
        assertTrue(log().contains("RATING 5 for provider 4 by user " + userId + ": Rapido"));
    }

    @Test
    public void signedInUserSendsToAPickUpPointWithTheirPreferredCard() {
        Activity home = HomeTest.signIn();
        String userId = GeltGiroApp.getInstance().userId;
        // The verified favourite card is added before the search, so the sender screen can load
        // it.
        preferredCard(userId);
        OfertaEnvioActivity offers = offers(home, "100");
        // Pick-up point is chosen before the highlighted offer is sent.
        Host.click(offers, R.id.btnEnvioPunto);
        DatosEmisorActivity senderScreen = choose(offers, DatosEmisorActivity.class);
        // Signed in, the sender form is prefilled from the account and the e-mail field is locked.
        assertEquals("Ana", ((TextView) senderScreen.findViewById(R.id.edtNombre)).getText().toString());
        assertFalse(senderScreen.findViewById(R.id.edtEmail).isEnabled());
        // The card row shows once the favourite card loads, and that card becomes the app's
        // selected card.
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
        // With the verified card no 3-D Secure page comes in between: the receiver leads straight
        // to the result in mode 1, and the transfer is stored with remittance type 2.
        InformacionActivity result = Host.follow(waitForNext(receiver), InformacionActivity.class);
        assertEquals(1, result.getMode());
        String stored = transfers(userId);
        assertTrue(stored.contains("\"receiver_name\":\"Pedro\"") && stored.contains("\"remittance_type\":2"));
        // The result's action button leads to the rating screen.
        Host.click(result, R.id.btnAction);
        Host.follow(result, ValoracionActivity.class);
    }

    /** Lets that many seconds go by, a frame a second (the frames are paused, see offers). */
    private static void frames(int seconds) {
        for (int i = 0; i < seconds; i++) {
            // Stepping one second at a time, not idling the whole span at once, lets each frame
            // and whatever it posts run in turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Plays the camera and the cropper for one side of the document; turning, the screen rotates meanwhile. */
    private static ActivityController<UploadDocumentoActivity> photo(ActivityController<UploadDocumentoActivity> upload, int view,
            boolean turning) throws Exception {
        // Tapping a side starts the camera with an output URI. A 600 by 400 JPEG is written there
        // before the result arrives, so the screen has a photo to read.
        Host.click(upload.get(), view);
        Intent camera = shadowOf(upload.get()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (OutputStream out = upload.get().getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Rotating between the camera start and its result checks that the recreated screen still
        // knows which side it asked for and where the photo is.
        if (turning) {
            upload = turn(upload);
        }
        UploadDocumentoActivity screen = upload.get();
        // RESULT_OK with no data, since the photo is at the output URI.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        // The cropper's intent is only peeked, so follow can still open it; the same intent is
        // then used to return the crop result.
        Intent started = shadowOf(screen).peekNextStartedActivity();
        CropImageActivity crop = Host.follow(screen, CropImageActivity.class);
        crop.findViewById(android.R.id.button1).performClick();
        shadowOf(screen).receiveResult(started, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The controller returned is a new one if the screen was turned, so callers must keep
        // using it.
        return upload;
    }

    @Test
    public void anOfferWithKyc1AsksForTheIdentityDocumentBeforeTheTransfer() throws Exception {
        Activity home = HomeTest.signIn();
        String userId = GeltGiroApp.getInstance().userId;
        preferredCard(userId);
        OfertaEnvioActivity offers = offers(home, "100");
        // Sorting by position 1 highlights the offer that asks for the identity document; it is
        // stored below as provider 3.
        sortBy(offers, 1);
        DatosEmisorActivity senderScreen = choose(offers, DatosEmisorActivity.class);
        ((CheckBox) senderScreen.findViewById(R.id.cbTerminos)).setChecked(true);
        Host.click(senderScreen, R.id.btnContinuar);
        DatosReceptorCuentaActivity receiver = Host.follow(senderScreen, DatosReceptorCuentaActivity.class);
        accountReceiver(receiver, "ES9121000418450200051332");
        // Instead of a result, the receiver opens the upload screen, built by hand so it can be
        // rotated. Camera permission is granted on the application first.
        ActivityController<UploadDocumentoActivity> upload = Robolectric.buildActivity(UploadDocumentoActivity.class,
                shadowOf(waitForNext(receiver)).getNextStartedActivity()).setup();
        shadowOf(upload.get().getApplication()).grantPermissions(Manifest.permission.CAMERA);
        photo(upload, R.id.ivFront, false);
        // With only the front taken, the action stays disabled.
        assertFalse(upload.get().findViewById(R.id.btnAction).isEnabled());
        // The screen rotates while the camera takes the back: the front, the side and the photo are kept.
        upload = photo(upload, R.id.tvScanBack, true);
        assertTrue(upload.get().findViewById(R.id.btnAction).isEnabled());
        Host.click(upload.get(), R.id.btnAction);
        // Uploading logs the identity card for the user, and then the transfer goes through in
        // mode 1 with provider 3 and a fee of 399.
        assertEquals(1, Host.follow(waitForNext(upload.get()), InformacionActivity.class).getMode());
        assertTrue(log().contains("IDENTITY CARD of user " + userId));
        String stored = transfers(userId);
        assertTrue(stored.contains("\"provider_id\":3") && stored.contains("\"remittance_fee\":399.0"));

        // On screen the helper's idle animation goes round; once the screen is gone it stops.
        View elements = upload.get().findViewById(R.id.iv_elementos);
        // 70 seconds of frames move the rotation off 45. After destroy, 130 seconds let any last
        // frames settle; the rotation is then set back to 45 and another 130 seconds must leave it
        // there.
        elements.setRotation(45f);
        frames(70);
        assertNotEquals(45f, elements.getRotation(), 0.01f);
        upload.pause().stop().destroy();
        frames(130);
        elements.setRotation(45f);
        frames(130);
        assertEquals(45f, elements.getRotation(), 0.01f);
    }

    @Test
    public void senderAndReceiverChecksAndARefused3DSecureMakeNoTransfer() {
        DatosEmisorActivity senderScreen = choose(offers(HomeTest.signedOut(), "250"), DatosEmisorActivity.class);
        // Each call spoils one thing: an empty e-mail, a malformed e-mail, a phone the form
        // rejects, then unchecked terms. Each leaves a field error or a dialog and starts nothing.
        sender(senderScreen, "", "612345678", true);
        assertEquals(senderScreen.getString(R.string.error_text_requerido), error(senderScreen, R.id.edtEmail));
        sender(senderScreen, "luis@correo", "612345678", true);
        assertEquals(senderScreen.getString(R.string.error_email_invalid), error(senderScreen, R.id.edtEmail));
        sender(senderScreen, "luis@correo.example", "912345678", true);
        assertEquals(senderScreen.getString(R.string.error_movil_invalid), error(senderScreen, R.id.edtPhone));
        sender(senderScreen, "luis@correo.example", "612345678", false);
        assertEquals(senderScreen.getString(R.string.error_terminos_uso),
                Host.text(Host.dialog(senderScreen, "dialogdefaulterror").getView(), R.id.tv_description));
        assertNull(shadowOf(senderScreen).peekNextStartedActivity());

        sender(senderScreen, "luis@correo.example", "612345678", true);
        DatosReceptorCuentaActivity receiver = Host.follow(waitForNext(senderScreen), DatosReceptorCuentaActivity.class);
        // An account differing only in its last digit fails the account check.
        accountReceiver(receiver, "ES9121000418450200051333");
        assertEquals(receiver.getString(R.string.error_invalid_nro_cuenta), error(receiver, R.id.edtNroCuenta));
        accountReceiver(receiver, "ES9121000418450200051332");
        // The bank cancels: no result screen opens, the backend logs the refusal and no transfer
        // with this receiver is stored.
        bank(receiver, "cancel");
        assertNull(shadowOf(receiver).peekNextStartedActivity());
        assertTrue(log().contains("3-D SECURE refused"));
        assertFalse(transfers(GeltGiroApp.getInstance().userId).contains("Marta"));
    }
}
