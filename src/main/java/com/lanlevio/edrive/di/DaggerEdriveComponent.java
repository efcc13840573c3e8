/*
 * Wires one object graph for the app from a single EdriveDaggerModule: Builder collects the
 * module, the private constructor runs initialize once to assign all provider fields, and the
 * inject overloads then fill fields on objects created elsewhere. Providers wrapped in
 * DoubleCheck, such as the user, cart, shelves and top cart managers, the database manager and
 * several DAOs, hand out one shared instance per component. Config, request queue, parsers and
 * actions come from unwrapped factories or direct module calls, so this class caches none of them.
 * Managers receive action factories as providers and decide when to obtain an action.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartImpl;
import com.lanlevio.edrive.manager.cart.CartImpl_MembersInjector;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.CartManagerImpl;
import com.lanlevio.edrive.manager.cart.CartManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.cart.actions.AddProductsActionImplV1;
import com.lanlevio.edrive.manager.cart.actions.AddProductsActionImplV1_MembersInjector;
import com.lanlevio.edrive.manager.cart.actions.EmptyCartAction;
import com.lanlevio.edrive.manager.cart.actions.EmptyCartAction_MembersInjector;
import com.lanlevio.edrive.manager.cart.actions.GetCartAction;
import com.lanlevio.edrive.manager.cart.actions.GetCartAction_Factory;
import com.lanlevio.edrive.manager.cart.actions.GetCartAction_MembersInjector;
import com.lanlevio.edrive.manager.cart.actions.SendCartAction;
import com.lanlevio.edrive.manager.cart.actions.SendCartAction_Factory;
import com.lanlevio.edrive.manager.cart.actions.SendCartAction_MembersInjector;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegateV1;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegateV1_MembersInjector;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegateV2;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegateV2_MembersInjector;
import com.lanlevio.edrive.manager.cart.sql.CartDao;
import com.lanlevio.edrive.manager.cart.sql.CartDaoImpl;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ListsManagerImpl;
import com.lanlevio.edrive.manager.lists.ListsManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.lists.actions.delete.DeletesListAction;
import com.lanlevio.edrive.manager.lists.actions.delete.DeletesListAction_Factory;
import com.lanlevio.edrive.manager.lists.actions.delete.DeletesListAction_MembersInjector;
import com.lanlevio.edrive.manager.lists.actions.edit.EditListAction;
import com.lanlevio.edrive.manager.lists.actions.edit.EditListAction_Factory;
import com.lanlevio.edrive.manager.lists.actions.edit.EditListAction_MembersInjector;
import com.lanlevio.edrive.manager.lists.actions.get.GetDetailOfListsAction;
import com.lanlevio.edrive.manager.lists.actions.get.GetDetailOfListsAction_Factory;
import com.lanlevio.edrive.manager.lists.actions.get.GetDetailOfListsAction_MembersInjector;
import com.lanlevio.edrive.manager.lists.actions.get.GetListOfListsAction;
import com.lanlevio.edrive.manager.lists.actions.get.GetListOfListsAction_Factory;
import com.lanlevio.edrive.manager.lists.actions.get.GetListOfListsAction_MembersInjector;
import com.lanlevio.edrive.manager.lists.actions.save.SaveAsListAction;
import com.lanlevio.edrive.manager.lists.actions.save.SaveAsListAction_Factory;
import com.lanlevio.edrive.manager.lists.actions.save.SaveAsListAction_MembersInjector;
import com.lanlevio.edrive.manager.lists.sql.ListsDaoImpl;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.lvd.LvdManagerImpl;
import com.lanlevio.edrive.manager.lvd.LvdManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.lvd.sql.LvdDaoImpl;
import com.lanlevio.edrive.manager.lvd.sql.LvdDaoImpl_MembersInjector;
import com.lanlevio.edrive.manager.orders.OrdersManagerImpl;
import com.lanlevio.edrive.manager.orders.OrdersManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.orders.actions.GetDetailOfOrdersAction;
import com.lanlevio.edrive.manager.orders.actions.GetDetailOfOrdersAction_Factory;
import com.lanlevio.edrive.manager.orders.actions.GetDetailOfOrdersAction_MembersInjector;
import com.lanlevio.edrive.manager.orders.actions.GetListOfOrdersAction;
import com.lanlevio.edrive.manager.orders.actions.GetListOfOrdersAction_Factory;
import com.lanlevio.edrive.manager.orders.actions.GetListOfOrdersAction_MembersInjector;
import com.lanlevio.edrive.manager.orders.parsers.GetDetailOfOrdersParser;
import com.lanlevio.edrive.manager.orders.parsers.GetDetailOfOrdersParser_MembersInjector;
import com.lanlevio.edrive.manager.orders.sql.OrderDao;
import com.lanlevio.edrive.manager.orders.sql.OrderDaoImpl;
import com.lanlevio.edrive.manager.orders.sql.OrderDaoImpl_MembersInjector;
import com.lanlevio.edrive.manager.recipes.RecipeManagerImpl;
import com.lanlevio.edrive.manager.recipes.RecipeManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.recipes.sql.IngredientDaoImpl;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDaoImpl;
import com.lanlevio.edrive.manager.recipes.sql.ShelveRecipeDaoImpl;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.search.SearchManagerImpl;
import com.lanlevio.edrive.manager.search.SearchManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.search.sql.SearchDao;
import com.lanlevio.edrive.manager.search.sql.SearchDaoImpl;
import com.lanlevio.edrive.manager.search.sql.SearchDaoImpl_MembersInjector;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngrImpl;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngrImpl_MembersInjector;
import com.lanlevio.edrive.manager.segmentation.SegmentationSynchroService;
import com.lanlevio.edrive.manager.segmentation.SegmentationSynchroService_MembersInjector;
import com.lanlevio.edrive.manager.segmentation.actions.GetSegmentationPromosAction;
import com.lanlevio.edrive.manager.segmentation.actions.GetSegmentationPromosAction_Factory;
import com.lanlevio.edrive.manager.segmentation.actions.GetSegmentationShelvesAction;
import com.lanlevio.edrive.manager.segmentation.actions.GetSegmentationShelvesAction_Factory;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManagerImpl;
import com.lanlevio.edrive.manager.shelves.ShelvesManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.shelves.actions.StockoutAction;
import com.lanlevio.edrive.manager.shelves.actions.StockoutAction_MembersInjector;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDaoImpl;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDaoImpl_MembersInjector;
import com.lanlevio.edrive.manager.store.StoreManagerImpl;
import com.lanlevio.edrive.manager.store.StoreManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.store.actions.NextSlotAction;
import com.lanlevio.edrive.manager.store.actions.NextSlotAction_Factory;
import com.lanlevio.edrive.manager.store.actions.NextSlotAction_MembersInjector;
import com.lanlevio.edrive.manager.store.sql.StoreDao;
import com.lanlevio.edrive.manager.store.sql.StoreDaoImpl;
import com.lanlevio.edrive.manager.store.sql.StoreDaoImpl_MembersInjector;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.topcart.TopCartManagerImpl;
import com.lanlevio.edrive.manager.topcart.TopCartManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.topcart.actions.TopCartAction;
import com.lanlevio.edrive.manager.topcart.actions.TopCartAction_Factory;
import com.lanlevio.edrive.manager.topcart.actions.TopCartAction_MembersInjector;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDaoImpl;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.UserManagerImpl;
import com.lanlevio.edrive.manager.user.UserManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.user.actions.LoginActionImpl;
import com.lanlevio.edrive.manager.user.actions.LoginActionImpl_MembersInjector;
import com.lanlevio.edrive.manager.user.actions.UpdateUserAction;
import com.lanlevio.edrive.manager.user.actions.UpdateUserAction_MembersInjector;
import com.lanlevio.edrive.manager.user.sql.UserDaoImpl;
import com.lanlevio.edrive.manager.user.sql.UserDaoImpl_MembersInjector;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManagerImpl;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDao;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDaoImpl;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDaoImpl_MembersInjector;
import com.lanlevio.edrive.synchro.SyncService;
import com.lanlevio.edrive.synchro.SyncServiceManager;
import com.lanlevio.edrive.synchro.SyncServiceManagerImpl;
import com.lanlevio.edrive.synchro.SyncService_MembersInjector;
import com.lanlevio.edrive.synchro.SynchroManager;
import com.lanlevio.edrive.synchro.SynchroManagerImpl;
import com.lanlevio.edrive.synchro.SynchroManagerImpl_MembersInjector;
import com.lanlevio.edrive.synchro.UserSyncService;
import com.lanlevio.edrive.synchro.UserSyncService_MembersInjector;
import com.lanlevio.edrive.synchro.broadcasts.BootSyncServiceReceiver;
import com.lanlevio.edrive.synchro.broadcasts.BootSyncServiceReceiver_MembersInjector;
import com.lanlevio.patchclient.PatchClientManager;
import com.lanlevio.patchclient.PatchClientManagerImpl;
import com.lanlevio.patchclient.PatchClientManagerImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds each provider as a private field that only initialize assigns. A second component gets its
 * own DoubleCheck wrappers, so cached managers are shared only within one component, unless the
 * module itself returns the same object. Objects that must see the same user or cart manager
 * therefore have to be injected through the same component instance.
 */
