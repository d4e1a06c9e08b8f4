package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server, which can't be had here. Plain Java on the JDK's HTTP server and Gson,
 * listening on 127.0.0.1. Its state lives in memory, loaded from its own seed files (seed-*.json beside
 * this class). It answers the form POSTs that the app's http/ApiService sends under /api/v1/ with the app's reply
 * body {code, message, data}, computed from that state and the form fields, and keeps the objects that the
 * app uploads through the OBS SDK (PUT, then GET by URL).
 *
 * Start it on its own: mvn -q test-compile exec:java (see README), or in-process: StubServer.start(0).
 */
public class StubServer {
    /** The app's "not authorized" code: a request that needs a member and has no valid token. */
    static final int CODE_UNAUTHORIZED = 200;
    static final int CODE_FAILED = 100;

    /** A route answers one path; it returns the reply's data or throws ApiError. */
    public interface Route {
        Object handle(Call call) throws ApiError;
    }

    public static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its form fields, the member its token names, and the headers of the reply. */
    public class Call {
        final Map<String, String> form;
        final Map<String, String> replyHeaders = new LinkedHashMap<>();

        Call(Map<String, String> form) {
            this.form = form;
        }

        public String field(String name) {
            String value = form.get(name);
            return value == null ? "" : value;
        }

        public int page() {
            String pageNo = field("pageNo");
            return pageNo.isEmpty() ? 1 : Integer.parseInt(pageNo);
        }

        /** The logged-in member, or the app's "not authorized" reply. */
        public JsonObject member() throws ApiError {
            JsonObject member = tokens.get(field("token"));
            if (member == null) {
                throw new ApiError(CODE_UNAUTHORIZED, "请先登录");
            }
            return member;
        }

        /** Logs the member in: a new token, sent back in the Access-Token header. */
        public String login(JsonObject member) {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, member);
            replyHeaders.put("Access-Token", token);
            return token;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final JsonObject state;
    final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> lastForms = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;

    public StubServer() {
        state = new JsonObject();
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        CollegeRoutes.register(this);
        ServiceRoutes.register(this);
        ContactRoutes.register(this);
        ParticipationRoutes.register(this);
    }

    /** Adds the top-level entries of one seed file (beside this class) to the state. */
    void seed(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            seed.entrySet().forEach(entry -> state.add(entry.getKey(), entry.getValue()));
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException(name, e);
        }
    }

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer();
        stub.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.server.setExecutor(Executors.newFixedThreadPool(4));
        stub.server.createContext("/", stub::serve);
        stub.server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A new verification code for that phone, written to the server's log. */
    String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stub server] verification code for " + phone + ": " + code);
        return code;
    }

    /** The last code the server generated for that phone (what the member reads off their SMS). */
    public String verificationCode(String phone) {
        return codes.get(phone);
    }

    /** The server's state, as tests and the start set it up (e.g. the app level a version check gets). */
    public JsonObject state() {
        return state;
    }

    /** The form fields of the last request to that path, as they arrived. */
    public Map<String, String> lastForm(String path) {
        return lastForms.get(path);
    }

    JsonArray array(String name) {
        return state.getAsJsonArray(name);
    }

    JsonObject find(String collection, String field, String value) {
        for (JsonElement element : array(collection)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(field) && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    /** One page (10 items) of a list. */
    static JsonArray page(JsonArray all, int pageNo) {
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * 10; i < Math.min(all.size(), pageNo * 10); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        String method = exchange.getRequestMethod();
        if (!path.startsWith("/api/v1/")) {
            serveObject(exchange, method, path, body);
            return;
        }
        String name = path.substring("/api/v1/".length()).replaceAll("/+", "/");
        Call call = new Call(parseForm(new String(body, StandardCharsets.UTF_8)));
        lastForms.put(name, call.form);
        Route route = routes.get(name);
        JsonObject reply = new JsonObject();
        if (route == null) {
            send(exchange, 404, "text/plain", ("no such path: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            Object data;
            synchronized (this) {
                data = route.handle(call);
            }
            reply.addProperty("code", 0);
            reply.addProperty("message", "成功");
            reply.add("data", gson.toJsonTree(data));
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("message", e.getMessage());
            reply.add("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        call.replyHeaders.forEach((key, value) -> exchange.getResponseHeaders().add(key, value));
        send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** Objects that the app puts through the OBS SDK, served back by their URL. */
    private void serveObject(HttpExchange exchange, String method, String path, byte[] body) throws IOException {
        if ("PUT".equals(method)) {
            objects.put(path, body);
            exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(body)) + "\"");
            send(exchange, 200, "application/xml", new byte[0]);
        } else if (objects.containsKey(path)) {
            send(exchange, 200, "application/octet-stream", "HEAD".equals(method) ? null : objects.get(path));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("stub.port", args.length > 0 ? args[0] : "8089"));
        StubServer stub = start(port);
        System.out.println("[stub server] listening on " + stub.baseUrl() + "/api/v1/");
    }
}
