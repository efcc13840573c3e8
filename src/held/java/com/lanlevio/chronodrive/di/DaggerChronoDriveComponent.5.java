package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.lanlevio.chronodrive.launch.LaunchActivity_MembersInjector;
import com.lanlevio.chronodrive.main.cart.cartdelta.HolderCartDelta;
import com.lanlevio.chronodrive.main.cart.cartdelta.HolderCartDelta_MembersInjector;
import com.lanlevio.chronodrive.main.ideal.IdealSelectionFragment;
import com.lanlevio.chronodrive.main.ideal.IdealSelectionFragment_MembersInjector;
import com.lanlevio.chronodrive.main.indrivemode.InDriveMainFragment;
import com.lanlevio.chronodrive.main.indrivemode.InDriveMainFragment_MembersInjector;
import com.lanlevio.chronodrive.main.indrivemode.InDriveWebviewFragment;
import com.lanlevio.chronodrive.main.indrivemode.InDriveWebviewFragment_MembersInjector;
import com.lanlevio.chronodrive.main.lvd.IncentivesView;
import com.lanlevio.chronodrive.main.lvd.IncentivesView_MembersInjector;
import com.lanlevio.chronodrive.main.lvd.LVDSelectionFragment;
import com.lanlevio.chronodrive.main.lvd.LVDSelectionFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.FilterInListManager;
import com.lanlevio.chronodrive.main.product.FilterInListManager_MembersInjector;
import com.lanlevio.chronodrive.main.product.filter.FilterFragment;
import com.lanlevio.chronodrive.main.product.filter.FilterFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.filter.FiltersView;
import com.lanlevio.chronodrive.main.product.filter.FiltersView_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.favorite.AbsFavoriteDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.favorite.GridFavoriteDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.favorite.ListFavoriteDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.image.GridImageDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.image.GridImageDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.image.ListImageDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.image.ListImageDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.teaser.AbsTeaserDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.teaser.GridTeaserDecorator;
import com.lanlevio.chronodrive.main.shelve.SubShelvesFragment;
import com.lanlevio.chronodrive.main.shelve.SubShelvesFragment_Level2AndLevel3Loader_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.adapter.Level3CategoryAdapter;
import com.lanlevio.chronodrive.main.shelve.adapter.Level3CategoryAdapter_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.widget.Level2CategoryView;
import com.lanlevio.chronodrive.main.shelve.widget.Level2CategoryView_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.widget.Level3CategoryView;
import com.lanlevio.chronodrive.main.shelve.widget.Level3CategoryView_MembersInjector;
import com.lanlevio.chronodrive.main.webview.GenericChronoWebviewFragment;
import com.lanlevio.chronodrive.main.webview.GenericChronoWebviewFragment_MembersInjector;
import com.lanlevio.chronodrive.main.webview.HomeBannerWebviewFragment;
import com.lanlevio.chronodrive.main.webview.HomeBannerWebviewFragment_MembersInjector;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import fr.lanlevio.datamanager.di.DataManagerDaggerModule;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideContextFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideImageUrlManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideLvdManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvidePicassoFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideRecipeManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideSegmentationPromoMngrFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideSortCategoriesByOrderProviderFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideStoreDaoFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import javax.inject.Provider;

/**
 * Dependencies for the ChronoDriveComponent interface. Each inject method fills fields on an
 * object that already exists and returns that same object. Those fields are still empty while the
 * object's constructor runs and are set only once the matching inject call returns.
 */
public final class DaggerChronoDriveComponent implements ChronoDriveComponent {
    /**
     * Dependencies without a Provider field here are fetched by calling a module method directly:
     * context, Picasso, image URLs, LVD, recipe, segmentation promo, deeplink, store DAO, cell
     * builder and warn manager. No field keeps the result, so every injection asks the module
     * again. Whether callers share one instance depends on that module method.
     */
    private ChronoDriveDaggerModule chronoDriveDaggerModule;
    private DataManagerDaggerModule dataManagerDaggerModule;
    /**
     * Every Provider field must be set before any inject method runs. A null field makes get()
     * throw NullPointerException partway through an injection, so the members set before it stay
     * set and the later ones stay empty.
     */
    private Provider<ChronoCartManager> provideChronoCartManagerProvider;
    private Provider<ChronoFavoriteManager> provideChronoFavoriteManagerProvider;
    private Provider<ChronoShelvesManager> provideChronoShelvesManagerProvider;
    private Provider<ChronoTopCartManager> provideChronoTopCartManagerProvider;
    private Provider<OrdersManager> provideOrdersManagerProvider;
    private Provider<ParcelableArrayListManager> provideParcelableArrayListManagerProvider;
    private Provider<PlusManager> providePlusManagerProvider;
    private Provider<ProductCache> provideProductCachetCacheProvider;
    private Provider<ProvenanceManager> provideProvenanceManagerProvider;
    /**
     * Two shelves types are wired here. ShelvesManager goes to FilterFragment, the teaser
     * decorators, IncentivesView, LVDSelectionFragment and the sub-shelves loader.
     * ChronoShelvesManager goes to FilterInListManager and the sub-shelves loader.
     */
    private Provider<ShelvesManager> provideShelvesManagerProvider;
    private Provider<StoreManager> provideStoreManagerProvider;
    private Provider<TagManager> provideTagManagerProvider;
    /**
     * TopCartManager goes to FilterFragment and GenericChronoWebviewFragment.
     * ChronoTopCartManager, from a separate provider, goes to the favorite decorators.
     */
    private Provider<TopCartManager> provideTopCartManagerProvider;
    private Provider<UserManager> provideUserManagerProvider;
    /**
     * Despite its name, this provider yields CartManager. The ChronoCartManager type comes from
     * provideChronoCartManagerProvider and is injected only into LaunchActivity.
     */
    private Provider<CartManager> providerChronoCartProvider;

