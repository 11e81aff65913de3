/*
 * STAND-IN, not the real backend: a small HTTP server on 127.0.0.1 that answers the paths the app
 * calls (see Utility/APPApi.java), keeping its state in memory (Store). Each area's paths are in
 * its own *Routes class. Tests start it with Backend.start(); the README's start command runs main.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Backend {

    /** One path's handler: it gets the request and returns the JSON answer. */
    public interface Route {
        JsonObject handle(Request request);
    }

    /** A request's JSON body (or multipart text fields) and its uploaded files. */
    public static class Request {
        public final JsonObject body;
        public final Map<String, byte[]> files;
        public final Store store;

        Request(JsonObject body, Map<String, byte[]> files, Store store) {
            this.body = body;
            this.files = files;
            this.store = store;
        }

        /** The field as text, "" when it is absent or null. */
        public String str(String name) {
            return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString().trim() : "";
        }

        /** The user named by "user_id", or null. */
        public Store.User user() {
            return store.users.get(str("user_id"));
        }
    }

    public static final String APP_KEY = "myapp";

    public final Store store = new Store();
    final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;

    private Backend(int port) throws IOException {
        CommonRoutes.install(routes);
        AccountRoutes.install(routes);
        HomeRoutes.install(routes);
        BidRoutes.install(routes);
        FundRoutes.install(routes);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        store.selfUrl = url();
    }

    /** Starts a stand-in on a free loopback port. */
    public static Backend start() {
        try {
            return new Backend(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL that AppConstent.baseUrl is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "true");
        o.addProperty("msg", msg);
        return o;
    }

    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "false");
        o.addProperty("msg", msg);
        return o;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("images/")) {
            byte[] png = HomeRoutes.placeholderPng(path);
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(png);
            }
            return;
        }
        Route route = routes.get(path);
        byte[] raw = readAll(exchange.getRequestBody());
        int code = 200;
        JsonObject answer;
        if (route == null || !"POST".equals(exchange.getRequestMethod())) {
            code = 404;
            answer = fail("Not found");
        } else {
            Map<String, byte[]> files = new HashMap<>();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = type != null && type.startsWith("multipart/form-data")
                    ? Multipart.parse(raw, type, files)
                    : raw.length == 0 ? new JsonObject() : new JsonParser().parse(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
            Request request = new Request(body, files, store);
            synchronized (store) {
                answer = APP_KEY.equals(request.str("app_key")) ? route.handle(request) : fail("Invalid app key");
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toByteArray();
    }

    /** Runs the stand-in alone, on the port given (default 8080), until it is stopped. */
    public static void main(String[] args) throws IOException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + backend.url());
    }
}
