package com.lanlevio.chronodrive.di;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.WarnManagerImpl;
import com.lanlevio.chronodrive.globals.WarnManagerImpl_MembersInjector;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagManagerImpl;
import com.lanlevio.chronodrive.globals.trackers.TagManagerImpl_MembersInjector;
import com.lanlevio.chronodrive.launch.store.StoreDetailFragment;
import com.lanlevio.chronodrive.launch.store.StoreDetailFragment_MembersInjector;
import com.lanlevio.chronodrive.launch.store.StoreListFragment;
import com.lanlevio.chronodrive.launch.store.StoreListFragment_MembersInjector;
import com.lanlevio.chronodrive.main.WebViewActivity;
import com.lanlevio.chronodrive.main.WebViewActivity_MembersInjector;
import com.lanlevio.chronodrive.main.XmlCatFragment;
import com.lanlevio.chronodrive.main.XmlCatFragment_MembersInjector;
import com.lanlevio.chronodrive.main.cart.dialogs.ToutChronoDialogFragment;
import com.lanlevio.chronodrive.main.cart.dialogs.ToutChronoDialogFragment_MembersInjector;
import com.lanlevio.chronodrive.main.cart.dialogs.YummyDialogFragment;
import com.lanlevio.chronodrive.main.cart.dialogs.YummyDialogFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.concrete.SimpleQuantityDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.concrete.SimpleQuantityDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.product.suggestion.SuggestionFragment;
import com.lanlevio.chronodrive.main.product.suggestion.SuggestionFragment_MembersInjector;
import com.lanlevio.chronodrive.main.recipes.shelve.ShelveRecipeListFragment;
import com.lanlevio.chronodrive.main.recipes.shelve.ShelveRecipeListFragment_MembersInjector;
import com.lanlevio.chronodrive.main.recipes.shelve.ShelvesRecipesFragment;
import com.lanlevio.chronodrive.main.recipes.shelve.ShelvesRecipesFragment_MembersInjector;
import com.lanlevio.chronodrive.main.recipes.shelve.adapter.ShelveRecipeGridHolder;
import com.lanlevio.chronodrive.main.recipes.shelve.adapter.ShelveRecipeGridHolder_MembersInjector;
import com.lanlevio.chronodrive.main.search.SearchContainerFragment;
import com.lanlevio.chronodrive.main.search.SearchContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.search.SearchMenuTabletFragment;
import com.lanlevio.chronodrive.main.search.SearchMenuTabletFragment_MembersInjector;
import com.lanlevio.chronodrive.main.search.ui.SearchView;
import com.lanlevio.chronodrive.main.search.ui.SearchView_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.ShelvesActionReceiver;
import com.lanlevio.chronodrive.main.shelve.ShelvesActionReceiver_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.ShelvesContainerFragment;
import com.lanlevio.chronodrive.main.shelve.ShelvesContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.SubShelvesFragment;
import com.lanlevio.chronodrive.main.shelve.SubShelvesFragment_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.TopShelvesFragment;
import com.lanlevio.chronodrive.main.shelve.TopShelvesFragment_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder;
import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder;
import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder_MembersInjector;
import com.lanlevio.chronodrive.tutorial.TutorialFragment;
import com.lanlevio.chronodrive.tutorial.TutorialFragment_MembersInjector;
import com.lanlevio.chronodrive.tutorial.WelcomeFragment;
import com.lanlevio.chronodrive.tutorial.WelcomeFragment_MembersInjector;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;

import fr.lanlevio.datamanager.di.DataManagerDaggerModule;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideChronoConfigFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideContextFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideImageUrlManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideLvdManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvidePicassoFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideRecipeManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideSmartFinderManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;
import fr.lanlevio.datamanager.manager.search.ChronoSearchManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatManager;

import javax.inject.Provider;

/**
 * Dagger component that fills the injectable fields of the app's fragments, views, holders and
 * managers. Each inject method writes into the instance it is given and returns that same object,
 * so callers can use the result in place of the argument.
 */
public final class DaggerChronoDriveComponent implements ChronoDriveComponent {
  /**
   * Module instances are passed straight to the static factory proxies below. They must be set
   * before any inject method runs, or those calls receive null.
   */
  private DataManagerDaggerModule dataManagerDaggerModule;

  private ChronoDriveDaggerModule chronoDriveDaggerModule;

  /**
   * Each of these providers is dereferenced with get() on every injection, so an inject method
   * must not run before its providers are assigned. Whether get() returns a shared or a fresh
   * object depends on the provider, not on this class.
   */
  private Provider<MonetisationManager> provideCartBannerManagerProvider;

  private Provider<ChronoSearchManager> provideChronoSearchManagerProvider;

  private Provider<ChronoShelvesManager> provideChronoShelvesManagerProvider;

  private Provider<DeepLinkingManager> provideDeepLinkingManagerProvider;

  private Provider<ProductCache> provideProductCachetCacheProvider;

