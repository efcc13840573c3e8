package com.lanlevio.chronodrive.di;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.SaveCartToListFragment;
import com.lanlevio.chronodrive.main.SaveCartToListFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.ProductListFragment;
import com.lanlevio.chronodrive.main.product.ProductListFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.ProductViewHolder;
import com.lanlevio.chronodrive.main.product.holder.ProductViewHolder_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.PromoCellComponent;
import com.lanlevio.chronodrive.main.product.holder.PromoCellComponent_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator.ProvenanceDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator.ProvenanceDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator.RemoveFromCartDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator.RemoveFromCartDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.product.loader.ProductsOfCategoryLoader;
import com.lanlevio.chronodrive.main.product.loader.ProductsOfCategoryLoader_MembersInjector;
import com.lanlevio.chronodrive.main.promo.PromoFragmentContainer;
import com.lanlevio.chronodrive.main.promo.PromoFragmentContainer_MembersInjector;
import com.lanlevio.chronodrive.main.recipes.RecipeContainerFragment;
import com.lanlevio.chronodrive.main.recipes.RecipeContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.recipes.detail.RecipeDetailFragment;
import com.lanlevio.chronodrive.main.recipes.detail.RecipeDetailFragment_MembersInjector;
import com.lanlevio.chronodrive.main.recipes.dialog.ProductRecipesDialogFragment;
import com.lanlevio.chronodrive.main.recipes.dialog.ProductRecipesDialogFragment_MembersInjector;
import com.lanlevio.chronodrive.main.recipes.list.RecipesListFragment;
import com.lanlevio.chronodrive.main.recipes.list.RecipesListFragment_MembersInjector;
import com.lanlevio.chronodrive.main.recipes.list.holder.RecipeListHolder;
import com.lanlevio.chronodrive.main.recipes.list.holder.RecipeListHolder_MembersInjector;
import com.lanlevio.chronodrive.main.scan.ScanActionReceiver;
import com.lanlevio.chronodrive.main.scan.ScanActionReceiver_MembersInjector;
import com.lanlevio.chronodrive.main.scan.ScanFragment;
import com.lanlevio.chronodrive.main.scan.ScanFragment_MembersInjector;
import com.lanlevio.chronodrive.main.search.SearchCategoryListFragment;
import com.lanlevio.chronodrive.main.search.SearchCategoryListFragment_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder;
import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder_Factory;
import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder_Provider_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder;
import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder_Factory;
import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder_Provider_MembersInjector;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;

import fr.lanlevio.datamanager.di.DataManagerDaggerModule;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideContextFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideLvdManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvidePicassoFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideRecipeManagerFactory;
import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;
import fr.lanlevio.datamanager.manager.search.SubstitutionManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import javax.inject.Provider;

/**
 * Injects members into fragments, holders, loaders and decorators from the
 * component's providers and modules.
 */
public final class DaggerChronoDriveComponent implements ChronoDriveComponent {
  /**
   * Every inject method reads this module and the provider fields below without a null check, so
   * all of them must be assigned before the first injection runs.
   */
  private ChronoDriveDaggerModule chronoDriveDaggerModule;

  /**
   * Context, LvdManager, Picasso and RecipeManager come from direct calls on this module rather
   * than from a Provider field, so each injection calls the module method again.
   */
  private DataManagerDaggerModule dataManagerDaggerModule;

  private Provider<UserManager> provideUserManagerProvider;

  private Provider<ShelvesManager> provideShelvesManagerProvider;

  private Provider<TagManager> provideTagManagerProvider;

  /**
   * Feeds every ProductCache member, in both fragments and ScanActionReceiver.
   */
  private Provider<ProductCache> provideProductCachetCacheProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  private Provider<DeepLinkingManager> provideDeepLinkingManagerProvider;

  /**
   * Despite its name, this supplies the MonetisationManager to ProductListContainerFragment and
   * ProductListFragment.
   */
  private Provider<MonetisationManager> provideCartBannerManagerProvider;

  private Provider<ProvenanceManager> provideProvenanceManagerProvider;

  private Provider<AppIndexingManager> provideAppIndexingManagerProvider;

  private Provider<ChronoShelvesManager> provideChronoShelvesManagerProvider;

  private Provider<ChronoFavoriteManager> provideChronoFavoriteManagerProvider;

  /**
   * Feeds the ZoneRecoManager members of ProductListContainerFragment and ProductListFragment.
   */
  private Provider<ZoneRecoManager> getZoneRecoManagerProvider;

  private Provider<TopCartManager> provideTopCartManagerProvider;

