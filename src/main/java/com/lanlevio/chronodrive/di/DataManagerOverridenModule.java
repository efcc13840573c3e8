/*
 * Supplies the objects the base DataManagerOverridableModule would otherwise build, by overriding
 * its provide methods so that each one fetches the instance from
 * DIManagerChronoDrive.getComponent() instead. None of these providers constructs anything or
 * reads its parameters; the Context, Config, SQLRequest and ShelvesManager arguments are there
 * only to match the overridden signatures. The component is looked up again on every call rather
 * than cached in a field. It therefore has to be obtainable by the time the base module's
 * providers are first invoked. Whether two bindings share one object is decided entirely by the
 * component's getters.
 */
package com.lanlevio.chronodrive.di;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.sql.UserDao;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDao;
import com.lanlevio.edrive.synchro.SyncServiceManager;
import com.lanlevio.patchclient.PatchClientManager;

import fr.lanlevio.datamanager.di.DataManagerOverridableModule;
import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.dues.DuesManager;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDao;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.memo.MemoManager;
import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.plus.sql.PlusDao;
import fr.lanlevio.datamanager.manager.search.ChronoSearchManager;
import fr.lanlevio.datamanager.manager.search.SubstitutionManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionManager;
import fr.lanlevio.datamanager.manager.synchro.ChronoPatchClientManagerImpl;
import fr.lanlevio.datamanager.manager.synchro.ChronoSyncServiceManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;
import fr.lanlevio.datamanager.manager.users.ChronoUserManager;
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.UpdateManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatManager;
import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;

/**
 * Holds no state of its own, so the only state shared between these providers is whatever the
 * object returned by DIManagerChronoDrive.getComponent() keeps.
 */
public class DataManagerOverridenModule extends DataManagerOverridableModule {

    @Override
    protected AddProductsAction provideAddProductsAction(Context context) {
        // The Context argument is ignored here, as it is in every provider of this class that
        // takes one, so passing a different Context changes nothing about the returned action.
        return DIManagerChronoDrive.getComponent().getAddProductsAction();
    }

    @Override
    protected AppIndexingManager provideAppIndexingManager(Context context) {
        return DIManagerChronoDrive.getComponent().getAppIndexingManager();
    }

    @Override
    protected AppRatingManager provideAppRatingManager(Context context) {
        return DIManagerChronoDrive.getComponent().getAppRatingManager();
    }

    @Override
    protected CacheManager provideCacheManager(Context context) {
        return DIManagerChronoDrive.getComponent().getCacheManager();
    }

    @Override
    protected CartManager provideChronoCart() {
        // Binds the CartManager type through getChronoCart(), a getter separate from the
        // getChronoCartManager() used for the ChronoCartManager type just below.
        return DIManagerChronoDrive.getComponent().getChronoCart();
    }

    @Override
    protected ChronoCartManager provideChronoCartManager() {
        return DIManagerChronoDrive.getComponent().getChronoCartManager();
    }

    @Override
    protected ChronoFavoriteManager provideChronoFavoriteManager() {
        return DIManagerChronoDrive.getComponent().getChronoFavoriteManager();
    }

    @Override
    protected ChronoOrdersManager provideChronoOrdersManager() {
        return DIManagerChronoDrive.getComponent().getChronoOrdersManager();
    }

    @Override
    protected ChronoPatchClientManagerImpl provideChronoPatchClientManagerImpl(Context context) {
        // This Impl type and the PatchClientManager type are served by two distinct component
        // getters, getChronoPatchClientManagerImpl() here and getPatchClientManager() further
        // down.
        return DIManagerChronoDrive.getComponent().getChronoPatchClientManagerImpl();
    }

    @Override
    protected ChronoSearchManager provideChronoSearchManager() {
        return DIManagerChronoDrive.getComponent().getChronoSearchManager();
    }

    @Override
    protected ChronoShelvesManager provideChronoShelvesManager(Context context) {
        return DIManagerChronoDrive.getComponent().getChronoShelvesManager();
    }

    @Override
    protected ChronoSyncServiceManager provideChronoSyncServiceManager(Context context) {
        return DIManagerChronoDrive.getComponent().getChronoSyncServiceManager();
    }

    @Override
    protected ChronoTopCartManager provideChronoTopCartManager() {
        return DIManagerChronoDrive.getComponent().getChronoTopCartManager();
    }

    @Override
    protected ChronoUserManager provideChronoUserManager() {
        return DIManagerChronoDrive.getComponent().getChronoUserManager();
    }

    @Override
    protected DatabaseManager provideDatabaseManager(Context context, Config config, SQLRequest sqlRequest) {
        // config and sqlRequest are not forwarded, so whatever the base module resolves for them
        // has no effect on the DatabaseManager, which comes from the component as it stands.
        return DIManagerChronoDrive.getComponent().getDatabaseManager();
    }

