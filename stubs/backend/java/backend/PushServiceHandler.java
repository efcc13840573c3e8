/*
 * Stand-in for the push platform the app's push SDK (com.melvarel.sdk) talks to at
 * SMSettings.WebServiceUrl. Mounted under any context path, it answers both APIs the SDK speaks:
 *   legacy:  POST Devices/Register, POST Events/<device>, GET IAM/<device>, GET IAC/<device>,
 *            GET Devices/<device> (security key); calls carry "Authorization: bearer <JWT>"
 *   devices: POST|PUT api/mobile/v1/sdk/devices/<device>, POST .../<device>/events,
 *            GET .../<device>/iam[/date/<ISO date>], GET .../<device>/iac;
 *            calls carry "x-melvarel-sdk-api-key"
 * It stores the registrations and events it receives (and tells its recorder of them) and serves the
 * in-app messages and contents it holds (holdInAppMessage / holdInAppContent).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;

/**
 * Strips the context path and leading slashes, checks only that the API-key header is present or
 * that Authorization is "bearer " (any case) plus more text, then splits the rest on "/" and
 * routes by method and segments. A device must register first (legacy POST Devices/Register, or
 * devices-API POST) before a PUT, its events, message or content lists or its security key are
 * accepted; otherwise the answer is 404. Held messages and contents go to all registered devices
 * alike, and each device's key is made once and reused. A RuntimeException while handling, such as
 * a body that is not a JSON object, gives 400 with its message as description.
 */
public class PushServiceHandler implements HttpHandler {
    private static final String DEVICES_API = "api/mobile/v1/sdk/devices/";

    /** Device id -> the last device information it sent. */
    private final Map<String, JsonObject> registrations = Collections.synchronizedMap(new LinkedHashMap<>());
    private final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> inAppMessages = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> inAppContents = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> securityKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Told of each registration ("pushRegistration") and event ("pushEvent") received. */
    private final BiConsumer<String, JsonObject> recorder;

    public PushServiceHandler() {
        this((kind, what) -> { });
    }

    public PushServiceHandler(BiConsumer<String, JsonObject> recorder) {
        this.recorder = recorder;
    }

    /** Holds an in-app message (platform JSON: id, title, body, type, creation, btn, ...) for every device. */
    public void holdInAppMessage(JsonObject message) {
        inAppMessages.add(message);
    }

    /** Holds the in-app messages of a JSON array resource (the backend replacement's push/in-app-messages.json). */
    public void holdInAppMessages(String resource) {
        try (InputStream in = PushServiceHandler.class.getResourceAsStream(resource)) {
            for (JsonElement message : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray()) {
                holdInAppMessage(message.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Holds an in-app content (platform JSON: id, title, body, type, category, ...) for every device. */
    public void holdInAppContent(JsonObject content) {
        inAppContents.add(content);
    }

    public Map<String, JsonObject> registrations() {
        synchronized (registrations) {
            return new LinkedHashMap<>(registrations);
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
            String contextPath = exchange.getHttpContext().getPath();
            String path = exchange.getRequestURI().getPath().substring(contextPath.length());
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            String method = exchange.getRequestMethod();
            boolean devicesApi = path.startsWith(DEVICES_API);
            if (devicesApi ? exchange.getRequestHeaders().getFirst("x-melvarel-sdk-api-key") == null
                    : !startsWithBearer(exchange.getRequestHeaders().getFirst("Authorization"))) {
                send(exchange, 401, "{\"description\":\"missing credentials\"}");
                return;
            }
            String[] parts = (devicesApi ? path.substring(DEVICES_API.length()) : path).split("/");
            if (devicesApi) {
                handleDevicesApi(exchange, method, parts);
            } else {
                handleLegacyApi(exchange, method, parts);
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"description\":\"" + e.getMessage() + "\"}");
        } finally {
            exchange.close();
        }
    }

    private void handleLegacyApi(HttpExchange exchange, String method, String[] parts) throws IOException {
        String resource = parts[0];
        if (resource.equals("Devices") && parts.length == 2 && parts[1].equals("Register") && method.equals("POST")) {
            JsonObject body = readJson(exchange);
            String deviceId = body.get("DeviceID").getAsString();
            registrations.put(deviceId, body);
            recorder.accept("pushRegistration", body);
            send(exchange, 200, "{\"DeviceID\":\"" + deviceId + "\"}");
        } else if (resource.equals("Devices") && parts.length == 2 && method.equals("GET")) {
            sendKey(exchange, parts[1]);
        } else if (resource.equals("Events") && parts.length == 2 && method.equals("POST")) {
            if (!registrations.containsKey(parts[1])) {
                send(exchange, 404, "{\"description\":\"unknown device\"}");
                return;
            }
            JsonObject event = readJson(exchange);
            events.add(event);
            recorder.accept("pushEvent", event);
            send(exchange, 202, "");
        } else if (resource.equals("IAM") && parts.length == 2 && method.equals("GET")) {
            sendList(exchange, parts[1], inAppMessages);
        } else if (resource.equals("IAC") && parts.length == 2 && method.equals("GET")) {
            sendList(exchange, parts[1], inAppContents);
        } else {
            send(exchange, 404, "{\"description\":\"no such endpoint\"}");
        }
    }

    private void handleDevicesApi(HttpExchange exchange, String method, String[] parts) throws IOException {
        String deviceId = parts[0];
        if (parts.length == 1 && (method.equals("POST") || method.equals("PUT"))) {
            if (method.equals("PUT") && !registrations.containsKey(deviceId)) {
                send(exchange, 404, "{\"description\":\"unknown device\"}");
                return;
            }
            JsonObject body = readJson(exchange);
            registrations.put(deviceId, body);
            recorder.accept("pushRegistration", body);
            send(exchange, method.equals("POST") ? 201 : 200, "{}");
        } else if (parts.length == 2 && parts[1].equals("events") && method.equals("POST")) {
            if (!registrations.containsKey(deviceId)) {
                send(exchange, 404, "{\"description\":\"unknown device\"}");
                return;
            }
            JsonObject event = readJson(exchange);
            events.add(event);
            recorder.accept("pushEvent", event);
            send(exchange, 202, "");
        } else if (parts.length >= 2 && parts[1].equals("iam") && method.equals("GET")) {
            sendList(exchange, deviceId, inAppMessages);
        } else if (parts.length == 2 && parts[1].equals("iac") && method.equals("GET")) {
            sendList(exchange, deviceId, inAppContents);
        } else {
            send(exchange, 404, "{\"description\":\"no such endpoint\"}");
        }
    }

    private void sendKey(HttpExchange exchange, String deviceId) throws IOException {
        if (!registrations.containsKey(deviceId)) {
            send(exchange, 404, "{\"description\":\"unknown device\"}");
            return;
        }
        String key = securityKeys.computeIfAbsent(deviceId, id -> UUID.randomUUID().toString());
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        send(exchange, 200, answer.toString());
    }

    private void sendList(HttpExchange exchange, String deviceId, List<JsonObject> items) throws IOException {
        if (!registrations.containsKey(deviceId)) {
            send(exchange, 404, "{\"description\":\"unknown device\"}");
            return;
        }
        JsonArray array = new JsonArray();
        synchronized (items) {
            for (JsonObject item : items) {
                array.add(item);
            }
        }
        send(exchange, 200, new Gson().toJson(array));
    }

    private static boolean startsWithBearer(String authorization) {
        return authorization != null && authorization.toLowerCase().startsWith("bearer ") && authorization.length() > 7;
    }

    private static JsonObject readJson(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
