/*
 * Declares Dagger bindings for the data layer's managers, DAOs, request queue and database access,
 * almost all scoped @Singleton so one instance is shared per component. Most methods construct an
 * implementation directly. The shared interface types UserManager, OrdersManager, TopCartManager,
 * SyncServiceManager, CartManager, ShelvesManager and SearchManager instead ask
 * DIManagerDataManager.getComponent() for the matching Chrono manager, so both the interface and
 * the Chrono type lead to the object that component returns. The companion factories call these
 * methods on the module instance they hold, so a subclass instance passed in has its overrides
 * used.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.DatabaseManagerImpl;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegate;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegateV1;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDaoImpl;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.store.StoreManagerImpl;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDaoImpl;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.sql.UserDao;
import com.lanlevio.edrive.manager.user.sql.UserDaoImpl;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManagerImpl;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDao;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDaoImpl;
import com.lanlevio.edrive.synchro.SyncServiceManager;
import com.lanlevio.patchclient.PatchClientManager;
import com.lanlevio.patchclient.PatchClientManagerImpl;

import dagger.Provides;

import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManagerImpl;
import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;
import fr.lanlevio.datamanager.manager.apprating.AppRatingManagerImpl;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManagerImpl;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.cart.actions.ChronoAddProductActionImplV1;
import fr.lanlevio.datamanager.manager.dues.DuesManager;
import fr.lanlevio.datamanager.manager.dues.DuesManagerImpl;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDao;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDaoImpl;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManagerImpl;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManagerImpl;
import fr.lanlevio.datamanager.manager.memo.MemoManager;
import fr.lanlevio.datamanager.manager.memo.MemoManagerImpl;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManagerImpl;
import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;
import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManagerImpl;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.plus.PlusManagerImpl;
import fr.lanlevio.datamanager.manager.plus.sql.PlusDao;
import fr.lanlevio.datamanager.manager.plus.sql.PlusDaoImpl;
import fr.lanlevio.datamanager.manager.search.ChronoSearchManager;
import fr.lanlevio.datamanager.manager.search.ChronoSearchManagerImpl;
import fr.lanlevio.datamanager.manager.search.SubstitutionManager;
import fr.lanlevio.datamanager.manager.search.SubstitutionManagerImpl;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelveDaoImpl;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManagerImpl;
import fr.lanlevio.datamanager.manager.sql.ChronoSQLRequestImpl;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionManager;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionManagerImpl;
import fr.lanlevio.datamanager.manager.synchro.ChronoPatchClientManagerImpl;
import fr.lanlevio.datamanager.manager.synchro.ChronoSyncServiceManager;
import fr.lanlevio.datamanager.manager.synchro.ChronoSyncServiceManagerImpl;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManagerImpl;
import fr.lanlevio.datamanager.manager.users.ChronoUserManager;
import fr.lanlevio.datamanager.manager.users.ChronoUserManagerImpl;
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.UpdateManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatManager;
import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;
import fr.lanlevio.datamanager.xmlcat.impl.CacheManagerImpl;
import fr.lanlevio.datamanager.xmlcat.impl.UpdateManagerImpl;
import fr.lanlevio.datamanager.xmlcat.impl.XmlCatManagerImpl;
import fr.lanlevio.datamanager.xmlcat.impl.XmlParserFactoryImpl;

import javax.inject.Singleton;

/**
 * Public and non-final, with non-final protected methods, so a subclass in any package can replace
 * single bindings while keeping the rest.
 */
@dagger.Module
public class DataManagerOverridableModule {

    @Provides @Singleton
    protected AppRatingManager provideAppRatingManager(Context context) {
        return new AppRatingManagerImpl(context);
    }

    @Provides @Singleton
    protected DuesManager provideDuesManager() {
        return new DuesManagerImpl();
    }

    @Provides @Singleton
    protected SuggestionManager provideSuggestionManager() {
        return new SuggestionManagerImpl();
    }

    /**
     * The Context parameter is resolved from another binding in the graph; this module does not
     * provide Context itself.
     */
    @Provides @Singleton
    protected CacheManager provideCacheManager(Context context) {
        return new CacheManagerImpl(context);
    }