    @Override
    protected DeepLinkingManager provideDeepLinkingManager() {
        return DIManagerChronoDrive.getComponent().getDeepLinkingManager();
    }

    @Override
    protected DuesDao provideDuesDao() {
        // The DAOs come from the component through their own getters, apart from their managers,
        // so this module does not tie a manager to the DAO handed out here.
        return DIManagerChronoDrive.getComponent().getDuesDao();
    }

    @Override
    protected DuesManager provideDuesManager() {
        return DIManagerChronoDrive.getComponent().getDuesManager();
    }

    @Override
    protected MemoManager provideMemoManager() {
        return DIManagerChronoDrive.getComponent().getMemoManager();
    }

    @Override
    protected OrdersManager provideOrdersManager() {
        return DIManagerChronoDrive.getComponent().getOrdersManager();
    }

    @Override
    protected PatchClientManager providePatchClientManager(Context context) {
        // Context is ignored; the instance is whatever getPatchClientManager() yields, independent
        // of getChronoPatchClientManagerImpl().
        return DIManagerChronoDrive.getComponent().getPatchClientManager();
    }

    @Override
    protected PlusDao providePlusDao() {
        return DIManagerChronoDrive.getComponent().getPlusDao();
    }

    @Override
    protected PlusManager providePlusManager() {
        return DIManagerChronoDrive.getComponent().getPlusManager();
    }

    @Override
    protected ProvenanceManager provideProvenanceManager() {
        return DIManagerChronoDrive.getComponent().getProvenanceManager();
    }

    @Override
    protected RecipeDao provideRecipeDao() {
        return DIManagerChronoDrive.getComponent().getRecipeDao();
    }

    @Override
    protected RequestQueue provideRequestQueue(Context context) {
        return DIManagerChronoDrive.getComponent().getRequestQueue();
    }

    @Override
    protected SQLRequest provideSQLRequest() {
        return DIManagerChronoDrive.getComponent().getSQLRequest();
    }

    @Override
    protected SearchManager provideSearchManager() {
        // SearchManager is served by the same getChronoSearchManager() call as
        // provideChronoSearchManager, so both bindings resolve to whatever that one getter
        // returns, and a change to it affects both types.
        return DIManagerChronoDrive.getComponent().getChronoSearchManager();
    }

    @Override
    protected ShelvesDao provideShelvesDao() {
        return DIManagerChronoDrive.getComponent().getShelvesDao();
    }

    @Override
    protected ShelvesManager provideShelvesManager() {
        // Unlike search, ShelvesManager uses its own getter, getShelvesManager(), separate from
        // getChronoShelvesManager().
        return DIManagerChronoDrive.getComponent().getShelvesManager();
    }

    @Override
    protected StoreManager provideStoreManager() {
        return DIManagerChronoDrive.getComponent().getStoreManager();
    }

    @Override
    protected SubstitutionManager provideSubstitutionManager() {
        return DIManagerChronoDrive.getComponent().getSubstitutionManager();
    }

    @Override
    protected SuggestionManager provideSuggestionManager() {
        return DIManagerChronoDrive.getComponent().getSuggestionManager();
    }

    @Override
    protected SyncServiceManager provideSyncServiceManager() {
        // SyncServiceManager and ChronoSyncServiceManager likewise come from two separate getters,
        // unlike the search pair.
        return DIManagerChronoDrive.getComponent().getSyncServiceManager();
    }

    @Override
    protected TopCartDao provideTopCartDao() {
        return DIManagerChronoDrive.getComponent().getTopCartDao();
    }

    @Override
    protected TopCartManager provideTopCartManager() {
        return DIManagerChronoDrive.getComponent().getTopCartManager();
    }

    @Override
    protected UpdateManager provideUpdateManager() {
        return DIManagerChronoDrive.getComponent().getUpdateManager();
    }

    @Override
    protected UserDao provideUserDao() {
        return DIManagerChronoDrive.getComponent().getUserDao();
    }

    @Override
    protected UserManager provideUserManager() {
        return DIManagerChronoDrive.getComponent().getUserManager();
    }

    @Override
    protected XmlCatManager provideXmlCatManager(Context context) {
        return DIManagerChronoDrive.getComponent().getXmlCatManager();
    }

    @Override
    protected XmlParserFactory provideXmlParserFactory() {
        return DIManagerChronoDrive.getComponent().getXmlParserFactory();
    }

    @Override
    protected ZoneRecoDao provideZoneRecoDao() {
        return DIManagerChronoDrive.getComponent().getZoneRecoDao();
    }

    @Override
    protected ZoneRecoManager provideZoneRecoManager(ShelvesManager shelvesManager) {
        // The shelvesManager argument the base module resolves is not passed on, so the
        // ZoneRecoManager is wired to whatever ShelvesManager the component itself gave it.
        return DIManagerChronoDrive.getComponent().getZoneRecoManager();
    }
}
