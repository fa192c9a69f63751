// Stand-in for the app's backend: the in-memory state (accounts, cards, receivers, transactions,
// searches, favourites, ratings, support messages) and the provider table read from providers.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    static final class User {
        final String id;
        /** Wire fields: name, first_surname, second_surname, email, phone, identity_card {number}. */
        final JsonObject data = new JsonObject();
        JsonObject device = new JsonObject();
        /** MD5 hex as the app sent it; null for a guest that has not set one. */
        String password;
        String recoveryCode;
        String sessionToken = "";
        int documentBytes;

        User(String id) {
            this.id = id;
        }

        boolean registered() {
            return password != null;
        }

        String email() {
            return BackendServer.str(data, "email");
        }
    }

    /** A card, a receiver or a transaction, with the user it belongs to. */
    static final class Owned {
        final String userId;
        final JsonObject data;
        int cardId;
        boolean transfer;
        boolean wantsFavorite;

        Owned(String userId, JsonObject data) {
            this.userId = userId;
            this.data = data;
        }
    }

    static final class Search {
        final String id;
        final String userId;
        final JsonObject query;
        final List<JsonObject> offers = new ArrayList<>();
        int polls;
        int chosenProvider;

        Search(String id, String userId, JsonObject query) {
            this.id = id;
            this.userId = userId;
            this.query = query;
        }

        /** Copies of the offers whose provider has answered by this poll. */
        List<JsonObject> answered() {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject offer : offers) {
                if (offer.get("answers_after_polls").getAsInt() > polls) continue;
                JsonObject copy = offer.deepCopy();
                copy.remove("answers_after_polls");
                out.add(copy);
            }
            return out;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Integer, Owned> cards = new LinkedHashMap<>();
    final Map<String, Owned> receivers = new LinkedHashMap<>();
    final Map<String, Owned> transactions = new LinkedHashMap<>();
    final Map<String, Search> searches = new HashMap<>();
    /** Per user: favourite offers keyed by provider and corridor. */
    final Map<String, Map<String, JsonObject>> favorites = new HashMap<>();
    final Map<Integer, List<Integer>> ratings = new HashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> supportMessages = new ArrayList<>();
    private int seq;

    final Map<Integer, JsonObject> providers = new LinkedHashMap<>();
    final Map<String, Double> rates = new HashMap<>();
    final Map<Integer, String> images = new HashMap<>();

    Store() {
        JsonObject table = JsonParser.parseString(readTable()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : table.getAsJsonObject("rates").entrySet()) {
            rates.put(e.getKey(), e.getValue().getAsDouble());
        }
        for (JsonElement e : table.getAsJsonArray("providers")) {
            JsonObject p = e.getAsJsonObject();
            int id = p.get("id").getAsInt();
            providers.put(id, p);
            images.put(id, png(Color.decode(p.get("color").getAsString())));
        }
    }

    void clear() {
        users.clear();
        cards.clear();
        receivers.clear();
        transactions.clear();
        searches.clear();
        favorites.clear();
        ratings.clear();
        comments.clear();
        supportMessages.clear();
        seq = 0;
    }

    int next() {
        return ++seq;
    }

    private static String readTable() {
        try (InputStream in = Store.class.getResourceAsStream("/backend/providers.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return Files.readString(Paths.get("stubs/backend/providers.json"));
        } catch (IOException e) {
            throw new UncheckedIOException("providers.json not found on the classpath nor in stubs/backend", e);
        }
    }

    /** A plain 64x64 square of one colour, as Base64 PNG (the app decodes provider.image). */
    private static String png(Color color) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    User user(String id) {
        User user = users.get(id);
        if (user == null) throw new BackendServer.ApiException("20001", "USER_NOT_FOUND", "No user with id " + id);
        return user;
    }

    /** The account (one with a password) using this e-mail, or null. */
    User byEmail(String email) {
        for (User u : users.values()) {
            if (u.registered() && u.email().equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    User byPhone(JsonObject phone) {
        String key = phoneKey(phone);
        for (User u : users.values()) {
            if (u.registered() && phoneKey(BackendServer.obj(u.data, "phone")).equals(key)) return u;
        }
        return null;
    }

    static String phoneKey(JsonObject phone) {
        return BackendServer.str(phone, "area_code").replaceAll("[^0-9]", "") + "/"
                + BackendServer.str(phone, "number").replaceAll("[^0-9]", "");
    }

    void deleteUser(String id) {
        users.remove(id);
        cards.values().removeIf(o -> o.userId.equals(id));
        receivers.values().removeIf(o -> o.userId.equals(id));
        transactions.values().removeIf(o -> o.userId.equals(id));
        favorites.remove(id);
    }

    /** The provider's rating: the mean of its table rating and every rating users sent. */
    int rating(int providerId) {
        List<Integer> sent = ratings.getOrDefault(providerId, List.of());
        double sum = providers.get(providerId).get("rating").getAsInt();
        for (int r : sent) sum += r;
        return (int) Math.round(sum / (sent.size() + 1));
    }

    JsonObject providerImage(int providerId) {
        JsonObject p = new JsonObject();
        p.addProperty("image", images.get(providerId));
        p.addProperty("rating", rating(providerId));
        p.addProperty("url", providers.get(providerId).get("url").getAsString());
        return p;
    }

    /** Units of "to" per unit of "from" at market rate, or 0 when a currency is not in the table. */
    double marketRate(String from, String to) {
        Double f = rates.get(from), t = rates.get(to);
        return f == null || t == null ? 0 : t / f;
    }

    /** Fee in hundredths of the issuing currency: fixed part plus a percentage of the amount. */
    static long fee(JsonObject provider, double amount) {
        JsonObject rule = provider.getAsJsonObject("fee");
        return Math.round(rule.get("fixed").getAsDouble() + amount * rule.get("percent").getAsDouble() / 100);
    }

    /** Market rate less the provider's margin, to six decimals. */
    double providerRate(JsonObject provider, String from, String to) {
        double rate = marketRate(from, to) * (1 - provider.get("margin").getAsDouble());
        return Math.round(rate * 1e6) / 1e6;
    }

    boolean serves(JsonObject provider, String country) {
        JsonArray countries = provider.getAsJsonArray("countries");
        if (countries == null || countries.size() == 0) return true;
        for (JsonElement c : countries) {
            if (c.getAsString().equals(country)) return true;
        }
        return false;
    }

    /** One provider's offer for the amount (hundredths) and corridor of a search, or null. */
    JsonObject offer(JsonObject provider, JsonObject query, String searchId) {
        int id = provider.get("id").getAsInt();
        String from = BackendServer.str(query, "issuing_currency"), to = BackendServer.str(query, "reciving_currency");
        double amount = BackendServer.num(query, "amount");
        double rate = providerRate(provider, from, to);
        long fee = fee(provider, amount);
        if (rate <= 0 || amount <= fee || !serves(provider, BackendServer.str(query, "reciving_country"))) return null;
        JsonObject o = new JsonObject();
        o.addProperty("issuing_country", BackendServer.str(query, "issuing_country"));
        o.addProperty("issuing_currency", from);
        o.addProperty("reciving_country", BackendServer.str(query, "reciving_country"));
        o.addProperty("reciving_currency", to);
        o.addProperty("provider_id", id);
        o.addProperty("provider_name", provider.get("name").getAsString());
        o.add("provider", providerImage(id));
        o.addProperty("exchange_rate", rate);
        o.addProperty("amount", amount);
        o.addProperty("transaction_time_hour", provider.get("delivery_hours").getAsDouble());
        o.addProperty("transaction_time", provider.get("delivery_time").getAsString());
        o.addProperty("remittance_fee", fee);
        o.addProperty("remittance_type", provider.get("remittance_type").getAsInt());
        o.addProperty("kyc", provider.get("kyc").getAsInt());
        o.addProperty("search_id", searchId);
        o.addProperty("receiver_net_amount", Math.round((amount - fee) * rate));
        o.addProperty("favorite", false);
        return o;
    }

    static String corridorKey(JsonObject offer) {
        return BackendServer.str(offer, "provider_id") + "|" + BackendServer.str(offer, "issuing_country") + "|"
                + BackendServer.str(offer, "issuing_currency") + "|" + BackendServer.str(offer, "reciving_country")
                + "|" + BackendServer.str(offer, "reciving_currency");
    }
}
