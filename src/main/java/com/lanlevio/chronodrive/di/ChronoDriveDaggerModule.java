/*
 * Dagger module that tells the graph how to build the app's managers, DAOs, parsers, UI helpers
 * and per-screen receiver lists, most of them from the Context and XmlCatConfig stored at
 * construction. Bindings marked @Singleton are built once per component and then reused, while
 * unmarked ones run their method again on every injection. OrdersManager, SearchManager,
 * ShelvesManager, SyncServiceManager, TopCartManager, UserManager, CartManager and the two map
 * parsers are not built here. They are fetched from the DIManagerDataManager or DIManagerEDrive
 * component at first request, so those components must be reachable by then. Some bindings feed
 * others: SQLRequest goes into DatabaseManager, and ShelvesManager goes into ZoneRecoManager.
 */
package com.lanlevio.chronodrive.di;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManagerImpl;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.WarnManagerImpl;
import com.lanlevio.chronodrive.globals.application.ApplicationLifecycleManager;
import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagManagerImpl;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.cart.actions.ChronoAddProductActionImplV2;
import com.lanlevio.chronodrive.main.cart.dialogs.StoreMigrationReceiver;
import com.lanlevio.chronodrive.main.dues.DuesActionReceiver;
import com.lanlevio.chronodrive.main.navigation.NavigationActionReceiver;
import com.lanlevio.chronodrive.main.news.NewsActionReceiver;
import com.lanlevio.chronodrive.main.order.OrdersActionReceiver;
import com.lanlevio.chronodrive.main.product.FilterInListManager;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.chronodrive.main.promo.PromosActionReceiver;
import com.lanlevio.chronodrive.main.scan.ScanActionReceiver;
import com.lanlevio.chronodrive.main.search.SearchActionReceiver;
import com.lanlevio.chronodrive.main.shelve.ShelvesActionReceiver;
import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder;
import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.DatabaseManagerImpl;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;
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

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManagerImpl;
import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;
import fr.lanlevio.datamanager.manager.apprating.AppRatingManagerImpl;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManagerImpl;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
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
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;
import fr.lanlevio.datamanager.xmlcat.XmlCatManager;
import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;
import fr.lanlevio.datamanager.xmlcat.impl.CacheManagerImpl;
import fr.lanlevio.datamanager.xmlcat.impl.UpdateManagerImpl;
import fr.lanlevio.datamanager.xmlcat.impl.XmlCatManagerImpl;
import fr.lanlevio.datamanager.xmlcat.impl.XmlParserFactoryImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class ChronoDriveDaggerModule
{
    /**
     * Shared by every binding below that takes a Context, so all of them receive this same object.
     */
    private Context mContext;
    /**
     * Returned unchanged by provideXmlCatConfig; the module never builds an XmlCatConfig itself.
     */
    private XmlCatConfig mXmlCatConfig;

    /**
     * Neither argument is checked here, so a null only surfaces when a binding that uses it is
     * first requested. For example, a null xmlCatConfig makes Dagger's non-null check on
     * provideXmlCatConfig throw at injection time, not at construction.
     */
    public ChronoDriveDaggerModule(Context context, XmlCatConfig xmlCatConfig)
    {
        this.mContext = context;
        this.mXmlCatConfig = xmlCatConfig;
    }

    /**
     * Unscoped, so each injection point gets its own ChronoAddProductActionImplV2 behind the
     * edrive AddProductsAction interface.
     */
    @Provides
    AddProductsAction provideAddProductsAction()
    {
        return new ChronoAddProductActionImplV2(this.mContext);
    }

    @Provides
    @Singleton
    AppIndexingManager provideAppIndexingManager()
    {
        return new AppIndexingManagerImpl(this.mContext);
    }

    @Provides
    @Singleton
    AppRatingManager provideAppRatingManager()
    {
        return new AppRatingManagerImpl(this.mContext);
    }

    @Provides
    @Singleton
    ApplicationLifecycleManager provideApplicationLifecycleManager()
    {
        return new ApplicationLifecycleManager();
    }

    @Provides
    @Singleton
    CacheManager provideCacheManager()
    {
        return new CacheManagerImpl(this.mContext);
    }

    /**
     * Dagger matches on return type and qualifier only, so this binding serves MonetisationManager
     * whatever the method is called.
     */
    @Provides
    @Singleton
    MonetisationManager provideCartBannerManager()
    {
        return new MonetisationManagerImpl();
    }

    @Provides
    @Named("GetCartParser")
    Parser<Map<String, Integer>> provideCartParser()
    {
        return DIManagerEDrive.getComponent().getCartParser();
    }

    /**
     * CellBuilder, CellConfig and their Provider classes are all unscoped, so every injection
     * builds a fresh object and no state is shared between the places that receive them.
     */
    @Provides
    CellBuilder provideCellBuilder()
    {
        return new CellBuilder();
    }

    @Provides
    CellBuilder.Provider provideCellBuilderProvider()
    {
        return new CellBuilder.Provider();
    }

    @Provides
    CellConfig provideCellConfig()
    {
        return new CellConfig();
    }

    @Provides
    CellConfig.Provider provideCellConfigProvider()
    {
        return new CellConfig.Provider();
    }

    /**
     * The Chrono* managers here are built without arguments. The edrive interfaces with similar
     * names are bound separately further down through DIManagerDataManager.
     */
    @Provides
    @Singleton
    ChronoCartManager provideChronoCartManager()
    {
        return new ChronoCartManagerImpl();
    }

    @Provides
    @Singleton
    ChronoFavoriteManager provideChronoFavoriteManager()
    {
        return new ChronoFavoriteManagerImpl();
    }

    @Provides
    @Singleton
    ChronoOrdersManager provideChronoOrdersManager()
    {
        return new ChronoOrdersManagerImpl();
    }

    /**
     * Bound by its concrete class, separately from providePatchClientManager, which builds a
     * PatchClientManagerImpl. Injecting ChronoPatchClientManagerImpl and PatchClientManager
     * therefore yields two different objects.
     */
    @Provides
    @Singleton
    ChronoPatchClientManagerImpl provideChronoPatchClientManagerImpl()
    {
        return new ChronoPatchClientManagerImpl(this.mContext);
    }

    @Provides
    @Singleton
    ChronoSearchManager provideChronoSearchManager()
    {
        return new ChronoSearchManagerImpl();
    }

    @Provides
    @Singleton
    ChronoShelvesManager provideChronoShelvesManager()
    {
        return new ChronoShelvesManagerImpl(this.mContext);
    }

    @Provides
    @Singleton
    ChronoSyncServiceManager provideChronoSyncServiceManager()
    {
        return new ChronoSyncServiceManagerImpl(this.mContext);
    }

    @Provides
    @Singleton
    ChronoTopCartManager provideChronoTopCartManager()
    {
        return new ChronoTopCartManagerImpl();
    }

    @Provides
    @Singleton
    ChronoUserManager provideChronoUserManager()
    {
        return new ChronoUserManagerImpl();
    }

    /**
     * Dagger supplies config from the graph and sqlRequest from provideSQLRequest, so the database
     * manager is always built with a ChronoSQLRequestImpl. It is constructed once per component.
     */
    @Provides
    @Singleton
    DatabaseManager provideDatabaseManager(Config config, SQLRequest sqlRequest)
    {
        return new DatabaseManagerImpl(this.mContext, config, sqlRequest);
    }

    @Provides
    @Singleton
    DeepLinkingManager provideDeepLinkingManager()
    {
        return new DeepLinkingManagerImpl();
    }

    @Provides
    @Singleton
    DuesDao provideDuesDao()
    {
        return new DuesDaoImpl();
    }

    @Provides
    @Singleton
    DuesManager provideDuesManager()
    {
        return new DuesManagerImpl();
    }

    @Provides
    @Named("DuesContainerFragment")
    Collection<AbstractActionReceiver> provideDuesOpeners(DuesActionReceiver receiver)
    {
        List<AbstractActionReceiver> openers = new ArrayList<>();

        openers.add(receiver);

        return openers;
    }

    @Provides
    FilterInListManager provideFilterInListManager()
    {
        return new FilterInListManager();
    }

    @Provides
    @Named("OrderContainerFragment")
    Collection<AbstractActionReceiver> provideListsOpeners(OrdersActionReceiver receiver)
    {
        List<AbstractActionReceiver> openers = new ArrayList<>();

        openers.add(receiver);

        return openers;
    }

    /**
     * Unscoped, but LocalBroadcastManager.getInstance hands back one process-wide instance, so
     * every injection sees the same broadcaster.
     */
    @Provides
    LocalBroadcastManager provideLocalBroadcastManager()
    {
        return LocalBroadcastManager.getInstance(this.mContext);
    }

    /**
     * Collects six receivers for MainActivity. ArrayList keeps insertion order, so anything
     * iterating the list meets navigation first and the store migration receiver last. Adding a
     * receiver needs both a new parameter and an add call.
     */
    @Provides
    @Named("MainActivity")
    Collection<AbstractActionReceiver> provideMainActivityCollectionAbstractActionReceiver(NavigationActionReceiver navigation,
                                                                                           MainActionReceiver main,
                                                                                           PromosActionReceiver promos,
                                                                                           NewsActionReceiver news,
                                                                                           ShelvesActionReceiver shelves,
                                                                                           StoreMigrationReceiver stores)
    {
        List<AbstractActionReceiver> openers = new ArrayList<>();

        openers.add(navigation);
        openers.add(main);
        openers.add(promos);
        openers.add(news);
        openers.add(shelves);
        openers.add(stores);

        return openers;
    }

    @Provides
    @Singleton
    MemoManager provideMemoManager()
    {
        return new MemoManagerImpl();
    }

    @Provides
    @Singleton
    OrdersManager provideOrdersManager()
    {
        return DIManagerDataManager.getComponent().getChronoOrdersManager();
    }

    @Provides
    @Singleton
    ParcelableArrayListManager provideParcelableArrayListManager()
    {
        return new ParcelableArrayListManagerImpl();
    }

    @Provides
    @Named("StockOutParser")
    Parser<Map<String, Integer>> provideParserStockOut()
    {
        return DIManagerEDrive.getComponent().getStockOutParser();
    }

    @Provides
    @Singleton
    PatchClientManager providePatchClientManager()
    {
        return new PatchClientManagerImpl(this.mContext);
    }

    @Provides
    @Singleton
    PlusDao providePlusDao()
    {
        return new PlusDaoImpl();
    }

    @Provides
    @Singleton
    PlusManager providePlusManager()
    {
        return new PlusManagerImpl();
    }

    @Provides
    @Singleton
    ProductCache provideProductCachetCache()
    {
        return new ProductCache();
    }

    @Provides
    @Singleton
    ProvenanceManager provideProvenanceManager()
    {
        return new ProvenanceManager();
    }

    @Provides
    @Singleton
    RecipeDao provideRecipeDao()
    {
        return new RecipeDaoImpl();
    }

    @Provides
    @Singleton
    RequestQueue provideRequestQueue()
    {
        return Volley.newRequestQueue(this.mContext);
    }

    @Provides
    @Singleton
    SQLRequest provideSQLRequest()
    {
        return new ChronoSQLRequestImpl();
    }

    @Provides
    @Named("ScanFragment")
    Collection<AbstractActionReceiver> provideScanOpeners(ScanActionReceiver receiver)
    {
        List<AbstractActionReceiver> openers = new ArrayList<>();

        openers.add(receiver);

        return openers;
    }

    @Provides
    @Named("SearchContainerFragment")
    Collection<AbstractActionReceiver> provideSearchContainerFragmentCollectionAbstractActionReceiver(SearchActionReceiver receiver)
    {
        List<AbstractActionReceiver> openers = new ArrayList<>();

        openers.add(receiver);

        return openers;
    }

    /**
     * Delegates to DIManagerDataManager like OrdersManager above. ShelvesManager,
     * SyncServiceManager, TopCartManager, UserManager and the CartManager binding at the end
     * follow the same pattern.
     */
    @Provides
    @Singleton
    SearchManager provideSearchManager()
    {
        return DIManagerDataManager.getComponent().getChronoSearchManager();
    }

    @Provides
    @Singleton
    ShelvesDao provideShelvesDao()
    {
        return new ChronoShelveDaoImpl();
    }

    /**
     * Besides direct injections, this cached instance is what getZoneRecoManager receives as its
     * argument.
     */
    @Provides
    @Singleton
    ShelvesManager provideShelvesManager()
    {
        return DIManagerDataManager.getComponent().getChronoShelvesManager();
    }

    @Provides
    @Singleton
    StoreManager provideStoreManager()
    {
        return new StoreManagerImpl();
    }

    @Provides
    @Singleton
    SubstitutionManager provideSubstitutionManager()
    {
        return new SubstitutionManagerImpl();
    }

    @Provides
    @Singleton
    SuggestionManager provideSuggestionManager()
    {
        return new SuggestionManagerImpl();
    }

    @Provides
    @Singleton
    SyncServiceManager provideSyncServiceManager()
    {
        return DIManagerDataManager.getComponent().getChronoSyncServiceManager();
    }

    @Provides
    @Singleton
    TagManager provideTagManager()
    {
        return new TagManagerImpl(this.mContext);
    }

    @Provides
    @Singleton
    TopCartDao provideTopCartDao()
    {
        return new TopCartDaoImpl();
    }

    @Provides
    @Singleton
    TopCartManager provideTopCartManager()
    {
        return DIManagerDataManager.getComponent().getChronoTopCartManager();
    }

    @Provides
    TopCategoryHolder.Provider provideTopCategoryHolderProvider()
    {
        return new TopCategoryHolder.Provider();
    }

    @Provides
    TopInjectCategoryHolder.Provider provideTopInjectCategoryHolderProvider()
    {
        return new TopInjectCategoryHolder.Provider();
    }

    @Provides
    @Singleton
    UpdateManager provideUpdateManager()
    {
        return new UpdateManagerImpl();
    }

    @Provides
    @Singleton
    UserDao provideUserDao()
    {
        return new UserDaoImpl();
    }

    @Provides
    @Singleton
    UserManager provideUserManager()
    {
        return DIManagerDataManager.getComponent().getChronoUserManager();
    }

    /**
     * Unscoped, so each injection gets a new WarnManagerImpl, and whatever it holds is not shared
     * between injection points.
     */
    @Provides
    WarnManager provideWarnManager()
    {
        return new WarnManagerImpl();
    }

    /**
     * Unscoped, but it returns the stored field, so every injection gets the very config object
     * passed to the constructor.
     */
    @Provides
    XmlCatConfig provideXmlCatConfig()
    {
        return mXmlCatConfig;
    }

    @Provides
    @Singleton
    XmlCatManager provideXmlCatManager()
    {
        return new XmlCatManagerImpl(this.mContext);
    }

    @Provides
    @Singleton
    XmlParserFactory provideXmlParserFactory()
    {
        return new XmlParserFactoryImpl();
    }

    @Provides
    @Singleton
    ZoneRecoDao provideZoneRecoDao()
    {
        return new ZoneRecoDaoImpl();
    }

    /**
     * Its ShelvesManager comes from provideShelvesManager, that is, from the DIManagerDataManager
     * component. Dagger ignores that this method name starts with get rather than provide.
     */
    @Provides
    @Singleton
    ZoneRecoManager getZoneRecoManager(ShelvesManager shelvesManager)
    {
        return new ZoneRecoManagerImpl(shelvesManager);
    }

    /**
     * The order of the two annotations makes no difference. The CartManager comes from the
     * DIManagerDataManager component, so it is not necessarily the ChronoCartManagerImpl built by
     * provideChronoCartManager.
     */
    @Singleton
    @Provides
    CartManager providerChronoCart()
    {
        return DIManagerDataManager.getComponent().getChronoCartManager();
    }
}
