package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.globals.AbstractChronoActivity_MembersInjector;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.launch.login.LoadingFragment;
import com.lanlevio.chronodrive.launch.login.LoadingFragment_MembersInjector;
import com.lanlevio.chronodrive.launch.login.LoginFragment;
import com.lanlevio.chronodrive.launch.login.LoginFragment_MembersInjector;
import com.lanlevio.chronodrive.launch.password.LostPasswordFragment;
import com.lanlevio.chronodrive.launch.password.LostPasswordFragment_MembersInjector;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.MainActionReceiver_MembersInjector;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.MainActivity_MembersInjector;
import com.lanlevio.chronodrive.main.memo.MemoContainerFragment;
import com.lanlevio.chronodrive.main.memo.MemoContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.memo.MemoDeleteDialogFragment;
import com.lanlevio.chronodrive.main.memo.MemoDeleteDialogFragment_MembersInjector;
import com.lanlevio.chronodrive.main.memo.MemoListFragment;
import com.lanlevio.chronodrive.main.memo.MemoListFragment_MembersInjector;
import com.lanlevio.chronodrive.main.memo.adapter.MemoHolder;
import com.lanlevio.chronodrive.main.memo.adapter.MemoHolder_MembersInjector;
import com.lanlevio.chronodrive.main.memo.adapter.memoList.MemoProductsAdapter;
import com.lanlevio.chronodrive.main.memo.adapter.memoList.MemoProductsAdapter_MembersInjector;
import com.lanlevio.chronodrive.main.memo.ui.MemoCellAddLayout;
import com.lanlevio.chronodrive.main.memo.ui.MemoCellAddLayout_MembersInjector;
import com.lanlevio.chronodrive.main.mycard.MyCardFragment;
import com.lanlevio.chronodrive.main.mycard.MyCardFragment_MembersInjector;
import com.lanlevio.chronodrive.main.navigation.NavigationDrawerFragment;
import com.lanlevio.chronodrive.main.navigation.NavigationDrawerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.teaser.AbsTeaserDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.teaser.ListTeaserDecorator;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.synchro.SyncServiceManager;

import fr.lanlevio.datamanager.di.DataManagerDaggerModule;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideChronoConfigFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideImageUrlManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideInDriveModeManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideListsManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideLvdManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideOpenBarBannierManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvidePicassoFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvidePopinNHellobarManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideRecipeManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideSegmentationPromoMngrFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideSmartFinderManagerFactory;
import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.dues.DuesManager;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.memo.MemoManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;
import fr.lanlevio.datamanager.manager.users.ChronoUserManager;

import javax.inject.Provider;

/**
 * Component that wires dependencies into Android screens, fragments and adapters.
 */
public final class DaggerChronoDriveComponent implements ChronoDriveComponent {
    /**
     * Module whose methods are called directly, on every injection, for the warn manager, the cell
     * builder provider and the LocalBroadcastManager. Every inject method that uses one of these
     * needs this field to be non-null.
     */
    private ChronoDriveDaggerModule chronoDriveDaggerModule;

    /**
     * Module whose factory methods run on each injection for Picasso, config, recipe, image URL,
     * lists, LVD and similar managers. Those values go through the module method every time
     * instead of a stored Provider, so whether two targets share an instance depends on that
     * method.
     */
    private DataManagerDaggerModule dataManagerDaggerModule;

    /**
     * The Provider fields below are read with get() during injection. Each must be assigned before
     * the first inject call, because get() on a null field throws NullPointerException.
     */
    private Provider<TagManager> provideTagManagerProvider;

    private Provider<MemoManager> provideMemoManagerProvider;

    private Provider<SearchManager> provideSearchManagerProvider;

    private Provider<ShelvesManager> provideShelvesManagerProvider;

    /**
     * Supplies the ProductCache given to MainActivity and MemoContainerFragment.
     */
    private Provider<ProductCache> provideProductCachetCacheProvider;

    /**
     * Holds a MonetisationManager, whatever the field name says; MainActivity receives it through
     * injectMonetisationManager.
     */
    private Provider<MonetisationManager> provideCartBannerManagerProvider;

    private Provider<AppRatingManager> provideAppRatingManagerProvider;

    private Provider<AppIndexingManager> provideAppIndexingManagerProvider;

    private Provider<ChronoFavoriteManager> provideChronoFavoriteManagerProvider;

    private Provider<ChronoTopCartManager> provideChronoTopCartManagerProvider;

    private Provider<DeepLinkingManager> provideDeepLinkingManagerProvider;

    private Provider<DuesManager> provideDuesManagerProvider;

    private Provider<OrdersManager> provideOrdersManagerProvider;

    private Provider<PlusManager> providePlusManagerProvider;

    private Provider<SyncServiceManager> provideSyncServiceManagerProvider;

    private Provider<StoreManager> provideStoreManagerProvider;

    private Provider<TopCartDao> provideTopCartDaoProvider;

