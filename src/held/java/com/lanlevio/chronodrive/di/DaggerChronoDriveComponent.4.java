package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.launch.DeepLinkingActivity;
import com.lanlevio.chronodrive.launch.DeepLinkingActivity_MembersInjector;
import com.lanlevio.chronodrive.launch.account.CreateAccountActivity;
import com.lanlevio.chronodrive.launch.account.CreateAccountActivity_MembersInjector;
import com.lanlevio.chronodrive.main.dues.DuesContainerFragment;
import com.lanlevio.chronodrive.main.dues.DuesContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.dues.DuesFragment;
import com.lanlevio.chronodrive.main.dues.DuesFragment_MembersInjector;
import com.lanlevio.chronodrive.main.faqcgv.FaqCgvFragment;
import com.lanlevio.chronodrive.main.faqcgv.FaqCgvFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.AbstractFavoritesFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.FavoritesContainerSmartphoneFragment;
import com.lanlevio.chronodrive.main.favorites.FavoritesContainerSmartphoneFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.FavoritesContainerTabletFragment;
import com.lanlevio.chronodrive.main.favorites.FavoritesContainerTabletFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.FavoritesSuperContainerFragment;
import com.lanlevio.chronodrive.main.favorites.FavoritesSuperContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.favorite.FavoritesProductsFragment;
import com.lanlevio.chronodrive.main.favorites.favorite.FavoritesProductsFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.shoppingList.DeleteListDialogFragment;
import com.lanlevio.chronodrive.main.favorites.shoppingList.DeleteListDialogFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListDetailFragment;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListDetailFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListFragment;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.shoppingList.holder.AbstractFavoriteShoppingListHolder_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.shoppingList.holder.FavoriteShoppingListGridViewHolder;
import com.lanlevio.chronodrive.main.favorites.shoppingList.holder.FavoriteShoppingListGridViewHolder_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.shoppingList.holder.FavoriteShoppingListListViewHolder;
import com.lanlevio.chronodrive.main.product.ProductListFragment;
import com.lanlevio.chronodrive.main.product.ProductListFragment_FilterAsyncTaskLoader_MembersInjector;
import com.lanlevio.chronodrive.main.product.filter.FilterFragment;
import com.lanlevio.chronodrive.main.product.filter.FilterFragment_FilterAsyncTask_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.DescriptionCellComponent;
import com.lanlevio.chronodrive.main.product.holder.DescriptionCellComponent_MembersInjector;
import com.lanlevio.chronodrive.main.search.EmptySearchFragment;
import com.lanlevio.chronodrive.main.search.EmptySearchFragment_MembersInjector;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;

import fr.lanlevio.datamanager.di.DataManagerDaggerModule;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideConfigFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideListsManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvidePicassoFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideSortCategoriesByOrderProviderFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideSortProductByCategoryRootAndOrderProviderFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory;
import fr.lanlevio.datamanager.manager.dues.DuesManager;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import javax.inject.Provider;

/**
 * Dagger component that fills the injected members of activities, fragments, view holders and
 * background tasks that are constructed elsewhere. Each injectX method takes an existing instance,
 * writes its members and returns that same instance, so a caller can inject and keep using the
 * result in one expression.
 */