  private Provider<ProvenanceManager> provideProvenanceManagerProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  private Provider<ShelvesManager> provideShelvesManagerProvider;

  private Provider<StoreManager> provideStoreManagerProvider;

  private Provider<SuggestionManager> provideSuggestionManagerProvider;

  private Provider<TagManager> provideTagManagerProvider;

  private Provider<UserManager> provideUserManagerProvider;

  private Provider<XmlCatManager> provideXmlCatManagerProvider;

  private Provider<CartManager> providerChronoCartProvider;

  /**
   * Setters run one after another. If a get() or module call throws partway through, the fields
   * set before it stay set and the fragment is left partly injected.
   */
  private SearchContainerFragment injectSearchContainerFragment(SearchContainerFragment instance) {
    SearchContainerFragment_MembersInjector.injectSuggestionManager(instance, provideSuggestionManagerProvider.get());
    SearchContainerFragment_MembersInjector.injectSearchManager(instance, provideSearchManagerProvider.get());
    SearchContainerFragment_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    // Module-backed values are fetched through the module method on each call, with no caching in
    // this class. Three injections here lead to three module calls.
    SearchContainerFragment_MembersInjector.injectRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
    SearchContainerFragment_MembersInjector.injectSmartFinderManager(instance, DataManagerDaggerModule_ProvideSmartFinderManagerFactory.proxyProvideSmartFinderManager(dataManagerDaggerModule));
    SearchContainerFragment_MembersInjector.injectContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    // The cell builder provider comes from the app module, while the managers above come from the
    // data manager module or from the provider fields.
    SearchContainerFragment_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    // This collection comes from a helper in this class rather than from a single provider field.
    SearchContainerFragment_MembersInjector.injectActionReceivers(instance, getNamedCollectionOfAbstractActionReceiver5());
    // The TagManager is reached through the same provider field by almost every inject method.
    // Changing how that provider is built changes what all of these classes share.
    SearchContainerFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    SearchContainerFragment_MembersInjector.injectDeepLinkingManager(instance, provideDeepLinkingManagerProvider.get());
    SearchContainerFragment_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
    SearchContainerFragment_MembersInjector.injectProvenanceManager(instance, provideProvenanceManagerProvider.get());
    return instance;
  }

