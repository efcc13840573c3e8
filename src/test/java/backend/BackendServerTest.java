package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Two answers the server computes, through the endpoints of the app's ProductService (v1/products) and
 * CartsService (v1/carts...). Written with plain OkHttp while the services wait in src/held; it moves onto the
 * app's Retrofit services once they are in src/main.
 */
public class BackendServerTest {
    private static final MediaType JSON = MediaType.get("application/json");
    private final OkHttpClient http = new OkHttpClient();
    private BackendServer server;

    @Before
    public void start() {
        server = BackendServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject call(String method, String path, String body) throws IOException {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path).header("x-chronodrive-site-id", "1045");
        b.method(method, body == null ? null : RequestBody.create(body, JSON));
        try (Response r = http.newCall(b.build()).execute()) {
            assertTrue(path + " answered " + r.code(), r.isSuccessful());
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void searchReturnsTheProductsMatchingTheTypedWord() throws IOException {
        JsonArray content = call("GET", "v1/products?searchTerm=caf%C3%A9&page=1&size=20", null).getAsJsonArray("content");
        List<String> names = new ArrayList<>();
        content.forEach(p -> names.add(p.getAsJsonObject().getAsJsonObject("labels").get("productLabel").getAsString()));
        assertEquals(List.of("Café moulu arabica 250 g", "Café en grains pur arabica 1 kg"), names);
    }

    @Test
    public void addingAProductTwiceDoublesItsQuantityAndTheTotal() throws IOException {
        String cartId = call("POST", "v1/carts", "").get("id").getAsString();
        String line = "{\"content\":[{\"clientOrigin\":\"search\",\"productId\":\"200301\",\"quantity\":1}],\"optimizedMode\":false}";
        double once = 0;
        for (int i = 1; i <= 2; i++) {
            JsonObject posted = call("POST", "v1/carts/" + cartId + "/items", line).getAsJsonArray("content").get(0).getAsJsonObject();
            assertEquals(i, posted.get("quantity").getAsInt());
            JsonObject cart = call("GET", "v1/carts/" + cartId, null);
            assertEquals(i, cart.getAsJsonArray("items").get(0).getAsJsonObject().get("quantity").getAsInt());
            double total = cart.getAsJsonObject("amounts").get("totalCartAmount").getAsDouble();
            if (i == 1) once = total;
            else assertEquals(2 * once, total, 0.001);
        }
        assertEquals(0.99, once, 0.001);
    }
}
