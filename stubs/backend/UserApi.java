// Stand-in for the app's backend: the user-microservice (accounts, guests, passwords, receivers),
// the support-microservice, the two public-IP lookups and the legal/FAQ pages.
package backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.UUID;

import static backend.BackendServer.obj;
import static backend.BackendServer.str;

/**
 * Registers the account, guest, receiver, support, public-IP and legal/FAQ routes on a
 * BackendServer, reading and changing users and receivers in the shared in-memory Store. Passwords
 * are kept as sent and compared ignoring case. Recovery codes and support messages are only
 * printed through server.print and never mailed. error() builds the ApiException that these routes
 * and TransactionApi throw.
 */
final class UserApi {
    private static final SecureRandom RANDOM = new SecureRandom();

    private UserApi() {
    }

    static void register(BackendServer server) {
        Store st = server.store;

        server.route("POST", "user-microservice/user/login", c -> {
            JsonObject u = obj(c.req(), "user");
            Store.User user = st.byEmail(str(u, "email"));
            if (user == null) throw error("20001", "USER_NOT_FOUND", "No account with this e-mail");
            if (!user.password.equalsIgnoreCase(str(u, "password"))) {
                throw error("20025", "WRONG_PASSWORD", "The password does not match");
            }
            return session(user);
        });

        server.route("POST", "user-microservice/user-signup", c -> {
            JsonObject u = obj(c.req(), "user");
            checkEmail(str(u, "email"));
            checkPhone(obj(u, "phone"));
            if (st.byEmail(str(u, "email")) != null) throw error("20023", "EMAIL_IN_USE", "The e-mail is already in use");
            if (st.byPhone(obj(u, "phone")) != null) throw error("20022", "PHONE_IN_USE", "The phone is already in use");
            if (str(u, "password").isEmpty()) throw error("20025", "WRONG_PASSWORD", "A password is required");
            Store.User user = newUser(st);
            apply(user, u);
            user.password = str(u, "password");
            return session(user);
        });

        // A guest user, created when someone sends money without an account.
        server.route("POST", "user-microservice/user-init", c -> {
            Store.User user = newUser(st);
            user.device = c.req();
            JsonObject id = new JsonObject();
            id.addProperty("id", user.id);
            JsonObject data = new JsonObject();
            data.add("user", id);
            return data;
        });

        // The sender data a guest (or a signed-in user) enters before a transfer.
        server.route("POST", "user-microservice/user-init/([^/]+)", c -> {
            Store.User user = st.user(c.part(1));
            JsonObject u = obj(c.req(), "user");
            if (u.has("email") && !str(u, "email").isEmpty()) checkEmail(str(u, "email"));
            if (u.has("phone")) checkPhone(obj(u, "phone"));
            apply(user, u);
            return null;
        });

        // The first password, turning the guest into an account that can log in with its e-mail.
        server.route("POST", "user-microservice/user-init/([^/]+)/password", c -> {
            Store.User user = st.user(c.part(1));
            String password = str(obj(c.req(), "user"), "password");
            if (password.isEmpty()) throw error("20025", "WRONG_PASSWORD", "A password is required");
            checkEmail(user.email());
            Store.User other = st.byEmail(user.email());
            if (other != null && other != user) throw error("20023", "EMAIL_IN_USE", "The e-mail is already in use");
            user.password = password;
            return null;
        });

        server.route("POST", "user-microservice/user/([^/]+)/password", c -> {
            Store.User user = st.user(c.part(1));
            JsonObject u = obj(c.req(), "user");
            if (!user.registered()) throw error("20001", "USER_NOT_FOUND", "The user has no password yet");
            if (!user.password.equalsIgnoreCase(str(u, "old_password"))) {
                throw error("20025", "WRONG_PASSWORD", "The current password does not match");
            }
            if (str(u, "password").isEmpty()) throw error("20025", "WRONG_PASSWORD", "A new password is required");
            user.password = str(u, "password");
            return null;
        });

        server.route("POST", "user-microservice/user/([^/]+)/update", c -> {
            Store.User user = st.user(c.part(1));
            JsonObject u = obj(c.req(), "user");
            if (u.has("email")) {
                checkEmail(str(u, "email"));
                Store.User other = st.byEmail(str(u, "email"));
                if (other != null && other != user) throw error("20023", "EMAIL_IN_USE", "The e-mail is already in use");
            }
            if (u.has("phone")) {
                checkPhone(obj(u, "phone"));
                Store.User other = st.byPhone(obj(u, "phone"));
                if (other != null && other != user) throw error("20022", "PHONE_IN_USE", "The phone is already in use");
            }
            apply(user, u);
            return null;
        });

        server.route("DELETE", "user-microservice/user/([^/]+)", c -> {
            st.deleteUser(st.user(c.part(1)).id);
            return null;
        });

        server.route("POST", "user-microservice/user/identity_card/upload", c -> {
            JsonObject u = obj(c.req(), "user");
            Store.User user = st.user(str(u, "id"));
            JsonObject card = obj(u, "identity_card");
            String number = str(card, "number").trim();
            for (Store.User other : st.users.values()) {
                if (other != user && !number.isEmpty() && number.equalsIgnoreCase(str(obj(other.data, "identity_card"), "number"))) {
                    throw error("20005", "DNI_IN_USE", "The identity document is already in use");
                }
            }
            // Only the decoded size of each identity image is kept; the images themselves are
            // dropped, and a missing or non-Base64 front image counts as 0 bytes and is refused.
            int front = imageBytes(str(card, "front_image")), back = imageBytes(str(card, "back_image"));
            if (front == 0) throw error("20000", "BAD_REQUEST", "The front image is missing");
            JsonObject kept = new JsonObject();
            kept.addProperty("number", number);
            user.data.add("identity_card", kept);
            user.documentBytes = front + back;
            server.print("IDENTITY CARD of user " + user.id + ": front " + front + " bytes, back " + back + " bytes");
            return null;
        });

        // Asks for a recovery code: the app may name the e-mail in the path or in the body.
        server.route("GET", "user-microservice/user/recovery_password/([^/]+)", c -> sendCode(server, c.part(1)));

        server.route("POST", "user-microservice/user/recovery_password", c -> {
            JsonObject u = obj(c.req(), "user");
            if (str(u, "password").isEmpty()) return sendCode(server, str(u, "email"));
            String code = str(u, "old_password").trim();
            for (Store.User user : st.users.values()) {
                if (user.recoveryCode != null && user.recoveryCode.equals(code)) {
                    user.password = str(u, "password");
                    user.recoveryCode = null;
                    return null;
                }
            }
            throw error("20025", "WRONG_CODE", "The recovery code is not valid");
        });

        server.route("POST", "user-microservice/receiver-init/([^/]+)", c -> {
            Store.User user = st.user(c.part(1));
            JsonObject receiver = obj(c.req(), "receiver").deepCopy();
            if (str(receiver, "name").trim().isEmpty()) throw error("20000", "BAD_REQUEST", "The receiver needs a name");
            if (!receiver.has("type")) receiver.addProperty("type", 1);
            String id = "rcv-" + st.next();
            receiver.addProperty("id", id);
            st.receivers.put(id, new Store.Owned(user.id, receiver));
            JsonObject data = new JsonObject();
            data.add("receiver", receiver);
            return data;
        });

        server.route("POST", "support-microservice/support", c -> {
            JsonObject support = obj(c.req(), "support");
            JsonObject message = obj(support, "message"), sender = obj(support, "sender");
            if (str(message, "content").isEmpty()) throw error("20000", "BAD_REQUEST", "The message is empty");
            st.supportMessages.add(support.deepCopy());
            server.print("SUPPORT from " + (str(sender, "email").isEmpty() ? "a signed-out user"
                    : str(sender, "name") + " <" + str(sender, "email") + ">") + ": ["
                    + str(message, "subject") + "] " + str(message, "content")
                    + (message.has("questions") ? " (questions: " + str(message, "questions") + ")" : ""));
            return null;
        });

        // Public-IP lookups: ipify answers the caller's address, checkip the forwarded chain.
        server.route("GET", "ipify/?", c -> {
            String forwarded = c.exchange().getRequestHeaders().getFirst("X-Forwarded-For");
            String ip = forwarded != null ? forwarded.split(",")[0].trim() : remote(c);
            return new BackendServer.Page("text/plain; charset=utf-8", ip);
        });
        server.route("GET", "checkip/?", c -> {
            String forwarded = c.exchange().getRequestHeaders().getFirst("X-Forwarded-For");
            return new BackendServer.Page("text/plain; charset=utf-8",
                    (forwarded != null ? forwarded.trim() + ", " + remote(c) : remote(c)) + "\n");
        });

        // Fixed placeholder text, the same on every request.
        server.route("GET", "legal/terminos", c -> BackendServer.Page.html("Términos y condiciones",
                "<p>Condiciones de uso del servicio de envío de dinero.</p>"));
        server.route("GET", "legal/politica", c -> BackendServer.Page.html("Política de privacidad",
                "<p>Cómo se tratan tus datos personales.</p>"));
        server.route("GET", "faq", c -> BackendServer.Page.html("Preguntas frecuentes",
                "<p>Respuestas a las dudas más habituales sobre tus envíos.</p>"));
    }

