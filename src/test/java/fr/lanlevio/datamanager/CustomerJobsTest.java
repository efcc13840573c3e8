/*
 * Runs jobs of the older data manager end to end under Robolectric against a local BackendServer.
 * Before each test, start() builds a LegacyEngine, whose constructor wires the DI components to
 * that server, signs in through the user manager and runs the catalogue sync, so each test begins
 * signed in with catalogue data. Each test then drives one manager, taken from
 * DIManagerDataManager's component or constructed directly, waits for its callback through a
 * LegacyEngine.Result, and checks what the manager returns or stored. stop() shuts the server
 * after each test.
 */
package fr.lanlevio.datamanager;

import android.os.Looper;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.topcart.TopCartManager;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManagerImpl;
import fr.lanlevio.datamanager.manager.memo.Memo;
import fr.lanlevio.datamanager.manager.memo.MemoManagerImpl;
import fr.lanlevio.datamanager.manager.memo.responses.AddMemoResponses;
import fr.lanlevio.datamanager.manager.memo.responses.GetMemosResponses;
import fr.lanlevio.datamanager.manager.plus.PlusManagerImpl;
import fr.lanlevio.datamanager.manager.users.ChronoUserManager;
import fr.lanlevio.datamanager.xmlcat.UpdateMonitor;
import fr.lanlevio.datamanager.xmlcat.impl.XmlCatManagerImpl;
import fr.lanlevio.datamanager.xmlcat.model.Bandeau;
import fr.lanlevio.datamanager.xmlcat.model.BandeauPushProduit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static fr.lanlevio.datamanager.LegacyEngine.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer's jobs of the older version, each through its manager against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
    private LegacyEngine engine;
    private ChronoUserManager users;

    @Before
    public void start() {
        // Built before the component is read: the engine's constructor calls
        // DIManagerDataManager.init, so getComponent on the next line returns a component wired to
        // this engine's server and configuration.
        engine = new LegacyEngine();
        users = DIManagerDataManager.getComponent().getChronoUserManager();
        LegacyEngine.Result<Void> done = new LegacyEngine.Result<>();
        users.login(done, "claire.martin@mail.example", "Drive2024!");
        // await idles the main looper until login answers and fails the test on an error or after
        // 20 s, so no test goes on signed out.
        await(done);
        // Placed after login because the sync works for the signed-in customer's shop.
        engine.syncCatalogue();
    }

    @After
    public void stop() {
        engine.stop();
    }

    /**
     * Builds a Product with only its identifier set, which is all the calls below need to name a
     * product.
     */
    private static Product product(String cug) {
        Product p = new Product();
        p.setIdentifier(cug);
        return p;
    }

    @Test
    public void userSyncStoresTheListsOrdersFavouritesAndLoyaltyFund() {
        LegacyEngine.Result<List<CartDelta>> synced = new LegacyEngine.Result<>();
        // One call refreshes everything the assertions below read; the cart deltas it returns are
        // not checked here.
        users.updateUserInfoAction(synced);
        await(synced);

        List<String> lists = new ArrayList<>();
        ListsManager listsManager = DIManagerDataManager.getComponent().getListsManager();
        for (ShoppingList l : listsManager.getListsOrderedByOrder()) lists.add(l.getName());
        assertEquals(List.of("Courses de la semaine", "Petit-déjeuner"), lists);
        List<Order> orders = DIManagerDataManager.getComponent().getChronoOrdersManager().getOrders();
        assertEquals(13, orders.size());
        assertEquals("880131", orders.get(0).getIdentifier());  // the newest, which the order widget shows
        TopCartManager favourites = DIManagerDataManager.getComponent().getChronoTopCartManager();
        assertEquals(4, favourites.getNbProductsOfTopCart());
        // PlusManagerImpl is created directly and read after the sync, so the balance is what the
        // sync stored.
        assertEquals(12.56f, new PlusManagerImpl().get().getSolde(), 0.001f);  // the fund the newer API reports
    }

    @Test
    public void cartChangeIsRecomputedByTheServer() {
        CartManager carts = DIManagerDataManager.getComponent().getChronoCartManager();
        Cart cart = carts.getCart();
        carts.applyQuantity(cart, product("100201"), 3);  // 1.89 with 25 % off: 1.42
        carts.applyQuantity(cart, product("200102"), 2);  // 12.90, 10 % back in loyalty from 2 bought
        // The save answers asynchronously on the main looper, so the test polls until a non-null,
        // non-zero total arrives, idling the looper each turn and failing after 20 s.
        carts.saveCartLocalAndRemote(cart);
        long end = System.currentTimeMillis() + 20000;
        while (carts.getTotalAmount() == null || carts.getTotalAmount() == 0) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no cart answer", System.currentTimeMillis() < end);
        }

        // Amounts are in cents: 3 × 142 + 2 × 1290 = 426 + 2580 = 3006.
        assertEquals(Integer.valueOf(3 * 142 + 2 * 1290), carts.getTotalAmount());
        // The pair holds the first product's discount, 3 × (189 − 142) = 141, and the second's
        // loyalty credit, 2 × 129 = 258, which is 10 % of 1290 per unit.
        assertEquals(Pair.create(3 * (189 - 142), 2 * 129), carts.getRemises());
    }

    @Test
    public void remoteCartSameAsTheLocalOneGivesNoDelta() {
        CartManager carts = DIManagerDataManager.getComponent().getChronoCartManager();
        Cart cart = carts.getCart();
        carts.applyQuantity(cart, product("100201"), 3);
        carts.saveCartLocalAndRemote(cart);
        long end = System.currentTimeMillis() + 20000;
        while (carts.getTotalAmount() == null || carts.getTotalAmount() == 0) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no cart answer", System.currentTimeMillis() < end);
        }

        LegacyEngine.Result<Collection<CartDelta>> fetched = new LegacyEngine.Result<>();
        carts.getRemoteCart(fetched);  // as the user sync does
        // An empty collection means the fetch found nothing differing from the cart saved above.
        assertEquals(0, await(fetched).size());
    }

    @Test
    public void favouriteAddedOnTheServerComesBackWithTheTopCart() {
        LegacyEngine.Result<Void> added = new LegacyEngine.Result<>();
        // The favourite is sent to the server; the local top cart learns of it only through the
        // fetch below.
        new ChronoFavoriteManagerImpl().addProduct(engine.context, product("300303"), added);
        await(added);

        TopCartManager topCart = DIManagerDataManager.getComponent().getChronoTopCartManager();
        LegacyEngine.Result<Void> fetched = new LegacyEngine.Result<>();
        topCart.getAction(fetched);
        await(fetched);
        assertTrue(topCart.isInTopCart("300303"));
        assertEquals(5, topCart.getNbProductsOfTopCart());
    }

    @Test
    public void memoAddedIsListedWithTheProductsItNames() {
        MemoManagerImpl memos = new MemoManagerImpl();
        JsonObject data = new JsonObject();
        // The request body is {"data": {userId, shopId, name}}; the user ID comes from the session
        // opened in start().
        data.addProperty("userId", users.getUserSession().getID());
        data.addProperty("shopId", "1045");
        data.addProperty("name", "café");
        JsonObject body = new JsonObject();
        body.add("data", data);
        LegacyEngine.Result<AddMemoResponses> added = new LegacyEngine.Result<>();
        // callback() turns the Retrofit callback into a Result that await can wait on.
        memos.getChronoService().addMemo(body, callback(added));
        await(added);

        JsonObject who = new JsonObject();
        // The listing request wraps the same data object, so it asks for the memos of the same
        // user and shop.
        who.add("data", data);
        LegacyEngine.Result<GetMemosResponses> listed = new LegacyEngine.Result<>();
        memos.getChronoService().getMemos(who, callback(listed));
        // Parsing persists the memos and getList reads them back; the two product codes are what
        // the server attached to the memo named "café".
        memos.parseNPersistMemo(await(listed).getResult());
        Memo memo = memos.getList(false).get(0);
        assertEquals("café", memo.getName());
        assertEquals("200101", memo.getCug1());
        assertEquals("200102", memo.getCug2());
    }

    @Test
    public void homepageCatalogueIsDownloadedWithItsImagesAndRead() {
        XmlCatManagerImpl xmlCat = new XmlCatManagerImpl(engine.context);
        LegacyEngine.Result<Void> updated = checkVersionOnServer(xmlCat);
        await(updated);

        List<String> bands = new ArrayList<>();
        for (Bandeau b : xmlCat.getCurrentXml().getChilds()) {
            // Each band is labelled by its class's simple name, plus the rubric id for product
            // pushes, so the assertion checks both the kind and the order of the bands.
            bands.add(b.getClass().getSimpleName() + (b instanceof BandeauPushProduit ? " " + ((BandeauPushProduit) b).getIdRubrique() : ""));
        }
        assertEquals(List.of("Parainage", "BandeauBienvenue", "BandeauOle", "BandeauPushProduit 111",
                "BandeauPushProduit 121", "BandeauPushProduit 221", "BandeauPushProduit 311"), bands);
    }

    @Test
    public void homepageThatCannotBeStagedIsReportedAsFailed() throws Exception {
        // a file where the update directory goes: the new homepage cannot be written
        new java.io.File(engine.context.getCacheDir(), "xmlcat_update").createNewFile();
        XmlCatManagerImpl xmlCat = new XmlCatManagerImpl(engine.context);
        LegacyEngine.Result<Void> updated = checkVersionOnServer(xmlCat);
        long end = System.currentTimeMillis() + 20000;
        // Polled by hand rather than with await, since await asserts that no error came and here
        // an error is the expected outcome.
        while (!updated.done) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no answer", System.currentTimeMillis() < end);
        }

        // Any exception passes; the loop above already fails if the monitor never answers.
        assertTrue("reported as done", updated.error != null);
    }

    /** Asks the server for a newer homepage, as the app's update does; the result holds the monitor's answer. */
    private LegacyEngine.Result<Void> checkVersionOnServer(XmlCatManagerImpl xmlCat) {
        LegacyEngine.Result<Void> updated = new LegacyEngine.Result<>();
        // onUpdateDone and onUpdateError each complete the Result, so either one ends a wait on
        // it; progress reports are dropped.
        xmlCat.checkVersionOnServer(users.getUserSession(), new UpdateMonitor() {
            @Override
            public void onUpdateDone() {
                updated.onSuccess(null);
            }

            @Override
            public void onUpdateError(Exception e) {
                updated.onError(e);
            }

            @Override
            public void onProgress(int progress) {
            }
        });
        return updated;
    }

    @Test
    public void segmentedPromotionsAreStoredAndAppliedToTheCatalogueProducts() {
        SegmentationPromoMngr promos = DIManagerDataManager.getComponent().getSegmentationPromoMngr();
        LegacyEngine.Result<Void> stored = new LegacyEngine.Result<>();
        // Awaited before the lookups below, which read the promotions this call saved.
        promos.getRemoteSegmentationProducts(stored);
        await(stored);

        // The cast is needed because the method returns a wider type than Product.
        Product yoghurt = (Product) promos.replaceWithSegmentationProductIfExists(product("100201"));
        assertEquals(1.42f, yoghurt.getPrice(), 0.001f);  // 1.89 with 25 % off
        assertEquals(1.89f, yoghurt.getCrossedPrice(), 0.001f);
        Product milk = (Product) promos.replaceWithSegmentationProductIfExists(product("100101"));
        assertEquals(0f, milk.getPrice(), 0f);  // no promotion: unchanged
    }

    /**
     * Success hands the decoded body to onSuccess; failure hands the RetrofitError, itself an
     * Exception, to onError; the Response is not used.
     */
    private static <T> Callback<T> callback(LegacyEngine.Result<T> result) {
        return new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                result.onSuccess(t);
            }

            @Override
            public void failure(RetrofitError error) {
                result.onError(error);
            }
        };
    }
}
