/*
 * The replacement of the shop's servers, for runs and tests (stubs/backend): one small HTTP server on 127.0.0.1
 * and a free port that answers the calls of the app's Retrofit services, the sign-in provider's endpoints and the
 * web pages of its web view, computed from the data set backend-data.json and what the requests change.
 * The configuration it serves (v1/platforms/android/configs/latest) names its own base URL for every endpoint type.
 * Other stand-ins (push SDK, consent, the older version's ws/ API and catalogue sync) plug in with route(prefix, handler).
 *
 * Standalone: mvn -B -q test-compile exec:java -Dexec.mainClass=backend.BackendServer -Dexec.classpathScope=test
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    interface Handler {
        Call.Resp handle(Call c) throws Exception;
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final State state;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(HttpServer server) {
        this.server = server;
        this.state = new State("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Catalogue catalogue = new Catalogue(state);
        Carts carts = new Carts(state, catalogue);
        ShopApi shop = new ShopApi(state, catalogue, carts);
        AccountApi account = new AccountApi(state, carts, shop);
        shop.routes(this);
        account.routes(this);
        new WebPages(state, carts, account).routes(this);
        // push SDK: SMSettings.WebServiceUrl = <baseUrl>MobilePush/api/; what devices send is recorded ("pushRegistration", "pushEvent")
        java.util.function.BiConsumer<String, com.google.gson.JsonObject> recorder = (kind, what) -> {
            synchronized (state) {
                state.record(kind, what.deepCopy());
            }
        };
        PushServiceHandler push = new PushServiceHandler(recorder);
        push.holdInAppMessages("/push/in-app-messages.json");
        route("/MobilePush/api", push);
        route("/consent/api/v1", new ConsentHandler(recorder)); // consent dialog: environment apiUrl = <baseUrl>consent/api/v1/; saved choices recorded ("consentChoices")
        // the older version: web services, memo API, optiext forms and in-drive API, catalogue synchronisation
        LegacyWsHandler legacy = new LegacyWsHandler(state, shop, account);
        for (String prefix : new String[]{"/mobile", "/1/functions", "/optiext", "/isInDrive"}) route(prefix, legacy);
        route("/Synchro", new LegacySyncHandler(state));
        // the loading screen's picture catalogue (LoadingFragment: <images>media/loading_<format>/<n>/image_catalog.json)
        on("GET", "images/media/loading_\\w+/\\d+/image_catalog\\.json", c -> new Call.Resp(200, "application/json", "[\"chargement.png\"]".getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        on("GET", "images/(.+)\\.png", c -> new Call.Resp(200, "image/png", Png.solid(c.group(1), 64)).header("Cache-Control", "max-age=86400"));
        // the CMS pictures the screens name on the content host, asked from the images host under the same path (cmsImageUrl)
        on("GET", "v3/assets/(.+)", c -> new Call.Resp(200, "image/png", Png.solid(c.group(1), 64)).header("Cache-Control", "max-age=86400"));
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
    }

    /** Starts a server on 127.0.0.1 and a free port. */
    public static BackendServer start() {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            BackendServer s = new BackendServer(http);
            http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind the backend server", e);
        }
    }

    /** "http://127.0.0.1:<port>/" */
    public String baseUrl() {
        return state.baseUrl;
    }

    /** Moves the server's business clock (slot bookings and their expiry) forward; sign-in tokens keep real time. */
    public void advanceClock(java.time.Duration by) {
        state.clockOffset = state.clockOffset.plus(by);
    }

    /** The calls of one kind the server recorded (prediggo, kamino, contact, ...), oldest first. */
    public List<com.google.gson.JsonObject> received(String kind) {
        synchronized (state) {
            return new ArrayList<>(state.received.getOrDefault(kind, List.of()));
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Hands every request whose path starts with pathPrefix to another stand-in's handler (the longest prefix wins). */
    public void route(String pathPrefix, HttpHandler h) {
        server.createContext(pathPrefix.startsWith("/") ? pathPrefix : "/" + pathPrefix, h);
    }

    void on(String method, String regex, Handler h) {
        routes.add(new Route(method, Pattern.compile(regex), h));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Call.Resp resp;
        try {
            Call c = new Call(ex, state);
            synchronized (state) {
                resp = answer(c);
            }
        } catch (Call.Failure f) {
            resp = f.resp;
        } catch (Exception e) {
            e.printStackTrace();
            resp = Call.Failure.api(500, "INTERNAL_ERROR", String.valueOf(e)).resp;
        }
        try (ex) {
            for (Map.Entry<String, String> h : resp.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
            if (resp.contentType != null) ex.getResponseHeaders().set("Content-Type", resp.contentType);
            boolean empty = resp.status == 204 || resp.status == 304 || "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(resp.status, empty ? -1 : resp.body.length);
            if (!empty) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(resp.body);
                }
            }
        }
    }

    private Call.Resp answer(Call c) throws Exception {
        boolean pathKnown = false;
        String method = "HEAD".equals(c.method) ? "GET" : c.method;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(c.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(method)) continue;
            c.match = m;
            try {
                return r.handler.handle(c);
            } catch (Call.Failure f) {
                return f.resp;
            }
        }
        if (pathKnown) return Call.Failure.api(405, "METHOD_NOT_ALLOWED", c.method + " is not served on /" + c.path).resp;
        return Call.Failure.api(404, "NOT_FOUND", "Nothing is served on /" + c.path).resp;
    }

    /** Starts the server standalone, prints its base URL and runs until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start();
        System.out.println("Backend replacement listening on " + s.baseUrl());
        System.out.println("Configuration: " + s.baseUrl() + "v1/platforms/android/configs/latest");
        System.out.flush();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        new CountDownLatch(1).await();
    }
}