    @Provides @Singleton
    protected StoreManager provideStoreManager() {
        return new StoreManagerImpl();
    }

    @Provides @Singleton
    protected UpdateManager provideUpdateManager() {
        return new UpdateManagerImpl();
    }

    /**
     * Builds nothing here. It returns the ChronoUserManager held by the component from
     * DIManagerDataManager, so UserManager and ChronoUserManager injections meet at the object
     * that component returns instead of two separate instances. This relies on getComponent()
     * returning the built component when the binding is first requested.
     */
    @Provides @Singleton
    protected UserManager provideUserManager() {
        return DIManagerDataManager.getComponent().getChronoUserManager();
    }

    @Provides @Singleton
    protected ChronoUserManager provideChronoUserManager() {
        return new ChronoUserManagerImpl();
    }

    @Provides @Singleton
    protected SubstitutionManager provideSubstitutionManager() {
        return new SubstitutionManagerImpl();
    }

    @Provides @Singleton
    protected RequestQueue provideRequestQueue(Context context) {
        return Volley.newRequestQueue(context);
    }

    /**
     * Binds the concrete class rather than an interface. It is a separate object from the
     * PatchClientManager binding below, which constructs its own PatchClientManagerImpl.
     */
    @Provides @Singleton
    protected ChronoPatchClientManagerImpl provideChronoPatchClientManagerImpl(Context context) {
        return new ChronoPatchClientManagerImpl(context);
    }

    @Provides @Singleton
    protected DuesDao provideDuesDao() {
        return new DuesDaoImpl();
    }

    @Provides @Singleton
    protected RecipeDao provideRecipeDao() {
        return new RecipeDaoImpl();
    }

    @Provides @Singleton
    protected ZoneRecoDao provideZoneRecoDao() {
        return new ZoneRecoDaoImpl();
    }

    @Provides @Singleton
    protected ChronoShelvesManager provideChronoShelvesManager(Context context) {
        return new ChronoShelvesManagerImpl(context);
    }

    /**
     * The interface comes from the shared edrive package, while the instance is the
     * Chrono-specific ChronoShelveDaoImpl from this module's own packages.
     */
    @Provides @Singleton
    protected ShelvesDao provideShelvesDao() {
        return new ChronoShelveDaoImpl();
    }

    /**
     * ShelvesManager is resolved through provideShelvesManager, so this manager is built around
     * the ChronoShelvesManager from the component rather than a shelves manager made here.
     */
    @Provides @Singleton
    protected ZoneRecoManager provideZoneRecoManager(ShelvesManager shelvesManager) {
        return new ZoneRecoManagerImpl(shelvesManager);
    }

    @Provides @Singleton
    protected PatchClientManager providePatchClientManager(Context context) {
        return new PatchClientManagerImpl(context);
    }

    @Provides @Singleton
    protected UserDao provideUserDao() {
        return new UserDaoImpl();
    }

    @Provides @Singleton
    protected OrdersManager provideOrdersManager() {
        // Same delegation as provideUserManager: OrdersManager injections receive the component's
        // ChronoOrdersManager, built by provideChronoOrdersManager.
        return DIManagerDataManager.getComponent().getChronoOrdersManager();
    }

    @Provides @Singleton
    protected ChronoOrdersManager provideChronoOrdersManager() {
        return new ChronoOrdersManagerImpl();
    }

    @Provides @Singleton
    protected MemoManager provideMemoManager() {
        return new MemoManagerImpl();
    }

    /**
     * Unscoped, so Dagger calls this for every injection and each consumer gets its own
     * AddProductsDelegateV1.
     */
    @Provides
    protected AddProductsDelegate provideAddProductsDelegate() {
        return new AddProductsDelegateV1();
    }

    /**
     * Also unscoped: each injection builds a new ChronoAddProductActionImplV1 around the injected
     * Context.
     */
    @Provides
    protected AddProductsAction provideAddProductsAction(Context context) {
        return new ChronoAddProductActionImplV1(context);
    }

    @Provides
    @Singleton
    protected ChronoCartManager provideChronoCartManager() {
        return new ChronoCartManagerImpl();
    }

