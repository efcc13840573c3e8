/*
 * Runs the push SDK against a local HTTP server whose handler records device registrations and
 * events and serves held in-app messages. Setup binds the server to a free loopback port and gives
 * Robolectric's active network the internet capability. The test starts the SMManager singleton
 * with settings aimed at that server and waits for its first registration. It then reads the
 * device id the SDK stored, sends a login event and polls the in-app inbox until the held message
 * arrives. Finally it marks the message seen, deletes it and checks that the inbox is empty while
 * the cache keeps it as seen. The await helper idles the main looper between checks for up to 10
 * seconds.
 */
package com.melvarel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import backend.PushServiceHandler;

@RunWith(RobolectricTestRunner.class)
public class PushSdkTest {
    private HttpServer server;
    private PushServiceHandler push;
    private Application app;

    @Before
    public void startPushService() throws Exception {
        push = new PushServiceHandler();
        // Port 0 lets the system choose a free port; settings() reads it back from the server's
        // address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/MobilePush/api", push);
        server.start();
        app = ApplicationProvider.getApplicationContext();
        // Robolectric's default network does not declare the internet capability the SDK checks.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // The capability is set on the network the SDK sees as active.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private SMSettings settings() {
        SMSettings settings = new SMSettings();
        // The base URL sits under the same context path the handler is mounted on.
        settings.WebServiceUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/MobilePush/api/";
        settings.ClientId = "app-id";
        settings.PrivateKey = "private-key";
        return settings;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Stops on success or after 10 s; the final idle and assertion make a timeout fail with
        // "timed out" instead of hanging.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void startRegistersTheDeviceThenSendsTheLoginEventAndServesTheInbox() throws Exception {
        JsonObject message = JsonParser.parseString("{\"id\":\"m1\",\"title\":\"Promo\",\"body\":\"-10% today\",\"type\":0,"
                + "\"creation\":1700000000000,\"btn\":[{\"id\":\"b1\",\"label\":\"See\",\"value\":\"chronodrive://promo?code=AB12\",\"action\":\"deeplink\"}]}").getAsJsonObject();
        // Held before start, so the SDK's first inbox fetch can return it.
        push.holdInAppMessage(message);

        SMManager manager = SMManager.getInstance();
        manager.start(settings(), app);
        // firstSetInfoDone is a static flag on SMManager, set once the first registration is done.
        await(() -> SMManager.firstSetInfoDone);

        // The empty default makes a missing id fail the assertFalse that follows.
        String deviceId = app.getSharedPreferences("MelvarelSDK", Context.MODE_PRIVATE).getString("SMUniqueID", "");
        assertFalse(deviceId.isEmpty());
        // The handler keys registrations by device id, so this finds the request the SDK sent for
        // the stored id.
        JsonObject registration = push.registrations().get(deviceId);
        assertEquals("Android", registration.get("PlatformName").getAsString());
        assertEquals("SetInfo", registration.get("Action").getAsString());

        Hashtable<String, String> params = new Hashtable<>();
        params.put("id_client", "42");
        manager.sendSMEvent(new SMEventUserLogin("jane@example.org", params, null));
        await(() -> push.events().stream().anyMatch(e -> e.get("Action").getAsString().equals("UserLogin")));
        // The event must carry the device id the SDK registered with.
        JsonObject login = push.events().stream().filter(e -> e.get("Action").getAsString().equals("UserLogin")).findFirst().get();
        assertEquals("jane@example.org", login.get("Email").getAsString());
        assertEquals(deviceId, login.get("DeviceID").getAsString());

        manager.enableInAppMessages(SMInAppRefreshType.Minutely);
        AtomicReference<List<SMInAppMessage>> inbox = new AtomicReference<>();
        await(() -> {
            // Asked again on every poll, because the callback can deliver an empty list until a
            // refresh has fetched the message; the list is copied.
            manager.getInAppMessages(messages -> inbox.set(new ArrayList<>(messages)));
            return inbox.get() != null && !inbox.get().isEmpty();
        });
        SMInAppMessage received = inbox.get().get(0);
        assertEquals("Promo", received.title);
        assertEquals("chronodrive://promo?code=AB12", received.buttons[0].value);
        assertFalse(received.hasBeenSeen());

        manager.setInAppMessageAsSeen(received);
        manager.deleteInAppMessage("m1");
        // Reset to null so the next await waits for a fresh callback, not the earlier list.
        inbox.set(null);
        manager.getInAppMessages(messages -> inbox.set(new ArrayList<>(messages)));
        await(() -> inbox.get() != null);
        assertTrue(inbox.get().isEmpty());
        // After deletion the cache still returns m1, now marked as seen.
        assertTrue(SMManager.getInstance().getCacheManager().getInAppMessage("m1").hasBeenSeen());
    }
}
