/*
 * Part of the replacement of the shop's servers (stubs/backend) used for runs and tests: one HTTP request as the
 * handlers of backend.BackendServer see it (path, query, headers, JSON body, signed-in customer) and the answer
 * they build.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

final class Call {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final String method;
    /** Path without leading slash, repeated slashes collapsed (the app joins some bases with a double slash). */
    final String path;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final HttpExchange exchange;
    final byte[] rawBody;
    final State state;
    Matcher match;

    Call(HttpExchange exchange, State state) throws IOException {
        this.exchange = exchange;
        this.state = state;
        this.method = exchange.getRequestMethod().toUpperCase();
        java.net.URI uri = exchange.getRequestURI();
        String p = uri.getRawPath() == null ? "/" : uri.getRawPath();
        // A request target starting with "//" parses as an authority; it is a path here.
        if (uri.getScheme() == null && uri.getRawAuthority() != null) p = "/" + uri.getRawAuthority() + p;
        p = p.replaceAll("/{2,}", "/");
        this.path = decode(p.startsWith("/") ? p.substring(1) : p);
        String q = exchange.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
        try (InputStream in = exchange.getRequestBody()) {
            this.rawBody = in.readAllBytes();
        }
    }

    /** Decodes a path: a '+' stays a '+' there. */
    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    String group(int i) {
        return match.group(i);
    }

    String param(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** A repeated parameter (Retrofit sends a List as repeated names); comma-separated values are split too. */
    List<String> params(String name) {
        List<String> out = new ArrayList<>();
        List<String> v = query.get(name);
        if (v != null) {
            for (String s : v) {
                for (String part : s.split(",")) {
                    if (!part.isBlank()) out.add(part.trim());
                }
            }
        }
        return out;
    }

    int intParam(String name, int fallback) {
        String v = param(name);
        if (v == null || v.isBlank()) return fallback;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw Failure.api(400, "INVALID_PARAMETER", name + " must be a number: " + v);
        }
    }

    Double doubleParam(String name) {
        String v = param(name);
        if (v == null || v.isBlank()) return null;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw Failure.api(400, "INVALID_PARAMETER", name + " must be a number: " + v);
        }
    }

    boolean flag(String name, boolean fallback) {
        String v = param(name);
        return v == null || v.isBlank() ? fallback : Boolean.parseBoolean(v.trim());
    }

    String header(String name) {
        String v = exchange.getRequestHeaders().getFirst(name);
        return v == null || v.isBlank() ? null : v.trim();
    }

    String bodyText() {
        return new String(rawBody, StandardCharsets.UTF_8);
    }

    JsonObject body() {
        String text = bodyText();
        if (text.isBlank()) throw Failure.api(400, "INVALID_BODY", "A JSON body is required");
        try {
            JsonElement e = JsonParser.parseString(text);
            if (!e.isJsonObject()) throw Failure.api(400, "INVALID_BODY", "The body must be a JSON object");
            return e.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw Failure.api(400, "INVALID_BODY", "Malformed JSON: " + e.getMessage());
        }
    }

    /** Form fields of an application/x-www-form-urlencoded body. */
    Map<String, String> form() {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : bodyText().split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(k, v);
        }
        return out;
    }

    /** The token of "Authorization: Bearer ..." or null. */
    String bearer() {
        String auth = header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            String t = auth.substring(7).trim();
            return t.isEmpty() ? null : t;
        }
        return null;
    }

    String cookie(String name) {
        List<String> all = exchange.getRequestHeaders().get("Cookie");
        if (all == null) return null;
        for (String line : all) {
            for (String part : line.split(";")) {
                String p = part.trim();
                if (p.startsWith(name + "=")) return p.substring(name.length() + 1);
            }
        }
        return null;
    }

    /** The signed-in customer (Bearer access or id token, or the web view's session cookie), or null. */
    JsonObject customer() {
        String token = bearer();
        if (token == null) token = cookie("chronosession");
        return token == null ? null : state.customerForToken(token);
    }

    JsonObject requireCustomer() {
        JsonObject c = customer();
        if (c == null) throw Failure.api(401, "Unauthorized", "A valid Bearer token is required");
        return c;
    }

    String siteIdHeader() {
        return header("x-chronodrive-site-id");
    }

    String modeHeader() {
        String m = header("X-Chronodrive-Site-Mode");
        return m == null ? null : m.toUpperCase();
    }

    // ---- answers ----

    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        Resp header(String k, String v) {
            headers.put(k, v);
            return this;
        }
    }

    static Resp json(int status, Object body) {
        String text = body instanceof JsonElement ? GSON.toJson((JsonElement) body) : GSON.toJson(body);
        return new Resp(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    static Resp ok(Object body) {
        return json(200, body);
    }

    static Resp noContent() {
        return new Resp(204, null, new byte[0]);
    }

    static Resp html(int status, String page) {
        return new Resp(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static Resp text(int status, String text) {
        return new Resp(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** An error that ends the request with a prepared answer. */
    static final class Failure extends RuntimeException {
        final Resp resp;

        Failure(Resp resp, String message) {
            super(message, null, false, false);
            this.resp = resp;
        }

        /** The app's error body (model/api/ApiError: title, status, detail), read by its Response unwrapping. */
        static Failure api(int status, String title, String detail) {
            JsonObject o = new JsonObject();
            o.addProperty("title", title);
            o.addProperty("status", status);
            o.addProperty("detail", detail);
            return new Failure(json(status, o), title + ": " + detail);
        }

        static Failure of(Resp resp) {
            return new Failure(resp, "HTTP " + resp.status);
        }
    }
}
