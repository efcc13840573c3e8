package com.lanlevio.chronodrive.di;

import com.android.volley.RequestQueue;
import com.lanlevio.chronodrive.ChronoApplication;
import com.lanlevio.chronodrive.ChronoApplication_MembersInjector;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.application.ApplicationLifecycleManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.launch.config.ConfigFragment;
import com.lanlevio.chronodrive.launch.config.ConfigFragment_MembersInjector;
import com.lanlevio.chronodrive.launch.config.ConfigPresenter;
import com.lanlevio.chronodrive.launch.config.ConfigPresenter_MembersInjector;
import com.lanlevio.chronodrive.main.apprating.AppRatingDialogFragment;
import com.lanlevio.chronodrive.main.apprating.AppRatingDialogFragment_MembersInjector;
import com.lanlevio.chronodrive.main.cart.CartDrawerFragment;
import com.lanlevio.chronodrive.main.cart.CartDrawerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.cart.ChangeStoreDialogFragment;
import com.lanlevio.chronodrive.main.cart.ChangeStoreDialogFragment_MembersInjector;
import com.lanlevio.chronodrive.main.cart.CheckoutActivity;
import com.lanlevio.chronodrive.main.cart.CheckoutActivity_MembersInjector;
import com.lanlevio.chronodrive.main.cart.actions.ChronoAddProductActionImplV2;
import com.lanlevio.chronodrive.main.cart.actions.ChronoAddProductActionImplV2_MembersInjector;
import com.lanlevio.chronodrive.main.cart.cartdelta.CartDeltaDialogFragment;
import com.lanlevio.chronodrive.main.cart.cartdelta.CartDeltaDialogFragment_MembersInjector;
import com.lanlevio.chronodrive.main.contact.ContactFormFragment;
import com.lanlevio.chronodrive.main.contact.ContactFormFragment_MembersInjector;
import com.lanlevio.chronodrive.main.contact.ContactFragment;
import com.lanlevio.chronodrive.main.contact.ContactFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.AbstractFavoritesFragment;
import com.lanlevio.chronodrive.main.favorites.AbstractFavoritesFragment_MembersInjector;
import com.lanlevio.chronodrive.main.lists.AddToListDialog;
import com.lanlevio.chronodrive.main.lists.AddToListDialog_MembersInjector;
import com.lanlevio.chronodrive.main.product.adapter.CategoryAdapter;
import com.lanlevio.chronodrive.main.product.adapter.CategoryAdapter_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.CategoryListViewHolder;
import com.lanlevio.chronodrive.main.product.holder.CategoryListViewHolder_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.others.AddToListDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.others.AddToListDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.teaser.AbsTeaserDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.teaser.AbsTeaserDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.recipes.shelve.widget.ChildShelveRecipeView;
import com.lanlevio.chronodrive.main.recipes.shelve.widget.ChildShelveRecipeView_MembersInjector;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.AddProductsActionImplV1_MembersInjector;
import com.lanlevio.edrive.manager.cart.actions.GetCartAction_Factory;
import com.lanlevio.edrive.manager.cart.actions.SendCartAction_Factory;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.orders.sql.OrderDaoImpl_MembersInjector;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.DoubleCheck;

import fr.lanlevio.datamanager.di.DataManagerDaggerModule;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideAddProductsParserFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideConfigFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideContactManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideContextFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideImageUrlManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideListsManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvidePicassoFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideRecipeManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory;
import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.cart.actions.ChronoAddProductActionImplV1_MembersInjector;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao;
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao_MembersInjector;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.sql.ChronoSQLRequestImpl;
import fr.lanlevio.datamanager.manager.synchro.ChronoSyncServiceManager;

import javax.inject.Provider;

