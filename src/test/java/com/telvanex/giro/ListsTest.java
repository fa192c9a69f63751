/*
 * Robolectric tests of the drawer screens that list transfers, receivers, favourite offers and
 * bank cards. Each test signs in through HomeTest and keeps the user's id. It seeds data straight
 * on the backend through Host.api with that id, and only then opens the screen, so the lists load
 * what was seeded. Cards are confirmed through the backend's 3ds confirm path, transfers are paid
 * with a card's token, and favourites come from a search. Assertions read rows from the list
 * adapters, dialogs, the backend's log of sent mails and what the backend stores.
 */
package com.telvanex.giro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.ui.CardListFragment;
import app.giro.envios.list.EnviosFragment;
import app.helper.Helper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvanex.giro.api.models.envio.EnvioM;
import com.telvanex.giro.api.models.transaction.TransactionM;
import com.telvanex.giro.api.responsemodels.envios.ResponseEnvioData;
import com.telvanex.giro.ui.customs_views.labelswitch.LabeledSwitch;
import com.telvanex.giro.ui.screen.agregartarjeta.AgregarTarjetaActivity;
import com.telvanex.giro.ui.screen.datosemisor.DatosEmisorActivity;
import com.telvanex.giro.ui.screen.detalleenvio.DetalleEnvioActivity;
import com.telvanex.giro.ui.screen.informacion.InformacionActivity;
import com.telvanex.giro.ui.screen.main.MainActivity;
import com.telvanex.giro.ui.screen.menucontactos.MenuContactosActivity;
import com.telvanex.giro.ui.screen.menuenvios.MenuEnviosActivity;
import com.telvanex.giro.ui.screen.menufavoritos.MenuFavoritosActivity;
import com.telvanex.giro.ui.screen.menutarjetas.MenuTarjetasActivity;
import com.telvanex.giro.ui.screen.ofertaenvio.OfertaEnvioActivity;
import com.telvanex.giro.ui.screen.webservice3ds.ThreeDSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** Transfers, contacts, favourites and cards, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Set by signIn and put into every seeding URL and body, so signIn must run before card,
     * transfer, favorite or storedCards. Left unset, the text null would be sent in its place.
     */
    private String userId;

    @Before
    public void setUp() {
        Host.freshBackend();
    }

    private MainActivity signIn() {
        MainActivity main = HomeTest.signIn();
        userId = GeltGiroApp.getInstance().userId;
        return main;
    }

    /**
     * Returns the data member of a JSON reply. A reply without one gives null, and the caller's
     * next lookup throws.
     */
    private static JsonObject data(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    /** A card of the user, verified through the stand-in's 3-D Secure page; returns its token. */
    private String card(String alias) {
        // Creating the card answers with a transaction id. Its 3ds page is confirmed next with a
        // plain GET, since a null body sends no payload.
        String tx = data(Host.api("transaction-microservice/bank_card", "{\"user\":{\"id\":\"" + userId
                + "\",\"bank_card\":{\"alias\":\"" + alias + "\",\"brand\":\"VISA\",\"is_favorite\":false}}}"))
                .getAsJsonObject("transaction").get("id").getAsString();
        Host.api("3ds/" + tx + "/confirm", null);
        String token = "";
        // Keeps the token of the last card the backend lists, taken to be the one just added.
        for (var c : data(Host.api("transaction-microservice/bank_card/user/" + userId, null)).getAsJsonArray("bank_cards")) {
            token = c.getAsJsonObject().get("token").getAsString();
        }
        return token;
    }

    /** A transfer to a new receiver, paid with the card, as the send flow makes it. */
    private void transfer(String token, String name, String surname, int amount) {
        // Each call makes a new receiver, even for a name used before; grouping by name is left to
        // the screens.
        String receiver = data(Host.api("user-microservice/receiver-init/" + userId, "{\"receiver\":{\"name\":\"" + name
                + "\",\"first_surname\":\"" + surname + "\",\"type\":1}}")).getAsJsonObject("receiver").get("id").getAsString();
        // Both amounts are in hundredths, e.g. 5050 for 50.50 EUR. The transfer goes from Spain in
        // euros to Colombia in pesos.
        Host.api("transaction-microservice/transaction", "{\"user\":{\"id\":\"" + userId + "\",\"bank_card\":{\"token\":\""
                + token + "\"}},\"transaction\":{\"type\":4,\"amount\":" + amount + "},\"receptor\":{\"id\":\"" + receiver
                + "\",\"remittance_type\":1},\"remittance\":{\"issuing_country\":\"ESP\",\"issuing_currency\":\"EUR\","
                + "\"reciving_country\":\"COL\",\"reciving_currency\":\"COP\",\"provider_id\":1,\"amount\":" + amount + "}}");
    }

    /** Takes the screen's list off and puts it back, as coming back from the back stack does; the new list. */
    private static ExpandableListView madeAgain(FragmentActivity screen) {
        // Detaching and attaching the fragment with commitNow destroys and rebuilds its view at
        // once, so the list must be looked up again and its adapter waited for.
        FragmentManager fragments = screen.getSupportFragmentManager();
        Fragment shown = fragments.findFragmentById(R.id.container);
        fragments.beginTransaction().detach(shown).commitNow();
        fragments.beginTransaction().attach(shown).commitNow();
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        Host.waitFor(() -> list.getExpandableListAdapter() != null);
        return list;
    }

    private static View child(ExpandableListView list, int group, int child) {
        // Asks the adapter for a new row with no view to reuse. The row is built from the
        // adapter's current data and carries its listeners without being on screen.
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    @Test
    public void historyGroupsTransfersOpensTheDetailAndMailsTheReceipt() {
        MainActivity main = signIn();
        String token = card("Nómina");
        transfer(token, "Luis", "Pérez", 12345);
        transfer(token, "Eva", "Gómez", 5050);
        // The lower-case repeat of the first name joins that name's group, which is why three
        // transfers give two groups.
        transfer(token, "luis", "pérez", 2000);
        MenuEnviosActivity envios = HomeTest.open(main, R.id.nav_envios, MenuEnviosActivity.class);
        ExpandableListView list = envios.findViewById(R.id.expandableListView);
        Host.waitFor(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(2, adapter.getGroupCount());
        assertTrue(Host.text(adapter.getGroupView(0, false, null, list), R.id.expandedListItem).equalsIgnoreCase("Luis Pérez"));
        assertEquals(2, adapter.getChildrenCount(0));
        View row = child(list, 1, 0);
        // 5050 shows as 50,5 EUR: hundredths divided by 100, a comma as decimal mark and the
        // trailing zero dropped.
        assertEquals("50,5 EUR", Host.text(row, R.id.tvCash));
        // The row splits today's date into day and month, checked against dd MMM in the default
        // locale.
        assertEquals(new SimpleDateFormat("dd MMM").format(new Date()), Host.text(row, R.id.tvDay) + " " + Host.text(row, R.id.tvMes));

        row.findViewById(R.id.lySendEmail).performClick();
        DialogFragment sent = Host.dialog(envios, "dialogdefaulterror");
        assertEquals(envios.getString(R.string.dialog_enviar_email_transaction_subtitle), Host.text(sent.getView(), R.id.tv_description));
        // The backend logs each mail, and this one writes the amount as 50.50, unlike the screen.
        assertTrue(Host.BACKEND.log().stream().anyMatch(l -> l.startsWith("MAIL to ana@correo.example") && l.contains("50.50 EUR to Eva Gómez")));
        sent.dismiss();

        SearchView search = envios.findViewById(R.id.vSearch);
        // The search icon reveals the search view first; the lower-case query still finds the
        // group.
        Host.click(envios, R.id.ivSearch);
        search.setQuery("eva", false);
        Host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("Eva Gómez", Host.text(list.getExpandableListAdapter().getGroupView(0, false, null, list), R.id.expandedListItem));
        // This row is made while the filter is on, and it later opens the detail of its own
        // transfer even after the filter is cleared.
        View found = child(list, 0, 0);
        ((Filterable) adapter).getFilter().filter(null);
        // Clearing the filter through the adapter taken before the search brings both groups back.
        Host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);

        found.findViewById(R.id.llContentEnvio).performClick();
        DetalleEnvioActivity detail = Host.follow(envios, DetalleEnvioActivity.class);
        View screen = detail.getWindow().getDecorView();
        // The detail loads after the screen is built, so the wait is on the amount text.
        Host.waitFor(() -> Host.text(screen, R.id.tvImporte).length() > 0);
        assertEquals(detail.getString(R.string.detalle_envio_estado_completada), Host.text(screen, R.id.tvEstado));
        assertEquals("50,5 EUR", Host.text(screen, R.id.tvImporte));
        assertEquals("Eva Gómez", Host.text(screen, R.id.tvNombre));
        assertEquals("Alfa Remesas", Host.text(screen, R.id.tvRemesadora));
        // The provider name and the fee come from the offer the backend holds for provider 1, and
        // the VISA brand picks the VISA logo.
        assertEquals("1,99 EUR", Host.text(screen, R.id.tvComision));
        assertEquals(R.drawable.logo_visa, shadowOf(((ImageView) detail.findViewById(R.id.ivCard)).getDrawable()).getCreatedFromResId());
        // The card alias is masked as three groups of four asterisks followed by the last four
        // digits.
        assertTrue(Host.text(screen, R.id.tvCardAlias).matches("\\*{4} \\*{4} \\*{4} \\d{4}"));
        Host.click(detail, R.id.btnEmail);
        Host.dialog(detail, "dialogdefaulterror");
        // One mail came from the list row and one from the detail screen.
        assertEquals(2, Host.BACKEND.log().stream().filter(l -> l.startsWith("MAIL") && l.contains("to Eva Gómez")).count());

        // Made again, the list holds each transfer once.
        assertEquals(2, madeAgain(envios).getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void historyLoadsTheNextPageAtTheEndOfTheListAndStopsAfterAShortOne() {
        MainActivity main = signIn();
        String token = card("Nómina");
        // Fifty-one transfers to distinct receivers give 51 groups. The first page holds 50, so
        // hasMore is true and one group is left for page two.
        for (int i = 1; i <= 51; i++) {
            transfer(token, "Receptor", "N" + i, 1000 + i);
        }
        MenuEnviosActivity envios = HomeTest.open(main, R.id.nav_envios, MenuEnviosActivity.class);
        EnviosFragment fragment = (EnviosFragment) envios.getSupportFragmentManager().findFragmentById(R.id.container);
        ExpandableListView list = envios.findViewById(R.id.expandableListView);
        Host.waitFor(() -> list.getExpandableListAdapter() != null);
        assertEquals(50, list.getExpandableListAdapter().getGroupCount());
        assertTrue(fragment.getHasMore());
        // Selecting the last loaded group reaches the end of the list and loads the next page,
        // bringing the count to 51 = 50 + 1.
        list.setSelection(49);
        Host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 51);
        list.setSelection(50);
        // After the short second page, reaching the end again leaves pageIndex at 2, so no third
        // page is counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, fragment.getPageIndex());
    }

    @Test
    public void contactsListTheReceiversAndSendAgainOpensTheOffersForTheSameTransfer() {
        MainActivity main = signIn();
        String token = card("Nómina");
        transfer(token, "Luis", "Pérez", 12345);
        transfer(token, "Eva", "Gómez", 5050);
        // Two transfers to the same name and surname share a group, so three transfers make two
        // groups, and that group has two children.
        transfer(token, "Luis", "Pérez", 2000);
        MenuContactosActivity contacts = HomeTest.open(main, R.id.nav_contactos, MenuContactosActivity.class);
        ExpandableListView list = contacts.findViewById(R.id.expandableListView);
        Host.waitFor(() -> list.getExpandableListAdapter() != null);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Luis Pérez", Host.text(list.getExpandableListAdapter().getGroupView(0, false, null, list), R.id.expandedListItem));

        // The search icon reveals the field. The lower-case query set next matches a surname
        // written with an accent.
        Host.click(contacts, R.id.ivSearch);
        ((SearchView) contacts.findViewById(R.id.vSearch)).setQuery("gómez", false);
        Host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        View row = child(list, 0, 0);
        assertEquals("Eva Gómez", Host.text(row, R.id.tvInfo));
        ((Filterable) list.getExpandableListAdapter()).getFilter().filter(null);
        Host.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        // The row button starts the offers screen with the transfer's own amount and route. The
        // flags come from two-letter codes while the transfer holds three-letter ones, and the
        // destination name shows in capitals.
        row.findViewById(R.id.lySendEmail).performClick();
        OfertaEnvioActivity offers = Host.follow(contacts, OfertaEnvioActivity.class);
        EnvioM envio = (EnvioM) offers.getIntent().getSerializableExtra("serializable_data");
        assertEquals(5050, envio.getAmount());
        assertEquals("ESP EUR COL COP", envio.getIssuingCountry() + " " + envio.getIssuingCurrency() + " "
                + envio.getRecivingCountry() + " " + envio.getRecivingCurrency());
        assertEquals(Helper.getFlagDrawableId("ES", offers), shadowOf(((ImageView) offers.findViewById(R.id.ivFlagDesde)).getDrawable()).getCreatedFromResId());
        assertEquals(Helper.getFlagDrawableId("CO", offers), shadowOf(((ImageView) offers.findViewById(R.id.ivFlagPara)).getDrawable()).getCreatedFromResId());
        assertEquals("COLOMBIA", Host.text(offers.getWindow().getDecorView(), R.id.tvPara));

        // Made again, the list holds each transfer once.
        assertEquals(2, madeAgain(contacts).getExpandableListAdapter().getChildrenCount(0));
    }

    /** An offer of provider 1 for 100 EUR to that country, marked favourite as the offers screen does. */
    private void favorite(String country, String currency) {
        // 10000 is 100 EUR in hundredths, and the search id in the reply is what the favourite
        // flag is set on.
        String search = data(Host.api("transaction-microservice/remittance/consult_all", "{\"user\":{\"id\":\"" + userId
                + "\"},\"issuing_country\":\"ESP\",\"issuing_currency\":\"EUR\",\"reciving_country\":\"" + country
                + "\",\"reciving_currency\":\"" + currency + "\",\"amount\":10000}")).get("search_id").getAsString();
        Host.api("transaction-microservice/search/update_favorite", "{\"search\":{\"provider_id\":1,\"id\":\"" + search + "\",\"is_favorite\":true}}");
    }

    private static View row(RecyclerView list, int position) {
        // Idling first lets the RecyclerView lay out. A position that is not laid out has no
        // holder, and the lookup then throws.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void favouritesSendWithOneAndRemoveTheChosenRowAfterAskingOnce() {
        MainActivity main = signIn();
        favorite("COL", "COP");
        favorite("MEX", "MXN");
        MenuFavoritosActivity favs = HomeTest.open(main, R.id.nav_favoritos, MenuFavoritosActivity.class);
        RecyclerView list = favs.findViewById(R.id.rv_remesadoras);
        Host.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is the MXN favourite, the one made second.
        assertTrue(Host.text(row(list, 1), R.id.tvImporteEntrega).endsWith(" MXN"));

        // Tapping a row's data area starts DatosEmisorActivity and puts that favourite's route,
        // amount and provider in the app's envio and remittance.
        row(list, 0).findViewById(R.id.llDatos).performClick();
        Host.follow(favs, DatosEmisorActivity.class);
        assertEquals("COL", GeltGiroApp.getInstance().envio.getRecivingCountry());
        assertEquals(10000, GeltGiroApp.getInstance().envio.getAmount());
        assertEquals("Alfa Remesas", GeltGiroApp.getInstance().remittance.getProviderName());

        // The star asks before removing. After confirming, the backend keeps only the COL
        // favourite.
        row(list, 1).findViewById(R.id.ivFavorite).performClick();
        DialogFragment ask = Host.dialog(favs, "dialogdefaulterror");
        assertEquals(favs.getString(R.string.dialog_fav_remove_title), Host.text(ask.getView(), R.id.tv_title_dialog));
        ask.getView().findViewById(R.id.btn_confirm).performClick();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(Host.text(row(list, 0), R.id.tvImporteEntrega).endsWith(" COP"));
        String stored = Host.api("transaction-microservice/search/list_favorites", "{\"user\":{\"id\":\"" + userId + "\"}}");
        assertTrue(stored.contains("COL") && !stored.contains("MEX"));

        // The second star tap removes without a dialog, and the empty view shows once the list has
        // no rows.
        row(list, 0).findViewById(R.id.ivFavorite).performClick();
        assertNull(favs.getSupportFragmentManager().findFragmentByTag("dialogdefaulterror"));
        Host.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, favs.findViewById(R.id.rl_empty).getVisibility());
    }

    /** The user's cards on the stand-in: their aliases, with a star on the preferred one. */
    private String storedCards() {
        // Each card adds its alias, a star when is_favorite is true, and a semicolon, e.g.
        // Nómina;Viajes UE*;Compras;.
        StringBuilder out = new StringBuilder();
        for (var c : data(Host.api("transaction-microservice/bank_card/user/" + userId, null)).getAsJsonArray("bank_cards")) {
            JsonObject card = c.getAsJsonObject();
            out.append(card.get("alias").getAsString()).append(card.get("is_favorite").getAsBoolean() ? "*" : "").append(';');
        }
        return out.toString();
    }

    @Test
    public void cardsAreListedRenamedMadePreferredDeletedAndAdded() {
        MainActivity main = signIn();
        card("Nómina");
        card("Viajes");
        card("Compras");
        MenuTarjetasActivity screen = HomeTest.open(main, R.id.nav_tarjetas, MenuTarjetasActivity.class);
        CardListFragment fragment = (CardListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        EditText alias = screen.findViewById(R.id.edtAlias);
        Host.waitFor(() -> alias.getText().toString().equals("Nómina"));
        // There is one pin button per card, so three cards give three.
        assertEquals(3, fragment.pinView.pinButtons.size());

        fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() + 1, false);
        assertEquals("Viajes", alias.getText().toString());
        // The pager keeps the shown card and one on each side; the card left behind is taken out.
        assertEquals(3, fragment.viewPager.getChildCount());
        assertTrue(fragment.pinView.pinButtons.get(1).isEnabled());
        alias.setText("Viajes UE");
        // The rename is sent when the keyboard's done action fires on the alias field.
        alias.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Host.waitFor(() -> storedCards().equals("Nómina;Viajes UE;Compras;"));

        LabeledSwitch preferred = screen.findViewById(R.id.swPreferente);
        // The switch is enabled and off for a card that is not preferred. Once the card is
        // preferred the switch is disabled, so it cannot be turned off here.
        Host.waitFor(() -> preferred.isEnabled() && !preferred.isOn());
        preferred.performClick();
        Host.waitFor(() -> storedCards().equals("Nómina;Viajes UE*;Compras;") && !preferred.isEnabled());

        Host.click(screen, R.id.btnEliminar);
        // Deleting asks in the dialog tagged dialogdelcard. After confirming, the pager shows the
        // first card again.
        DialogFragment confirm = Host.dialog(screen, "dialogdelcard");
        assertEquals(screen.getString(R.string.eliminar_tarjeta), Host.text(confirm.getView(), R.id.tv_description));
        confirm.getView().findViewById(R.id.btn_confirm).performClick();
        Host.waitFor(() -> fragment.pinView.pinButtons.size() == 2 && alias.getText().toString().equals("Nómina"));
        assertEquals("Nómina;Compras;", storedCards());

        Host.click(screen, R.id.ivAddCard);
        AgregarTarjetaActivity add = Host.follow(screen, AgregarTarjetaActivity.class);
        Host.type(add, R.id.edtAlias, "Nueva");
        ((Spinner) add.findViewById(R.id.spBrand)).setSelection(1);
        // Brand position 1, chosen just above, is stored as MASTERCARD, as checked at the end.
        Host.click(add, R.id.btnAction);
        // Adding starts the 3ds screen for a result, and the test builds that screen from the same
        // intent.
        Host.waitFor(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(add).getNextStartedActivityForResult();
        ThreeDSActivity bank = Robolectric.buildActivity(ThreeDSActivity.class, started.intent).setup().get();
        String page = ((TransactionM) started.intent.getSerializableExtra("serializable_data")).payLink;
        // The pay link's path from 3ds/ on is confirmed on the local backend, whatever host the
        // link names.
        Host.api(page.substring(page.indexOf("3ds/")) + "/confirm", null);
        Host.waitFor(bank::isFinishing);
        // Activities built apart in Robolectric do not pass results to each other, so the 3ds
        // screen's result is handed to the adding screen by hand.
        shadowOf(add).receiveResult(started.intent, shadowOf(bank).getResultCode(), shadowOf(bank).getResultIntent());
        Host.waitFor(() -> fragment.pinView.pinButtons.size() == 3);
        assertEquals("Nómina;Compras;Nueva;", storedCards());
        assertEquals("MASTERCARD", fragment.cards.get(2).getBrand());
        assertTrue(add.isFinishing());
        // Once the card is added, the adding screen finishes and starts InformacionActivity.
        assertEquals(InformacionActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailOfAReplyWithoutATransactionStaysEmpty() {
        // Built with no intent, the detail screen is fed replies by hand, and an empty reply
        // leaves the amount blank.
        DetalleEnvioActivity detail = Robolectric.buildActivity(DetalleEnvioActivity.class).setup().get();
        detail.onDetalleEnvioOK(new ResponseEnvioData());
        assertEquals("", Host.text(detail.getWindow().getDecorView(), R.id.tvImporte));
        // A transfer without its offer (no fee) is shown all the same.
        detail.onDetalleEnvioOK(new Gson().fromJson("{\"transaction\":{\"status\":2,\"receiver_name\":\"Eva\"}}", ResponseEnvioData.class));
        // The reply's status value shows as the completed state even though the reply has no
        // offer.
        assertEquals(detail.getString(R.string.detalle_envio_estado_completada), Host.text(detail.getWindow().getDecorView(), R.id.tvEstado));
    }

    @Test
    public void aCardNeedsANonBlankAliasAndOnlyOneCardIsPreferred() {
        MainActivity main = signIn();
        card("Nómina");
        card("Viajes");
        MenuTarjetasActivity screen = HomeTest.open(main, R.id.nav_tarjetas, MenuTarjetasActivity.class);
        CardListFragment fragment = (CardListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        EditText alias = screen.findViewById(R.id.edtAlias);
        LabeledSwitch preferred = screen.findViewById(R.id.swPreferente);
        Host.waitFor(() -> alias.getText().toString().equals("Nómina"));
        // Two spaces are refused like an empty alias.
        alias.setText("  ");
        alias.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(screen.getString(R.string.error_text_requerido), alias.getError());

        preferred.performClick();
        Host.waitFor(() -> storedCards().equals("Nómina*;Viajes;") && !preferred.isEnabled());
        // Moving to the other card re-enables the switch. Turning it on moves the star, leaving
        // one preferred card.
        fragment.viewPager.setCurrentItem(1, false);
        assertTrue(preferred.isEnabled() && !preferred.isOn());
        preferred.performClick();
        Host.waitFor(() -> storedCards().equals("Nómina;Viajes*;") && !preferred.isEnabled());
    }
}
