// Stand-in for the app's backend (user-, transaction- and support-microservice, the two public-IP
// lookups and the legal/FAQ pages): a small in-memory HTTP server for the tests and local runs.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes each request to a handler, unwraps {"request": ...} and wraps the handler's result in
 * {"response":"ok","data":...} or, for an app-level error, {"response":"ko","error":{...}}.
 */
public final class BackendServer {
    static final Gson GSON = new Gson();

    final Store store = new Store();
    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private final Set<String> down = ConcurrentHashMap.newKeySet();

    /** What a handler works on: the unwrapped request, the path parts and the exchange. */
    record Call(JsonObject req, Matcher path, HttpExchange exchange) {
        String part(int i) {
            return path.group(i);
        }

        /** The base URL the caller reached this server under, e.g. http://localhost:8089/. */
        String base() {
            String host = exchange.getRequestHeaders().getFirst("Host");
            return "http://" + (host != null ? host : "localhost:" + exchange.getLocalAddress().getPort()) + "/";
        }

        String query(String name) {
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw == null) return "";
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
            return "";
        }
    }

    interface Handler {
        Object handle(Call call);
    }

    /** A reply that is not an envelope: a page or plain text. */
    record Page(String type, String body) {
        static Page html(String title, String body) {
            return new Page("text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
        }
    }

    /** An app-level failure, sent as "ko" with one of the app's error codes. */
    static final class ApiException extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        final String name;

        ApiException(String code, String name, String message) {
            super(message);
            this.code = code;
            this.name = name;
        }
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    private BackendServer(int port) throws IOException {
        UserApi.register(this);
        TransactionApi.register(this);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public synchronized void reset() {
        store.clear();
        log.clear();
        down.clear();
    }

    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void setDown(String pathPrefix, boolean isDown) {
        if (isDown) down.add(pathPrefix);
        else down.remove(pathPrefix);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Backend stand-in listening on http://localhost:" + port + "/");
        Thread.currentThread().join();
    }

    void print(String line) {
        System.out.println("[backend] " + line);
        log.add(line);
    }

    void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] in = exchange.getRequestBody().readAllBytes();
            for (String prefix : down) {
                if (path.startsWith(prefix)) {
                    send(exchange, 503, "text/plain; charset=utf-8", "Service unavailable");
                    return;
                }
            }
            for (Route route : routes) {
                Matcher m = route.pattern().matcher(path);
                if (!route.method().equals(exchange.getRequestMethod()) || !m.matches()) continue;
                Object out = null;
                JsonObject reply = null;
                synchronized (this) {
                    try {
                        out = route.handler().handle(new Call(request(in), m, exchange));
                    } catch (ApiException e) {
                        JsonObject error = new JsonObject();
                        error.addProperty("code", e.code);
                        error.addProperty("name", e.name);
                        error.addProperty("message", e.getMessage());
                        reply = new JsonObject();
                        reply.addProperty("response", "ko");
                        reply.add("error", error);
                    }
                }
                if (out instanceof Page) {
                    send(exchange, 200, ((Page) out).type(), ((Page) out).body());
                } else {
                    if (reply == null) {
                        reply = new JsonObject();
                        reply.addProperty("response", "ok");
                        if (out != null) reply.add("data", (JsonElement) out);
                    }
                    send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply));
                }
                return;
            }
            send(exchange, 404, "text/plain; charset=utf-8", "Not found: " + path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** The object inside {"request": ...}; an empty body (GET, DELETE) gives an empty object. */
    private static JsonObject request(byte[] in) {
        String text = new String(in, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement body = JsonParser.parseString(text);
            if (body.isJsonObject() && body.getAsJsonObject().has("request")
                    && body.getAsJsonObject().get("request").isJsonObject()) {
                return body.getAsJsonObject().getAsJsonObject("request");
            }
        } catch (RuntimeException ignored) {
            // falls through to the error below
        }
        throw new ApiException("20000", "BAD_REQUEST", "The body must be {\"request\": {...}}");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
    }

    // JSON helpers: a missing or null key reads as "", 0, false or an empty object.

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    static double num(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e != null && e.isJsonPrimitive() ? e.getAsDouble() : 0;
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }
}
