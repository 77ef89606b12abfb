/*
 * Stand-in for the app's backend (stubs/server, named in the README): a small working replacement
 * on the JDK's HTTP server, bound to 127.0.0.1, with only the endpoints the app calls. Every answer
 * is computed from the seeded data files beside it (resources/stubserver) and from what the
 * requests stored; state lives in memory.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: takes the request, returns an object that is sent as JSON (or a Raw answer). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** What a handler sees of a request. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        /** The JSON body of a POST ({} when empty or not JSON). */
        public final JsonObject body;
        public final StubServer server;

        Request(String method, String path, Map<String, String> query, JsonObject body, StubServer server) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.server = server;
        }

        /** A string field of the body, or null. */
        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int integer(String key, int fallback) {
            String s = str(key);
            try {
                return s == null || s.isEmpty() ? fallback : (int) Double.parseDouble(s);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The user that the body's Token (or the query's token) names, or null. */
        public Store.User user() {
            String token = str("Token");
            if (token == null) token = query.get("token");
            return server.store.userByToken(token);
        }
    }

    /** A non-JSON answer: bytes with a content type. */
    public static class Raw {
        public final String contentType;
        public final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Raw html(String html) {
            return new Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        store = new Store();
        Endpoints.registerAll(this);
    }

    /** Registers a route; paths are given without the "/data" prefix, e.g. "/api/User/UserLoginCommon". */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts on 127.0.0.1 at the given port (0: an ephemeral one). */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base that the app's microdata.server setting takes, e.g. http://127.0.0.1:8080. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/data/")) path = path.substring("/data".length());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] in = readAll(exchange.getRequestBody());
            JsonObject body = new JsonObject();
            if (in.length > 0) {
                try {
                    JsonElement parsed = JsonParser.parseString(new String(in, StandardCharsets.UTF_8));
                    if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
                } catch (RuntimeException ignored) {
                    // not JSON: the handler sees an empty body
                }
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer = handler.handle(new Request(exchange.getRequestMethod(), path, query, body, this));
            if (answer instanceof Raw) {
                Raw raw = (Raw) answer;
                send(exchange, 200, raw.contentType, raw.bytes);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) map.put(URLDecoder.decode(pair, "UTF-8"), "");
            else map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    /** A JSON answer object with ResponseCode and ResponseMessage set. */
    public static JsonObject answer(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", code);
        o.addProperty("ResponseMessage", message);
        return o;
    }

    /** Starts the server: args [port [announced version]]. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        if (args.length > 1) server.store.announcedVersion = args[1];
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server at " + server.baseUrl());
    }
}
