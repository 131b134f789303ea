package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's backend, which cannot be had: a small HTTP server on this machine that
 * answers the app's API calls from the in-memory State (seeded from seed.json). Every JSON answer
 * is the app's envelope {id, value, error, toast}; the MBC login service answers in XML.
 * Run by the tests and the start command: start(0) takes a free port.
 */
public class StandInServer {

    /** One endpoint: computes the envelope's value from the request, or throws ApiError. */
    public interface Endpoint {
        Object handle(Req req) throws ApiError;
    }

    /** An API error: its code (an ErrorCode name of the app) and message go into the envelope. */
    public static class ApiError extends Exception {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A raw answer (a web page or an image) sent as it is, without the envelope. */
    public record Raw(String type, byte[] bytes) {
    }

    /** A request: its path, parameters (query and form), the caller's session and language (header, or a page's lang query). */
    public static class Req {
        public final String path;
        public final Map<String, String> params;
        public final String session;
        public final String baseUrl;
        public final String lang;

        Req(String path, Map<String, String> params, String session, String baseUrl, String lang) {
            this.path = path;
            this.params = params;
            this.session = session;
            this.baseUrl = baseUrl;
            this.lang = lang;
        }

        public String get(String name) throws ApiError {
            String value = params.get(name);
            if (value == null) throw new ApiError("EAPI_ERROR", "missing parameter " + name);
            return value;
        }

        public String opt(String name, String defValue) {
            return params.getOrDefault(name, defValue);
        }

        public long num(String name) throws ApiError {
            try {
                return Long.parseLong(get(name).trim());
            } catch (NumberFormatException e) {
                throw new ApiError("EAPI_ERROR", "bad number " + name);
            }
        }
    }

    private static final Gson GSON = new Gson();

    public final State state;
    private final HttpServer http;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final AtomicLong ids = new AtomicLong();

    public StandInServer(State state, int port) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        Routes.register(this);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(State.seeded(), port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** Serves method + path; a path "dir/*" serves every path under dir that has no route of its own. */
    public void route(String method, String path, Endpoint endpoint) {
        routes.put(method + " " + path, endpoint);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                Multipart.parse(body, type, params);
            }
            Req req = new Req(path, params, exchange.getRequestHeaders().getFirst("session-id"),
                    "http://" + exchange.getRequestHeaders().getFirst("Host") + "/",
                    exchange.getRequestHeaders().getOrDefault("lang", List.of(params.getOrDefault("lang", "en"))).get(0));
            if (path.startsWith("mbc/")) {
                reply(exchange, 200, "text/xml", state.mbc(path.substring(4), params));
                return;
            }
            Endpoint endpoint = routes.get(exchange.getRequestMethod() + " " + path);
            if (endpoint == null && path.contains("/")) {
                endpoint = routes.get(exchange.getRequestMethod() + " " + path.substring(0, path.indexOf('/')) + "/*");
            }
            if (endpoint == null) {
                reply(exchange, 404, "text/plain", "no endpoint " + exchange.getRequestMethod() + " " + path);
                return;
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("id", String.valueOf(ids.incrementAndGet()));
            try {
                Object value;
                synchronized (state) {
                    value = endpoint.handle(req);
                }
                if (value instanceof Raw raw) {
                    reply(exchange, 200, raw.type(), raw.bytes());
                    return;
                }
                envelope.add("value", absolute(GSON.toJsonTree(value), req.baseUrl));
                String toast = state.takeToast();
                if (toast != null) {
                    JsonObject t = new JsonObject();
                    t.addProperty("text", toast);
                    envelope.add("toast", t);
                }
            } catch (ApiError e) {
                JsonObject error = new JsonObject();
                error.addProperty("code", e.code);
                error.addProperty("message", e.getMessage());
                envelope.add("error", error);
            }
            reply(exchange, 200, "application/json", GSON.toJson((JsonElement) envelope));
        } catch (RuntimeException e) {
            reply(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    /** Turns this server's paths in an answer ("img/...", "web/...") into full addresses. */
    private static JsonElement absolute(JsonElement e, String baseUrl) {
        if (e.isJsonArray()) {
            JsonArray array = e.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, absolute(array.get(i), baseUrl));
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(absolute(entry.getValue(), baseUrl));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().matches("(img|web)/.*")) {
            return new JsonPrimitive(baseUrl + e.getAsString());
        }
        return e;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        reply(exchange, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
