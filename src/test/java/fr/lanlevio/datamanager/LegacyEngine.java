/*
 * Wires the older engine for the tests: it starts a BackendServer, stands in ChronoConfig,
 * XmlCatConfig and XmlCatCellProvider with dynamic proxies, and hands them to the init of the two
 * DI managers. The ChronoConfig proxy answers each call by looking the method's name up in the
 * values map at call time, so entries that bundledCatalogue adds later are seen by every later
 * call. syncCatalogue runs the sync service and waits for its broadcast, while await with Result
 * is how tests block on any callback, by idling the main looper.
 */
package fr.lanlevio.datamanager;

import android.content.Context;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.synchro.SyncService;
import com.lanlevio.edrive.synchro.broadcasts.DataSyncServiceReceiver;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.ProgressActionDelegate;

import com.lanlevio.chronodrive.R;
import com.lanlevio.patchclient.PatchClientBaseVersionInfo;

import backend.BackendServer;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule;
import fr.lanlevio.datamanager.di.DataManagerOverridableModule;
import fr.lanlevio.datamanager.di.EdriveOverridenDaggerModule;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.xmlcat.XmlCatCellProvider;
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test wiring of the older engine as the app wires it (EdriveOverridenDaggerModule over the data manager
 * component), against the server replacement on 127.0.0.1: the configuration holds the endpoints that
 * ChronoConfigImpl derives from its base URL, with that base URL on the server.
 */
final class LegacyEngine {
    /**
     * The server starts as the field is initialised, before the constructor body, which reads its
     * base URL.
     */
    final BackendServer server = BackendServer.start();
    final Context context = RuntimeEnvironment.getApplication();
    final ChronoConfig config;
    /**
     * Keyed by ChronoConfig method names. A name missing from the map yields null, and for a
     * method with a primitive return type the proxy then throws NullPointerException.
     */
    private final Map<String, Object> values;

    LegacyEngine() {
        // baseUrl() is joined without a separator, so it ends with a slash; every mobile endpoint
        // hangs under this base.
        String base = server.baseUrl() + "mobile/";
        values = new HashMap<>();
        String[][] ws = {{"LOGIN", "login"}, {"LOGIN_WITH_TOKEN", "loginWithToken"}, {"ResetPassword", "resetPassword"},
                {"DETAIL_OF_LISTS", "DetailOfLists"}, {"LIST_OF_LISTS", "listOfLists"}, {"SAVE_AS_LIST", "MakeListWithCart"},
                {"DELETE_LISTS", "DeleteLists"}, {"EDIT_LIST", "EditList"}, {"TOP_CART", "DetailOfFavouriteList"},
                {"EDIT_TOP_CART", "editFavourite"}, {"DETAIL_OF_ORDER", "DetailOfOrders"}, {"LIST_OF_ORDERS", "listOfOrders"},
                {"CancelOrder", "OrderAnnulation"}, {"DLCProducts", "DlcProducts"}, {"Plus", "chronoplus"}, {"Dues", "getAvoirs"},
                {"CHANGE_QUANTITIES", "ChangeQuantities"}, {"GET_CART", "CatchCart"}, {"SEND_CART", "SendCart"},
                {"EMPTY_CART", "CleanCart"}, {"SuggestProduct", "SuggestMobileTrt"}, {"Substitute", "SubProd"},
                {"AUTOCOMPLETE_SEARCH", "Autocomplete/"}, {"PRODUCT_SEARCH", "search/shopRef/"},
                {"SEGMENTATION_PROMOS", "PromosSegmentees"}, {"SEGMENTATION_SHELVES", "LVDRayon"}, {"NEXT_SLOT", "nextSlot"}};
        // Each pair becomes a getter: {"LOGIN", "login"} gives getLOGIN = base + "ws/login".
        for (String[] w : ws) values.put("get" + w[0], base + "ws/" + w[1]);
        values.put("getBASE_URL", base);
        // The %s is kept for the caller to fill.
        values.put("getSTOCKOUT", base + "stockout/STOCKOUT_%s");
        values.put("getMemoBaseUrl", server.baseUrl() + "1/functions");
        values.put("getNAT_SUMMARY", server.baseUrl() + "Synchro/flux_nat_cd_summary.txt");
        values.put("getMAG_SUMMARY", server.baseUrl() + "Synchro/flux_mag_cd_#_summary.txt");
        // These two are file names, not URLs.
        values.put("getPERSISTENCE_NAT_FILENAME", "summary_nat_v2.txt");
        values.put("getPERSISTENCE_MAG_FILENAME", "summary_mag.txt");
        values.put("getIMAGE_PRODUCT", server.baseUrl() + "images/products/");
        values.put("getIMAGE_SHELVES_URL", server.baseUrl() + "images/categories/");
        // Autoboxed to a Boolean, so an isProd call returns false rather than failing on a null.
        values.put("isProd", false);
        config = (ChronoConfig) Proxy.newProxyInstance(ChronoConfig.class.getClassLoader(), new Class<?>[]{ChronoConfig.class},
                (proxy, method, args) -> values.get(method.getName()));
        XmlCatConfig xmlCatConfig = (XmlCatConfig) Proxy.newProxyInstance(XmlCatConfig.class.getClassLoader(),
                new Class<?>[]{XmlCatConfig.class}, (proxy, method, args) -> {
                    // Only these three getters answer; any other XmlCatConfig method returns null.
                    switch (method.getName()) {
                        case "getHomepageUrl": return base + "ws/home";
                        case "getFilleulUrl": return base + "ws/filleul";
                        case "getHomepageServer": return server.baseUrl();
                        default: return null;
                    }
                });
        // the cells of the homepage's product pushes belong to the screens: none is drawn here
        XmlCatCellProvider cells = (XmlCatCellProvider) Proxy.newProxyInstance(XmlCatCellProvider.class.getClassLoader(),
                new Class<?>[]{XmlCatCellProvider.class}, (proxy, method, args) -> null);
        // Both components are set here, before any test reads them.
        DIManagerDataManager.init(new DataManagerDaggerModule(context, config, xmlCatConfig, cells),
                new DataManagerOverridableModule());
        DIManagerEDrive.init(new EdriveOverridenDaggerModule(context, config));
    }