/**
 * Implements ChronoDriveComponent by filling the members of objects created elsewhere, such as
 * activities, fragments, views and DAOs. Each injectX method writes into the instance it is given
 * and returns that same instance. The provider fields are read here but never assigned in these
 * methods, so they must be set before any injectX call, or the .get() calls throw
 * NullPointerException.
 */
public final class DaggerChronoDriveComponent implements ChronoDriveComponent {
  private Provider<ApplicationLifecycleManager> provideApplicationLifecycleManagerProvider;

  private Provider<ChronoSyncServiceManager> provideChronoSyncServiceManagerProvider;

  private Provider<DatabaseManager> provideDatabaseManagerProvider;

  /**
   * Despite its name, this provider supplies a MonetisationManager. It is what CartDrawerFragment
   * receives as its monetisation manager.
   */
  private Provider<MonetisationManager> provideCartBannerManagerProvider;

  private Provider<SQLRequest> provideSQLRequestProvider;

  private Provider<StoreManager> provideStoreManagerProvider;

  private Provider<TagManager> provideTagManagerProvider;

  private Provider<UserManager> provideUserManagerProvider;

  private Provider<DeepLinkingManager> provideDeepLinkingManagerProvider;

  /**
   * Supplies the CartManager used by every cart-related target below. That includes the eager and
   * the lazy injection in injectChronoAddProductActionImplV2.
   */
  private Provider<CartManager> providerChronoCartProvider;

  private Provider<RequestQueue> provideRequestQueueProvider;

  /**
   * Module methods are called on this instance at every proxyProvide call, so it must be set
   * before injection.
   */
  private DataManagerDaggerModule dataManagerDaggerModule;

  private Provider<ProvenanceManager> provideProvenanceManagerProvider;

  private Provider<TopCartManager> provideTopCartManagerProvider;

  private Provider<AppRatingManager> provideAppRatingManagerProvider;

  private Provider<PlusManager> providePlusManagerProvider;

  private Provider<ChronoShelvesManager> provideChronoShelvesManagerProvider;

  private Provider<ParcelableArrayListManager> provideParcelableArrayListManagerProvider;

  /**
   * Used as the receiver for the warn-manager and cell-builder module methods. It must be non-null
   * before the fragments that use them are injected.
   */
  private ChronoDriveDaggerModule chronoDriveDaggerModule;

  private Provider<ShelvesManager> provideShelvesManagerProvider;

  private Provider<OrdersManager> provideOrdersManagerProvider;

  /**
   * These two factories are handed to CartDrawerFragment unchanged, not resolved with get().
   */
  private GetCartAction_Factory getCartActionProvider;

  private SendCartAction_Factory sendCartActionProvider;

  private CategoryAdapter injectCategoryAdapter(CategoryAdapter instance) {
    // Picasso and ImageUrlManager come straight from module methods on each injection. Nothing at
    // this call site caches them between instances.
    CategoryAdapter_MembersInjector.injectPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    CategoryAdapter_MembersInjector.injectImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
    return instance;
  }

  private CategoryListViewHolder injectCategoryListViewHolder(
      CategoryListViewHolder instance) {
    // The holder receives both the ChronoShelvesManager and the ShelvesManager, and they come from
    // separate providers.
    CategoryListViewHolder_MembersInjector.injectMChronoShelvesManager(instance, provideChronoShelvesManagerProvider.get());
    CategoryListViewHolder_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    return instance;
  }

