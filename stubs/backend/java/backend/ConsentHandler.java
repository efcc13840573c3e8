/*
 * Stand-in for the consent service (ConsentMAX) the app's consent dialog talks to
 * (ConsentMaxApi, at <environment apiUrl>; mount this handler at the path of that URL, e.g.
 * "/api/v1"). Calls carry "Authorization: Bearer <JWT>" whose "sub" claim names the user:
 *   POST <retailer>/consent/dialog        -> the dialog it holds (consent/dialog.json), each purpose
 *                                            with "enabled" set from the user's saved choices
 *   POST <retailer>/consent/user/choices  {"choices": [accepted purpose ids], ...} saves the choice:
 *                                            the purposes not listed are refused
 *   POST <retailer>/track/event           {"event_name", "display_id", "choices", ...} is recorded
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

public class ConsentHandler implements HttpHandler {
    private final JsonObject dialog;
    /** "<retailer>/<user>" -> the purposes the user accepted. */
    private final Map<String, Set<String>> savedChoices = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());

    /** Told of each saved choice ("consentChoices": the user and the purposes accepted). */
    private final BiConsumer<String, JsonObject> recorder;

    public ConsentHandler() {
        this((kind, what) -> { });
    }

    public ConsentHandler(BiConsumer<String, JsonObject> recorder) {
        this.recorder = recorder;
        try (InputStream in = ConsentHandler.class.getResourceAsStream("/consent/dialog.json")) {
            dialog = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<JsonObject> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            String user = subject(exchange.getRequestHeaders().getFirst("Authorization"));
            if (user == null) {
                send(exchange, 401, "{\"error\":\"missing or unreadable token\"}");
                return;
            }
            if (!exchange.getRequestMethod().equals("POST")) {
                send(exchange, 405, "{\"error\":\"POST only\"}");
                return;
            }
            int slash = path.indexOf('/');
            if (slash <= 0) {
                send(exchange, 404, "{\"error\":\"no such endpoint\"}");
                return;
            }
            String retailer = path.substring(0, slash);
            String endpoint = path.substring(slash + 1);
            JsonObject body = readJson(exchange);
            switch (endpoint) {
                case "consent/dialog":
                    send(exchange, 200, dialogFor(savedChoices.get(retailer + "/" + user)).toString());
                    break;
                case "consent/user/choices":
                    Set<String> accepted = new HashSet<>();
                    for (JsonElement choice : body.getAsJsonArray("choices")) {
                        accepted.add(choice.getAsString());
                    }
                    savedChoices.put(retailer + "/" + user, accepted);
                    body.addProperty("sub", user);
                    recorder.accept("consentChoices", body);
                    send(exchange, 200, "{}");
                    break;
                case "track/event":
                    events.add(body);
                    send(exchange, 200, "{}");
                    break;
                default:
                    send(exchange, 404, "{\"error\":\"no such endpoint\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"error\":\"bad request\"}");
        } finally {
            exchange.close();
        }
    }

    private JsonObject dialogFor(Set<String> accepted) {
        JsonObject copy = dialog.deepCopy();
        if (accepted != null) {
            for (JsonElement group : copy.getAsJsonArray("purpose_groups")) {
                JsonArray purposes = group.getAsJsonObject().getAsJsonArray("purposes");
                for (JsonElement purpose : purposes) {
                    JsonObject p = purpose.getAsJsonObject();
                    p.addProperty("enabled", accepted.contains(p.get("id").getAsString()));
                }
            }
        }
        return copy;
    }

    /** The "sub" claim of a bearer JWT, or null when there is none. */
    private static String subject(String authorization) {
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String[] parts = authorization.substring(7).trim().split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            JsonObject claims = JsonParser.parseString(payload).getAsJsonObject();
            return claims.has("sub") ? claims.get("sub").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
