// Stand-in for the app's backend server (not available): a small HTTP server on 127.0.0.1 that answers the
// app's API paths (/stock/app/**), its H5 pages (/stock/html/**) and downloads from in-memory state
// seeded from stub-seed.json on the class path. Run alone: java stub.server.StubServer [port].
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Runs an HTTP server on 127.0.0.1. start loads State, sets its baseUrl, lets AccountApi,
 * QuoteApi, MiscApi and Pages register handlers through on and onAbs, and then sends every path to
 * serve. Req.parse builds each request from the query, a form or multipart body, an access_token
 * header or parameter, and the session cookie, and resolves the user. serve tries the exact route
 * first, then any route ending in '*' as a prefix. Handlers run while holding the State's lock. An
 * Env reply is written as JSON with HTTP 404 only when its code is 404, and 200 otherwise,
 * including the 500 Env built from an exception. A Raw reply keeps its own status.
 */
public final class StubServer {
    public static final String API = "/stock/app";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One endpoint: gets the request, returns an {@link Env} or {@link Raw}. */
    interface Handler { Object handle(Req r) throws Exception; }

    private final HttpServer http;
    final State st;
    private final Map<String, Handler> routes = new HashMap<>();

    private StubServer(HttpServer http, State st) {
        this.http = http;
        this.st = st;
    }

    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer s = new StubServer(http, State.load());
            s.st.baseUrl = s.baseUrl();
            new AccountApi(s);
            new QuoteApi(s);
            new MiscApi(s);
            new Pages(s);
            http.createContext("/", s::serve);
            http.setExecutor(Executors.newFixedThreadPool(4));
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server running at " + s.baseUrl() + " (API " + s.baseUrl() + API + ")");
    }

    /** Registers an API path (relative to /stock/app). */
    void on(String path, Handler h) { routes.put(API + path, h); }

    /** Registers an absolute path; a trailing '*' matches a prefix. */
    void onAbs(String path, Handler h) { routes.put(path, h); }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        try {
            Req r = Req.parse(ex, st);
            Handler h = routes.get(r.path);
            if (h == null) {
                for (Map.Entry<String, Handler> e : routes.entrySet()) {
                    String k = e.getKey();
                    if (k.endsWith("*") && r.path.startsWith(k.substring(0, k.length() - 1))) h = e.getValue();
                }
            }
            if (h == null) {
                out = new Env(404, "接口不存在: " + r.path, null);
            } else {
                synchronized (st) { out = h.handle(r); }
            }
            if (r.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
        } catch (Exception e) {
            e.printStackTrace();
            out = new Env(500, "服务器错误: " + e, null);
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(out instanceof Env && ((Env) out).code == 404 ? 404 : 200, "application/json;charset=UTF-8",
                GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(raw.body); }
    }

    // ---- replies ----

    /** The JSON envelope {"code","message","data"}. */
    static final class Env {
        final int code; final String message; final Object data;
        Env(int code, String message, Object data) { this.code = code; this.message = message; this.data = data; }
    }

    /** Raw bytes (pages, images, files). */
    static final class Raw {
        final int status; final String type; final byte[] body;
        Raw(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        static Raw html(String s) { return new Raw(200, "text/html;charset=UTF-8", s.getBytes(StandardCharsets.UTF_8)); }
    }

    static Env ok(Object data) { return new Env(200, "成功", data); }
    static Env ok(String message, Object data) { return new Env(200, message, data); }
    static Env err(int code, String message) { return new Env(code, message, null); }
    static Env needLogin() { return err(401, "请先登录"); }
    /** A list answer: 200 with rows, 820 ("nothing more") when empty. */
    static Env list(List<?> rows) { return rows.isEmpty() ? new Env(820, "暂无数据", rows) : ok(rows); }

    /** A map from key/value pairs; a key "isXxx" with a Boolean is also put as "xxx" unless that key is used. */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            String k = (String) kv[i];
            out.put(k, kv[i + 1]);
            if (kv[i + 1] instanceof Boolean && k.length() > 2 && k.startsWith("is") && Character.isUpperCase(k.charAt(2)))
                out.putIfAbsent(Character.toLowerCase(k.charAt(2)) + k.substring(3), kv[i + 1]);
        }
        return out;
    }

    /** One page (1-based) of rows as {"totalPage","results"}. */
    static Map<String, Object> page(List<?> all, int pageNo, int size) {
        int totalPage = (all.size() + size - 1) / size;
        int from = Math.max(0, (pageNo - 1) * size);
        List<Object> results = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + size); i++) results.add(all.get(i));
        return m("totalPage", totalPage, "results", results);
    }

    // ---- request ----

    /** A parsed request: path, params from query + form/multipart body, token, and the user it resolves to. */
    static final class Req {
        String path, method;
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] file; String fileName;
        String token, session, setCookie;
        State.User user;

        static Req parse(HttpExchange ex, State st) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
            form(ex.getRequestURI().getRawQuery(), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = r.headers.getOrDefault("content-type", "");
            if (ct.startsWith("multipart/form-data")) r.multipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            else if (body.length > 0) form(new String(body, StandardCharsets.UTF_8), r.p);
            r.token = r.headers.get("access_token");
            if (r.token == null || r.token.isEmpty()) r.token = r.p.get("access_token");
            String cookie = r.headers.getOrDefault("cookie", "");
            for (String c : cookie.split(";")) {
                c = c.trim();
                if (c.startsWith(State.SESSION_COOKIE + "=")) r.session = c.substring(State.SESSION_COOKIE.length() + 1);
            }
            r.user = st.userFor(r.token, r.session);
            return r;
        }

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }
        String s(String k, String def) { String v = s(k); return v.isEmpty() ? def : v; }
        int i(String k, int def) {
            try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; }
        }

        private static void form(String q, Map<String, String> into) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int eq = kv.indexOf('=');
                String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, sep, 0);
            while (pos >= 0) {
                int start = pos + sep.length + 2; // skip CRLF
                int next = indexOf(body, sep, start);
                if (next < 0 || start >= body.length) break;
                int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String hdr = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
                byte[] val = java.util.Arrays.copyOfRange(body, hdrEnd + 4, next - 2);
                String name = attr(hdr, "name"), fname = attr(hdr, "filename");
                if (fname != null) { file = val; fileName = fname; }
                else if (name != null) p.put(name, new String(val, StandardCharsets.UTF_8));
                pos = next;
            }
        }

        private static String attr(String hdr, String a) {
            int i = hdr.indexOf(" " + a + "=\"");
            if (i < 0) i = hdr.indexOf(";" + a + "=\"");
            if (i < 0) return null;
            int s = i + a.length() + 3;
            return hdr.substring(s, hdr.indexOf('"', s));
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            in.transferTo(bo);
            return bo.toByteArray();
        }
    }
}