    private Provider<TopCartManager> provideTopCartManagerProvider;

    /**
     * UserManager from the edrive package, used by most targets. It is a different binding from
     * ChronoUserManager below, so swapping one for the other changes the type each screen gets.
     */
    private Provider<UserManager> provideUserManagerProvider;

    /**
     * Only LoginFragment and LostPasswordFragment receive ChronoUserManager; every other target
     * takes UserManager.
     */
    private Provider<ChronoUserManager> provideChronoUserManagerProvider;

    private Provider<ParcelableArrayListManager> provideParcelableArrayListManagerProvider;

    /**
     * ChronoCartManager goes only to NavigationDrawerFragment.
     */
    private Provider<ChronoCartManager> provideChronoCartManagerProvider;

    private Provider<ProvenanceManager> provideProvenanceManagerProvider;

    /**
     * CartManager for MainActivity, MemoProductsAdapter and ListTeaserDecorator. It is a separate
     * binding from the ChronoCartManager above.
     */
    private Provider<CartManager> providerChronoCartProvider;

    /**
     * Fills fields declared on AbsTeaserDecorator, so another subclass of that decorator would
     * need the same six calls. Like every inject method here, it returns the same instance it was
     * given.
     */
    private ListTeaserDecorator injectListTeaserDecorator(ListTeaserDecorator instance) {
        AbsTeaserDecorator_MembersInjector.injectMRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
        AbsTeaserDecorator_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        AbsTeaserDecorator_MembersInjector.injectMCartManager(instance, providerChronoCartProvider.get());
        AbsTeaserDecorator_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
        AbsTeaserDecorator_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        AbsTeaserDecorator_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
        return instance;
    }

    /**
     * The loading screen takes UserManager, not ChronoUserManager, unlike the login screens.
     */
    private LoadingFragment injectLoadingFragment(LoadingFragment instance) {
        LoadingFragment_MembersInjector.injectSyncServiceManager(instance, provideSyncServiceManagerProvider.get());
        LoadingFragment_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        LoadingFragment_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        return instance;
    }

    /**
     * Login takes ChronoUserManager. A change here must match the field type in
     * LoginFragment_MembersInjector.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
        LoginFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
        LoginFragment_MembersInjector.injectMUserManager(instance, provideChronoUserManagerProvider.get());
        LoginFragment_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
        return instance;
    }

    /**
     * Same three dependencies as LoginFragment, set in a different order. Each call sets an
     * independent field, so the order carries no meaning.
     */
    private LostPasswordFragment injectLostPasswordFragment(LostPasswordFragment instance) {
        LostPasswordFragment_MembersInjector.injectMUserManager(instance, provideChronoUserManagerProvider.get());
        LostPasswordFragment_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
        LostPasswordFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
        return instance;
    }

    /**
     * The receiver gets only the cell builder provider and ShelvesManager.
     */
    private MainActionReceiver injectMainActionReceiver(MainActionReceiver instance) {
        MainActionReceiver_MembersInjector.injectMCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
        MainActionReceiver_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
        return instance;
    }

