/*
 * Drives the legacy data manager against the server replacement through LegacyEngine and the
 * managers of its DI component. Each test builds a new engine and stops it afterwards. Login goes
 * through ChronoUserManager with a Result callback, which LegacyEngine.await waits on. After a
 * catalogue sync, the shelves manager is queried by category id. The tests cover the stored
 * session, category and product lists, promotions and new products, short-dated prices, placing
 * short-dated products on their shelf, local and server search, the bundled catalogue read
 * offline, and a refused password.
 */
package fr.lanlevio.datamanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.manager.user.actions.LoginResultType;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.search.ChronoSearchManager;
import fr.lanlevio.datamanager.manager.search.SmartFinderManagerImpl;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.users.ChronoUserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static fr.lanlevio.datamanager.LegacyEngine.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogueAndAccountTest {
    private LegacyEngine engine;
    private ChronoUserManager users;

    @Before
    public void start() {
        // The engine is built before the user manager is taken from the DI component.
        engine = new LegacyEngine();
        users = DIManagerDataManager.getComponent().getChronoUserManager();
    }

    @After
    public void stop() {
        engine.stop();
    }

    private void login(String email, String password) {
        LegacyEngine.Result<Void> done = new LegacyEngine.Result<>();
        // The callback reports completion or an error, and await blocks until it does.
        users.login(done, email, password);
        await(done);
    }

    @Test
    public void loginStoresTheCustomerSessionOfTheServer() {
        login("claire.martin@mail.example", "Drive2024!");

        UserSession session = users.getUserSession();
        assertTrue(session.isLogged());
        // These values are those the backend replacement serves for this account.
        assertEquals("C-000123", session.getID());
        assertEquals("Martin", session.getSurname());
        assertEquals(1045, session.getShopID());
    }

    @Test
    public void catalogueSyncFillsTheDatabasesThatShelvesRead() {
        login("claire.martin@mail.example", "Drive2024!");
        engine.syncCatalogue();

        ChronoShelvesManager shelves = DIManagerDataManager.getComponent().getChronoShelvesManager();
        // Category "0" is taken as the root; its subcategories come back in this order.
        assertEquals(List.of("Produits frais", "Épicerie", "Boissons"), categoryNames(shelves.getSubCategories(new Category("0"))));
        List<String> coffees = new ArrayList<>();
        // Products come back as Objects and are cast to Product for their names.
        for (Object p : shelves.getProductsByCategory(shelves.getCategory("211"))) coffees.add(((Product) p).getName());
        assertEquals(List.of("Café moulu arabica 250 g", "Café en grains pur arabica 1 kg"), coffees);
        // the drawer's promotions and new products: the static shelves 0P and 0N
        assertEquals(10, shelves.getProductByCategoryWithCategoryOrdering(shelves.getStaticCategory("0P")).size());
        assertEquals(4, shelves.getProductByCategoryWithCategoryOrdering(shelves.getStaticCategory("0N")).size());
        // a short-dated product is sold at its price less the server's reduction
        LegacyEngine.Result<List<Product>> dlc = new LegacyEngine.Result<>();
        shelves.getProductDLCAction(dlc);
        assertFalse(await(dlc).isEmpty());
        // Example: a crossed price of 2.00 with a reduction of 0.25 must give 1.50, within 0.01.
        for (Product p : dlc.value) assertEquals(p.getCrossedPrice() * (1 - p.getReduction()), p.getPrice(), 0.01f);
    }

    @Test
    public void shortDatedProductsArePutOnTopOfTheirShelfOnce() {
        login("claire.martin@mail.example", "Drive2024!");
        engine.syncCatalogue();

        ChronoShelvesManager shelves = DIManagerDataManager.getComponent().getChronoShelvesManager();
        LegacyEngine.Result<List<Product>> dlc = new LegacyEngine.Result<>();
        shelves.getProductDLCAction(dlc);
        for (Product shortDated : await(dlc)) {
            // Each short-dated product is checked on the shelf it belongs to.
            Category shelf = shelves.getCategory(shortDated.getCategoryIdentifier());
            List<Object> products = new ArrayList<>(shelves.getProductsByCategory(shelf));
            int onTop = shelves.getDLCProductsByCategory(shelf).size();
            int count = products.size();
            // With TOP_OF_LIST, a shelf of 5 products with 1 short-dated product must come back
            // with 6 entries, so each one is added a single time.
            assertEquals(count + onTop, shelves.addDlcProducts(products, ChronoShelvesManager.DlcProductsPosition.TOP_OF_LIST).size());
        }
    }

    /**
     * Collects product names in list order, casting each entry to Product.
     */
    private static List<String> names(List<?> products) {
        List<String> out = new ArrayList<>();
        for (Object p : products) out.add(((Product) p).getName());
        return out;
    }

    @Test
    public void searchFindsProductsInTheSyncedCatalogueAndOnTheServer() {
        login("claire.martin@mail.example", "Drive2024!");
        engine.syncCatalogue();

        ChronoSearchManager search = DIManagerDataManager.getComponent().getChronoSearchManager();
        // The local search reads the synced databases; the smart finder below is asked the server
        // and answers through its callback.
        assertEquals(List.of("Café moulu arabica 250 g", "Café en grains pur arabica 1 kg"), names(search.search("Cafés")));
        LegacyEngine.Result<ArrayList<Object>> found = new LegacyEngine.Result<>();
        new SmartFinderManagerImpl().search("riz", found);
        assertEquals(List.of("Riz basmati 1 kg", "Riz long grain 1 kg"), names(await(found)));
    }

    @Test
    public void offlineTheBundledCatalogueIsInstalledAndRead() {
        login("claire.martin@mail.example", "Drive2024!");
        // The bundled catalogue is installed, then the active network is removed, so the sync that
        // follows runs offline.
        engine.bundledCatalogue();
        shadowOf((ConnectivityManager) engine.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        engine.syncCatalogue();

        ChronoShelvesManager shelves = DIManagerDataManager.getComponent().getChronoShelvesManager();
        assertEquals(List.of("Eaux plates", "Eaux gazeuses"), categoryNames(shelves.getSubCategories(shelves.getCategory("310"))));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheAuthenticationCode() {
        LegacyEngine.Result<Void> refused = new LegacyEngine.Result<>();
        // This call is not awaited; the loop idles the main looper until the callback marks done,
        // then the error is read.
        users.login(refused, "claire.martin@mail.example", "not-her-password");
        while (!refused.done) shadowOf(Looper.getMainLooper()).idle();

        // The error message carries the server's code, which forCode maps to a result type.
        assertEquals(LoginResultType.AUTH_ERROR, LoginResultType.forCode(refused.error.getMessage()));
        assertFalse(users.getUserSession().isLogged());
    }

    private static List<String> categoryNames(List<Category> categories) {
        List<String> out = new ArrayList<>();
        for (Category c : categories) out.add(c.getName());
        return out;
    }
}
