package fr.lanlevio.datamanager;

import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.user.UserSession;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CatalogueAndAccountTest {
    private LegacyEngine engine;
    private ChronoUserManager users;

    @Before
    public void start() {
        engine = new LegacyEngine();
        users = DIManagerDataManager.getComponent().getChronoUserManager();
    }

    @After
    public void stop() {
        engine.stop();
    }

    private void login(String email, String password) {
        LegacyEngine.Result<Void> done = new LegacyEngine.Result<>();
        users.login(done, email, password);
        await(done);
    }

    @Test
    public void loginStoresTheCustomerSessionOfTheServer() {
        login("claire.martin@mail.example", "Drive2024!");

        UserSession session = users.getUserSession();
        assertTrue(session.isLogged());
        assertEquals("C-000123", session.getID());
        assertEquals("Martin", session.getSurname());
        assertEquals(1045, session.getShopID());
    }

    @Test
    public void catalogueSyncFillsTheDatabasesThatShelvesRead() {
        login("claire.martin@mail.example", "Drive2024!");
        engine.syncCatalogue();

        ChronoShelvesManager shelves = DIManagerDataManager.getComponent().getChronoShelvesManager();
        List<String> top = new ArrayList<>();
        for (Category c : shelves.getSubCategories(new Category("0"))) top.add(c.getName());
        assertEquals(List.of("Produits frais", "Épicerie", "Boissons"), top);
        List<String> coffees = new ArrayList<>();
        for (Object p : shelves.getProductsByCategory(shelves.getCategory("211"))) coffees.add(((Product) p).getName());
        assertEquals(List.of("Café moulu arabica 250 g", "Café en grains pur arabica 1 kg"), coffees);
    }
}
