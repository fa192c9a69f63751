// Stand-in for the app's backend: the transaction-microservice (cards with their 3-D Secure page,
// transfers, offer searches, favourites, provider ratings).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static backend.BackendServer.bool;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.str;
import static backend.UserApi.error;

/**
 * Registers the transaction routes on a BackendServer and keeps every card, transaction, search,
 * favourite and rating only in the server's shared in-memory Store. A card added through POST
 * bank_card stays pending until its 3ds page is confirmed or cancelled, and that page asks no card
 * issuer. A transfer is neither charged nor sent to a provider: POST transaction marks it done at
 * once, and both the charge and the receipt are only printed through server.print. Each poll of
 * POST remittance/consult_all with a search_id adds one to the search's poll count, and the route
 * returns whatever offers search.answered() gives at that count.
 */
final class TransactionApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String SERVICE = "transaction-microservice/";
    // Transaction status: 1 pending, 2 done, 3 failed. Card status: 1 pending 3-D Secure,
    // 2 verified, 3 refused, 4 deleted.
    private static final int PENDING = 1, DONE = 2, FAILED = 3, DELETED = 4;

    private TransactionApi() {
    }

    static void register(BackendServer server) {
        Store st = server.store;

        server.route("GET", SERVICE + "bank_card/user/([^/]+)", c -> {
            Store.User user = st.user(c.part(1));
            JsonArray list = new JsonArray();
            for (Store.Owned card : st.cards.values()) {
                if (card.userId.equals(user.id) && (int) num(card.data, "status") == DONE) list.add(cardJson(card));
            }
            JsonObject data = new JsonObject();
            data.add("bank_cards", list);
            return data;
        });

        // A new card starts pending, with a transaction whose url is the 3-D Secure page.
        server.route("POST", SERVICE + "bank_card", c -> {
            JsonObject u = obj(c.req(), "user");
            Store.User user = st.user(str(u, "id"));
            JsonObject sent = obj(u, "bank_card");
            JsonObject card = new JsonObject();
            int cardId = st.next();
            card.addProperty("id", cardId);
            card.addProperty("alias", str(sent, "alias").trim());
            card.addProperty("brand", str(sent, "brand"));
            card.addProperty("status", PENDING);
            card.addProperty("is_favorite", false);
            Store.Owned ownedCard = new Store.Owned(user.id, card);
            ownedCard.wantsFavorite = bool(sent, "is_favorite");
            st.cards.put(cardId, ownedCard);

            String id = "trx-" + st.next();
            JsonObject tx = new JsonObject();
            tx.addProperty("id", id);
            tx.addProperty("status", PENDING);
            tx.addProperty("amount", 0);
            tx.addProperty("concept", "Card verification");
            tx.addProperty("reference", id);
            tx.addProperty("url", c.base() + "3ds/" + id);
            tx.addProperty("ts_insert", System.currentTimeMillis());
            tx.addProperty("is_transaction", false);
            tx.add("user", idObject(user.id));
            Store.Owned owned = new Store.Owned(user.id, tx);
            owned.cardId = cardId;
            st.transactions.put(id, owned);
            return transactionData(st, owned);
        });

        // status 4 deletes; a non-empty alias renames; is_favorite true makes it the only preferred card.
        server.route("POST", SERVICE + "bank_card/([0-9]+)", c -> {
            Store.Owned card = st.cards.get(Integer.parseInt(c.part(1)));
            JsonObject u = obj(c.req(), "user");
            if (card == null || (int) num(card.data, "status") == DELETED
                    || (!str(u, "id").isEmpty() && !str(u, "id").equals(card.userId))) {
                throw error("20006", "INVALID_CARD", "No such card");
            }
            JsonObject sent = obj(u, "bank_card");
            if ((int) num(sent, "status") == DELETED) {
                card.data.addProperty("status", DELETED);
                card.data.addProperty("is_favorite", false);
                return null;
            }
            if (!str(sent, "alias").trim().isEmpty()) card.data.addProperty("alias", str(sent, "alias").trim());
            if (bool(sent, "is_favorite")) makeFavorite(st, card);
            return null;
        });

        server.route("GET", "3ds/([^/]+)", c -> {
            Store.Owned tx = st.transactions.get(c.part(1));
            if (tx == null || tx.transfer) return BackendServer.Page.html("3-D Secure", "<p>Unknown operation.</p>");
            return threeDsPage(c, st, tx, "");
        });

        server.route("GET", "3ds/([^/]+)/(confirm|cancel)", c -> {
            Store.Owned tx = st.transactions.get(c.part(1));
            if (tx == null || tx.transfer) return BackendServer.Page.html("3-D Secure", "<p>Unknown operation.</p>");
            if ((int) num(tx.data, "status") != PENDING) {
                return BackendServer.Page.html("3-D Secure", "<p id=\"result\">This operation is already closed.</p>");
            }
            Store.Owned card = st.cards.get(tx.cardId);
            if (c.part(2).equals("cancel")) {
                tx.data.addProperty("status", FAILED);
                card.data.addProperty("status", FAILED);
                server.print("3-D SECURE refused for card " + tx.cardId + " of user " + tx.userId);
                return BackendServer.Page.html("3-D Secure", "<p id=\"result\">Operation cancelled.</p>");
            }
            // Any number of 12 to 19 digits that passes the Luhn check is accepted, and so is an
            // empty one, so no real card is needed to verify a card here.
            String pan = c.query("pan").replaceAll("[\\s-]", "");
            if (!pan.isEmpty() && !validPan(pan)) return threeDsPage(c, st, tx, "<p id=\"error\">The card number is not valid.</p>");
            String brand = str(card.data, "brand");
            // With no number typed, a random Luhn-valid test number of the card's brand is made
            // up, and a card with no brand gets one of 16 digits starting with 4.
            if (pan.isEmpty()) pan = issuePan(brand);
            if (brand.isEmpty()) card.data.addProperty("brand", pan.startsWith("4") ? "VISA" : pan.startsWith("5") ? "MASTERCARD"
                    : pan.startsWith("34") || pan.startsWith("37") ? "AMEX" : pan.startsWith("36") ? "DINERS" : "VISA");
            card.data.addProperty("pan", pan.substring(0, 6) + "*".repeat(pan.length() - 10) + pan.substring(pan.length() - 4));
            card.data.addProperty("token", UUID.randomUUID().toString());
            card.data.addProperty("ts_expiry", System.currentTimeMillis() + 3L * 365 * 24 * 3600 * 1000);
            // Every verified card gets this same fixed bank name and an expiry three years after
            // confirmation, not values from an issuer.
            card.data.addProperty("bank_name", "Stand-in bank");
            card.data.addProperty("status", DONE);
            if (card.wantsFavorite) makeFavorite(st, card);
            tx.data.addProperty("status", DONE);
            server.print("3-D SECURE confirmed for card " + tx.cardId + " (" + str(card.data, "pan") + ") of user " + tx.userId);
            return BackendServer.Page.html("3-D Secure", "<p id=\"result\">Card verified. You can go back to the app.</p>");
        });

        server.route("POST", SERVICE + "transaction", c -> {
            JsonObject u = obj(c.req(), "user");
            Store.User user = st.user(str(u, "id"));
            String token = str(obj(u, "bank_card"), "token");
            Store.Owned card = null;
            for (Store.Owned o : st.cards.values()) {
                if (o.userId.equals(user.id) && !token.isEmpty() && token.equals(str(o.data, "token"))
                        && (int) num(o.data, "status") == DONE) card = o;
            }
            if (card == null) throw error("20006", "INVALID_CARD", "The card is not a verified card of this user");
            JsonObject receptor = obj(c.req(), "receptor");
            Store.Owned receiver = st.receivers.get(str(receptor, "id"));
            if (receiver == null || !receiver.userId.equals(user.id)) {
                throw error("20000", "RECEIVER_NOT_FOUND", "The receiver is not one of this user");
            }
            JsonObject sentTx = obj(c.req(), "transaction"), sent = obj(c.req(), "remittance");
            int amount = (int) num(sentTx, "amount");
            JsonObject provider = st.providers.get((int) num(sent, "provider_id"));
            if (provider == null) throw error("20000", "PROVIDER_NOT_FOUND", "Unknown provider");
            if (amount <= 0) throw error("20000", "BAD_AMOUNT", "The amount must be positive");
            String from = str(sent, "issuing_currency"), to = str(sent, "reciving_currency");
            double remAmount = num(sent, "amount") > 0 ? num(sent, "amount") : amount;
            // A fee or rate sent as 0 comes from the provider table.
            double fee = num(sent, "remittance_fee") > 0 ? num(sent, "remittance_fee") : Store.fee(provider, remAmount);
            double rate = num(sent, "exchange_rate") > 0 ? num(sent, "exchange_rate") : st.providerRate(provider, from, to);
            int providerId = provider.get("id").getAsInt();

            JsonObject rem = new JsonObject();
            for (String key : new String[]{"issuing_country", "issuing_currency", "reciving_country", "reciving_currency"}) {
                rem.addProperty(key, str(sent, key));
            }
            rem.addProperty("provider_id", providerId);
            rem.addProperty("provider_name", provider.get("name").getAsString());
            rem.add("provider", st.providerImage(providerId));
            rem.addProperty("exchange_rate", rate);
            rem.addProperty("amount", remAmount);
            rem.addProperty("transaction_time_hour", provider.get("delivery_hours").getAsDouble());
            rem.addProperty("transaction_time", provider.get("delivery_time").getAsString());
            rem.addProperty("remittance_fee", fee);
            rem.addProperty("remittance_type", receptor.has("remittance_type") ? (int) num(receptor, "remittance_type")
                    : (int) num(receiver.data, "type"));
            rem.addProperty("kyc", provider.get("kyc").getAsInt());
            rem.addProperty("receiver_net_amount", Math.round((remAmount - fee) * rate));

            String id = "trx-" + st.next();
            JsonObject tx = new JsonObject();
            tx.addProperty("id", id);
            tx.addProperty("ts_insert", System.currentTimeMillis());
            tx.addProperty("amount", amount);
            tx.addProperty("user_id", user.id);
            // The stand-in charges the verified card at once and has no payout step: the transfer is done.
            tx.addProperty("status", DONE);
            tx.addProperty("type", (int) num(sentTx, "type"));
            tx.addProperty("concept", "");
            tx.addProperty("is_transaction", true);
            tx.addProperty("order", id);
            tx.addProperty("reference", id);
            tx.addProperty("ip", str(sentTx, "ip"));
            tx.addProperty("user_name", str(user.data, "name"));
            tx.addProperty("user_first_surname", str(user.data, "first_surname"));
            tx.addProperty("receiver_name", str(receiver.data, "name"));
            tx.addProperty("receiver_first_surname", str(receiver.data, "first_surname"));
            tx.add("remittance", rem);
            tx.add("user", idObject(user.id));
            Store.Owned owned = new Store.Owned(user.id, tx);
            owned.transfer = true;
            owned.cardId = card.data.get("id").getAsInt();
            st.transactions.put(id, owned);
            // The charge is only printed, in hundredths turned into units: an amount of 1000 with
            // a fee of 150 prints 11.50.
            server.print("PAYMENT " + money(amount + fee) + " " + from + " charged to card " + str(card.data, "pan")
                    + " for transfer " + id + " to " + str(receiver.data, "name") + " " + str(receiver.data, "first_surname"));
            JsonObject data = new JsonObject();
            data.add("transaction", idObject(id));
            return data;
        });

        server.route("POST", SERVICE + "transaction/list", c -> {
            JsonObject filter = obj(c.req(), "filter");
            Store.User user = st.user(str(filter, "user_id"));
            List<JsonObject> mine = new ArrayList<>();
            for (Store.Owned o : st.transactions.values()) {
                if (o.transfer && o.userId.equals(user.id)) mine.add(o.data);
            }
            mine.sort(Comparator.comparingLong((JsonObject o) -> o.get("ts_insert").getAsLong()).reversed());
            JsonObject data = new JsonObject();
            data.add("transactions", page(mine, obj(filter, "page")));
            return data;
        });

        // One object for both readers: the transfer detail and the 3-D Secure poll.
        server.route("GET", SERVICE + "transaction/([^/]+)", c -> transactionData(st, transaction(st, c.part(1))));

        server.route("GET", SERVICE + "transaction/([^/]+)/send", c -> {
            Store.Owned tx = transaction(st, c.part(1));
            if (!tx.transfer) throw error("20050", "TRANSACTION_NOT_FOUND", "No transfer with this id");
            Store.User user = st.user(tx.userId);
            if (user.email().isEmpty()) throw error("20003", "INVALID_EMAIL", "The user has no e-mail");
            JsonObject rem = obj(tx.data, "remittance");
            Store.Owned card = st.cards.get(tx.cardId);
            server.print("MAIL to " + user.email() + ": receipt of transfer " + str(tx.data, "id")
                    + ": " + money(num(tx.data, "amount")) + " " + str(rem, "issuing_currency")
                    + " to " + str(tx.data, "receiver_name") + " " + str(tx.data, "receiver_first_surname")
                    + " via " + str(rem, "provider_name") + ", fee " + money(num(rem, "remittance_fee")) + " "
                    + str(rem, "issuing_currency") + ", received " + money(num(rem, "receiver_net_amount")) + " "
                    + str(rem, "reciving_currency") + ", card " + (card != null ? str(card.data, "pan") : ""));
            return null;
        });

        // The first call starts a search; polls with its search_id reveal the providers that have
        // answered by then, until every provider has (search_finished).
        server.route("POST", SERVICE + "remittance/consult_all", c -> {
            JsonObject q = c.req();
            Store.Search search;
            if (str(q, "search_id").isEmpty()) {
                if (num(q, "amount") <= 0) throw error("20000", "BAD_AMOUNT", "The amount must be positive");
                search = new Store.Search("srch-" + st.next(), str(obj(q, "user"), "id"), q.deepCopy());
                int only = (int) num(q, "provider");
                for (JsonObject p : st.providers.values()) {
                    if (only != 0 && p.get("id").getAsInt() != only) continue;
                    JsonObject offer = st.offer(p, q, search.id);
                    if (offer == null) continue;
                    offer.add("answers_after_polls", p.get("answers_after_polls"));
                    search.offers.add(offer);
                }
                st.searches.put(search.id, search);
            } else {
                search = search(st, str(q, "search_id"));
                search.polls++;
            }
            Map<String, JsonObject> favs = st.favorites.getOrDefault(search.userId, Map.of());
            List<JsonObject> results = search.answered();
            JsonArray list = new JsonArray();
            for (JsonObject offer : results) {
                offer.addProperty("favorite", favs.containsKey(Store.corridorKey(offer)));
                list.add(offer);
            }
            JsonObject data = new JsonObject();
            data.add("remittance_results", list);
            data.addProperty("search_id", search.id);
            data.addProperty("search_finished", results.size() == search.offers.size());
            return data;
        });

        server.route("GET", SERVICE + "search/([^/]+)/update_provider/([0-9]+)", c -> {
            Store.Search search = search(st, c.part(1));
            search.chosenProvider = offerOf(search, Integer.parseInt(c.part(2))).get("provider_id").getAsInt();
            return null;
        });

        server.route("POST", SERVICE + "search/update_favorite", c -> {
            JsonObject sent = obj(c.req(), "search");
            Store.Search search = search(st, str(sent, "id"));
            JsonObject offer = offerOf(search, (int) num(sent, "provider_id"));
            st.user(search.userId);
            Map<String, JsonObject> favs = st.favorites.computeIfAbsent(search.userId, k -> new LinkedHashMap<>());
            if (bool(sent, "is_favorite")) {
                offer.addProperty("favorite", true);
                favs.put(Store.corridorKey(offer), offer);
            } else {
                favs.remove(Store.corridorKey(offer));
            }
            return null;
        });

        server.route("POST", SERVICE + "search/list_favorites", c -> {
            Store.User user = st.user(str(obj(c.req(), "user"), "id"));
            List<JsonObject> favs = new ArrayList<>();
            for (JsonObject fav : st.favorites.getOrDefault(user.id, Map.of()).values()) {
                JsonObject copy = fav.deepCopy();
                copy.add("provider", st.providerImage(copy.get("provider_id").getAsInt()));
                favs.add(copy);
            }
            JsonObject data = new JsonObject();
            data.add("remittance_results", page(favs, obj(c.req(), "page")));
            return data;
        });

        server.route("POST", SERVICE + "provider/([0-9]+)/rate", c -> {
            int providerId = Integer.parseInt(c.part(1));
            if (!st.providers.containsKey(providerId)) throw error("20000", "PROVIDER_NOT_FOUND", "Unknown provider");
            JsonObject u = obj(c.req(), "user");
            int rating = (int) num(u, "rating");
            if (rating < 0 || rating > 5) throw error("20000", "BAD_RATING", "The rating goes from 0 to 5");
            st.ratings.computeIfAbsent(providerId, k -> new ArrayList<>()).add(rating);
            JsonObject comment = u.deepCopy();
            comment.addProperty("provider_id", providerId);
            st.comments.add(comment);
            server.print("RATING " + rating + " for provider " + providerId + " by user " + str(u, "id")
                    + ": " + str(u, "comment"));
            return null;
        });
    }

    private static JsonObject idObject(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    /** {"transaction": ..., "user": {"id", "bank_card"}} as ResponseTransaction and ResponseEnvio read it. */
    private static JsonObject transactionData(Store st, Store.Owned tx) {
        JsonObject user = idObject(tx.userId);
        Store.Owned card = st.cards.get(tx.cardId);
        if (card != null) user.add("bank_card", cardJson(card));
        JsonObject data = new JsonObject();
        data.add("transaction", tx.data.deepCopy());
        data.add("user", user);
        return data;
    }

    private static JsonObject cardJson(Store.Owned card) {
        return card.data.deepCopy();
    }

    private static Store.Owned transaction(Store st, String id) {
        Store.Owned tx = st.transactions.get(id);
        if (tx == null) throw error("20050", "TRANSACTION_NOT_FOUND", "No transaction with id " + id);
        return tx;
    }

    private static Store.Search search(Store st, String id) {
        Store.Search search = st.searches.get(id);
        if (search == null) throw error("20000", "SEARCH_NOT_FOUND", "No search with id " + id);
        return search;
    }

    /** The offer a provider has given in this search so far. */
    private static JsonObject offerOf(Store.Search search, int providerId) {
        for (JsonObject offer : search.answered()) {
            if (offer.get("provider_id").getAsInt() == providerId) return offer;
        }
        throw error("20000", "OFFER_NOT_FOUND", "Provider " + providerId + " has no offer in this search");
    }

    private static void makeFavorite(Store st, Store.Owned card) {
        for (Store.Owned o : st.cards.values()) {
            if (o.userId.equals(card.userId)) o.data.addProperty("is_favorite", o == card);
        }
    }

    /** The requested page (number from 1, size default 20) of a list. */
    private static JsonArray page(List<JsonObject> all, JsonObject page) {
        int number = Math.max(1, (int) num(page, "number"));
        int size = page.has("size") && num(page, "size") > 0 ? (int) num(page, "size") : 20;
        JsonArray out = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) out.add(all.get(i));
        return out;
    }

    private static BackendServer.Page threeDsPage(BackendServer.Call c, Store st, Store.Owned tx, String error) {
        Store.Owned card = st.cards.get(tx.cardId);
        Store.User user = st.users.get(tx.userId);
        String base = c.base() + "3ds/" + str(tx.data, "id");
        return BackendServer.Page.html("3-D Secure", error
                + "<p>Verify the card " + escape(str(card.data, "brand") + " " + str(card.data, "alias"))
                + (user != null ? " of " + escape(str(user.data, "name") + " " + str(user.data, "first_surname")) : "") + ".</p>"
                + "<form action=\"" + base + "/confirm\" method=\"get\"><label>Card number <input name=\"pan\" inputmode=\"numeric\">"
                + "</label> <button type=\"submit\">Confirm</button></form>"
                + "<p><a id=\"confirm\" href=\"" + base + "/confirm\">Confirm</a> "
                + "<a id=\"cancel\" href=\"" + base + "/cancel\">Cancel</a></p>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A test card number of the brand, with a valid Luhn check digit. */
    private static String issuePan(String brand) {
        String b = brand.toUpperCase(Locale.ROOT);
        String prefix = b.contains("MASTER") ? "5" + (1 + RANDOM.nextInt(5)) : b.contains("AMEX") ? "37" : b.contains("DINERS") ? "36" : "4";
        int length = b.contains("AMEX") ? 15 : b.contains("DINERS") ? 14 : 16;
        StringBuilder pan = new StringBuilder(prefix);
        while (pan.length() < length - 1) pan.append(RANDOM.nextInt(10));
        return pan.append(checkDigit(pan)).toString();
    }

    private static boolean validPan(String pan) {
        return pan.matches("[0-9]{12,19}") && checkDigit(pan.substring(0, pan.length() - 1)) == pan.charAt(pan.length() - 1) - '0';
    }

    private static int checkDigit(CharSequence digits) {
        int sum = 0;
        for (int i = digits.length() - 1, k = 0; i >= 0; i--, k++) {
            int d = digits.charAt(i) - '0';
            if (k % 2 == 0) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return (10 - sum % 10) % 10;
    }

    private static String money(double hundredths) {
        return String.format(Locale.ROOT, "%.2f", hundredths / 100);
    }
}
