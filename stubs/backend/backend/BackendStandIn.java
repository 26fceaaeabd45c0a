/*
 * Stand-in for the app's REST backend, which cannot be had here. It is one small HTTP server on
 * 127.0.0.1 that answers the paths the app calls, keeps real state in memory (settings, stores,
 * baskets, orders, ...) seeded from stubs/backend/data.json, and records each request it gets.
 * Tests and the README's start command run it; the app's base URLs point at it (AppUtils).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendStandIn {

    /** One request as the server got it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final JsonElement body;
        public final String authorization;
        /** The query parameters (first value of each) and the headers (names in lower case). */
        public final Map<String, String> query;
        public final Map<String, String> headers;
        /** The query string as sent (for parameters given more than once); null without one. */
        public final String rawQuery;

        Request(String method, String path, JsonElement body, String authorization,
                Map<String, String> query, Map<String, String> headers, String rawQuery) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.authorization = authorization;
            this.query = query;
            this.headers = headers;
            this.rawQuery = rawQuery;
        }
    }

    /** Thrown by a handler to answer with an error status and the backend's error body. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    interface Handler {
        /** Returns the JSON to answer with, or null for 404. */
        JsonElement handle(Request request, Matcher path);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            // The app writes some paths with a trailing slash ("api/market/app/public/").
            this.path = Pattern.compile(path + "/?");
            this.handler = handler;
        }
    }

    /** A handler's answer that holds this key is a web page: its value is sent as HTML. */
    static final String PAGE = "text/html";
    /** A handler's answer that holds this key is a document to download: its value is sent as text. */
    static final String DOCUMENT = "text/plain";

    private final HttpServer server;
    private final List<Route> routes = new ArrayList<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    /** The in-memory state, seeded from data.json. */
    final JsonObject state;

    /** The JSON seed file [name] among the stand-in's resources (/backend/). */
    static JsonObject seed(String name) {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/backend/" + name)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendStandIn(int port) throws IOException {
        state = seed("data.json");
        Market.register(this);
        Orders.register(this);
        Chat.register(this);
        Addresses.register(this);
        Account.register(this);
        Browse.register(this);
        Products.register(this);
        Gateways.register(this);
        Cards.register(this);
        Courier.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    /** Starts the server on 127.0.0.1 at the given port (0: any free port). */
    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn backend = new BackendStandIn(port);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The account's wallet balance. */
    public double walletAmount() {
        synchronized (state) {
            return Account.walletAmount(state);
        }
    }

    /** The sign-in code last sent to the phone number and not used yet (what the SMS carries), or null. */
    public String codeSentTo(String phone) {
        synchronized (state) {
            return Account.codeSentTo(state, phone);
        }
    }

    /** Closes the support chat from [start] to [end] (epoch ms): a holiday in the org's schedule. */
    public void addChatHoliday(String name, long start, long end) {
        synchronized (state) {
            Chat.addHoliday(state, name, start, end);
        }
    }

    /** The support chat's current customer gets a new tracking token; the old one is refused. */
    public void expireChatToken() {
        synchronized (state) {
            Chat.expireToken(state);
        }
    }

    /** The support agent sends the file [name] ([contentType]) to the current customer's conversation [id]. */
    public void sendChatAttachment(String id, String name, String contentType) {
        synchronized (state) {
            Chat.sendAttachment(state, id, name, contentType, baseUrl() + "chat/attachments/" + name);
        }
    }

    void route(String method, String pathPattern, Handler handler) {
        routes.add(new Route(method, pathPattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement body = text.isBlank() ? null : JsonParser.parseString(text);
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.putIfAbsent(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        Map<String, String> headers = new LinkedHashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        Request request = new Request(method, path, body, headers.get("authorization"), query, headers, raw);
        requests.add(request);
        JsonElement answer = null;
        int status = 404;
        synchronized (state) {
            for (Route route : routes) {
                Matcher m = route.path.matcher(path);
                if (route.method.equals(method) && m.matches()) {
                    try {
                        answer = route.handler.handle(request, m);
                        status = answer == null ? 404 : 200;
                    } catch (Failure failure) {
                        JsonObject error = new JsonObject();
                        error.addProperty("message", failure.getMessage());
                        error.addProperty("description", failure.getMessage());
                        answer = error;
                        status = failure.status;
                    }
                    break;
                }
            }
        }
        boolean page = answer != null && answer.isJsonObject() && answer.getAsJsonObject().has(PAGE);
        boolean document = answer != null && answer.isJsonObject() && answer.getAsJsonObject().has(DOCUMENT);
        byte[] out = (answer == null ? "{\"message\":\"Not found\"}" : page ? answer.getAsJsonObject().get(PAGE).getAsString()
                : document ? answer.getAsJsonObject().get(DOCUMENT).getAsString() : new Gson().toJson(answer))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", page ? "text/html; charset=utf-8" : document ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        if (document) exchange.getResponseHeaders().set("Content-Disposition", "attachment");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Runs the server until the process is stopped: `java backend.BackendStandIn [port]`. */
    public static void main(String[] args) throws Exception {
        BackendStandIn backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in on " + backend.baseUrl());
        Thread.currentThread().join();
    }
}