    /**
     * The six members are set in the order shown, one get() or module call each. A provider that
     * throws leaves the members after it unset.
     */
    private FilterFragment injectFilterFragment(FilterFragment instance) {
        FilterFragment_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
        FilterFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
        FilterFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
        // The sort provider comes straight from DataManagerDaggerModule on every injection, the
        // same way as for FilterInListManager.
        FilterFragment_MembersInjector.injectSortCategoriesByOrderProvider(instance, DataManagerDaggerModule_ProvideSortCategoriesByOrderProviderFactory.proxyProvideSortCategoriesByOrderProvider(dataManagerDaggerModule));
        FilterFragment_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
        FilterFragment_MembersInjector.injectTopCartManager(instance, provideTopCartManagerProvider.get());
        return instance;
    }

    private FilterInListManager injectFilterInListManager(FilterInListManager instance) {
        // This takes the ChronoShelvesManager provider, unlike FilterFragment, which takes
        // ShelvesManager.
        FilterInListManager_MembersInjector.injectMShelvesManager(instance, provideChronoShelvesManagerProvider.get());
        FilterInListManager_MembersInjector.injectSortCategoriesByOrderProvider(instance, DataManagerDaggerModule_ProvideSortCategoriesByOrderProviderFactory.proxyProvideSortCategoriesByOrderProvider(dataManagerDaggerModule));
        return instance;
    }

    private FiltersView injectFiltersView(FiltersView instance) {
        // The context comes from DataManagerDaggerModule on each injection, as it does for
        // InDriveWebviewFragment.
        FiltersView_MembersInjector.injectMContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
        FiltersView_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
        return instance;
    }

    /**
     * The cart member is filled from providerChronoCartProvider, so this fragment receives
     * CartManager, not ChronoCartManager.
     */
    private GenericChronoWebviewFragment injectGenericChronoWebviewFragment(GenericChronoWebviewFragment instance) {
        GenericChronoWebviewFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
        GenericChronoWebviewFragment_MembersInjector.injectPlusManager(instance, providePlusManagerProvider.get());
        GenericChronoWebviewFragment_MembersInjector.injectOrdersManager(instance, provideOrdersManagerProvider.get());
        GenericChronoWebviewFragment_MembersInjector.injectTopCartManager(instance, provideTopCartManagerProvider.get());
        GenericChronoWebviewFragment_MembersInjector.injectCartManager(instance, providerChronoCartProvider.get());
        GenericChronoWebviewFragment_MembersInjector.injectWebviewDeeplinkManager(instance, DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory.proxyProvideWebviewDeeplinkManager(dataManagerDaggerModule));
        GenericChronoWebviewFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
        return instance;
    }

    /**
     * The grid and list favorite decorators both go through the AbsFavoriteDecorator injector, so
     * they receive the same three members, including the ChronoTopCartManager.
     */
    private GridFavoriteDecorator injectGridFavoriteDecorator(GridFavoriteDecorator instance) {
        AbsFavoriteDecorator_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        AbsFavoriteDecorator_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        AbsFavoriteDecorator_MembersInjector.injectMTopCartManager(instance, provideChronoTopCartManagerProvider.get());
        return instance;
    }

    /**
     * The image decorators use their own injectors rather than a shared base one, and receive only
     * Picasso and the image URL manager.
     */
    private GridImageDecorator injectGridImageDecorator(GridImageDecorator instance) {
        GridImageDecorator_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        GridImageDecorator_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        return instance;
    }

    /**
     * GridTeaserDecorator is filled through the AbsTeaserDecorator injector. It receives the same
     * CartManager as GenericChronoWebviewFragment and the same ShelvesManager as FilterFragment.
     */
    private GridTeaserDecorator injectGridTeaserDecorator(GridTeaserDecorator instance) {
        AbsTeaserDecorator_MembersInjector.injectMRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
        AbsTeaserDecorator_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        AbsTeaserDecorator_MembersInjector.injectMCartManager(instance, providerChronoCartProvider.get());
        AbsTeaserDecorator_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
        AbsTeaserDecorator_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        AbsTeaserDecorator_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
        return instance;
    }