    /** The data synchronisation the app runs at launch: the catalogue databases of the signed-in customer's shop. */
    void syncCatalogue() {
        Result<String> synced = new Result<>();
        // Registered before the service starts so that the sync's completion broadcast reaches
        // synced.
        context.registerReceiver(new DataSyncServiceReceiver(synced), DataSyncServiceReceiver.getFilter());
        // create() then startCommand(0, 1) drives the service's start with flags 0 and start id 1.
        Robolectric.buildService(SyncService.class, SyncService.newDataSyncServiceIntent(context, true)).create()
                .startCommand(0, 1);
        await(synced);
    }

    /**
     * The databases the app bundles (R.raw.base_nat, base_mag), as the configuration announces them: version,
     * size and CRC32 (printed by tools/build-catalogue-dbs.py).
     */
    void bundledCatalogue() {
        // Puts Builders into values, so from then on the two config getters return them; it has to
        // run before whatever reads those getters.
        values.put("getPatchClientBaseNatHelper", base("flux_nat_cd_0000004680.db", 4680, 59392, 0x0370817DL, R.raw.base_nat));
        values.put("getPatchClientBaseMagHelper", base("base_magasin_cd_concat_0000001676.db", 1676, 16384, 0xBFADA1DAL, R.raw.base_mag));
    }

    /**
     * Size and CRC32 go both into the version info and onto the builder, and the raw resource is
     * the one database file the builder gets.
     */
    private PatchClientBaseVersionInfo.Builder base(String filename, long version, long size, long crc32, int raw) {
        PatchClientBaseVersionInfo info = new PatchClientBaseVersionInfo();
        info.filename = filename;
        info.num_version = version;
        info.size = size;
        info.crc32 = crc32;
        return new PatchClientBaseVersionInfo.Builder(context).setPatchClientBaseVersionInfo(info).setSize(size)
                .setCrc32(crc32).setDatabaseFiles(new int[]{raw});
    }

    void stop() {
        server.stop();
    }

    /** Runs the main looper (Volley's deliveries) until the delegate has its answer. */
    static <T> T await(Result<T> result) {
        // Sleeping 5 ms between idles leaves background threads time to receive and post the
        // answer.
        long end = System.currentTimeMillis() + 20000;
        while (!result.done) {
            shadowOf(Looper.getMainLooper()).idle();
            // fail throws, so a missing answer ends the test here rather than hanging.
            if (System.currentTimeMillis() > end) fail("no answer in time");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // An error answer fails the test with the error in the message; otherwise the value is
        // returned, which is null for Void results.
        assertNull("failed: " + result.error, result.error);
        return result.value;
    }

    /** A delegate that keeps the answer. */
    static final class Result<T> implements ProgressActionDelegate<T>, ActionDelegate<T> {
        /**
         * volatile because callbacks may write from another thread while await reads on the test
         * thread; value and error are written before done, so once done reads true they are
         * visible.
         */
        volatile boolean done;
        volatile T value;
        volatile Exception error;

        @Override
        public void onSuccess(T result) {
            value = result;
            done = true;
        }

        @Override
        public void onError(Exception e) {
            error = e;
            done = true;
        }

        /**
         * Progress is not tracked; only the final answer ends a wait.
         */
        @Override
        public void onProgress(int progress) {
        }
    }
}