  /**
   * The checkout screen takes the widest set of managers here. A missing provider fails the whole
   * injection rather than leaving one member null.
   */
  private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
    CheckoutActivity_MembersInjector.injectAppRatingManager(instance, provideAppRatingManagerProvider.get());
    CheckoutActivity_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    CheckoutActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    CheckoutActivity_MembersInjector.injectCartManager(instance, providerChronoCartProvider.get());
    CheckoutActivity_MembersInjector.injectOrdersManager(instance, provideOrdersManagerProvider.get());
    CheckoutActivity_MembersInjector.injectWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    CheckoutActivity_MembersInjector.injectPlusManager(instance, providePlusManagerProvider.get());
    CheckoutActivity_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    CheckoutActivity_MembersInjector.injectWebviewDeeplinkManager(instance, DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory.proxyProvideWebviewDeeplinkManager(dataManagerDaggerModule));
    return instance;
  }

  private AbsTeaserDecorator injectAbsTeaserDecorator(AbsTeaserDecorator instance) {
    AbsTeaserDecorator_MembersInjector.injectMRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
    AbsTeaserDecorator_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    AbsTeaserDecorator_MembersInjector.injectMCartManager(instance, providerChronoCartProvider.get());
    AbsTeaserDecorator_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    AbsTeaserDecorator_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
    // ParcelableArrayListManager is injected into several fragments, dialogs and decorators, and
    // always comes from the same provider field.
    AbsTeaserDecorator_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  private AddToListDecorator injectAddToListDecorator(AddToListDecorator instance) {
    AddToListDecorator_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
    AddToListDecorator_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    AddToListDecorator_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    AddToListDecorator_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  private CellBuilder injectCellBuilder(CellBuilder instance) {
    // CellBuilder only needs a Context, taken from the data-manager module.
    CellBuilder_MembersInjector.injectContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    return instance;
  }

  private CartDeltaDialogFragment injectCartDeltaDialogFragment(
      CartDeltaDialogFragment instance) {
    CartDeltaDialogFragment_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  private AbstractFavoritesFragment injectAbstractFavoritesFragment(
      AbstractFavoritesFragment instance) {
    AbstractFavoritesFragment_MembersInjector.injectTopCartManager(instance, provideTopCartManagerProvider.get());
    AbstractFavoritesFragment_MembersInjector.injectListsManager(instance, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    AbstractFavoritesFragment_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  private ChildShelveRecipeView injectChildShelveRecipeView(
      ChildShelveRecipeView instance) {
    ChildShelveRecipeView_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
    ChildShelveRecipeView_MembersInjector.injectPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    return instance;
  }

  private ChronoAddProductActionImplV2 injectChronoAddProductActionImplV2(
      ChronoAddProductActionImplV2 instance) {
    // Injectors run from BaseAction through AddProductsActionImplV1 and
    // ChronoAddProductActionImplV1 to ChronoAddProductActionImplV2. Each one fills the members
    // declared at its level. If two levels wrote the same member, the later call would overwrite
    // the earlier one.
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectRequestQueue(instance, provideRequestQueueProvider.get());
    AddProductsActionImplV1_MembersInjector.injectParser(instance, DataManagerDaggerModule_ProvideAddProductsParserFactory.proxyProvideAddProductsParser(dataManagerDaggerModule));
    ChronoAddProductActionImplV1_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
    // The cart manager is resolved eagerly here and also handed over lazily on the next line.
    ChronoAddProductActionImplV1_MembersInjector.injectMCartmanager(instance, providerChronoCartProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls providerChronoCartProvider on its first get() and
    // then returns that cached value. So no provider lookup happens for this member until the
    // action first uses it.
    ChronoAddProductActionImplV2_MembersInjector.injectMLazyCartManager(instance, DoubleCheck.lazy(providerChronoCartProvider));
    return instance;
  }

  private AddToListDialog injectAddToListDialog(AddToListDialog instance) {
    AddToListDialog_MembersInjector.injectMListsManager(instance, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    AddToListDialog_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  private ChangeStoreDialogFragment injectChangeStoreDialogFragment(
      ChangeStoreDialogFragment instance) {
    // The store-change dialog needs only the cart manager.
    ChangeStoreDialogFragment_MembersInjector.injectMCartManager(instance, providerChronoCartProvider.get());
    return instance;
  }

  private AppRatingDialogFragment injectAppRatingDialogFragment(AppRatingDialogFragment instance) {
    AppRatingDialogFragment_MembersInjector.injectMAppRatingManager(instance, provideAppRatingManagerProvider.get());
    return instance;
  }

  private ChronoOrderDao injectChronoOrderDao(ChronoOrderDao instance) {
    // BaseDao and OrderDaoImpl members are set before the ChronoOrderDao-specific request object.
    BaseDao_MembersInjector.injectDatabaseManager(instance, provideDatabaseManagerProvider.get());
    OrderDaoImpl_MembersInjector.injectSqlRequest(instance, provideSQLRequestProvider.get());
    OrderDaoImpl_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    // A new ChronoSQLRequestImpl is built for every DAO injected. It is separate from the
    // SQLRequest obtained from provideSQLRequestProvider two lines above.
    ChronoOrderDao_MembersInjector.injectMChronoSqlRequest(instance, new ChronoSQLRequestImpl());
    return instance;
  }

  /**
   * Called on the application instance. It gives the sync-service and lifecycle managers from
   * their providers.
   */
  private ChronoApplication injectChronoApplication(ChronoApplication instance) {
    ChronoApplication_MembersInjector.injectMSyncServiceManager(instance, provideChronoSyncServiceManagerProvider.get());
    ChronoApplication_MembersInjector.injectMApplicationLifecycleManager(instance, provideApplicationLifecycleManagerProvider.get());
    return instance;
  }

  private ConfigFragment injectConfigFragment(ConfigFragment instance) {
    // The presenter is obtained through getConfigPresenter() rather than a provider field.
    // ConfigPresenter's own config member is set by injectConfigPresenter.
    ConfigFragment_MembersInjector.injectConfigPresenter(instance, getConfigPresenter());
    return instance;
  }

  private ConfigPresenter injectConfigPresenter(ConfigPresenter instance) {
    // Config is fetched from the module on each call, as in the checkout and add-product
    // injections.
    ConfigPresenter_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    return instance;
  }

  private ContactFormFragment injectContactFormFragment(ContactFormFragment instance) {
    // The warn manager is obtained from ChronoDriveDaggerModule on every injection of the contact,
    // checkout and cart-drawer screens.
    ContactFormFragment_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    ContactFormFragment_MembersInjector.injectMContactManager(instance, DataManagerDaggerModule_ProvideContactManagerFactory.proxyProvideContactManager(dataManagerDaggerModule));
    return instance;
  }

  private ContactFragment injectContactFragment(ContactFragment instance) {
    ContactFragment_MembersInjector.injectMStoreManager(instance, provideStoreManagerProvider.get());
    ContactFragment_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
    ContactFragment_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    ContactFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  private CartDrawerFragment injectCartDrawerFragment(CartDrawerFragment instance) {
    // The fragment gets the factories themselves, not instances. It can request a get-cart or
    // send-cart action whenever it needs one, instead of holding a single one fixed at injection
    // time.
    CartDrawerFragment_MembersInjector.injectGetCartProvider(instance, getCartActionProvider);
    CartDrawerFragment_MembersInjector.injectSendCartProvider(instance, sendCartActionProvider);
    CartDrawerFragment_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    CartDrawerFragment_MembersInjector.injectCartManager(instance, providerChronoCartProvider.get());
    CartDrawerFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    CartDrawerFragment_MembersInjector.injectWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    // The cell-builder provider also comes from the module rather than from a field. A call to it
    // at injection time is made once per fragment.
    CartDrawerFragment_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    CartDrawerFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    CartDrawerFragment_MembersInjector.injectStoreManager(instance, provideStoreManagerProvider.get());
    // The MonetisationManager comes from provideCartBannerManagerProvider.
    CartDrawerFragment_MembersInjector.injectMonetisationManager(instance, provideCartBannerManagerProvider.get());
    CartDrawerFragment_MembersInjector.injectDeepLinkingManager(instance, provideDeepLinkingManagerProvider.get());
    CartDrawerFragment_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }
}