  private Provider<ParcelableArrayListManager>
      provideParcelableArrayListManagerProvider;

  private Provider<ChronoTopCartManager> provideChronoTopCartManagerProvider;

  /**
   * Supplies the CartManager to every cart manager member, in fragments, holders and decorators
   * alike.
   */
  private Provider<CartManager> providerChronoCartProvider;

  private Provider<SubstitutionManager> provideSubstitutionManagerProvider;

  /**
   * Kept as the factory object itself, not a built holder, so TopCategoryHolder.Provider can
   * create holders later on request.
   */
  private TopCategoryHolder_Factory topCategoryHolderProvider;

  /**
   * Same role as the field above, for TopInjectCategoryHolder.Provider.
   */
  private TopInjectCategoryHolder_Factory topInjectCategoryHolderProvider;

  /**
   * Fills the container's members and returns the same instance so a caller can inject and use it
   * in one expression. Each member calls get() once; whether two fragments share a manager depends
   * on how the provider is scoped.
   */
  private ProductListContainerFragment injectProductListContainerFragment(
      ProductListContainerFragment instance) {
    ProductListContainerFragment_MembersInjector.injectShelvesManager(
        instance, provideShelvesManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    // The cell builder provider comes straight from the module on every injection; there is no
    // Provider field to swap for it.
    ProductListContainerFragment_MembersInjector.injectCellBuilderProvider(
        instance,
        ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory
            .proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    ProductListContainerFragment_MembersInjector.injectMLvdManager(
        instance,
        DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(
            dataManagerDaggerModule));
    ProductListContainerFragment_MembersInjector.injectMProductCache(
        instance, provideProductCachetCacheProvider.get());
    ProductListContainerFragment_MembersInjector.injectUserManager(
        instance, provideUserManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectSearchManager(
        instance, provideSearchManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectDeepLinkingManager(
        instance, provideDeepLinkingManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectMonetisationManager(
        instance, provideCartBannerManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectZoneRecoManager(
        instance, getZoneRecoManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectCartManager(
        instance, providerChronoCartProvider.get());
    return instance;
  }

  /**
   * The recipe manager comes from the module on each call, while the tag manager comes from the
   * shared provider field.
   */
  private RecipeContainerFragment injectRecipeContainerFragment(
      RecipeContainerFragment instance) {
    RecipeContainerFragment_MembersInjector.injectRecipeManager(
        instance,
        DataManagerDaggerModule_ProvideRecipeManagerFactory
            .proxyProvideRecipeManager(dataManagerDaggerModule));
    RecipeContainerFragment_MembersInjector.injectTagManager(
        instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * This fragment takes the widest set of members among the recipe screens: indexing, shelves,
   * recipes, images, cart, provenance, user, Lvd and list storage.
   */
  private RecipeDetailFragment injectRecipeDetailFragment(
      RecipeDetailFragment instance) {
    RecipeDetailFragment_MembersInjector.injectMAppIndexingManager(
        instance, provideAppIndexingManagerProvider.get());
    RecipeDetailFragment_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    RecipeDetailFragment_MembersInjector.injectMRecipeManager(
        instance,
        DataManagerDaggerModule_ProvideRecipeManagerFactory
            .proxyProvideRecipeManager(dataManagerDaggerModule));
    RecipeDetailFragment_MembersInjector.injectMPicasso(
        instance,
        DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(
            dataManagerDaggerModule));
    RecipeDetailFragment_MembersInjector.injectMCellBuilderProvider(
        instance,
        ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory
            .proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    RecipeDetailFragment_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    RecipeDetailFragment_MembersInjector.injectMCartManager(
        instance, providerChronoCartProvider.get());
    RecipeDetailFragment_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    // This is a second get() on the same provider as the line above. The two fields hold one
    // instance only if that provider returns the same object each time.
    RecipeDetailFragment_MembersInjector.injectMProductsProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    RecipeDetailFragment_MembersInjector.injectMUserManager(
        instance, provideUserManagerProvider.get());
    RecipeDetailFragment_MembersInjector.injectMLvdManager(
        instance,
        DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(
            dataManagerDaggerModule));
    // This is the same ParcelableArrayListManager source used by ProductRecipesDialogFragment,
    // SaveCartToListFragment, ScanFragment and ScanActionReceiver.
    RecipeDetailFragment_MembersInjector.injectParcelableArrayListManager(
        instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * The list holder needs only a Context and Picasso, and both come from direct module calls.
   */
  private RecipeListHolder injectRecipeListHolder(RecipeListHolder instance) {
    RecipeListHolder_MembersInjector.injectContext(
        instance,
        DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(
            dataManagerDaggerModule));
    RecipeListHolder_MembersInjector.injectPicasso(
        instance,
        DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(
            dataManagerDaggerModule));
    return instance;
  }

  private RecipesListFragment injectRecipesListFragment(
      RecipesListFragment instance) {
    RecipesListFragment_MembersInjector.injectRecipeManager(
        instance,
        DataManagerDaggerModule_ProvideRecipeManagerFactory
            .proxyProvideRecipeManager(dataManagerDaggerModule));
    RecipesListFragment_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    RecipesListFragment_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    return instance;
  }

  private ProductRecipesDialogFragment injectProductRecipesDialogFragment(
      ProductRecipesDialogFragment instance) {
    ProductRecipesDialogFragment_MembersInjector.injectParcelableArrayListManager(
        instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * Besides the generic managers, this fragment receives the Chrono-specific favorite, shelves and
   * top-cart managers.
   */
  private ProductListFragment injectProductListFragment(
      ProductListFragment instance) {
    ProductListFragment_MembersInjector.injectCellBuilderProvider(
        instance,
        ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory
            .proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    ProductListFragment_MembersInjector.injectFavoriteManager(
        instance, provideChronoFavoriteManagerProvider.get());
    ProductListFragment_MembersInjector.injectChronoShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    ProductListFragment_MembersInjector.injectChronoTopCartManager(
        instance, provideChronoTopCartManagerProvider.get());
    ProductListFragment_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    // Both shelves members here come from provideChronoShelvesManagerProvider, while most other
    // classes take their shelves manager from provideShelvesManagerProvider. Changing one of these
    // sources does not change the other.
    ProductListFragment_MembersInjector.injectMShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    // The warn manager comes straight from the module on each injection, as it does for
    // ProductViewHolder and ScanFragment.
    ProductListFragment_MembersInjector.injectWarnManager(
        instance,
        ChronoDriveDaggerModule_ProvideWarnManagerFactory
            .proxyProvideWarnManager(chronoDriveDaggerModule));
    ProductListFragment_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    ProductListFragment_MembersInjector.injectMonetisationManager(
        instance, provideCartBannerManagerProvider.get());
    ProductListFragment_MembersInjector.injectTagManager(
        instance, provideTagManagerProvider.get());
    ProductListFragment_MembersInjector.injectLvdManager(
        instance,
        DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(
            dataManagerDaggerModule));
    ProductListFragment_MembersInjector.injectZoneRecoManager(
        instance, getZoneRecoManagerProvider.get());
    ProductListFragment_MembersInjector.injectTopCartManager(
        instance, provideTopCartManagerProvider.get());
    return instance;
  }

  /**
   * This runs once per holder instance, so every get() below is repeated for each bound holder
   * object that is injected.
   */
  private ProductViewHolder injectProductViewHolder(
      ProductViewHolder instance) {
    ProductViewHolder_MembersInjector.injectMUserManager(
        instance, provideUserManagerProvider.get());
    ProductViewHolder_MembersInjector.injectMLvdManager(
        instance,
        DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(
            dataManagerDaggerModule));
    ProductViewHolder_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    ProductViewHolder_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    ProductViewHolder_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    ProductViewHolder_MembersInjector.injectMCartManager(
        instance, providerChronoCartProvider.get());
    ProductViewHolder_MembersInjector.injectWarnManager(
        instance,
        ChronoDriveDaggerModule_ProvideWarnManagerFactory
            .proxyProvideWarnManager(chronoDriveDaggerModule));
    ProductViewHolder_MembersInjector.injectTopCartManager(
        instance, provideTopCartManagerProvider.get());
    return instance;
  }

  /**
   * PromoCellComponent gets deep linking, recipes, tagging, shelves and Lvd, all read at injection
   * time.
   */
  private PromoCellComponent injectPromoCellComponent(
      PromoCellComponent instance) {
    PromoCellComponent_MembersInjector.injectMDeepLinkingManager(
        instance, provideDeepLinkingManagerProvider.get());
    PromoCellComponent_MembersInjector.injectMRecipeManager(
        instance,
        DataManagerDaggerModule_ProvideRecipeManagerFactory
            .proxyProvideRecipeManager(dataManagerDaggerModule));
    PromoCellComponent_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    PromoCellComponent_MembersInjector.injectShelvesManager(
        instance, provideShelvesManagerProvider.get());
    PromoCellComponent_MembersInjector.injectLvdManager(
        instance,
        DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(
            dataManagerDaggerModule));
    return instance;
  }

  /**
   * The loader's only member is the Chrono shelves manager, not the one from
   * provideShelvesManagerProvider.
   */
  private ProductsOfCategoryLoader injectProductsOfCategoryLoader(
      ProductsOfCategoryLoader instance) {
    ProductsOfCategoryLoader_MembersInjector.injectMShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    return instance;
  }

  /**
   * The shelves member comes from the Chrono shelves provider here, unlike
   * ProductListContainerFragment, which uses provideShelvesManagerProvider.
   */
  private PromoFragmentContainer injectPromoFragmentContainer(
      PromoFragmentContainer instance) {
    PromoFragmentContainer_MembersInjector.injectShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    PromoFragmentContainer_MembersInjector.injectCellBuilderProvider(
        instance,
        ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory
            .proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    PromoFragmentContainer_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    PromoFragmentContainer_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  /**
   * Provenance, cart, tag and shelves managers are all needed together by this decorator; the
   * shelves manager comes from provideShelvesManagerProvider.
   */
  private ProvenanceDecorator injectProvenanceDecorator(
      ProvenanceDecorator instance) {
    ProvenanceDecorator_MembersInjector.injectMCartManager(
        instance, providerChronoCartProvider.get());
    ProvenanceDecorator_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    ProvenanceDecorator_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    ProvenanceDecorator_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    return instance;
  }

  /**
   * Only the cart manager is injected; the decorator gets nothing else from this component.
   */
  private RemoveFromCartDecorator injectRemoveFromCartDecorator(
      RemoveFromCartDecorator instance) {
    RemoveFromCartDecorator_MembersInjector.injectMCartManager(
        instance, providerChronoCartProvider.get());
    return instance;
  }

  /**
   * This passes the factory field itself, so the holder provider gets null if
   * topCategoryHolderProvider was never assigned.
   */
  private TopCategoryHolder.Provider injectProvider(
      TopCategoryHolder.Provider instance) {
    TopCategoryHolder_Provider_MembersInjector.injectMProvider(
        instance, topCategoryHolderProvider);
    return instance;
  }

  /**
   * The "2" suffix only separates this overload target from injectProvider above. It uses
   * topInjectCategoryHolderProvider in the same way.
   */
  private TopInjectCategoryHolder.Provider injectProvider2(
      TopInjectCategoryHolder.Provider instance) {
    TopInjectCategoryHolder_Provider_MembersInjector.injectMProvider(
        instance, topInjectCategoryHolderProvider);
    return instance;
  }

  private SaveCartToListFragment injectSaveCartToListFragment(
      SaveCartToListFragment instance) {
    SaveCartToListFragment_MembersInjector.injectParcelableArrayListManager(
        instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * Shelves come from provideShelvesManagerProvider and provenance from the shared provenance
   * provider.
   */
  private SearchCategoryListFragment injectSearchCategoryListFragment(
      SearchCategoryListFragment instance) {
    SearchCategoryListFragment_MembersInjector.injectShelvesManager(
        instance, provideShelvesManagerProvider.get());
    SearchCategoryListFragment_MembersInjector.injectProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    return instance;
  }

  /**
   * ScanFragment draws from both the generic search manager and the Chrono shelves manager, plus
   * substitution, warn, tag and list storage.
   */
  private ScanFragment injectScanFragment(ScanFragment instance) {
    // The action receiver collection is rebuilt by a helper call on every injection, not read from
    // a cached field.
    ScanFragment_MembersInjector.injectActionReceivers(
        instance, getNamedCollectionOfAbstractActionReceiver4());
    ScanFragment_MembersInjector.injectSearchManager(
        instance, provideSearchManagerProvider.get());
    ScanFragment_MembersInjector.injectShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    ScanFragment_MembersInjector.injectSubstitutionManager(
        instance, provideSubstitutionManagerProvider.get());
    ScanFragment_MembersInjector.injectWarnManager(
        instance,
        ChronoDriveDaggerModule_ProvideWarnManagerFactory
            .proxyProvideWarnManager(chronoDriveDaggerModule));
    ScanFragment_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    ScanFragment_MembersInjector.injectParcelableArrayListManager(
        instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  private ScanActionReceiver injectScanActionReceiver(
      ScanActionReceiver instance) {
    // This is the cell config provider, a separate module method from the cell builder provider
    // the fragments receive.
    ScanActionReceiver_MembersInjector.injectCellConfigProvider(
        instance,
        ChronoDriveDaggerModule_ProvideCellConfigProviderFactory
            .proxyProvideCellConfigProvider(chronoDriveDaggerModule));
    ScanActionReceiver_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    ScanActionReceiver_MembersInjector.injectParcelableArrayListManager(
        instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }
}