    @Provides @Singleton
    protected ChronoTopCartManager provideChronoTopCartManager() {
        return new ChronoTopCartManagerImpl();
    }

    @Provides @Singleton
    protected TopCartDao provideTopCartDao() {
        return new TopCartDaoImpl();
    }

    @Provides @Singleton
    protected TopCartManager provideTopCartManager() {
        // Delegates like the other shared interfaces, so TopCartManager and ChronoTopCartManager
        // injections lead to the same component-held object.
        return DIManagerDataManager.getComponent().getChronoTopCartManager();
    }

    @Provides @Singleton
    protected ChronoSyncServiceManager provideChronoSyncServiceManager(Context context) {
        return new ChronoSyncServiceManagerImpl(context);
    }

    @Provides @Singleton
    protected SyncServiceManager provideSyncServiceManager() {
        // SyncServiceManager resolves to the ChronoSyncServiceManager from the component, which
        // provideChronoSyncServiceManager creates with a Context.
        return DIManagerDataManager.getComponent().getChronoSyncServiceManager();
    }

    /**
     * Despite the method name, this binds the CartManager interface; it returns the component's
     * ChronoCartManager, which provideChronoCartManager creates.
     */
    @Provides @Singleton
    protected CartManager provideChronoCart() {
        return DIManagerDataManager.getComponent().getChronoCartManager();
    }

    @Provides @Singleton
    protected ChronoFavoriteManager provideChronoFavoriteManager() {
        return new ChronoFavoriteManagerImpl();
    }

    @Provides @Singleton
    protected ShelvesManager provideShelvesManager() {
        // ShelvesManager resolves to the component's ChronoShelvesManager; provideZoneRecoManager
        // depends on this binding.
        return DIManagerDataManager.getComponent().getChronoShelvesManager();
    }

    @Provides @Singleton
    protected DatabaseManager provideDatabaseManager(Context context, Config config, SQLRequest SQLRequest) {
        // Config comes from a binding outside this module, and SQLRequest resolves to the
        // ChronoSQLRequestImpl singleton from provideSQLRequest. Overriding provideSQLRequest
        // therefore changes what this DatabaseManager is built with.
        return new DatabaseManagerImpl(context, config, SQLRequest);
    }

    @Provides @Singleton
    protected SQLRequest provideSQLRequest() {
        return new ChronoSQLRequestImpl();
    }

    @Provides @Singleton
    protected AppIndexingManager provideAppIndexingManager(Context context) {
        return new AppIndexingManagerImpl(context);
    }

    @Provides @Singleton
    protected DeepLinkingManager provideDeepLinkingManager() {
        return new DeepLinkingManagerImpl();
    }

    @Provides @Singleton
    protected SearchManager provideSearchManager() {
        // SearchManager resolves to the component's ChronoSearchManager, built by
        // provideChronoSearchManager.
        return DIManagerDataManager.getComponent().getChronoSearchManager();
    }

    @Provides @Singleton
    protected ChronoSearchManager provideChronoSearchManager() {
        return new ChronoSearchManagerImpl();
    }

    @Provides @Singleton
    protected XmlCatManager provideXmlCatManager(Context context) {
        return new XmlCatManagerImpl(context);
    }

    /**
     * Package-private, unlike the other methods, so only a subclass in fr.lanlevio.datamanager.di
     * can override it. The method name does not match the bound type; Dagger binds by the return
     * type, MonetisationManager.
     */
    @Provides @Singleton
    MonetisationManager provideCartBannerManager() {
        return new MonetisationManagerImpl();
    }

    @Provides @Singleton
    protected XmlParserFactory provideXmlParserFactory() {
        return new XmlParserFactoryImpl();
    }

    @Provides @Singleton
    protected ProvenanceManager provideProvenanceManager() {
        // ProvenanceManager is a concrete class constructed directly, with no interface between
        // callers and the instance.
        return new ProvenanceManager();
    }

    @Provides @Singleton
    protected PlusManager providePlusManager() {
        return new PlusManagerImpl();
    }

    @Provides
    @Singleton
    protected PlusDao providePlusDao() {
        return new PlusDaoImpl();
    }
}