    static BackendServer.ApiException error(String code, String name, String message) {
        return new BackendServer.ApiException(code, name, message);
    }

    private static String remote(BackendServer.Call c) {
        return c.exchange().getRemoteAddress().getAddress().getHostAddress();
    }

    private static Store.User newUser(Store st) {
        Store.User user = new Store.User("usr-" + st.next());
        st.users.put(user.id, user);
        return user;
    }

    /** Copies the profile fields present in the request onto the user. */
    private static void apply(Store.User user, JsonObject u) {
        for (String key : new String[]{"name", "first_surname", "second_surname", "email"}) {
            if (u.has(key)) user.data.addProperty(key, str(u, key).trim());
        }
        if (u.has("phone")) user.data.add("phone", obj(u, "phone").deepCopy());
        if (u.has("identity_card")) {
            JsonObject card = new JsonObject();
            card.addProperty("number", str(obj(u, "identity_card"), "number"));
            user.data.add("identity_card", card);
        }
    }

    /** {"user": USER} with a new session token, as login and sign-up answer. */
    private static JsonObject session(Store.User user) {
        user.sessionToken = UUID.randomUUID().toString();
        JsonObject u = user.data.deepCopy();
        u.addProperty("id", user.id);
        u.addProperty("session_token", user.sessionToken);
        JsonObject data = new JsonObject();
        data.add("user", u);
        return data;
    }