  /**
   * Only the shelves and tag managers are injected here.
   */
  private SearchMenuTabletFragment injectSearchMenuTabletFragment(SearchMenuTabletFragment instance) {
    SearchMenuTabletFragment_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    SearchMenuTabletFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * SearchView takes the ChronoSearchManager, which is a separate provider from
   * provideSearchManagerProvider used for the search container.
   */
  private SearchView injectSearchView(SearchView instance) {
    SearchView_MembersInjector.injectChronoSearchManager(instance, provideChronoSearchManagerProvider.get());
    return instance;
  }

  /**
   * Image URL manager and Picasso both come from the data manager module. Each holder injection
   * calls both module methods again.
   */
  private ShelveRecipeGridHolder injectShelveRecipeGridHolder(ShelveRecipeGridHolder instance) {
    ShelveRecipeGridHolder_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
    ShelveRecipeGridHolder_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    return instance;
  }

  private ShelveRecipeListFragment injectShelveRecipeListFragment(ShelveRecipeListFragment instance) {
    ShelveRecipeListFragment_MembersInjector.injectMRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
    return instance;
  }

  /**
   * The product cache reaches this receiver through the same provider field the search container
   * and suggestion fragment use.
   */
  private ShelvesActionReceiver injectShelvesActionReceiver(ShelvesActionReceiver instance) {
    ShelvesActionReceiver_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    ShelvesActionReceiver_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  private ShelvesContainerFragment injectShelvesContainerFragment(ShelvesContainerFragment instance) {
    ShelvesContainerFragment_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    ShelvesContainerFragment_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    return instance;
  }

  private ShelvesRecipesFragment injectShelvesRecipesFragment(ShelvesRecipesFragment instance) {
    ShelvesRecipesFragment_MembersInjector.injectRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
    return instance;
  }

  /**
   * The cart manager comes from providerChronoCartProvider, the only field here with that prefix.
   * It is used only by this method.
   */
  private SimpleQuantityDecorator injectSimpleQuantityDecorator(SimpleQuantityDecorator instance) {
    SimpleQuantityDecorator_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
    SimpleQuantityDecorator_MembersInjector.injectMCartManager(instance, providerChronoCartProvider.get());
    SimpleQuantityDecorator_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    SimpleQuantityDecorator_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
    SimpleQuantityDecorator_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  private StoreDetailFragment injectStoreDetailFragment(StoreDetailFragment instance) {
    // The warn manager comes from the app module's proxy on each injection, not from a provider
    // field.
    StoreDetailFragment_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    StoreDetailFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    StoreDetailFragment_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private StoreListFragment injectStoreListFragment(StoreListFragment instance) {
    StoreListFragment_MembersInjector.injectStoreManager(instance, provideStoreManagerProvider.get());
    StoreListFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    StoreListFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  private SubShelvesFragment injectSubShelvesFragment(SubShelvesFragment instance) {
    SubShelvesFragment_MembersInjector.injectProvenanceManager(instance, provideProvenanceManagerProvider.get());
    SubShelvesFragment_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
    SubShelvesFragment_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    // The MonetisationManager is supplied by provideCartBannerManagerProvider, despite the field's
    // name.
    SubShelvesFragment_MembersInjector.injectMonetisationManager(instance, provideCartBannerManagerProvider.get());
    SubShelvesFragment_MembersInjector.injectDeepLinkingManager(instance, provideDeepLinkingManagerProvider.get());
    SubShelvesFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  private SuggestionFragment injectSuggestionFragment(SuggestionFragment instance) {
    SuggestionFragment_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    SuggestionFragment_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  /**
   * TagManagerImpl is injected here like any other target. Its order DAO comes from a helper
   * method in this class, not from a provider field.
   */
  private TagManagerImpl injectTagManagerImpl(TagManagerImpl instance) {
    TagManagerImpl_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    // The user manager is set before the DAO. This order only matters if a setter reads the other
    // field.
    TagManagerImpl_MembersInjector.injectChronoOrderDao(instance, getChronoOrderDao());
    return instance;
  }

  /**
   * The four setters are independent. Picasso, image URL and LVD managers, and the context are
   * each fetched anew from the data manager module.
   */
  private TopCategoryHolder injectTopCategoryHolder(TopCategoryHolder instance) {
    TopCategoryHolder_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    TopCategoryHolder_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
    TopCategoryHolder_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
    TopCategoryHolder_MembersInjector.injectMContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    return instance;
  }

  private TopInjectCategoryHolder injectTopInjectCategoryHolder(TopInjectCategoryHolder instance) {
    TopInjectCategoryHolder_MembersInjector.injectMContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    return instance;
  }

  private TopShelvesFragment injectTopShelvesFragment(TopShelvesFragment instance) {
    // This fragment receives both the ChronoShelvesManager and the ShelvesManager, from two
    // distinct providers.
    TopShelvesFragment_MembersInjector.injectChronoShelvesManager(instance, provideChronoShelvesManagerProvider.get());
    TopShelvesFragment_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    // These are holder provider objects from the app module, not holder instances. The holders
    // themselves are injected through their own methods in this class.
    TopShelvesFragment_MembersInjector.injectMInjectCategoryHolderProvider(instance, ChronoDriveDaggerModule_ProvideTopInjectCategoryHolderProviderFactory.proxyProvideTopInjectCategoryHolderProvider(chronoDriveDaggerModule));
    TopShelvesFragment_MembersInjector.injectMTopCategoryHolderProvider(instance, ChronoDriveDaggerModule_ProvideTopCategoryHolderProviderFactory.proxyProvideTopCategoryHolderProvider(chronoDriveDaggerModule));
    TopShelvesFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  private ToutChronoDialogFragment injectToutChronoDialogFragment(ToutChronoDialogFragment instance) {
    ToutChronoDialogFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    // The config comes from the data manager module on each injection. The yummy dialog receives
    // it the same way.
    ToutChronoDialogFragment_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    ToutChronoDialogFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
    TutorialFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * The context is the only dependency set on WarnManagerImpl here.
   */
  private WarnManagerImpl injectWarnManagerImpl(WarnManagerImpl instance) {
    WarnManagerImpl_MembersInjector.injectMContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    return instance;
  }

  /**
   * Two deep link managers are injected. One comes from a provider field and the webview one from
   * a module proxy call.
   */
  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    WebViewActivity_MembersInjector.injectMDeepLinkingManager(instance, provideDeepLinkingManagerProvider.get());
    WebViewActivity_MembersInjector.injectWebviewDeeplinkManager(instance, DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory.proxyProvideWebviewDeeplinkManager(dataManagerDaggerModule));
    WebViewActivity_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    WebViewActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
    WelcomeFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * The store manager here comes from the same provider field the store list fragment uses.
   */
  private XmlCatFragment injectXmlCatFragment(XmlCatFragment instance) {
    XmlCatFragment_MembersInjector.injectXmlCatManager(instance, provideXmlCatManagerProvider.get());
    XmlCatFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    XmlCatFragment_MembersInjector.injectStoreManager(instance, provideStoreManagerProvider.get());
    XmlCatFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  private YummyDialogFragment injectYummyDialogFragment(YummyDialogFragment instance) {
    YummyDialogFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    YummyDialogFragment_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    // The setter name is spelled injectUsermanager, unlike the toutchrono dialog's
    // injectUserManager. Both receive the same user manager provider.
    YummyDialogFragment_MembersInjector.injectUsermanager(instance, provideUserManagerProvider.get());
    return instance;
  }
}
