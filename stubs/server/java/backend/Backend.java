/* Replacement written for this project: the app's backend, a JDK HttpServer answering {"code","msg","data"} from State. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Backend {
    public static final int OK = 200;
    /** The answer to a missing or unknown token; its msg contains the app's R.string.token_failure. */
    public static final int TOKEN_FAILURE = 401;
    public static final String TOKEN_FAILURE_MSG = "登录已失效，请重新登录";
    public static final Gson GSON = new Gson();

    public interface Route {
        Object answer(Req req) throws Exception;
    }

    /** An answer with a code other than OK. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        /** Routes read and change the data through this (TestServer swaps in fresh data per test). */
        public final State state;
        String token;

        Req(String path, State state) {
            this.path = path;
            this.state = state;
        }

        public String p(String key) {
            return params.get(key);
        }

        public int i(String key, int def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        /** One page of rows: page_no counts from 1, page_size defaults to 10. */
        public <T> List<T> page(Stream<T> rows) {
            int size = i("page_size", 10);
            return rows.skip((long) (i("page_no", 1) - 1) * size).limit(size).collect(Collectors.toList());
        }

        /** The signed-in user; without a valid token the request ends in the token-failure answer. */
        public State.User user() {
            State.User u = token == null ? null : state.userOfToken(token);
            if (u == null) {
                throw new Fail(TOKEN_FAILURE, TOKEN_FAILURE_MSG);
            }
            return u;
        }
    }

    public State state;
    public final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    public Backend(State state) {
        this.state = state;
        route("User/sendSms", q -> {
            String phone = q.p("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new Fail(1, "手机号格式不正确");
            }
            q.state.newSms(phone);
            return new JsonObject();
        });
        route("security/getmanagement", q -> {
            State.User u = q.state.userByPhone(q.p("phone"));
            JsonObject data = new JsonObject();
            data.addProperty("memberCode", u == null ? null : u.memberCode);
            return data;
        });
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        GoodsRoutes.register(this);
        GroupRoutes.register(this);
        MeRoutes.register(this);
        EarningsRoutes.register(this);
        OrderRoutes.register(this);
        FansRoutes.register(this);
        MessageRoutes.register(this);
    }

    /** Paths have no leading "/", e.g. "User/login"; a later route replaces an earlier one. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("[backend] listening on http://127.0.0.1:" + port() + "/");
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        Req req = new Req(ex.getRequestURI().getPath().substring(1), state);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            req.token = auth.substring(7);
        }
        JsonObject out = new JsonObject();
        try {
            parseForm(ex.getRequestURI().getRawQuery(), req.params);
            String body = new String(readAll(ex), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("json") && !body.isEmpty()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    req.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                parseForm(body, req.params);
            }
            Route route = routes.get(req.path);
            if (route == null) {
                throw new Fail(404, "接口不存在：" + req.path);
            }
            Object data;
            synchronized (state) {
                data = route.answer(req);
            }
            out.addProperty("code", OK);
            out.addProperty("msg", "成功");
            out.add("data", data == null ? new JsonObject() : GSON.toJsonTree(data));
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out.addProperty("code", 500);
            out.addProperty("msg", "服务器错误");
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " " + req.path + " " + req.params + " -> " + out.get("code"));
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Runs alone: java backend.Backend [port]; else -Dbackend.port, default 8765 (the app's base_url). */
    public static void main(String[] args) throws IOException {
        new Backend(State.load()).start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8765));
    }
}