    private HolderCartDelta injectHolderCartDelta(HolderCartDelta instance) {
        // The cell builder provider comes from ChronoDriveDaggerModule, not
        // DataManagerDaggerModule. IdealSelectionFragment and LVDSelectionFragment fetch it from
        // there as well.
        HolderCartDelta_MembersInjector.injectMCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
        return instance;
    }

    private HomeBannerWebviewFragment injectHomeBannerWebviewFragment(HomeBannerWebviewFragment instance) {
        HomeBannerWebviewFragment_MembersInjector.injectWebviewDeeplinkManager(instance, DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory.proxyProvideWebviewDeeplinkManager(dataManagerDaggerModule));
        HomeBannerWebviewFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
        return instance;
    }

    /**
     * Product cache and provenance manager come from the same providers used by
     * LVDSelectionFragment, so both selection screens get whatever instances those providers
     * return.
     */
    private IdealSelectionFragment injectIdealSelectionFragment(IdealSelectionFragment instance) {
        IdealSelectionFragment_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
        IdealSelectionFragment_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
        IdealSelectionFragment_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
        return instance;
    }

    private InDriveMainFragment injectInDriveMainFragment(InDriveMainFragment instance) {
        InDriveMainFragment_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        return instance;
    }

    private InDriveWebviewFragment injectInDriveWebviewFragment(InDriveWebviewFragment instance) {
        InDriveWebviewFragment_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        InDriveWebviewFragment_MembersInjector.injectMContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
        return instance;
    }

    /**
     * The LVD manager comes from the module on each call, while shelves and provenance come from
     * Provider fields.
     */
    private IncentivesView injectIncentivesView(IncentivesView instance) {
        IncentivesView_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
        IncentivesView_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
        IncentivesView_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
        return instance;
    }

    private LVDSelectionFragment injectLVDSelectionFragment(LVDSelectionFragment instance) {
        LVDSelectionFragment_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
        LVDSelectionFragment_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
        LVDSelectionFragment_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
        LVDSelectionFragment_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
        LVDSelectionFragment_MembersInjector.injectSegmentationPromoMngr(instance, DataManagerDaggerModule_ProvideSegmentationPromoMngrFactory.proxyProvideSegmentationPromoMngr(dataManagerDaggerModule));
        LVDSelectionFragment_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
        return instance;
    }

    /**
     * The launch screen is the only consumer of ChronoCartManager, the warn manager and the store
     * DAO. The warn manager and store DAO come from the modules, not from Provider fields.
     */
    private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
        LaunchActivity_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        LaunchActivity_MembersInjector.injectMStoreManager(instance, provideStoreManagerProvider.get());
        LaunchActivity_MembersInjector.injectMCartManager(instance, provideChronoCartManagerProvider.get());
        LaunchActivity_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
        LaunchActivity_MembersInjector.injectMStoreDao(instance, DataManagerDaggerModule_ProvideStoreDaoFactory.proxyProvideStoreDao(dataManagerDaggerModule));
        LaunchActivity_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
        return instance;
    }

    /**
     * The nested loader receives both shelves types and the favorite manager, so it has to be
     * injected through this method rather than one built for a single shelves manager.
     */
    private SubShelvesFragment.Level2AndLevel3Loader injectLevel2AndLevel3Loader(SubShelvesFragment.Level2AndLevel3Loader instance) {
        SubShelvesFragment_Level2AndLevel3Loader_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
        SubShelvesFragment_Level2AndLevel3Loader_MembersInjector.injectFavoriteManager(instance, provideChronoFavoriteManagerProvider.get());
        SubShelvesFragment_Level2AndLevel3Loader_MembersInjector.injectChronoShelvesManager(instance, provideChronoShelvesManagerProvider.get());
        return instance;
    }

    /**
     * Level 2 and level 3 category widgets receive Picasso and the LVD manager from
     * DataManagerDaggerModule. Only the level 3 ones also get an image URL manager.
     */
    private Level2CategoryView injectLevel2CategoryView(Level2CategoryView instance) {
        Level2CategoryView_MembersInjector.injectPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        Level2CategoryView_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
        return instance;
    }

    /**
     * This receives the same three members as Level3CategoryView, each fetched again from the
     * module.
     */
    private Level3CategoryAdapter injectLevel3CategoryAdapter(Level3CategoryAdapter instance) {
        Level3CategoryAdapter_MembersInjector.injectPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        Level3CategoryAdapter_MembersInjector.injectImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        Level3CategoryAdapter_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
        return instance;
    }

    private Level3CategoryView injectLevel3CategoryView(Level3CategoryView instance) {
        Level3CategoryView_MembersInjector.injectPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        Level3CategoryView_MembersInjector.injectImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        Level3CategoryView_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
        return instance;
    }

    private ListFavoriteDecorator injectListFavoriteDecorator(ListFavoriteDecorator instance) {
        AbsFavoriteDecorator_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        AbsFavoriteDecorator_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        AbsFavoriteDecorator_MembersInjector.injectMTopCartManager(instance, provideChronoTopCartManagerProvider.get());
        return instance;
    }

    private ListImageDecorator injectListImageDecorator(ListImageDecorator instance) {
        ListImageDecorator_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        ListImageDecorator_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        return instance;
    }
}
