package com.norterio.stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The HTTP side of the server stand-in: routes by method and path, the app's envelope and the
 * token check. Handlers run one at a time, holding the State lock.
 */
public final class Http {

    /** Answers one request. */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    private final State state;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    Http(State state) {
        this.state = state;
    }

    /**
     * Serves method+path with handler. A path ending in "*" serves every path that starts with the
     * rest. With login, a request without a valid token gets "90001" and never reaches handler.
     */
    public void route(String method, String path, boolean login, Handler handler) {
        if (routes.put(method + " " + path, new Route(login, handler)) != null) {
            throw new IllegalStateException("route served twice: " + method + " " + path);
        }
    }

    void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::exchange);
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-http");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.start();
    }

    void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdown();
    }

    int port() {
        return server.getAddress().getPort();
    }

    private Route find(String method, String path) {
        String key = method + " " + path;
        if (routes.containsKey(key)) return routes.get(key);
        String best = null;
        for (String prefix : routes.keySet()) {
            if (prefix.endsWith("*") && key.startsWith(prefix.substring(0, prefix.length() - 1))
                    && (best == null || prefix.length() > best.length())) {
                best = prefix;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Req req = new Req(exchange);
            Route route = find(req.method, req.path);
            if (route == null) {
                System.err.println("server stand-in: no route for " + req.method + " " + req.path);
                reply = fail(404, "接口不存在");
            } else {
                synchronized (state) {
                    State.Session byHeader = state.session(req.header("openapitoken"));
                    req.session = byHeader != null ? byHeader : state.session(req.cookie("openapi_token"));
                    if (route.login && req.session == null) {
                        // data null: typed readers (BaseBean<LoginInfoBean>) take null, not "".
                        reply = fail("90001", req.token == null ? "请先登录" : "登录状态已失效,请重新登录", null);
                    } else {
                        reply = route.handler.handle(req);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(500, "服务器异常：" + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** The envelope of an accepted request: {"code":"200","msg":"success","data":data}. */
    public static Reply ok(Object data) {
        return json(Json.obj("code", "200", "msg", "success", "data", data));
    }

    /** An accepted request with its own message. */
    public static Reply ok(String msg, Object data) {
        return json(Json.obj("code", "200", "msg", msg, "data", data));
    }

    /** The envelope of a refused request: another code, its message, data "". */
    public static Reply fail(String code, String msg) {
        return fail(code, msg, "");
    }

    public static Reply fail(String code, String msg, Object data) {
        return json(Json.obj("code", code, "msg", msg, "data", data));
    }

    /** A refused request with HTTP status status, which is also its code (404 for a missing file...). */
    public static Reply fail(int status, String msg) {
        Reply reply = fail(String.valueOf(status), msg);
        reply.status = status;
        return reply;
    }

    /** Page (from 1; null gives 1) of size rows of list; past the end, none. */
    public static <T> List<T> page(List<T> list, String page, int size) {
        int from = (Math.max(1, page == null ? 1 : Integer.parseInt(page)) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    public static Reply json(Object value) {
        return new Reply("application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply html(String page) {
        return new Reply("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /** An answer: status (200 unless set), content type and bytes. */
    public static final class Reply {
        public int status = 200;
        public final String contentType;
        public final byte[] body;

        public Reply(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** One request: its query, form or JSON parameters, body and the login it carries. */
    public static final class Req {
        public final String method;
        public final String path;
        public final byte[] body;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final JsonObject json;
        /** The token sent as header openapitoken, else as cookie openapi_token, or null. */
        public final String token;
        /** The login of the header's or the cookie's token, or null when none is valid. */
        public State.Session session;
        private final HttpExchange exchange;

        Req(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath();
            body = exchange.getRequestBody().readAllBytes();
            query = decode(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            type = type == null ? "" : type.toLowerCase();
            String text = new String(body, StandardCharsets.UTF_8);
            form = type.startsWith("application/x-www-form-urlencoded") ? decode(text) : new HashMap<>();
            json = type.startsWith("application/json") ? Json.parse(text) : new JsonObject();
            String header = header("openapitoken");
            token = header != null && !header.isEmpty() ? header : cookie("openapi_token");
        }

        /** A parameter from the form, else the query, else the JSON body; null when absent. */
        public String param(String name) {
            if (form.containsKey(name)) return form.get(name);
            if (query.containsKey(name)) return query.get(name);
            return Json.str(json, name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A cookie's URL-decoded value ('%2B' gives '+'), or null. */
        public String cookie(String name) {
            List<String> headers = exchange.getRequestHeaders().get("Cookie");
            if (headers == null) return null;
            for (String header : headers) {
                for (String pair : header.split(";")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0 && pair.substring(0, eq).trim().equals(name)) {
                        String value = pair.substring(eq + 1).trim();
                        return value.isEmpty() ? null : URLDecoder.decode(value, StandardCharsets.UTF_8);
                    }
                }
            }
            return null;
        }

        private static Map<String, String> decode(String text) {
            Map<String, String> map = new LinkedHashMap<>();
            if (text == null || text.isEmpty()) return map;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return map;
        }
    }
}