public final class DaggerEdriveComponent implements EdriveComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() asks the module and later calls return that same
   * UserManager. For example, a CartImpl and a SyncService injected by this component receive one
   * user manager between them.
   */
  private Provider<UserManager> provideUserManagerProvider;
  /**
   * The module the builder received. It is kept for the direct proxyProvide calls in inject
   * methods and getters, which bypass provider objects entirely.
   */
  private EdriveDaggerModule edriveDaggerModule;
  /**
   * Cached like the user manager. It is injected as one shared instance into GetCartAction, both
   * add-products delegates, CartImpl, UpdateUserAction and UserManagerImpl.
   */
  private Provider<CartManager> provideCartManagerProvider;
  /**
   * Cached. getTopCartManager returns this same instance, so callers of that getter and injected
   * objects share one top cart manager.
   */
  private Provider<TopCartManager> provideTopCartManagerProvider;
  /**
   * Cached; only injectTopCartManagerImpl reads it.
   */
  private Provider<TopCartDao> provideTopCartDaoProvider;
  /**
   * Cached shelves manager, shared by many of the inject methods below, from the cart and lists
   * managers to the order DAO and the orders detail parser.
   */
  private Provider<ShelvesManager> provideShelvesManagerProvider;
  /**
   * These fields use concrete factory types rather than Provider and are not wrapped in
   * DoubleCheck. This component adds no caching for them, so the module's provide method decides
   * whether repeated get() calls share an object.
   */
  private EdriveDaggerModule_ProvideConfigFactory provideConfigProvider;
  /**
   * Uncached like the config factory and used only as an input to the action factories. Inject
   * methods fetch the request queue through a direct module call instead.
   */
  private EdriveDaggerModule_ProvideRequestQueueFactory provideRequestQueueProvider;
  /**
   * Parser for top cart responses; its only use as a factory is as input to topCartActionProvider.
   */
  private EdriveDaggerModule_ProvideTopCartParserFactory provideTopCartParserProvider;
  /**
   * Builds TopCartAction from the five providers given in initialize. TopCartManagerImpl receives
   * this factory itself, not an action.
   */
  private TopCartAction_Factory topCartActionProvider;
  /**
   * Cached. It is shared by the database manager and by the DAOs that take an SQL request:
   * LvdDaoImpl, OrderDaoImpl, SearchDaoImpl, ShelvesDaoImpl, StoreDaoImpl and ZoneRecoDaoImpl.
   */
  private Provider<SQLRequest> provideSQLRequestProvider;
  /**
   * Cached. On the first get() it is created from the module plus the config and SQL request
   * providers, then shared by the DAO inject methods and by PatchClientManagerImpl.
   */
  private Provider<DatabaseManager> provideDatabaseManagerProvider;
  /**
   * Cached. RecipeManagerImpl and SearchDaoImpl both read it, so they see the same recipe DAO.
   */
  private Provider<RecipeDao> provideRecipeDaoProvider;
  /**
   * Cached; only read when injecting UserManagerImpl.
   */
  private Provider<SearchManager> provideSearchManagerProvider;
  /**
   * Uncached login and update-user factories, handed as providers to UserManagerImpl.
   */
  private EdriveDaggerModule_ProvideLoginActionFactory provideLoginActionProvider;
  private EdriveDaggerModule_ProvideUpdateUserFactory provideUpdateUserProvider;
  /**
   * Cached; only SynchroManagerImpl receives it.
   */
  private Provider<PatchClientManager> providePatchClientManagerProvider;
  /**
   * Cached shelves DAO, shared by LvdManagerImpl, SegmentationPromoMngrImpl and
   * ShelvesManagerImpl.
   */
  private Provider<ShelvesDao> provideShelvesDaoProvider;
  /**
   * Cached; only injectCartManagerImpl reads it.
   */
  private Provider<CartDao> provideCartDaoProvider;
  /**
   * Uncached. CartManagerImpl receives this provider itself as its new-cart provider rather than a
   * cart.
   */
  private EdriveDaggerModule_ProvideCartFactory provideCartProvider;
  /**
   * Cart parser factory and input to getCartActionProvider. getCartParser and injectGetCartAction
   * call the module directly instead of using it.
   */
  private EdriveDaggerModule_ProvideCartParserFactory provideCartParserProvider;
  /**
   * Factory for GetCartAction. It is fed the user manager, config, queue, cart manager and cart
   * parser providers.
   */
  private GetCartAction_Factory getCartActionProvider;
  private EdriveDaggerModule_ProvideAddProductsActionFactory provideAddProductsActionProvider;
  private EdriveDaggerModule_ProvideEmptyCartActionFactory provideEmptyCartActionProvider;
  /**
   * Parser for send-cart responses and the only parser input of sendCartActionProvider.
   */
  private EdriveDaggerModule_ProvideSendCartActionParserFactory provideSendCartActionParserProvider;
  private SendCartAction_Factory sendCartActionProvider;
  /**
   * Add-products delegate factory, passed to CartManagerImpl without being invoked here.
   */
  private EdriveDaggerModule_ProvideAddProductsDelegateFactory provideAddProductsDelegateProvider;
  /**
   * One status parser factory is shared as input by the edit, save-as and delete list action
   * factories.
   */
  private EdriveDaggerModule_ProvideStatusParserFactory provideStatusParserProvider;
  private EditListAction_Factory editListActionProvider;
  private SaveAsListAction_Factory saveAsListActionProvider;
  private DeletesListAction_Factory deletesListActionProvider;
  /**
   * The detail parser and the collection parser below each feed one of the two list-reading action
   * factories.
   */
  private EdriveDaggerModule_ProvideParserDetailOfListsFactory provideParserDetailOfListsProvider;
  private GetDetailOfListsAction_Factory getDetailOfListsActionProvider;
  private EdriveDaggerModule_ProvideParserCollectionShoppingListFactory
      provideParserCollectionShoppingListProvider;
  private GetListOfListsAction_Factory getListOfListsActionProvider;
  /**
   * Cached; only injectOrdersManagerImpl reads it.
   */
  private Provider<OrderDao> provideOrderDaoProvider;
  /**
   * The two order parsers feed the list-of-orders and detail-of-orders action factories
   * respectively.
   */
  private EdriveDaggerModule_ProvideGetListOfOrdersParserFactory provideGetListOfOrdersParserProvider;
  private GetListOfOrdersAction_Factory getListOfOrdersActionProvider;
  private EdriveDaggerModule_ProvideParserDetailOfOrdersFactory provideParserDetailOfOrdersProvider;
  private GetDetailOfOrdersAction_Factory getDetailOfOrdersActionProvider;
  /**
   * Cached. SearchManagerImpl receives it together with the uncached comparator provider below.
   */
  private Provider<SearchDao> provideSearchDaoProvider;
  /**
   * Handed to SearchManagerImpl as a provider rather than as a comparator.
   */
  private EdriveDaggerModule_ProvideSearchComparatorFactory provideSearchComparatorProvider;
  /**
   * The segmentation action factories take no parser input. SegmentationPromoMngrImpl is injected
   * with promo product and promo shelf parsers from the module instead.
   */
  private GetSegmentationPromosAction_Factory getSegmentationPromosActionProvider;
  private GetSegmentationShelvesAction_Factory getSegmentationShelvesActionProvider;
  /**
   * Stock-out action factory, given to ShelvesManagerImpl as its stock-out provider.
   */
  private EdriveDaggerModule_ProvideStockoutActionFactory provideStockoutActionProvider;
  private Provider<StoreDao> provideStoreDaoProvider;
  /**
   * Long parser, the fourth input of nextSlotActionProvider.
   */
  private EdriveDaggerModule_ProvideParserLongFactory provideParserLongProvider;
  private NextSlotAction_Factory nextSlotActionProvider;
  /**
   * Cached; only injectZoneRecoManagerImpl reads it.
   */
  private Provider<ZoneRecoDao> provideZoneRecoDaoProvider;
  private Provider<SynchroManager> provideSynchroManagerProvider;
  /**
   * Cached. SyncService, UserSyncService and BootSyncServiceReceiver all receive this one
   * instance.
   */
  private Provider<SyncServiceManager> provideSyncServiceManagerProvider;

  /**
   * Reached only through Builder.build. All wiring happens here once, and no other code in the
   * class reassigns the fields.
   */
  private DaggerEdriveComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Starting point for callers: chain edriveDaggerModule(...) and then build(). A new builder
   * starts with no module set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Unchecked warnings from the generic provider assignments are suppressed for this method. Order
   * matters here because each create call captures the field's current value: a factory created
   * before one of its inputs would hold null. For example, the database manager must follow config
   * and SQL request, and topCartActionProvider must follow all five of its inputs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assigned first because each XAction_Factory.create call below takes it as its first
    // argument.
    this.provideUserManagerProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideUserManagerFactory.create(builder.edriveDaggerModule));
    // Must be set before any inject method runs, since they dereference it in proxy calls. The
    // builder guarantees it is non-null.
    this.edriveDaggerModule = builder.edriveDaggerModule;
    // DoubleCheck wraps the module factory: the first get() creates the cart manager and later
    // get() calls reuse it. Its locking means concurrent first calls still yield one instance.
    this.provideCartManagerProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideCartManagerFactory.create(builder.edriveDaggerModule));
    this.provideTopCartManagerProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideTopCartManagerFactory.create(builder.edriveDaggerModule));
    this.provideTopCartDaoProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideTopCartDaoFactory.create(builder.edriveDaggerModule));
    this.provideShelvesManagerProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideShelvesManagerFactory.create(builder.edriveDaggerModule));
    // Config and request queue stay uncached. They are created here, before any action factory
    // that takes them as arguments.
    this.provideConfigProvider =
        EdriveDaggerModule_ProvideConfigFactory.create(builder.edriveDaggerModule);
    this.provideRequestQueueProvider =
        EdriveDaggerModule_ProvideRequestQueueFactory.create(builder.edriveDaggerModule);
    this.provideTopCartParserProvider =
        EdriveDaggerModule_ProvideTopCartParserFactory.create(builder.edriveDaggerModule);
    // Takes the five providers as they stand at this point. All of them were assigned above, so
    // none is null.
    this.topCartActionProvider =
        TopCartAction_Factory.create(
            provideUserManagerProvider,
            provideConfigProvider,
            provideRequestQueueProvider,
            provideTopCartParserProvider,
            provideTopCartManagerProvider);
    // The cached SQL request must exist before the database manager below, which takes it as a
    // dependency.
    this.provideSQLRequestProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideSQLRequestFactory.create(builder.edriveDaggerModule));
    // The only module factory in this method with extra inputs, namely the config provider and the
    // cached SQL request provider. The database manager is therefore built lazily from both on the
    // first get().
    this.provideDatabaseManagerProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideDatabaseManagerFactory.create(
                builder.edriveDaggerModule, provideConfigProvider, provideSQLRequestProvider));
    this.provideRecipeDaoProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideRecipeDaoFactory.create(builder.edriveDaggerModule));
    this.provideSearchManagerProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideSearchManagerFactory.create(builder.edriveDaggerModule));
    this.provideLoginActionProvider =
        EdriveDaggerModule_ProvideLoginActionFactory.create(builder.edriveDaggerModule);
    this.provideUpdateUserProvider =
        EdriveDaggerModule_ProvideUpdateUserFactory.create(builder.edriveDaggerModule);
    this.providePatchClientManagerProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvidePatchClientManagerFactory.create(builder.edriveDaggerModule));
    this.provideShelvesDaoProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideShelvesDaoFactory.create(builder.edriveDaggerModule));
    this.provideCartDaoProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideCartDaoFactory.create(builder.edriveDaggerModule));
    // Created before getCartActionProvider, as is the cart parser that factory needs.
    this.provideCartProvider =
        EdriveDaggerModule_ProvideCartFactory.create(builder.edriveDaggerModule);
    this.provideCartParserProvider =
        EdriveDaggerModule_ProvideCartParserFactory.create(builder.edriveDaggerModule);
    // Unlike the list and order action factories, this one also takes the cart manager provider,
    // so it must follow provideCartManagerProvider.
    this.getCartActionProvider =
        GetCartAction_Factory.create(
            provideUserManagerProvider,
            provideConfigProvider,
            provideRequestQueueProvider,
            provideCartManagerProvider,
            provideCartParserProvider);
    // Add-products and empty-cart actions come from module factories rather than per-class
    // factories. CartManagerImpl receives both as providers.
    this.provideAddProductsActionProvider =
        EdriveDaggerModule_ProvideAddProductsActionFactory.create(builder.edriveDaggerModule);
    this.provideEmptyCartActionProvider =
        EdriveDaggerModule_ProvideEmptyCartActionFactory.create(builder.edriveDaggerModule);
    this.provideSendCartActionParserProvider =
        EdriveDaggerModule_ProvideSendCartActionParserFactory.create(builder.edriveDaggerModule);
    // Has only four inputs: send cart takes no manager provider, just the base inputs and its
    // parser.
    this.sendCartActionProvider =
        SendCartAction_Factory.create(
            provideUserManagerProvider,
            provideConfigProvider,
            provideRequestQueueProvider,
            provideSendCartActionParserProvider);
    this.provideAddProductsDelegateProvider =
        EdriveDaggerModule_ProvideAddProductsDelegateFactory.create(builder.edriveDaggerModule);
    // Must precede the three list action factories that share it.
    this.provideStatusParserProvider =
        EdriveDaggerModule_ProvideStatusParserFactory.create(builder.edriveDaggerModule);
    // The edit, save-as and delete list factories take identical inputs and differ only in the
    // action class they build.
    this.editListActionProvider =
        EditListAction_Factory.create(
            provideUserManagerProvider,
            provideConfigProvider,
            provideRequestQueueProvider,
            provideStatusParserProvider);
    this.saveAsListActionProvider =
        SaveAsListAction_Factory.create(
            provideUserManagerProvider,
            provideConfigProvider,
            provideRequestQueueProvider,
            provideStatusParserProvider);
    this.deletesListActionProvider =
        DeletesListAction_Factory.create(
            provideUserManagerProvider,
            provideConfigProvider,
            provideRequestQueueProvider,
            provideStatusParserProvider);
    // The detail parser must exist before getDetailOfListsActionProvider captures it.
    this.provideParserDetailOfListsProvider =
        EdriveDaggerModule_ProvideParserDetailOfListsFactory.create(builder.edriveDaggerModule);
    this.getDetailOfListsActionProvider =
        GetDetailOfListsAction_Factory.create(
            provideUserManagerProvider,
            provideConfigProvider,
            provideRequestQueueProvider,
            provideParserDetailOfListsProvider);
    this.provideParserCollectionShoppingListProvider =
        EdriveDaggerModule_ProvideParserCollectionShoppingListFactory.create(
            builder.edriveDaggerModule);
    this.getListOfListsActionProvider =
        GetListOfListsAction_Factory.create(
            provideUserManagerProvider,
            provideConfigProvider,
            provideRequestQueueProvider,
            provideParserCollectionShoppingListProvider);
    this.provideOrderDaoProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideOrderDaoFactory.create(builder.edriveDaggerModule));
    // Each order parser is created just before the action factory that consumes it.
    this.provideGetListOfOrdersParserProvider =
        EdriveDaggerModule_ProvideGetListOfOrdersParserFactory.create(builder.edriveDaggerModule);
    this.getListOfOrdersActionProvider =
        GetListOfOrdersAction_Factory.create(
            provideUserManagerProvider,
            provideConfigProvider,
            provideRequestQueueProvider,
            provideGetListOfOrdersParserProvider);
    this.provideParserDetailOfOrdersProvider =
        EdriveDaggerModule_ProvideParserDetailOfOrdersFactory.create(builder.edriveDaggerModule);
    this.getDetailOfOrdersActionProvider =
        GetDetailOfOrdersAction_Factory.create(
            provideUserManagerProvider,
            provideConfigProvider,
            provideRequestQueueProvider,
            provideParserDetailOfOrdersProvider);
    this.provideSearchDaoProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideSearchDaoFactory.create(builder.edriveDaggerModule));
    // Not cached, unlike the search DAO above it.
    this.provideSearchComparatorProvider =
        EdriveDaggerModule_ProvideSearchComparatorFactory.create(builder.edriveDaggerModule);
    // The segmentation factories take only the user manager, config and request queue.
    this.getSegmentationPromosActionProvider =
        GetSegmentationPromosAction_Factory.create(
            provideUserManagerProvider, provideConfigProvider, provideRequestQueueProvider);
    this.getSegmentationShelvesActionProvider =
        GetSegmentationShelvesAction_Factory.create(
            provideUserManagerProvider, provideConfigProvider, provideRequestQueueProvider);
    this.provideStockoutActionProvider =
        EdriveDaggerModule_ProvideStockoutActionFactory.create(builder.edriveDaggerModule);
    this.provideStoreDaoProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideStoreDaoFactory.create(builder.edriveDaggerModule));
    // The long parser precedes nextSlotActionProvider, which takes it as its fourth input.
    this.provideParserLongProvider =
        EdriveDaggerModule_ProvideParserLongFactory.create(builder.edriveDaggerModule);
    this.nextSlotActionProvider =
        NextSlotAction_Factory.create(
            provideUserManagerProvider, provideConfigProvider, provideRequestQueueProvider,
                provideParserLongProvider);
    // The last three providers are cached and take only the module, so their position in this
    // method carries no ordering constraint.
    this.provideZoneRecoDaoProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideZoneRecoDaoFactory.create(builder.edriveDaggerModule));
    this.provideSynchroManagerProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideSynchroManagerFactory.create(builder.edriveDaggerModule));
    this.provideSyncServiceManagerProvider =
        DoubleCheck.provider(
            EdriveDaggerModule_ProvideSyncServiceManagerFactory.create(builder.edriveDaggerModule));
  }

  /**
   * Fills an existing AddProductsActionImplV1: the three BaseAction fields first, then its
   * add-products parser. The add-products parser has no provider field here, so a direct module
   * call is the only way it is obtained.
   */
  private AddProductsActionImplV1 injectAddProductsActionImplV1(AddProductsActionImplV1 instance) {
    BaseAction_MembersInjector.<AddProductsActionImplV1>injectUserManager(
        instance, provideUserManagerProvider.get());
    // A direct module call that this component does not cache, so each injection asks the module
    // again.
    BaseAction_MembersInjector.<AddProductsActionImplV1>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<AddProductsActionImplV1>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    AddProductsActionImplV1_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideAddProductsParserFactory.proxyProvideAddProductsParser(
            edriveDaggerModule));
    return instance;
  }

  /**
   * Delegates receive the module's context and the cached cart manager. V1 and V2 are wired
   * identically.
   */
  private AddProductsDelegateV1 injectAddProductsDelegateV1(AddProductsDelegateV1 instance) {
    AddProductsDelegateV1_MembersInjector.injectContext(
        instance, EdriveDaggerModule_ProvideContextFactory.proxyProvideContext(edriveDaggerModule));
    AddProductsDelegateV1_MembersInjector.injectCartManager(instance, provideCartManagerProvider.get());
    return instance;
  }

  /**
   * Same two fields as V1, set through the V2 injector.
   */
  private AddProductsDelegateV2 injectAddProductsDelegateV2(AddProductsDelegateV2 instance) {
    AddProductsDelegateV2_MembersInjector.injectContext(
        instance, EdriveDaggerModule_ProvideContextFactory.proxyProvideContext(edriveDaggerModule));
    AddProductsDelegateV2_MembersInjector.injectCartManager(instance, provideCartManagerProvider.get());
    return instance;
  }

  /**
   * Its only field is the cached sync service manager, the same instance that SyncService and
   * UserSyncService receive.
   */
  private BootSyncServiceReceiver injectBootSyncServiceReceiver(BootSyncServiceReceiver instance) {
    BootSyncServiceReceiver_MembersInjector.injectMSyncServiceManager(
        instance, provideSyncServiceManagerProvider.get());
    return instance;
  }

  /**
   * Sets just the cached database manager, through the BaseDao injector.
   */
  private CartDaoImpl injectCartDaoImpl(CartDaoImpl instance) {
    BaseDao_MembersInjector.<CartDaoImpl>injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * Both managers come from cached providers, so every CartImpl injected by one component shares
   * them.
   */
  private CartImpl injectCartImpl(CartImpl instance) {
    CartImpl_MembersInjector.injectMCartManager(instance, provideCartManagerProvider.get());
    CartImpl_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  /**
   * Mixes instances and providers. Context, cart DAO and shelves manager are resolved now, while
   * the new-cart, get-cart, add-product, empty-cart, send-cart and delegate factories are passed
   * over uninvoked.
   */
  private CartManagerImpl injectCartManagerImpl(CartManagerImpl instance) {
    CartManagerImpl_MembersInjector.injectContext(
        instance, EdriveDaggerModule_ProvideContextFactory.proxyProvideContext(edriveDaggerModule));
    // Resolved eagerly, so the first CartManagerImpl injection creates the cart DAO if nothing has
    // yet.
    CartManagerImpl_MembersInjector.injectCartDao(instance, provideCartDaoProvider.get());
    CartManagerImpl_MembersInjector.injectNewCartProvider(instance, provideCartProvider);
    CartManagerImpl_MembersInjector.injectShelvesManager(
        instance, provideShelvesManagerProvider.get());
    CartManagerImpl_MembersInjector.injectGetCartProvider(instance, getCartActionProvider);
    CartManagerImpl_MembersInjector.injectAddProductProvider(
        instance, provideAddProductsActionProvider);
    CartManagerImpl_MembersInjector.injectEmptyCartProvider(
        instance, provideEmptyCartActionProvider);
    CartManagerImpl_MembersInjector.injectSendCartActionProvider(
        instance, sendCartActionProvider);
    CartManagerImpl_MembersInjector.injectAddProductsDelegateProvider(
        instance, provideAddProductsDelegateProvider);
    return instance;
  }

  /**
   * List actions share the status parser, fetched from the module on each injection.
   */
  private DeletesListAction injectDeletesListAction(DeletesListAction instance) {
    BaseAction_MembersInjector.<DeletesListAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<DeletesListAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<DeletesListAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    DeletesListAction_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideStatusParserFactory.proxyProvideStatusParser(
            edriveDaggerModule));
    return instance;
  }

  /**
   * Same wiring as DeletesListAction, with its own injector for the parser field.
   */
  private EditListAction injectEditListAction(EditListAction instance) {
    BaseAction_MembersInjector.<EditListAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<EditListAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<EditListAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    EditListAction_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideStatusParserFactory.proxyProvideStatusParser(
            edriveDaggerModule));
    return instance;
  }

  /**
   * Besides the base fields and the status parser, EmptyCartAction also receives the module's
   * context.
   */
  private EmptyCartAction injectEmptyCartAction(EmptyCartAction instance) {
    BaseAction_MembersInjector.<EmptyCartAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<EmptyCartAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<EmptyCartAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    EmptyCartAction_MembersInjector.injectContext(
        instance, EdriveDaggerModule_ProvideContextFactory.proxyProvideContext(edriveDaggerModule));
    EmptyCartAction_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideStatusParserFactory.proxyProvideStatusParser(
            edriveDaggerModule));
    return instance;
  }

  /**
   * The only cart action that receives the cart manager, from the cached provider. Its parser
   * comes from the same module call that getCartParser uses.
   */
  private GetCartAction injectGetCartAction(GetCartAction instance) {
    BaseAction_MembersInjector.<GetCartAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<GetCartAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<GetCartAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    GetCartAction_MembersInjector.injectMCartManager(instance, provideCartManagerProvider.get());
    GetCartAction_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideCartParserFactory.proxyProvideCartParser(edriveDaggerModule));
    return instance;
  }

  /**
   * Base fields plus the list-detail parser, obtained from the module directly.
   */
  private GetDetailOfListsAction injectGetDetailOfListsAction(GetDetailOfListsAction instance) {
    BaseAction_MembersInjector.<GetDetailOfListsAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<GetDetailOfListsAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<GetDetailOfListsAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    GetDetailOfListsAction_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideParserDetailOfListsFactory.proxyProvideParserDetailOfLists(
            edriveDaggerModule));
    return instance;
  }

  /**
   * Base fields plus the order-detail parser. The GetDetailOfOrdersParser class has its own inject
   * method below.
   */
  private GetDetailOfOrdersAction injectGetDetailOfOrdersAction(GetDetailOfOrdersAction instance) {
    BaseAction_MembersInjector.<GetDetailOfOrdersAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<GetDetailOfOrdersAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<GetDetailOfOrdersAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    GetDetailOfOrdersAction_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideParserDetailOfOrdersFactory.proxyProvideParserDetailOfOrders(
            edriveDaggerModule));
    return instance;
  }

  /**
   * Its only dependency is the cached shelves manager.
   */
  private GetDetailOfOrdersParser injectGetDetailOfOrdersParser(
      GetDetailOfOrdersParser instance) {
    GetDetailOfOrdersParser_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    return instance;
  }

  /**
   * The collection parser is fetched from the module on each injection.
   */
  private GetListOfListsAction injectGetListOfListsAction(GetListOfListsAction instance) {
    BaseAction_MembersInjector.<GetListOfListsAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<GetListOfListsAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<GetListOfListsAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    GetListOfListsAction_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideParserCollectionShoppingListFactory
            .proxyProvideParserCollectionShoppingList(edriveDaggerModule));
    return instance;
  }

  /**
   * Base fields plus the list-of-orders parser from the module.
   */
  private GetListOfOrdersAction injectGetListOfOrdersAction(GetListOfOrdersAction instance) {
    BaseAction_MembersInjector.<GetListOfOrdersAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<GetListOfOrdersAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<GetListOfOrdersAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    GetListOfOrdersAction_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideGetListOfOrdersParserFactory
            .proxyProvideGetListOfOrdersParser(edriveDaggerModule));
    return instance;
  }

  /**
   * Base fields only; neither segmentation action receives a parser field.
   */
  private GetSegmentationPromosAction injectGetSegmentationPromosAction(
      GetSegmentationPromosAction instance) {
    BaseAction_MembersInjector.<GetSegmentationPromosAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<GetSegmentationPromosAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<GetSegmentationPromosAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    return instance;
  }

  /**
   * Mirrors the promos action: base fields and nothing else.
   */
  private GetSegmentationShelvesAction injectGetSegmentationShelvesAction(
      GetSegmentationShelvesAction instance) {
    BaseAction_MembersInjector.<GetSegmentationShelvesAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<GetSegmentationShelvesAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<GetSegmentationShelvesAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    return instance;
  }

  /**
   * Sets only the database manager, through the BaseDao injector.
   */
  private IngredientDaoImpl injectIngredientDaoImpl(IngredientDaoImpl instance) {
    BaseDao_MembersInjector.<IngredientDaoImpl>injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * Same single-field wiring. ListsManagerImpl gets its lists DAO from the module rather than from
   * a cached provider.
   */
  private ListsDaoImpl injectListsDaoImpl(ListsDaoImpl instance) {
    BaseDao_MembersInjector.<ListsDaoImpl>injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * The lists DAO comes from a direct module call, not a cached provider. The five list action
   * factories are passed in as providers.
   */
  private ListsManagerImpl injectListsManagerImpl(ListsManagerImpl instance) {
    ListsManagerImpl_MembersInjector.injectContext(
        instance, EdriveDaggerModule_ProvideContextFactory.proxyProvideContext(edriveDaggerModule));
    ListsManagerImpl_MembersInjector.injectListsDao(
        instance,
        EdriveDaggerModule_ProvideListsDaoFactory.proxyProvideListsDao(edriveDaggerModule));
    ListsManagerImpl_MembersInjector.injectShelvesManager(
        instance, provideShelvesManagerProvider.get());
    ListsManagerImpl_MembersInjector.injectEditListProvider(instance, editListActionProvider);
    ListsManagerImpl_MembersInjector.injectSaveAsListProvider(instance, saveAsListActionProvider);
    ListsManagerImpl_MembersInjector.injectDeleteListProvider(instance, deletesListActionProvider);
    ListsManagerImpl_MembersInjector.injectGetDetailsProvider(
        instance, getDetailOfListsActionProvider);
    ListsManagerImpl_MembersInjector.injectGetListsActionProvider(
        instance, getListOfListsActionProvider);
    return instance;
  }

  /**
   * The user manager is set twice, through BaseAction and through LoginActionImpl's own injector.
   * Both read the cached provider, so the two fields hold the same instance.
   */
  private LoginActionImpl injectLoginActionImpl(LoginActionImpl instance) {
    BaseAction_MembersInjector.<LoginActionImpl>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<LoginActionImpl>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<LoginActionImpl>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    LoginActionImpl_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideLoginParserFactory.proxyProvideLoginParser(edriveDaggerModule));
    LoginActionImpl_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  /**
   * Also receives the cached SQL request after the database manager.
   */
  private LvdDaoImpl injectLvdDaoImpl(LvdDaoImpl instance) {
    BaseDao_MembersInjector.<LvdDaoImpl>injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    LvdDaoImpl_MembersInjector.injectSqlRequest(instance, provideSQLRequestProvider.get());
    return instance;
  }

  /**
   * LvdDao and the segmentation promo manager come from direct module calls. The shelves DAO and
   * user manager come from cached providers.
   */
  private LvdManagerImpl injectLvdManagerImpl(LvdManagerImpl instance) {
    LvdManagerImpl_MembersInjector.injectLvdDao(
        instance,
        EdriveDaggerModule_ProvideLvdDaoFactory.proxyProvideLvdDao(edriveDaggerModule));
    LvdManagerImpl_MembersInjector.injectMShelvesDao(instance, provideShelvesDaoProvider.get());
    LvdManagerImpl_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    LvdManagerImpl_MembersInjector.injectSegmentationPromoMngr(
        instance,
        EdriveDaggerModule_ProvideSegmentationPromoMngrFactory.proxyProvideSegmentationPromoMngr(
            edriveDaggerModule));
    return instance;
  }

  /**
   * The long parser comes from the module, the same source whose factory feeds
   * nextSlotActionProvider.
   */
  private NextSlotAction injectNextSlotAction(NextSlotAction instance) {
    BaseAction_MembersInjector.<NextSlotAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<NextSlotAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<NextSlotAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    NextSlotAction_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideParserLongFactory.proxyProvideParserLong(edriveDaggerModule));
    return instance;
  }

  /**
   * Three fields (database manager, SQL request and shelves manager), all from cached providers.
   */
  private OrderDaoImpl injectOrderDaoImpl(OrderDaoImpl instance) {
    BaseDao_MembersInjector.<OrderDaoImpl>injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    OrderDaoImpl_MembersInjector.injectSqlRequest(instance, provideSQLRequestProvider.get());
    OrderDaoImpl_MembersInjector.injectShelvesManager(
        instance, provideShelvesManagerProvider.get());
    return instance;
  }

  /**
   * The order DAO is resolved now, while both order actions are passed as providers.
   */
  private OrdersManagerImpl injectOrdersManagerImpl(OrdersManagerImpl instance) {
    OrdersManagerImpl_MembersInjector.injectContext(
        instance, EdriveDaggerModule_ProvideContextFactory.proxyProvideContext(edriveDaggerModule));
    OrdersManagerImpl_MembersInjector.injectOrderDao(instance, provideOrderDaoProvider.get());
    OrdersManagerImpl_MembersInjector.injectGetListOrderProvider(
        instance, getListOfOrdersActionProvider);
    OrdersManagerImpl_MembersInjector.injectGetDetailOrderProvider(
        instance, getDetailOfOrdersActionProvider);
    return instance;
  }

  /**
   * Config comes straight from the module; the user manager and database manager come from cached
   * providers.
   */
  private PatchClientManagerImpl injectPatchClientManagerImpl(PatchClientManagerImpl instance) {
    PatchClientManagerImpl_MembersInjector.injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    PatchClientManagerImpl_MembersInjector.injectUserManager(
        instance, provideUserManagerProvider.get());
    PatchClientManagerImpl_MembersInjector.injectDbManager(
        instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * Sets only the cached database manager.
   */
  private RecipeDaoImpl injectRecipeDaoImpl(RecipeDaoImpl instance) {
    BaseDao_MembersInjector.<RecipeDaoImpl>injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * The shelve-recipe DAO comes from the module on each injection. The recipe DAO and shelves
   * manager are cached.
   */
  private RecipeManagerImpl injectRecipeManagerImpl(RecipeManagerImpl instance) {
    RecipeManagerImpl_MembersInjector.injectShelveRecipeDao(
        instance,
        EdriveDaggerModule_ProvideShelveRecipeDaoFactory.proxyProvideShelveRecipeDao(
            edriveDaggerModule));
    RecipeManagerImpl_MembersInjector.injectRecipeDao(instance, provideRecipeDaoProvider.get());
    RecipeManagerImpl_MembersInjector.injectShelvesManager(
        instance, provideShelvesManagerProvider.get());
    return instance;
  }

  /**
   * Takes the status parser, as the other list actions do.
   */
  private SaveAsListAction injectSaveAsListAction(SaveAsListAction instance) {
    BaseAction_MembersInjector.<SaveAsListAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<SaveAsListAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<SaveAsListAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    SaveAsListAction_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideStatusParserFactory.proxyProvideStatusParser(
            edriveDaggerModule));
    return instance;
  }

  /**
   * The SQL request and recipe DAO are both cached, so SearchDaoImpl shares them with the other
   * DAOs and the recipe manager.
   */
  private SearchDaoImpl injectSearchDaoImpl(SearchDaoImpl instance) {
    BaseDao_MembersInjector.<SearchDaoImpl>injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    SearchDaoImpl_MembersInjector.injectSqlRequest(instance, provideSQLRequestProvider.get());
    SearchDaoImpl_MembersInjector.injectRecipeDao(instance, provideRecipeDaoProvider.get());
    return instance;
  }

  /**
   * The comparator is passed as a provider; the DAO and shelves manager are resolved now.
   */
  private SearchManagerImpl injectSearchManagerImpl(SearchManagerImpl instance) {
    SearchManagerImpl_MembersInjector.injectSearchDao(instance, provideSearchDaoProvider.get());
    SearchManagerImpl_MembersInjector.injectShelvesManager(
        instance, provideShelvesManagerProvider.get());
    SearchManagerImpl_MembersInjector.injectSearchComparatorProvider(
        instance, provideSearchComparatorProvider);
    return instance;
  }

  /**
   * Receives both segmentation action factories as providers, two parsers and the context from the
   * module, and the cached shelves DAO.
   */
  private SegmentationPromoMngrImpl injectSegmentationPromoMngrImpl(
      SegmentationPromoMngrImpl instance) {
    SegmentationPromoMngrImpl_MembersInjector.injectGetSegmentationAction(
        instance, getSegmentationPromosActionProvider);
    SegmentationPromoMngrImpl_MembersInjector.injectGetSegmentationShelvesAction(
        instance, getSegmentationShelvesActionProvider);
    SegmentationPromoMngrImpl_MembersInjector.injectProductsParser(
        instance,
        EdriveDaggerModule_ProvideParserListPromoProductFactory
            .proxyProvideParserListPromoProduct(edriveDaggerModule));
    SegmentationPromoMngrImpl_MembersInjector.injectShelvesParser(
        instance,
        EdriveDaggerModule_ProvideParserListPromoShelfFactory.proxyProvideParserListPromoShelf(
            edriveDaggerModule));
    SegmentationPromoMngrImpl_MembersInjector.injectShelvesDao(
        instance, provideShelvesDaoProvider.get());
    SegmentationPromoMngrImpl_MembersInjector.injectContext(
        instance, EdriveDaggerModule_ProvideContextFactory.proxyProvideContext(edriveDaggerModule));
    return instance;
  }

  /**
   * Takes the segmentation promo manager from the module. No provider here caches it, so whether
   * it matches the one given to ShelvesManagerImpl or UserManagerImpl depends on the module.
   */
  private SegmentationSynchroService injectSegmentationSynchroService(
      SegmentationSynchroService instance) {
    SegmentationSynchroService_MembersInjector.injectSegmentationPromoMngr(
        instance,
        EdriveDaggerModule_ProvideSegmentationPromoMngrFactory.proxyProvideSegmentationPromoMngr(
            edriveDaggerModule));
    return instance;
  }

  /**
   * The send-cart parser comes from the module.
   */
  private SendCartAction injectSendCartAction(SendCartAction instance) {
    BaseAction_MembersInjector.<SendCartAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<SendCartAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<SendCartAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    SendCartAction_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideSendCartActionParserFactory.proxyProvideSendCartActionParser(
            edriveDaggerModule));
    return instance;
  }

  private ShelveRecipeDaoImpl injectShelveRecipeDaoImpl(ShelveRecipeDaoImpl instance) {
    BaseDao_MembersInjector.<ShelveRecipeDaoImpl>injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * Database manager and SQL request, both cached.
   */
  private ShelvesDaoImpl injectShelvesDaoImpl(ShelvesDaoImpl instance) {
    BaseDao_MembersInjector.<ShelvesDaoImpl>injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    ShelvesDaoImpl_MembersInjector.injectSqlRequest(instance, provideSQLRequestProvider.get());
    return instance;
  }

  /**
   * The shelves DAO is cached, the stock-out factory is passed as a provider, and the segmentation
   * promo manager comes from the module.
   */
  private ShelvesManagerImpl injectShelvesManagerImpl(ShelvesManagerImpl instance) {
    ShelvesManagerImpl_MembersInjector.injectShelvesDao(
        instance, provideShelvesDaoProvider.get());
    ShelvesManagerImpl_MembersInjector.injectStockOutProvider(
        instance, provideStockoutActionProvider);
    ShelvesManagerImpl_MembersInjector.injectSegmentationPromoMngr(
        instance,
        EdriveDaggerModule_ProvideSegmentationPromoMngrFactory.proxyProvideSegmentationPromoMngr(
            edriveDaggerModule));
    return instance;
  }

  /**
   * The stock-out parser comes from the module, the same factory that getStockOutParser calls.
   */
  private StockoutAction injectStockoutAction(StockoutAction instance) {
    BaseAction_MembersInjector.<StockoutAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<StockoutAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<StockoutAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    StockoutAction_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideParserStockOutFactory.proxyProvideParserStockOut(
            edriveDaggerModule));
    return instance;
  }

  /**
   * Database manager and SQL request, both cached.
   */
  private StoreDaoImpl injectStoreDaoImpl(StoreDaoImpl instance) {
    BaseDao_MembersInjector.<StoreDaoImpl>injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    StoreDaoImpl_MembersInjector.injectSqlRequest(instance, provideSQLRequestProvider.get());
    return instance;
  }

  /**
   * The store DAO is cached; the next-slot action is passed as a provider.
   */
  private StoreManagerImpl injectStoreManagerImpl(StoreManagerImpl instance) {
    StoreManagerImpl_MembersInjector.injectStoreDao(instance, provideStoreDaoProvider.get());
    StoreManagerImpl_MembersInjector.injectGetNextSlotAction(instance, nextSlotActionProvider);
    return instance;
  }

  /**
   * All three dependencies come from cached providers.
   */
  private SyncService injectSyncService(SyncService instance) {
    SyncService_MembersInjector.injectSynchroManager(instance, provideSynchroManagerProvider.get());
    SyncService_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    SyncService_MembersInjector.injectSyncServiceManager(
        instance, provideSyncServiceManagerProvider.get());
    return instance;
  }

  /**
   * User manager and patch client manager, both cached.
   */
  private SynchroManagerImpl injectSynchroManagerImpl(SynchroManagerImpl instance) {
    SynchroManagerImpl_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    SynchroManagerImpl_MembersInjector.injectPatchClientManager(
        instance, providePatchClientManagerProvider.get());
    return instance;
  }

  /**
   * Base fields, the module's top cart parser and the cached top cart manager.
   */
  private TopCartAction injectTopCartAction(TopCartAction instance) {
    BaseAction_MembersInjector.<TopCartAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<TopCartAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<TopCartAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    TopCartAction_MembersInjector.injectParser(
        instance,
        EdriveDaggerModule_ProvideTopCartParserFactory.proxyProvideTopCartParser(edriveDaggerModule));
    TopCartAction_MembersInjector.injectTopCartManager(
        instance, provideTopCartManagerProvider.get());
    return instance;
  }

  /**
   * Sets only the cached database manager.
   */
  private TopCartDaoImpl injectTopCartDaoImpl(TopCartDaoImpl instance) {
    BaseDao_MembersInjector.<TopCartDaoImpl>injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * Context comes from the module; the top cart DAO and shelves manager are cached; the top cart
   * action is passed as a factory.
   */
  private TopCartManagerImpl injectTopCartManagerImpl(TopCartManagerImpl instance) {
    TopCartManagerImpl_MembersInjector.injectContext(
        instance, EdriveDaggerModule_ProvideContextFactory.proxyProvideContext(edriveDaggerModule));
    TopCartManagerImpl_MembersInjector.injectTopCartDao(
        instance, provideTopCartDaoProvider.get());
    TopCartManagerImpl_MembersInjector.injectShelvesManager(
        instance, provideShelvesManagerProvider.get());
    TopCartManagerImpl_MembersInjector.injectGetTopCartAction(instance, topCartActionProvider);
    return instance;
  }

  /**
   * The widest action wiring. Besides the base fields and context, it receives the top cart, cart
   * and shelves managers from cached providers and the orders and lists managers from direct
   * module calls.
   */
  private UpdateUserAction injectUpdateUserAction(UpdateUserAction instance) {
    BaseAction_MembersInjector.<UpdateUserAction>injectUserManager(
        instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.<UpdateUserAction>injectConfig(
        instance, EdriveDaggerModule_ProvideConfigFactory.proxyProvideConfig(edriveDaggerModule));
    BaseAction_MembersInjector.<UpdateUserAction>injectRequestQueue(
        instance,
        EdriveDaggerModule_ProvideRequestQueueFactory.proxyProvideRequestQueue(edriveDaggerModule));
    UpdateUserAction_MembersInjector.injectContext(
        instance, EdriveDaggerModule_ProvideContextFactory.proxyProvideContext(edriveDaggerModule));
    UpdateUserAction_MembersInjector.injectTopCartManager(
        instance, provideTopCartManagerProvider.get());
    UpdateUserAction_MembersInjector.injectCartManager(
        instance, provideCartManagerProvider.get());
    // The orders manager comes from the module each time, since no provider field caches it.
    UpdateUserAction_MembersInjector.injectOrdersManager(
        instance,
        EdriveDaggerModule_ProvideOrdersManagerFactory.proxyProvideOrdersManager(
            edriveDaggerModule));
    UpdateUserAction_MembersInjector.injectListsManager(
        instance,
        EdriveDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(edriveDaggerModule));
    UpdateUserAction_MembersInjector.injectShelvesManager(
        instance, provideShelvesManagerProvider.get());
    return instance;
  }

  /**
   * Uses UserDaoImpl's own injector for the database manager rather than the BaseDao one the other
   * DAOs use.
   */
  private UserDaoImpl injectUserDaoImpl(UserDaoImpl instance) {
    UserDaoImpl_MembersInjector.injectDatabaseManager(instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * Orders manager, lists manager, segmentation promo manager and user DAO come from direct module
   * calls. Top cart, cart and search managers come from cached providers, and login and
   * update-user arrive as uncached factories.
   */
  private UserManagerImpl injectUserManagerImpl(UserManagerImpl instance) {
    UserManagerImpl_MembersInjector.injectContext(
        instance, EdriveDaggerModule_ProvideContextFactory.proxyProvideContext(edriveDaggerModule));
    UserManagerImpl_MembersInjector.injectOrdersManager(
        instance,
        EdriveDaggerModule_ProvideOrdersManagerFactory.proxyProvideOrdersManager(
            edriveDaggerModule));
    UserManagerImpl_MembersInjector.injectListsManager(
        instance,
        EdriveDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(edriveDaggerModule));
    UserManagerImpl_MembersInjector.injectTopCartManager(
        instance, provideTopCartManagerProvider.get());
    UserManagerImpl_MembersInjector.injectCartManager(instance, provideCartManagerProvider.get());
    UserManagerImpl_MembersInjector.injectSearchManager(
        instance, provideSearchManagerProvider.get());
    UserManagerImpl_MembersInjector.injectSegmentationPromoMngr(
        instance,
        EdriveDaggerModule_ProvideSegmentationPromoMngrFactory.proxyProvideSegmentationPromoMngr(
            edriveDaggerModule));
    UserManagerImpl_MembersInjector.injectLoginProvider(instance, provideLoginActionProvider);
    UserManagerImpl_MembersInjector.injectUpdateUserProvider(instance, provideUpdateUserProvider);
    UserManagerImpl_MembersInjector.injectUserDao(
        instance, EdriveDaggerModule_ProvideUserDaoFactory.proxyProvideUserDao(edriveDaggerModule));
    return instance;
  }

  /**
   * Receives the same two cached managers that SyncService also gets.
   */
  private UserSyncService injectUserSyncService(UserSyncService instance) {
    UserSyncService_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    UserSyncService_MembersInjector.injectSyncServiceManager(
        instance, provideSyncServiceManagerProvider.get());
    return instance;
  }

  /**
   * Database manager and SQL request, both cached.
   */
  private ZoneRecoDaoImpl injectZoneRecoDaoImpl(ZoneRecoDaoImpl instance) {
    BaseDao_MembersInjector.<ZoneRecoDaoImpl>injectDatabaseManager(
        instance, provideDatabaseManagerProvider.get());
    ZoneRecoDaoImpl_MembersInjector.injectSqlRequest(instance, provideSQLRequestProvider.get());
    return instance;
  }

  /**
   * The zone reco DAO comes from its cached provider.
   */
  private ZoneRecoManagerImpl injectZoneRecoManagerImpl(ZoneRecoManagerImpl instance) {
    ZoneRecoManagerImpl_MembersInjector.injectZoneRecoDao(
        instance, provideZoneRecoDaoProvider.get());
    return instance;
  }

  /**
   * A module call on every invocation; nothing is cached here.
   */
  @Override
  public Parser<Map<String, Integer>> getCartParser() {
    return EdriveDaggerModule_ProvideCartParserFactory.proxyProvideCartParser(edriveDaggerModule);
  }

  /**
   * Goes to the module, not a cached provider, so repeated calls return one instance only if the
   * module does.
   */
  @Override
  public ListsManager getListsManager() {
    return EdriveDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(edriveDaggerModule);
  }

  /**
   * Same pattern: each call asks the module directly.
   */
  @Override
  public LvdManager getLvdManager() {
    return EdriveDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(edriveDaggerModule);
  }

  /**
   * The same module factory that StockoutAction's parser comes from.
   */
  @Override
  public Parser<Map<String, Integer>> getStockOutParser() {
    return EdriveDaggerModule_ProvideParserStockOutFactory.proxyProvideParserStockOut(
        edriveDaggerModule);
  }

  @Override
  public TopCartManager getTopCartManager() {
    // Returns the DoubleCheck-cached instance, the same object injected into TopCartAction,
    // UpdateUserAction and UserManagerImpl.
    return provideTopCartManagerProvider.get();
  }

  /**
   * Java picks the overload from the argument's compile-time type. Each public inject forwards to
   * the matching private method, which sets fields on the given object and returns it; the
   * returned value is dropped here.
   */
  @Override
  public void inject(CartImpl cartImpl) {
    injectCartImpl(cartImpl);
  }

  @Override
  public void inject(CartManagerImpl cartManagerImpl) {
    injectCartManagerImpl(cartManagerImpl);
  }

  @Override
  public void inject(AddProductsActionImplV1 _addProductsActionImplV1) {
    injectAddProductsActionImplV1(_addProductsActionImplV1);
  }

  @Override
  public void inject(EmptyCartAction _emptyCartAction) {
    injectEmptyCartAction(_emptyCartAction);
  }

  @Override
  public void inject(GetCartAction _getCartAction) {
    injectGetCartAction(_getCartAction);
  }

  @Override
  public void inject(SendCartAction _sendCartAction) {
    injectSendCartAction(_sendCartAction);
  }

  @Override
  public void inject(AddProductsDelegateV1 _addProductsDelegateV1) {
    injectAddProductsDelegateV1(_addProductsDelegateV1);
  }

  @Override
  public void inject(AddProductsDelegateV2 _addProductsDelegateV2) {
    injectAddProductsDelegateV2(_addProductsDelegateV2);
  }

  @Override
  public void inject(CartDaoImpl _cartDaoImpl) {
    injectCartDaoImpl(_cartDaoImpl);
  }

  @Override
  public void inject(ListsManagerImpl listsManagerImpl) {
    injectListsManagerImpl(listsManagerImpl);
  }

  @Override
  public void inject(DeletesListAction _deletesListAction) {
    injectDeletesListAction(_deletesListAction);
  }

  @Override
  public void inject(EditListAction _editListAction) {
    injectEditListAction(_editListAction);
  }

  @Override
  public void inject(GetDetailOfListsAction _getDetailOfListsAction) {
    injectGetDetailOfListsAction(_getDetailOfListsAction);
  }

  @Override
  public void inject(GetListOfListsAction _getListOfListsAction) {
    injectGetListOfListsAction(_getListOfListsAction);
  }

  @Override
  public void inject(SaveAsListAction _saveAsListAction) {
    injectSaveAsListAction(_saveAsListAction);
  }

  @Override
  public void inject(ListsDaoImpl _listsDaoImpl) {
    injectListsDaoImpl(_listsDaoImpl);
  }

  @Override
  public void inject(LvdManagerImpl _lvdManagerImpl) {
    injectLvdManagerImpl(_lvdManagerImpl);
  }

  @Override
  public void inject(LvdDaoImpl _lvdDaoImpl) {
    injectLvdDaoImpl(_lvdDaoImpl);
  }

  @Override
  public void inject(OrdersManagerImpl _ordersManagerImpl) {
    injectOrdersManagerImpl(_ordersManagerImpl);
  }

  @Override
  public void inject(GetDetailOfOrdersAction _getDetailOfOrdersAction) {
    injectGetDetailOfOrdersAction(_getDetailOfOrdersAction);
  }

  @Override
  public void inject(GetListOfOrdersAction _getListOfOrdersAction) {
    injectGetListOfOrdersAction(_getListOfOrdersAction);
  }

  /**
   * Injects a parser object rather than an action; only its shelves manager is set.
   */
  @Override
  public void inject(GetDetailOfOrdersParser _getDetailOfOrdersParser) {
    injectGetDetailOfOrdersParser(_getDetailOfOrdersParser);
  }

  @Override
  public void inject(OrderDaoImpl _orderDaoImpl) {
    injectOrderDaoImpl(_orderDaoImpl);
  }

  @Override
  public void inject(RecipeManagerImpl recipeManagerImpl) {
    injectRecipeManagerImpl(recipeManagerImpl);
  }

  @Override
  public void inject(IngredientDaoImpl ingredientDaoImpl) {
    injectIngredientDaoImpl(ingredientDaoImpl);
  }

  @Override
  public void inject(RecipeDaoImpl recipeDaoImpl) {
    injectRecipeDaoImpl(recipeDaoImpl);
  }

  @Override
  public void inject(ShelveRecipeDaoImpl shelveRecipeDaoImpl) {
    injectShelveRecipeDaoImpl(shelveRecipeDaoImpl);
  }

  @Override
  public void inject(SearchManagerImpl searchManagerImpl) {
    injectSearchManagerImpl(searchManagerImpl);
  }

  @Override
  public void inject(SearchDaoImpl searchDaoImpl) {
    injectSearchDaoImpl(searchDaoImpl);
  }

  @Override
  public void inject(SegmentationPromoMngrImpl segmentationPromoMngrImpl) {
    injectSegmentationPromoMngrImpl(segmentationPromoMngrImpl);
  }

  @Override
  public void inject(
      SegmentationSynchroService _segmentationSynchroService) {
    injectSegmentationSynchroService(_segmentationSynchroService);
  }

  @Override
  public void inject(
      GetSegmentationPromosAction _getSegmentationPromosAction) {
    injectGetSegmentationPromosAction(_getSegmentationPromosAction);
  }

  @Override
  public void inject(
      GetSegmentationShelvesAction _getSegmentationShelvesAction) {
    injectGetSegmentationShelvesAction(_getSegmentationShelvesAction);
  }

  @Override
  public void inject(ShelvesManagerImpl shelvesManagerImpl) {
    injectShelvesManagerImpl(shelvesManagerImpl);
  }

  @Override
  public void inject(StockoutAction _stockoutAction) {
    injectStockoutAction(_stockoutAction);
  }

  @Override
  public void inject(ShelvesDaoImpl shelvesDaoImpl) {
    injectShelvesDaoImpl(shelvesDaoImpl);
  }

  @Override
  public void inject(StoreManagerImpl storeManagerImpl) {
    injectStoreManagerImpl(storeManagerImpl);
  }

  @Override
  public void inject(NextSlotAction _nextSlotAction) {
    injectNextSlotAction(_nextSlotAction);
  }

  @Override
  public void inject(StoreDaoImpl storeDaoImpl) {
    injectStoreDaoImpl(storeDaoImpl);
  }

  @Override
  public void inject(TopCartManagerImpl topCartManagerImpl) {
    injectTopCartManagerImpl(topCartManagerImpl);
  }

  @Override
  public void inject(TopCartAction _topCartAction) {
    injectTopCartAction(_topCartAction);
  }

  @Override
  public void inject(TopCartDaoImpl topCartDaoImpl) {
    injectTopCartDaoImpl(topCartDaoImpl);
  }

  @Override
  public void inject(UserManagerImpl userManagerImpl) {
    injectUserManagerImpl(userManagerImpl);
  }

  @Override
  public void inject(LoginActionImpl loginActionImpl) {
    injectLoginActionImpl(loginActionImpl);
  }

  @Override
  public void inject(UpdateUserAction _updateUserAction) {
    injectUpdateUserAction(_updateUserAction);
  }

  @Override
  public void inject(UserDaoImpl _userDaoImpl) {
    injectUserDaoImpl(_userDaoImpl);
  }

  @Override
  public void inject(ZoneRecoManagerImpl zoneRecoManagerImpl) {
    injectZoneRecoManagerImpl(zoneRecoManagerImpl);
  }

  @Override
  public void inject(ZoneRecoDaoImpl zoneRecoDaoImpl) {
    injectZoneRecoDaoImpl(zoneRecoDaoImpl);
  }

  @Override
  public void inject(SyncService syncService) {
    injectSyncService(syncService);
  }

  /**
   * Empty body: the SyncServiceManagerImpl is left as passed and no provider is touched.
   */
  @Override
  public void inject(SyncServiceManagerImpl syncServiceManagerImpl) {}

  @Override
  public void inject(SynchroManagerImpl synchroManagerImpl) {
    injectSynchroManagerImpl(synchroManagerImpl);
  }

  @Override
  public void inject(UserSyncService userSyncService) {
    injectUserSyncService(userSyncService);
  }

  @Override
  public void inject(BootSyncServiceReceiver bootSyncServiceReceiver) {
    injectBootSyncServiceReceiver(bootSyncServiceReceiver);
  }

  @Override
  public void inject(PatchClientManagerImpl patchClientManagerImpl) {
    injectPatchClientManagerImpl(patchClientManagerImpl);
  }

  /**
   * Holds the one required module until build(). build() can be called more than once, and each
   * call yields a separate component with its own cached instances.
   */
  public static final class Builder {
    /**
     * Null until edriveDaggerModule(...) is called; build() checks it.
     */
    private EdriveDaggerModule edriveDaggerModule;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {}

    public EdriveComponent build() {
      // A builder that never received a module fails here with IllegalStateException. The message
      // uses the module's canonical name, com.lanlevio.edrive.di.EdriveDaggerModule, followed by "
      // must be set".
      if (edriveDaggerModule == null) {
        throw new IllegalStateException(EdriveDaggerModule.class.getCanonicalName() + " must be set");
      }
      // The component copies the module into its own fields during construction, so later changes
      // to this builder do not affect it.
      return new DaggerEdriveComponent(this);
    }

    /**
     * Rejects null immediately through checkNotNull, which throws NullPointerException, rather
     * than leaving it for build(). Calling it again replaces the earlier module, and it returns
     * this for chaining.
     */
    public Builder edriveDaggerModule(EdriveDaggerModule edriveDaggerModule) {
      this.edriveDaggerModule = Preconditions.checkNotNull(edriveDaggerModule);
      return this;
    }
  }
}