    /**
     * AbstractChronoActivity's own field is filled first, then MainActivity's fields. The warn
     * manager is set twice, once on the base class and once on MainActivity, through two separate
     * module calls. Both fields hold the same object only if that module method returns one.
     * ChronoTopCartManager and TopCartManager are distinct bindings injected into different
     * fields.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        AbstractChronoActivity_MembersInjector.injectWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
        MainActivity_MembersInjector.injectMAppRatingManager(instance, provideAppRatingManagerProvider.get());
        MainActivity_MembersInjector.injectMAppIndexingManager(instance, provideAppIndexingManagerProvider.get());
        MainActivity_MembersInjector.injectCartManager(instance, providerChronoCartProvider.get());
        MainActivity_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
        MainActivity_MembersInjector.injectFavoriteManager(instance, provideChronoFavoriteManagerProvider.get());
        MainActivity_MembersInjector.injectTopCartManager(instance, provideChronoTopCartManagerProvider.get());
        // The collection of action receivers is built at injection time by
        // getNamedCollectionOfAbstractActionReceiver.
        MainActivity_MembersInjector.injectActionReceivers(instance, getNamedCollectionOfAbstractActionReceiver());
        MainActivity_MembersInjector.injectMDeepLinkingManager(instance, provideDeepLinkingManagerProvider.get());
        MainActivity_MembersInjector.injectListManager(instance, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
        MainActivity_MembersInjector.injectDuesManager(instance, provideDuesManagerProvider.get());
        MainActivity_MembersInjector.injectMInDriveManager(instance, DataManagerDaggerModule_ProvideInDriveModeManagerFactory.proxyProvideInDriveModeManager(dataManagerDaggerModule));
        MainActivity_MembersInjector.injectMOpenBarBannierManager(instance, DataManagerDaggerModule_ProvideOpenBarBannierManagerFactory.proxyProvideOpenBarBannierManager(dataManagerDaggerModule));
        MainActivity_MembersInjector.injectMOrdersManager(instance, provideOrdersManagerProvider.get());
        MainActivity_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        MainActivity_MembersInjector.injectMPopinNHellobarManager(instance, DataManagerDaggerModule_ProvidePopinNHellobarManagerFactory.proxyProvidePopinNHellobarManager(dataManagerDaggerModule));
        MainActivity_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
        MainActivity_MembersInjector.injectMPlusManager(instance, providePlusManagerProvider.get());
        MainActivity_MembersInjector.injectMRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
        MainActivity_MembersInjector.injectMSegmentationPromoMngr(instance, DataManagerDaggerModule_ProvideSegmentationPromoMngrFactory.proxyProvideSegmentationPromoMngr(dataManagerDaggerModule));
        MainActivity_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
        MainActivity_MembersInjector.injectMStoreManager(instance, provideStoreManagerProvider.get());
        MainActivity_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
        MainActivity_MembersInjector.injectTopCartDao(instance, provideTopCartDaoProvider.get());
        MainActivity_MembersInjector.injectMTopCartManager(instance, provideTopCartManagerProvider.get());
        MainActivity_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        // Second warn manager call, for MainActivity's own field; see the note on the method.
        MainActivity_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
        MainActivity_MembersInjector.injectMonetisationManager(instance, provideCartBannerManagerProvider.get());
        MainActivity_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
        MainActivity_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
        return instance;
    }

    /**
     * View injection: config, TagManager and warn manager sit alongside MemoManager and
     * UserManager, so the view needs all five before use.
     */
    private MemoCellAddLayout injectMemoCellAddLayout(MemoCellAddLayout instance) {
        MemoCellAddLayout_MembersInjector.injectMMemoManager(instance, provideMemoManagerProvider.get());
        MemoCellAddLayout_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        MemoCellAddLayout_MembersInjector.injectMConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
        MemoCellAddLayout_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
        MemoCellAddLayout_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
        return instance;
    }

    /**
     * Only memo screen that receives the smart finder manager and ProductCache.
     */
    private MemoContainerFragment injectMemoContainerFragment(MemoContainerFragment instance) {
        MemoContainerFragment_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        MemoContainerFragment_MembersInjector.injectMConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
        MemoContainerFragment_MembersInjector.injectMemoManager(instance, provideMemoManagerProvider.get());
        MemoContainerFragment_MembersInjector.injectSmartphoneFinderManager(instance, DataManagerDaggerModule_ProvideSmartFinderManagerFactory.proxyProvideSmartFinderManager(dataManagerDaggerModule));
        MemoContainerFragment_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
        MemoContainerFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
        MemoContainerFragment_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
        return instance;
    }

    /**
     * Receives nothing but the LocalBroadcastManager from chronoDriveDaggerModule.
     */
    private MemoDeleteDialogFragment injectMemoDeleteDialogFragment(MemoDeleteDialogFragment instance) {
        MemoDeleteDialogFragment_MembersInjector.injectLocalBroadcastManager(instance, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
        return instance;
    }

    /**
     * The holder depends only on ProvenanceManager.
     */
    private MemoHolder injectMemoHolder(MemoHolder instance) {
        MemoHolder_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
        return instance;
    }

    private MemoListFragment injectMemoListFragment(MemoListFragment instance) {
        MemoListFragment_MembersInjector.injectMMemoManager(instance, provideMemoManagerProvider.get());
        MemoListFragment_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        MemoListFragment_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
        return instance;
    }

    /**
     * The adapter gets CartManager, not ChronoCartManager, together with the LVD manager from
     * dataManagerDaggerModule.
     */
    private MemoProductsAdapter injectMemoProductsAdapter(MemoProductsAdapter instance) {
        MemoProductsAdapter_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
        MemoProductsAdapter_MembersInjector.injectMCartManager(instance, providerChronoCartProvider.get());
        MemoProductsAdapter_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
        MemoProductsAdapter_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        MemoProductsAdapter_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
        MemoProductsAdapter_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
        return instance;
    }

    private MyCardFragment injectMyCardFragment(MyCardFragment instance) {
        MyCardFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
        return instance;
    }

    /**
     * The only target that takes ChronoCartManager. It also receives SearchManager, which nothing
     * else here gets.
     */
    private NavigationDrawerFragment injectNavigationDrawerFragment(NavigationDrawerFragment instance) {
        NavigationDrawerFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectStoreManager(instance, provideStoreManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectOrdersManager(instance, provideOrdersManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectPlusManager(instance, providePlusManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectLocalBroadcastManager(instance, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
        NavigationDrawerFragment_MembersInjector.injectSearchManager(instance, provideSearchManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectCartManager(instance, provideChronoCartManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
        NavigationDrawerFragment_MembersInjector.injectDeepLinkingManager(instance, provideDeepLinkingManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
        return instance;
    }
}