public final class DaggerChronoDriveComponent implements ChronoDriveComponent {
/**
 * Module instances back the direct proxyProvide calls below. Those calls run the module method
 * again on every injection, so whether two targets share an object depends on that method, not on
 * this class.
 */
private ChronoDriveDaggerModule chronoDriveDaggerModule;

private DataManagerDaggerModule dataManagerDaggerModule;

/**
 * Every Provider field must be assigned before any injectX method reads it. A null field makes the
 * matching get() throw NullPointerException during injection.
 */
private Provider<ChronoFavoriteManager> provideChronoFavoriteManagerProvider;

/**
 * This is distinct from provideShelvesManagerProvider. FilterFragment.FilterAsyncTask receives
 * ChronoShelvesManager, while the fragments below receive ShelvesManager, so swapping the two
 * changes which type each target gets.
 */
private Provider<ChronoShelvesManager> provideChronoShelvesManagerProvider;

private Provider<CartManager> providerChronoCartProvider;

private Provider<DeepLinkingManager> provideDeepLinkingManagerProvider;

private Provider<DuesManager> provideDuesManagerProvider;

private Provider<ParcelableArrayListManager> provideParcelableArrayListManagerProvider;

private Provider<ProductCache> provideProductCachetCacheProvider;

/**
 * This is distinct from provideTopCartManagerProvider. FavoritesProductsFragment takes
 * ChronoTopCartManager, while the favorites containers and FilterAsyncTask take TopCartManager.
 */
private Provider<ChronoTopCartManager> provideChronoTopCartManagerProvider;

private Provider<ShelvesDao> provideShelvesDaoProvider;

private Provider<ShelvesManager> provideShelvesManagerProvider;

private Provider<TagManager> provideTagManagerProvider;

private Provider<UserManager> provideUserManagerProvider;

private Provider<TopCartManager> provideTopCartManagerProvider;

/**
 * The field keeps its get prefix, unlike the other Provider fields. It feeds only
 * EmptySearchFragment here.
 */
private Provider<ZoneRecoManager> getZoneRecoManagerProvider;

/**
 * Tag and user managers come from shared Providers. The warn manager and config are requested from
 * their modules on each call.
 */
private CreateAccountActivity injectCreateAccountActivity(
            CreateAccountActivity createAccountActivity) {
    CreateAccountActivity_MembersInjector.injectMTagManager(createAccountActivity, provideTagManagerProvider.get());
    CreateAccountActivity_MembersInjector.injectMUserManager(createAccountActivity, provideUserManagerProvider.get());
    CreateAccountActivity_MembersInjector.injectMWarmManager(createAccountActivity, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    CreateAccountActivity_MembersInjector.injectMConfig(createAccountActivity, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    return createAccountActivity;
  }

  /**
   * Only the deep-linking and tag managers are set. A field added to DeepLinkingActivity needs a
   * matching line here, or it stays unset.
   */
  private DeepLinkingActivity injectDeepLinkingActivity(
            DeepLinkingActivity deepLinkingActivity) {
    DeepLinkingActivity_MembersInjector.injectMDeepLinkingManager(deepLinkingActivity, provideDeepLinkingManagerProvider.get());
    DeepLinkingActivity_MembersInjector.injectMTagManager(deepLinkingActivity, provideTagManagerProvider.get());
    return deepLinkingActivity;
  }

  /**
   * Needs no Provider fields, so it works even before any Provider is assigned. The lists,
   * broadcast and warn managers all come straight from the modules.
   */
  private DeleteListDialogFragment injectDeleteListDialogFragment(
            DeleteListDialogFragment deleteListDialogFragment) {
    DeleteListDialogFragment_MembersInjector.injectListsManager(deleteListDialogFragment, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    DeleteListDialogFragment_MembersInjector.injectLocalBroadcastManager(deleteListDialogFragment, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    DeleteListDialogFragment_MembersInjector.injectWarnManager(deleteListDialogFragment, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    return deleteListDialogFragment;
  }

  /**
   * The ShelvesDao comes from its Provider, so the cell sees whatever instance that Provider hands
   * out.
   */
  private DescriptionCellComponent injectDescriptionCellComponent(
            DescriptionCellComponent descriptionCellComponent) {
    DescriptionCellComponent_MembersInjector.injectShelvesDao(descriptionCellComponent, provideShelvesDaoProvider.get());
    return descriptionCellComponent;
  }

  private DuesContainerFragment injectDuesContainerFragment(
            DuesContainerFragment duesContainerFragment) {
    // Action receivers come from a component method, not a Provider field, and are the only
    // collection injected here.
    DuesContainerFragment_MembersInjector.injectActionReceivers(duesContainerFragment, getNamedCollectionOfAbstractActionReceiver2());
    DuesContainerFragment_MembersInjector.injectDues(duesContainerFragment, provideDuesManagerProvider.get());
    DuesContainerFragment_MembersInjector.injectMTagManager(duesContainerFragment, provideTagManagerProvider.get());
    DuesContainerFragment_MembersInjector.injectParcelableArrayListManager(duesContainerFragment, provideParcelableArrayListManagerProvider.get());
    return duesContainerFragment;
  }

  /**
   * Only the ParcelableArrayListManager is set. DuesFragment shares that Provider with
   * DuesContainerFragment and the favorites fragments.
   */
  private DuesFragment injectDuesFragment(DuesFragment duesFragment) {
    DuesFragment_MembersInjector.injectParcelableArrayListManager(duesFragment, provideParcelableArrayListManagerProvider.get());
    return duesFragment;
  }

  private EmptySearchFragment injectEmptySearchFragment(
            EmptySearchFragment emptySearchFragment) {
    EmptySearchFragment_MembersInjector.injectMTagManager(emptySearchFragment, provideTagManagerProvider.get());
    EmptySearchFragment_MembersInjector.injectZoneRecoManager(emptySearchFragment, getZoneRecoManagerProvider.get());
    EmptySearchFragment_MembersInjector.injectShelvesManager(emptySearchFragment, provideShelvesManagerProvider.get());
    EmptySearchFragment_MembersInjector.injectDeepLinkingManager(emptySearchFragment, provideDeepLinkingManagerProvider.get());
    return emptySearchFragment;
  }

  private FaqCgvFragment injectFaqCgvFragment(FaqCgvFragment faqCgvFragment) {
    FaqCgvFragment_MembersInjector.injectMConfig(faqCgvFragment, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    FaqCgvFragment_MembersInjector.injectMTagManager(faqCgvFragment, provideTagManagerProvider.get());
    FaqCgvFragment_MembersInjector.injectWebviewDeeplinkManager(faqCgvFragment, DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory.proxyProvideWebviewDeeplinkManager(dataManagerDaggerModule));
    return faqCgvFragment;
  }

  /**
   * The members declared on AbstractFavoriteShoppingListHolder are set before the grid holder's
   * own members. This follows the JSR-330 rule that supertype members are injected before subtype
   * members, so keep that order when adding lines.
   */
  private FavoriteShoppingListGridViewHolder injectFavoriteShoppingListGridViewHolder(
            FavoriteShoppingListGridViewHolder favoriteShoppingListGridViewHolder) {
    AbstractFavoriteShoppingListHolder_MembersInjector.injectListsManager(favoriteShoppingListGridViewHolder, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    AbstractFavoriteShoppingListHolder_MembersInjector.injectCartManager(favoriteShoppingListGridViewHolder, providerChronoCartProvider.get());
    AbstractFavoriteShoppingListHolder_MembersInjector.injectLocalBroadcastManager(favoriteShoppingListGridViewHolder, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    // Picasso and config are written only for the grid holder. The list holder below gets just the
    // three base-class members.
    FavoriteShoppingListGridViewHolder_MembersInjector.injectPicasso(favoriteShoppingListGridViewHolder, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    FavoriteShoppingListGridViewHolder_MembersInjector.injectConfig(favoriteShoppingListGridViewHolder, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    return favoriteShoppingListGridViewHolder;
  }

  /**
   * Receives only the AbstractFavoriteShoppingListHolder members, because no list-holder-specific
   * injector is called.
   */
  private FavoriteShoppingListListViewHolder injectFavoriteShoppingListListViewHolder(
            FavoriteShoppingListListViewHolder favoriteShoppingListListViewHolder) {
    AbstractFavoriteShoppingListHolder_MembersInjector.injectListsManager(favoriteShoppingListListViewHolder, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    AbstractFavoriteShoppingListHolder_MembersInjector.injectCartManager(favoriteShoppingListListViewHolder, providerChronoCartProvider.get());
    AbstractFavoriteShoppingListHolder_MembersInjector.injectLocalBroadcastManager(favoriteShoppingListListViewHolder, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    return favoriteShoppingListListViewHolder;
  }

  /**
   * Base-class members from AbstractFavoritesFragment go first, then the smartphone fragment's own
   * tag manager and product cache. The tablet variant below uses the same sequence.
   */
  private FavoritesContainerSmartphoneFragment injectFavoritesContainerSmartphoneFragment(
            FavoritesContainerSmartphoneFragment favoritesContainerSmartphoneFragment) {
    AbstractFavoritesFragment_MembersInjector.injectTopCartManager(favoritesContainerSmartphoneFragment, provideTopCartManagerProvider.get());
    AbstractFavoritesFragment_MembersInjector.injectListsManager(favoritesContainerSmartphoneFragment, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    AbstractFavoritesFragment_MembersInjector.injectParcelableArrayListManager(favoritesContainerSmartphoneFragment, provideParcelableArrayListManagerProvider.get());
    FavoritesContainerSmartphoneFragment_MembersInjector.injectMTagManager(favoritesContainerSmartphoneFragment, provideTagManagerProvider.get());
    FavoritesContainerSmartphoneFragment_MembersInjector.injectProductCache(favoritesContainerSmartphoneFragment, provideProductCachetCacheProvider.get());
    return favoritesContainerSmartphoneFragment;
  }

  /**
   * Mirrors the smartphone variant, so a member added to one container usually needs the same line
   * in the other.
   */
  private FavoritesContainerTabletFragment injectFavoritesContainerTabletFragment(
            FavoritesContainerTabletFragment favoritesContainerTabletFragment) {
    AbstractFavoritesFragment_MembersInjector.injectTopCartManager(favoritesContainerTabletFragment, provideTopCartManagerProvider.get());
    AbstractFavoritesFragment_MembersInjector.injectListsManager(favoritesContainerTabletFragment, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    AbstractFavoritesFragment_MembersInjector.injectParcelableArrayListManager(favoritesContainerTabletFragment, provideParcelableArrayListManagerProvider.get());
    FavoritesContainerTabletFragment_MembersInjector.injectMTagManager(favoritesContainerTabletFragment, provideTagManagerProvider.get());
    FavoritesContainerTabletFragment_MembersInjector.injectProductCache(favoritesContainerTabletFragment, provideProductCachetCacheProvider.get());
    return favoritesContainerTabletFragment;
  }

  /**
   * The top cart comes from provideChronoTopCartManagerProvider, not
   * provideTopCartManagerProvider, and the shelves manager is the ShelvesManager binding.
   */
  private FavoritesProductsFragment injectFavoritesProductsFragment(
            FavoritesProductsFragment favoritesProductsFragment) {
    FavoritesProductsFragment_MembersInjector.injectFavoriteManager(favoritesProductsFragment, provideChronoFavoriteManagerProvider.get());
    FavoritesProductsFragment_MembersInjector.injectLocalBroadcastManager(favoritesProductsFragment, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    FavoritesProductsFragment_MembersInjector.injectTopCartManager(favoritesProductsFragment, provideChronoTopCartManagerProvider.get());
    FavoritesProductsFragment_MembersInjector.injectWarnManager(favoritesProductsFragment, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    // Cell builder and sort providers are requested from the modules on each injection, not read
    // from Provider fields.
    FavoritesProductsFragment_MembersInjector.injectCellBuilderProvider(favoritesProductsFragment, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    FavoritesProductsFragment_MembersInjector.injectSortProductByCategoryRootAndOrderProvider(favoritesProductsFragment, DataManagerDaggerModule_ProvideSortProductByCategoryRootAndOrderProviderFactory.proxyProvideSortProductByCategoryRootAndOrderProvider(dataManagerDaggerModule));
    FavoritesProductsFragment_MembersInjector.injectProductCache(favoritesProductsFragment, provideProductCachetCacheProvider.get());
    FavoritesProductsFragment_MembersInjector.injectShelvesManager(favoritesProductsFragment, provideShelvesManagerProvider.get());
    return favoritesProductsFragment;
  }

  /**
   * Gets the cart manager from providerChronoCartProvider, the same Provider used by the
   * shopping-list holders, plus tag manager and product cache.
   */
  private FavoritesShoppingListDetailFragment injectFavoritesShoppingListDetailFragment(
            FavoritesShoppingListDetailFragment favoritesShoppingListDetailFragment) {
    FavoritesShoppingListDetailFragment_MembersInjector.injectListsManager(favoritesShoppingListDetailFragment, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    FavoritesShoppingListDetailFragment_MembersInjector.injectCartManager(favoritesShoppingListDetailFragment, providerChronoCartProvider.get());
    FavoritesShoppingListDetailFragment_MembersInjector.injectWarnManager(favoritesShoppingListDetailFragment, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    FavoritesShoppingListDetailFragment_MembersInjector.injectCellBuilderProvider(favoritesShoppingListDetailFragment, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    FavoritesShoppingListDetailFragment_MembersInjector.injectSortProductByCategoryRootAndOrderProvider(favoritesShoppingListDetailFragment, DataManagerDaggerModule_ProvideSortProductByCategoryRootAndOrderProviderFactory.proxyProvideSortProductByCategoryRootAndOrderProvider(dataManagerDaggerModule));
    FavoritesShoppingListDetailFragment_MembersInjector.injectLocalBroadcastManager(favoritesShoppingListDetailFragment, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    FavoritesShoppingListDetailFragment_MembersInjector.injectMTagManager(favoritesShoppingListDetailFragment, provideTagManagerProvider.get());
    FavoritesShoppingListDetailFragment_MembersInjector.injectProductCache(favoritesShoppingListDetailFragment, provideProductCachetCacheProvider.get());
    return favoritesShoppingListDetailFragment;
  }

  /**
   * All members except ParcelableArrayListManager come directly from module calls.
   */
  private FavoritesShoppingListFragment injectFavoritesShoppingListFragment(
            FavoritesShoppingListFragment favoritesShoppingListFragment) {
    FavoritesShoppingListFragment_MembersInjector.injectListsManager(favoritesShoppingListFragment, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    FavoritesShoppingListFragment_MembersInjector.injectWarnManager(favoritesShoppingListFragment, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    FavoritesShoppingListFragment_MembersInjector.injectLocalBroadcastManager(favoritesShoppingListFragment, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    FavoritesShoppingListFragment_MembersInjector.injectParcelableArrayListManager(favoritesShoppingListFragment, provideParcelableArrayListManagerProvider.get());
    return favoritesShoppingListFragment;
  }

  /**
   * Only the lists manager is set. It is fetched from DataManagerDaggerModule on every injection.
   */
  private FavoritesSuperContainerFragment injectFavoritesSuperContainerFragment(
            FavoritesSuperContainerFragment favoritesSuperContainerFragment) {
    FavoritesSuperContainerFragment_MembersInjector.injectListsManager(favoritesSuperContainerFragment, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    return favoritesSuperContainerFragment;
  }

  /**
   * Takes a FilterAsyncTask already built by its caller and fills its members. This does not start
   * or run the task.
   */
  private FilterFragment.FilterAsyncTask injectFilterAsyncTask(
            FilterFragment.FilterAsyncTask task) {
    // Uses the ChronoShelvesManager binding, unlike EmptySearchFragment and
    // FavoritesProductsFragment, which use ShelvesManager.
    FilterFragment_FilterAsyncTask_MembersInjector.injectShelvesManager(task, provideChronoShelvesManagerProvider.get());
    FilterFragment_FilterAsyncTask_MembersInjector.injectSortCategoriesByOrderProvider(task, DataManagerDaggerModule_ProvideSortCategoriesByOrderProviderFactory.proxyProvideSortCategoriesByOrderProvider(dataManagerDaggerModule));
    // Uses the TopCartManager binding, the same one as the favorites container fragments.
    FilterFragment_FilterAsyncTask_MembersInjector.injectTopCartManager(task, provideTopCartManagerProvider.get());
    FilterFragment_FilterAsyncTask_MembersInjector.injectProductCache(task, provideProductCachetCacheProvider.get());
    return task;
  }

  /**
   * The loader is built by its caller. Only the filter-in-list manager is set, taken directly from
   * ChronoDriveDaggerModule.
   */
  private ProductListFragment.FilterAsyncTaskLoader injectFilterAsyncTaskLoader(
            ProductListFragment.FilterAsyncTaskLoader filterAsyncTaskLoader) {
    ProductListFragment_FilterAsyncTaskLoader_MembersInjector.injectFilterInListManager(filterAsyncTaskLoader, ChronoDriveDaggerModule_ProvideFilterInListManagerFactory.proxyProvideFilterInListManager(chronoDriveDaggerModule));
    return filterAsyncTaskLoader;
  }
}
