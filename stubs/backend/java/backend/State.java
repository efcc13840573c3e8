/*
 * Part of the replacement of the shop's servers (stubs/backend) used for runs and tests: the data set read from
 * backend-data.json and everything the requests change while the server lives (customers, sign-in sessions,
 * carts, favourites, shopping lists, bookings, stock, messages received).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

final class State {
    static final ZoneId ZONE = ZoneId.of("Europe/Paris");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    static final long TOKEN_SECONDS = 3600;

    final String baseUrl;
    final JsonObject data;
    final Instant started = Instant.now();
    /** How far the server's business clock (bookings, slots, dates of the data set) runs ahead of the real one. */
    volatile java.time.Duration clockOffset = java.time.Duration.ZERO;
    private final SecureRandom random = new SecureRandom();
    private int sequence = 1000;

    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, JsonObject> sites = new LinkedHashMap<>();
    final Map<String, JsonObject> customers = new LinkedHashMap<>();
    final Map<String, Integer> stock = new HashMap<>();

    /** Sign-in sessions: every token (access, id, refresh) points at its session. */
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Cart> carts = new LinkedHashMap<>();
    /** Home-delivery bookings by customer id. */
    final Map<String, JsonObject> bookings = new HashMap<>();
    /** Received messages, notifications and tracking calls, by kind (contact, notification, prediggo, ...). */
    final Map<String, List<JsonObject>> received = new LinkedHashMap<>();

    static final class Session {
        String customerId;
        String accessToken;
        String idToken;
        String refreshToken;
        Instant expiresAt;
        String scope;
    }

    static final class Cart {
        String id;
        String siteId;
        String mode;
        String customerId;
        /** productId -> line {quantity, clientOrigin}, in the order they were added. */
        final Map<String, JsonObject> lines = new LinkedHashMap<>();
    }

    State(String baseUrl) {
        this.baseUrl = baseUrl;
        try (InputStream in = State.class.getResourceAsStream("/backend-data.json")) {
            if (in == null) throw new IllegalStateException("backend-data.json is not on the class path");
            JsonElement raw = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            this.data = resolve(raw).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            products.put(str(p, "id"), p);
            stock.put(str(p, "id"), p.get("stock").getAsInt());
        }
        for (JsonElement e : data.getAsJsonArray("categories")) categories.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("sites")) sites.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("customers")) customers.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    /** Replaces "{base}" by the server's base URL and relative dates ("+PT2H", "-P1D") by dates from now. */
    private JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) out.add(en.getKey(), resolve(en.getValue()));
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(resolve(x));
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.matches("[+-]P.*")) {
                Duration d = Duration.parse(s.substring(1));
                ZonedDateTime t = ZonedDateTime.now(ZONE).withNano(0);
                return new JsonPrimitive(format(s.charAt(0) == '+' ? t.plus(d) : t.minus(d)));
            }
            return new JsonPrimitive(s.replace("{base}", baseUrl));
        }
        return e;
    }

    // ---- ids, tokens, time ----

    synchronized String nextId(String prefix) {
        return prefix + (++sequence);
    }

    String token(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    ZonedDateTime now() {
        return ZonedDateTime.now(ZONE).plus(clockOffset).withNano(0);
    }

    static String format(ZonedDateTime t) {
        return ISO.format(t.withZoneSameInstant(ZONE));
    }

    static ZonedDateTime parse(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return OffsetDateTime.parse(s, ISO).atZoneSameInstant(ZONE);
        } catch (Exception e) {
            return null;
        }
    }

    void record(String kind, JsonObject what) {
        what.addProperty("receivedAt", format(now()));
        received.computeIfAbsent(kind, k -> new ArrayList<>()).add(what);
    }

    // ---- sign-in ----

    Session openSession(String customerId, String scope) {
        Session s = new Session();
        s.customerId = customerId;
        s.scope = scope;
        s.accessToken = token(32);
        s.idToken = token(32);
        s.refreshToken = token(32);
        s.expiresAt = Instant.now().plusSeconds(TOKEN_SECONDS);
        sessions.put(s.accessToken, s);
        sessions.put(s.idToken, s);
        sessions.put(s.refreshToken, s);
        return s;
    }

    /** New tokens for a refresh token, which is used up; the previous access and id tokens run until they expire. */
    Session refresh(Session old) {
        sessions.remove(old.refreshToken);
        return openSession(old.customerId, old.scope);
    }

    void closeSession(Session s) {
        sessions.remove(s.accessToken);
        sessions.remove(s.idToken);
        sessions.remove(s.refreshToken);
    }

    /** The customer of a valid, unexpired access or id token (the app retries with the id token after a refresh). */
    JsonObject customerForToken(String token) {
        Session s = sessions.get(token);
        if (s == null || token.equals(s.refreshToken) || Instant.now().isAfter(s.expiresAt)) return null;
        return customers.get(s.customerId);
    }

    JsonObject customerByEmail(String email) {
        if (email == null) return null;
        for (JsonObject c : customers.values()) {
            if (email.trim().equalsIgnoreCase(str(c, "email"))) return c;
        }
        return null;
    }

    // ---- catalogue helpers ----

    JsonObject product(String id) {
        return id == null ? null : products.get(id);
    }

    int stockOf(String productId) {
        return stock.getOrDefault(productId, 0);
    }

    /** The ids of a category and all its ancestors, from the top level (1) down. */
    List<String> lineage(String categoryId) {
        List<String> out = new ArrayList<>();
        String id = categoryId;
        while (id != null && categories.containsKey(id)) {
            out.add(0, id);
            id = str(categories.get(id), "parentId");
        }
        return out;
    }

    boolean isUnder(String categoryId, String ancestorId) {
        return lineage(categoryId).contains(ancestorId);
    }

    JsonObject site(String id) {
        return id == null ? null : sites.get(id);
    }

    // ---- JSON and text helpers ----

    static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static double num(JsonObject o, String k, double fallback) {
        if (o == null) return fallback;
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? fallback : e.getAsDouble();
    }

    static boolean bool(JsonObject o, String k) {
        if (o == null) return false;
        JsonElement e = o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        if (o == null) return new JsonArray();
        JsonElement e = o.get(k);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }

    static double round2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Lower case, accents stripped: "Café" and "cafe" compare equal. */
    static String fold(String s) {
        if (s == null) return "";
        String n = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.toLowerCase(Locale.ROOT).replace('œ', 'o');
    }

    static List<String> words(String s) {
        List<String> out = new ArrayList<>();
        for (String w : fold(s).split("[^a-z0-9]+")) {
            if (!w.isEmpty()) out.add(w);
        }
        return out;
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static double[] siteLatLng(JsonObject site) {
        JsonObject g = obj(obj(site, "location"), "geolocation");
        return new double[]{Double.parseDouble(str(g, "latitude")), Double.parseDouble(str(g, "longitude"))};
    }
}