    private static Object sendCode(BackendServer server, String email) {
        Store.User user = server.store.byEmail(email);
        if (user == null) throw error("20001", "USER_NOT_FOUND", "No account with this e-mail");
        String code = null;
        while (code == null || codeInUse(server.store, code)) code = String.format("%06d", RANDOM.nextInt(1_000_000));
        user.recoveryCode = code;
        // The code is only printed, so it can be read from the server output to finish a reset.
        server.print("MAIL to " + user.email() + ": your password recovery code is " + code);
        return null;
    }

    private static boolean codeInUse(Store st, String code) {
        for (Store.User u : st.users.values()) {
            if (code.equals(u.recoveryCode)) return true;
        }
        return false;
    }

    private static void checkEmail(String email) {
        if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw error("20003", "INVALID_EMAIL", "The e-mail is not valid");
    }

    private static void checkPhone(JsonObject phone) {
        String digits = str(phone, "number").replaceAll("[\\s-]", "");
        if (!digits.matches("[0-9]{6,15}")) throw error("20002", "INVALID_PHONE", "The phone number is not valid");
    }

    /** Bytes of a Base64 image as the app sends it (with line breaks), 0 when absent or not Base64. */
    private static int imageBytes(String base64) {
        try {
            return Base64.getMimeDecoder().decode(base64).length;
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
