/*
 * Builds the data layer's object graph and hands it out. The Builder takes two modules, and
 * initialize turns them into Provider fields for each dependency. The accessor methods return
 * objects from those providers or call module provide methods directly, and each inject method
 * fills the fields of an instance its caller already created. Providers wrapped in DoubleCheck
 * keep their first result, so managers, DAOs, the request queue and the database manager are
 * shared by everything wired from one component. Plain factories and the static proxy calls ask
 * the module again on each request. Because each factory captures the providers passed to its
 * create call, initialize must assign providers before the factories that take them.
 */
package fr.lanlevio.datamanager.di;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;
import com.lanlevio.edrive.manager.cart.actions.AddProductsActionImplV1_MembersInjector;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegate;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.orders.OrdersManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.orders.actions.GetDetailOfOrdersAction_Factory;
import com.lanlevio.edrive.manager.orders.actions.GetListOfOrdersAction_Factory;
import com.lanlevio.edrive.manager.orders.sql.OrderDao;
import com.lanlevio.edrive.manager.orders.sql.OrderDaoImpl_MembersInjector;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.RecipeManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.recipes.sql.ShelveRecipeDao;
import com.lanlevio.edrive.manager.search.SearchComparator;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.search.SearchManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.search.sql.SearchDaoImpl;
import com.lanlevio.edrive.manager.search.sql.SearchDaoImpl_MembersInjector;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.shelves.actions.StockoutAction;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.store.sql.StoreDao;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.topcart.TopCartManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.topcart.actions.TopCartAction_Factory;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.UserManagerImpl_MembersInjector;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.manager.user.actions.LoginAction;
import com.lanlevio.edrive.manager.user.actions.UpdateUser;
import com.lanlevio.edrive.manager.user.sql.UserDao;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDao;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDaoImpl;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDaoImpl_MembersInjector;
import com.lanlevio.patchclient.PatchClientManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.manager.PopinNHellobar.PopinNHellobarManagerImpl;
import fr.lanlevio.datamanager.manager.PopinNHellobar.PopinNHellobarManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.cart.actions.ChronoAddProductActionImplV1;
import fr.lanlevio.datamanager.manager.cart.actions.ChronoAddProductActionImplV1_MembersInjector;
import fr.lanlevio.datamanager.manager.contact.ContactManagerImpl;
import fr.lanlevio.datamanager.manager.contact.ContactManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.contact.action.SendCommentAction;
import fr.lanlevio.datamanager.manager.contact.action.SendCommentAction_Factory;
import fr.lanlevio.datamanager.manager.contact.action.SendCommentAction_MembersInjector;
import fr.lanlevio.datamanager.manager.dues.DuesManager;
import fr.lanlevio.datamanager.manager.dues.DuesManagerImpl;
import fr.lanlevio.datamanager.manager.dues.DuesManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.dues.actions.GetDuesAction;
import fr.lanlevio.datamanager.manager.dues.actions.GetDuesAction_Factory;
import fr.lanlevio.datamanager.manager.dues.actions.GetDuesAction_MembersInjector;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDao;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDaoImpl;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManagerImpl;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.favorite.action.AddFavoriteAction;
import fr.lanlevio.datamanager.manager.favorite.action.AddFavoriteAction_MembersInjector;
import fr.lanlevio.datamanager.manager.favorite.action.DeleteFavoriteAction;
import fr.lanlevio.datamanager.manager.favorite.action.DeleteFavoriteAction_MembersInjector;
import fr.lanlevio.datamanager.manager.indrivemode.InDriveModeManagerImpl;
import fr.lanlevio.datamanager.manager.indrivemode.InDriveModeManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManagerImpl;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.linking.deeplinking.parser.DeepLinkingParser;
import fr.lanlevio.datamanager.manager.linking.deeplinking.parser.DeepLinkingParser_MembersInjector;
import fr.lanlevio.datamanager.manager.memo.MemoManagerImpl;
import fr.lanlevio.datamanager.manager.memo.MemoManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;
import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManagerImpl;
import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.orders.actions.CancelOrderAction;
import fr.lanlevio.datamanager.manager.orders.actions.CancelOrderAction_MembersInjector;
import fr.lanlevio.datamanager.manager.orders.parser.ChronoGetDetailOfOrdersParser;
import fr.lanlevio.datamanager.manager.orders.parser.ChronoGetDetailOfOrdersParser_MembersInjector;
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao;
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao_Factory;
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao_MembersInjector;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.plus.PlusManagerImpl;
import fr.lanlevio.datamanager.manager.plus.PlusManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.plus.actions.GetPlusAction;
import fr.lanlevio.datamanager.manager.plus.actions.GetPlusAction_Factory;
import fr.lanlevio.datamanager.manager.plus.actions.GetPlusAction_MembersInjector;
import fr.lanlevio.datamanager.manager.plus.sql.PlusDao;
import fr.lanlevio.datamanager.manager.plus.sql.PlusDaoImpl;
import fr.lanlevio.datamanager.manager.recipes.ChronoRecipeManagerImpl;
import fr.lanlevio.datamanager.manager.search.ChronoSearchManager;
import fr.lanlevio.datamanager.manager.search.ChronoSearchManagerImpl;
import fr.lanlevio.datamanager.manager.search.ChronoSearchManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.search.SmartFinderManagerImpl;
import fr.lanlevio.datamanager.manager.search.SmartFinderManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.search.SubstitutionManagerImpl;
import fr.lanlevio.datamanager.manager.search.SubstitutionManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.search.actions.SmartFinderAction;
import fr.lanlevio.datamanager.manager.search.actions.SmartFinderAction_Factory;
import fr.lanlevio.datamanager.manager.search.actions.SmartFinderAction_MembersInjector;
import fr.lanlevio.datamanager.manager.search.actions.SubstitutionAction;
import fr.lanlevio.datamanager.manager.search.actions.SubstitutionAction_Factory;
import fr.lanlevio.datamanager.manager.search.actions.SubstitutionAction_MembersInjector;
import fr.lanlevio.datamanager.manager.search.parsers.CategoryRedirectFinderParser_Factory;
import fr.lanlevio.datamanager.manager.search.parsers.SmartFinderParser;
import fr.lanlevio.datamanager.manager.search.parsers.SmartFinderParser_Factory;
import fr.lanlevio.datamanager.manager.search.parsers.SmartFinderParser_MembersInjector;
import fr.lanlevio.datamanager.manager.search.sql.ChronoSearchDaoImpl;
import fr.lanlevio.datamanager.manager.search.sql.ChronoSearchDaoImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManagerImpl;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.shelves.actions.GetDLCProductAction;
import fr.lanlevio.datamanager.manager.shelves.actions.GetDLCProductAction_Factory;
import fr.lanlevio.datamanager.manager.shelves.actions.GetDLCProductAction_MembersInjector;
import fr.lanlevio.datamanager.manager.shelves.actions.GetSubstituteAction;
import fr.lanlevio.datamanager.manager.shelves.actions.GetSubstituteAction_Factory;
import fr.lanlevio.datamanager.manager.shelves.actions.GetSubstituteAction_MembersInjector;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortCategoriesByOrder;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortCategoriesByOrder_Factory;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortCategoriesByOrder_Provider_MembersInjector;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortProductByCategoryRootAndOrder;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortProductByCategoryRootAndOrder_Factory;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortProductByCategoryRootAndOrder_Provider_MembersInjector;
import fr.lanlevio.datamanager.manager.sql.ChronoSQLRequestImpl;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionAction;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionManagerImpl;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.synchro.ChronoSyncServiceManager;
import fr.lanlevio.datamanager.manager.synchro.ChronoSyncServiceManagerImpl;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManagerImpl;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.topcart.action.DeleteTopCartAction;
import fr.lanlevio.datamanager.manager.topcart.action.DeleteTopCartAction_Factory;
import fr.lanlevio.datamanager.manager.topcart.action.DeleteTopCartAction_MembersInjector;
import fr.lanlevio.datamanager.manager.users.ChronoUserManager;
import fr.lanlevio.datamanager.manager.users.ChronoUserManagerImpl;
import fr.lanlevio.datamanager.manager.users.ChronoUserManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.manager.users.actions.ChronoResetPasswordAction;
import fr.lanlevio.datamanager.manager.users.actions.ChronoResetPasswordAction_MembersInjector;
import fr.lanlevio.datamanager.manager.users.actions.ChronoUpdateUserAction;
import fr.lanlevio.datamanager.manager.users.actions.ChronoUpdateUserAction_MembersInjector;
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.UpdateManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatManager;
import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;
import fr.lanlevio.datamanager.xmlcat.impl.UpdateManagerImpl;
import fr.lanlevio.datamanager.xmlcat.impl.UpdateManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.xmlcat.impl.XmlCatManagerImpl;
import fr.lanlevio.datamanager.xmlcat.impl.XmlCatManagerImpl_MembersInjector;
import fr.lanlevio.datamanager.xmlcat.impl.XmlParserFactoryImpl;
import fr.lanlevio.datamanager.xmlcat.impl.XmlParserFactoryImpl_MembersInjector;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBanniere;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBanniereButton;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBanniereButton_Factory;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBanniereButton_MembersInjector;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBanniere_Factory;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBanniere_MembersInjector;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBienvenue;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBienvenue_Factory;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBienvenue_MembersInjector;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCadeauISC;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCadeauISC_Factory;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCadeauISC_MembersInjector;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCadeau_Factory;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCarrousel_Factory;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCategoryAdapter;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCategoryAdapter_MembersInjector;
import fr.lanlevio.datamanager.xmlcat.model.BandeauOle_Factory;
import fr.lanlevio.datamanager.xmlcat.model.BandeauPushProduit_Factory;
import fr.lanlevio.datamanager.xmlcat.model.Parainage_Factory;
import fr.lanlevio.datamanager.xmlcat.model.XmlCatStickyBar_Factory;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

/**
 * Implements DataManagerComponent. The constructor is private, so instances come only from
 * Builder.build, and each built component holds its own set of scoped objects; two components
 * share none of them.
 */
public final class DaggerDataManagerComponent implements DataManagerComponent {
  /**
   * ChronoConfig factory over the Dagger module; it is not wrapped in DoubleCheck, so nothing here
   * caches its result. It is captured by the comment, dues, plus, smart finder, substitution, DLC,
   * substitute and delete-top-cart action factories and by the Ole and gift banner factories.
   */
  private DataManagerDaggerModule_ProvideChronoConfigFactory provideChronoConfigProvider;

  /**
   * Scoped user manager. DoubleCheck keeps the first object the overridable module returns, so
   * every action, manager and banner wired in this class receives that same instance for the
   * component's lifetime.
   */
  private Provider<UserManager> provideUserManagerProvider;

  /**
   * Read by the accessor and inject methods, which call the module's provide methods through
   * static proxy helpers instead of through a factory field. The factories built in initialize
   * read the builder's copy directly.
   */
  private DataManagerDaggerModule dataManagerDaggerModule;

  /**
   * Unscoped Context factory. It is an input to the request queue, database manager, chrono
   * shelves manager, cache manager, XML catalog manager, patch client and sync service providers,
   * and to the carousel and banner button factories.
   */
  private DataManagerDaggerModule_ProvideContextFactory provideContextProvider;

  /**
   * Scoped request queue built from the Context. Each action injected here, each action factory,
   * and the update manager receive this one queue, which getRequestQueue also returns.
   */
  private Provider<RequestQueue> provideRequestQueueProvider;

  private DataManagerDaggerModule_ProvideSendCommentStatusParserFactory
      provideSendCommentStatusParserProvider;

  /**
   * Factory of SendCommentAction objects. ContactManagerImpl receives the factory itself rather
   * than an action, so it can obtain a new action from each get() while the user manager and queue
   * inside stay the shared ones.
   */
  private SendCommentAction_Factory sendCommentActionProvider;

  /**
   * Scoped dues DAO. It is shared by DuesManagerImpl, by GetDuesAction instances injected
   * directly, and by actions produced through getDuesActionProvider.
   */
  private Provider<DuesDao> provideDuesDaoProvider;

  private DataManagerDaggerModule_ProvideGetDuesParserFactory provideGetDuesParserProvider;

  /**
   * Action factory captured with ChronoConfig, user manager, queue, dues parser and dues DAO
   * providers. It is handed whole to DuesManagerImpl.
   */
  private GetDuesAction_Factory getDuesActionProvider;

  /**
   * Scoped ShelvesManager, the most widely injected object here: parsers, DAOs, managers, banners
   * and the zone reco manager all receive this one instance. ChronoShelvesManager is a separate
   * scoped field.
   */
  private Provider<ShelvesManager> provideShelvesManagerProvider;

  /**
   * Config factory, distinct from the ChronoConfig one above. It feeds the database manager, the
   * list and detail order action factories and the top-cart action factory, and getConfig returns
   * the same kind of value.
   */
  private DataManagerDaggerModule_ProvideConfigFactory provideConfigProvider;

  private DataManagerDaggerModule_ProvideParserListOrderFactory
      provideParserListOrderProvider;

  /**
   * Captured by ChronoOrdersManagerImpl injection. The same factory object goes into both the base
   * OrdersManagerImpl field and the subclass's own field.
   */
  private GetListOfOrdersAction_Factory getListOfOrdersActionProvider;

  private DataManagerDaggerModule_ProvideChronoGetDetailOfOrdersParserFactory
      provideChronoGetDetailOfOrdersParserProvider;

  private GetDetailOfOrdersAction_Factory getDetailOfOrdersActionProvider;

  /**
   * Scoped SQL request. It is assigned before the database manager because that provider is
   * created with it as an input.
   */
  private Provider<SQLRequest> provideSQLRequestProvider;

  /**
   * Scoped database manager built from Context, Config and the SQL request. The dues, plus, zone
   * reco, chrono order and chrono search DAOs all receive this instance through their base DAO
   * injectors.
   */
  private Provider<DatabaseManager> provideDatabaseManagerProvider;

  /**
   * Module factory given to ChronoOrdersManagerImpl as its cancel-order action provider. It is
   * unscoped, so each get() asks the module again.
   */
  private DataManagerDaggerModule_ProvideCancelOrAddActionFactory provideCancelOrAddActionProvider;

  private Provider<PlusDao> providePlusDaoProvider;

  private DataManagerDaggerModule_ProvideGetPlusParserFactory provideGetPlusParserProvider;

  private GetPlusAction_Factory getPlusActionProvider;

  /**
   * Scoped cart manager typed as CartManager. It is separate from
   * provideChronoCartManagerProvider, which has its own DoubleCheck. Each keeps only its own first
   * result, and which object each yields is decided by the overridable module.
   */
  private Provider<CartManager> provideChronoCartProvider;

  private Provider<DeepLinkingManager> provideDeepLinkingManagerProvider;

  private Provider<RecipeDao> provideRecipeDaoProvider;

  private DataManagerDaggerModule_ProvideSearchComparatorFactory
      provideSearchComparatorProvider;

  /**
   * Scoped ChronoShelvesManager built with the Context. It is kept apart from the plain
   * ShelvesManager field. The smart finder action, chrono search manager, update-user action and
   * several banners take this one, while most other consumers take the plain one.
   */
  private Provider<ChronoShelvesManager> provideChronoShelvesManagerProvider;

  /**
   * SmartFinderParser factory built on the plain ShelvesManager provider. It is passed both to the
   * smart finder action factory and to SmartFinderAction injection, so each parser obtained from
   * it is new.
   */
  private SmartFinderParser_Factory smartFinderParserProvider;

  private SmartFinderAction_Factory smartFinderActionProvider;

  private SubstitutionAction_Factory substitutionActionProvider;

  /**
   * Scoped shelves DAO. It is read by ChronoShelvesManagerImpl injection and returned by
   * getShelvesDao.
   */
  private Provider<ShelvesDao> provideShelvesDaoProvider;

  private DataManagerDaggerModule_ProvideStockoutActionFactory provideStockoutActionProvider;

  private DataManagerDaggerModule_ProvideGetDLCProductParserFactory
      provideGetDLCProductParserProvider;

  private GetDLCProductAction_Factory getDLCProductActionProvider;

  private DataManagerDaggerModule_ProvideGetSubstituteParserFactory
      provideGetSubstituteParserProvider;

  private GetSubstituteAction_Factory getSubstituteActionProvider;

  /**
   * Module factory of suggestion actions, handed whole to SuggestionManagerImpl.
   */
  private DataManagerDaggerModule_ProvideSuggestionActionFactory
      provideSuggestionActionProvider;

  private Provider<TopCartDao> provideTopCartDaoProvider;

  private DataManagerDaggerModule_ProvideTopCartParserFactory provideTopCartParserProvider;

  /**
   * Scoped TopCartManager. It is shared by the top-cart and delete-top-cart action factories, the
   * favorite actions, the update-user action and both user manager fields that expect a top-cart
   * manager.
   */
  private Provider<TopCartManager> provideTopCartManagerProvider;

  private TopCartAction_Factory topCartActionProvider;

  private DataManagerDaggerModule_ProvideParserStatusFactory provideParserStatusProvider;

  private DeleteTopCartAction_Factory deleteTopCartActionProvider;

  /**
   * Scoped XML parser factory. UpdateManagerImpl and XmlCatManagerImpl share it. Its own banner
   * factories are set only when an XmlParserFactoryImpl instance is passed to inject.
   */
  private Provider<XmlParserFactory> provideXmlParserFactoryProvider;

  /**
   * Scoped cache manager built from the Context. It is shared by the update manager, the XML
   * catalog manager and the carousel, push product and banner factories.
   */
  private Provider<CacheManager> provideCacheManagerProvider;

  private Provider<UpdateManager> provideUpdateManagerProvider;

  private Provider<OrdersManager> provideOrdersManagerProvider;

  private Provider<SearchManager> provideSearchManagerProvider;

  private DataManagerDaggerModule_ProvideLoginActionFactory provideLoginActionProvider;

  private DataManagerDaggerModule_ProvideUpdateUserFactory provideUpdateUserProvider;

  private Provider<UserDao> provideUserDaoProvider;

  private Provider<ChronoSearchManager> provideChronoSearchManagerProvider;

  private DataManagerDaggerModule_ProvideChronoResetPasswordActionFactory
      provideChronoResetPasswordActionProvider;

  private DataManagerDaggerModule_ProvideAddFavoriteActionFactory
      provideAddFavoriteActionProvider;

  private DataManagerDaggerModule_ProvideDeleteFavoriteActionFactory
      provideDeleteFavoriteActionProvider;

  private Provider<ProvenanceManager> provideProvenanceManagerProvider;

  private Provider<DuesManager> provideDuesManagerProvider;

  private Provider<PlusManager> providePlusManagerProvider;

  private Provider<XmlCatManager> provideXmlCatManagerProvider;

  private Provider<StoreManager> provideStoreManagerProvider;

  /**
   * First of the banner factories. XmlParserFactoryImpl injection hands them over as factories, so
   * each get() there yields a new banner whose shared services come from the scoped providers.
   */
  private BandeauBienvenue_Factory bandeauBienvenueProvider;

  private DataManagerDaggerModule_ProvideLvdManagerFactory provideLvdManagerProvider;

  private DataManagerDaggerModule_ProvideXmlCatCellProviderFactory
      provideXmlCatCellProvider;

  private DataManagerDaggerModule_ProvidePicassoFactory providePicassoProvider;

  private DataManagerDaggerModule_ProvideXmlCatConfigFactory provideXmlCatConfigProvider;

  private BandeauCarrousel_Factory bandeauCarrouselProvider;

  private BandeauPushProduit_Factory bandeauPushProduitProvider;

  private BandeauOle_Factory bandeauOleProvider;

  private BandeauCadeau_Factory bandeauCadeauProvider;

  private BandeauCadeauISC_Factory bandeauCadeauISCProvider;

  private BandeauBanniere_Factory bandeauBanniereProvider;

  private Parainage_Factory parainageProvider;

  private BandeauBanniereButton_Factory bandeauBanniereButtonProvider;

  private Provider<ZoneRecoDao> provideZoneRecoDaoProvider;

  private Provider<ChronoOrdersManager> provideChronoOrdersManagerProvider;

  private Provider<PatchClientManager> providePatchClientManagerProvider;

  private Provider<ChronoSyncServiceManager> provideChronoSyncServiceManagerProvider;

  private Provider<ChronoTopCartManager> provideChronoTopCartManagerProvider;

  /**
   * Scoped ChronoCartManager returned by getChronoCartManager. None of the inject methods in this
   * class read it; they take the cart from provideChronoCartProvider.
   */
  private Provider<ChronoCartManager> provideChronoCartManagerProvider;

  private Provider<ChronoUserManager> provideChronoUserManagerProvider;

  private Provider<ZoneRecoManager> provideZoneRecoManagerProvider;

  /**
   * Read only by getAddProductsAction and getAddProductsDelegate. It is assigned at the end of
   * initialize.
   */
  private DataManagerOverridableModule dataManagerOverridableModule;

  /**
   * Only Builder.build reaches this constructor, after it has rejected a missing Dagger module and
   * filled in a default overridable module. That is why initialize can read both from the builder
   * without null checks.
   */
  private DaggerDataManagerComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder. The caller must set the Dagger module before build, and may replace
   * the overridable module.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new ChronoOrderDao and fills it through injectChronoOrderDao, returning the filled
   * object. It runs once per ChronoOrdersManagerImpl injection, so each such manager gets its own
   * DAO, while the DAO's database manager, SQL request and shelves manager are the shared scoped
   * ones.
   */
  private ChronoOrderDao getChronoOrderDao() {
    return injectChronoOrderDao(ChronoOrderDao_Factory.newChronoOrderDao());
  }

  /**
   * Every create call stores the provider objects it is given at that moment, so a provider field
   * must be assigned before any factory that takes it; otherwise the factory would capture null.
   * The DoubleCheck wrappers defer the module calls, so the scoped objects are made on their first
   * get(), not during this method.
   */
  private void initialize(final Builder builder) {

    // Assigned first because many action and banner factories below take it as their first
    // argument.
    this.provideChronoConfigProvider =
        DataManagerDaggerModule_ProvideChronoConfigFactory.create(builder.dataManagerDaggerModule);

    // DoubleCheck keeps the module's first result, so all later get() calls, whether from an
    // action factory or an inject method, return that one user manager. For example, the first
    // getSendCommentAction-style injection creates it, and the next injection reuses it.
    this.provideUserManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideUserManagerFactory.create(
                builder.dataManagerOverridableModule));

    // Created before the request queue, database manager and other context-bound providers,
    // because they capture this factory when they are created.
    this.provideContextProvider =
        DataManagerDaggerModule_ProvideContextFactory.create(builder.dataManagerDaggerModule);

    // Takes the Context factory captured just above; the queue is built lazily, on the first
    // get().
    this.provideRequestQueueProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideRequestQueueFactory.create(
                builder.dataManagerOverridableModule, provideContextProvider));

    // Module parser factory captured next by the send-comment action factory.
    this.provideSendCommentStatusParserProvider =
        DataManagerDaggerModule_ProvideSendCommentStatusParserFactory.create(
            builder.dataManagerDaggerModule);

    // The factory holds these four providers and, for each action it builds, reads them at that
    // moment. The user manager and queue therefore stay shared, while ChronoConfig and the parser
    // are asked of the module each time.
    this.sendCommentActionProvider =
        SendCommentAction_Factory.create(
            provideChronoConfigProvider,
            provideUserManagerProvider,
            provideRequestQueueProvider,
            provideSendCommentStatusParserProvider);

    // Assigned before getDuesActionProvider, which captures it as its last argument.
    this.provideDuesDaoProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideDuesDaoFactory.create(
                builder.dataManagerOverridableModule));

    this.provideGetDuesParserProvider =
        DataManagerDaggerModule_ProvideGetDuesParserFactory.create(builder.dataManagerDaggerModule);

    // Unlike the send-comment factory, this one also captures the scoped dues DAO, so every action
    // it builds writes through the same DAO the dues manager uses.
    this.getDuesActionProvider =
        GetDuesAction_Factory.create(
            provideChronoConfigProvider,
            provideUserManagerProvider,
            provideRequestQueueProvider,
            provideGetDuesParserProvider,
            provideDuesDaoProvider);

    // Built from the overridable module alone, with no inputs from this graph, so it can be
    // created before the other providers.
    this.provideShelvesManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideShelvesManagerFactory.create(
                builder.dataManagerOverridableModule));

    // Only methods called after construction read this field; the factories in this method read
    // the builder's module directly. Its position inside initialize therefore has no effect on
    // them.
    this.dataManagerDaggerModule = builder.dataManagerDaggerModule;

    // This Config factory must precede the order actions, the database manager and the top-cart
    // action factory, which all capture it.
    this.provideConfigProvider =
        DataManagerDaggerModule_ProvideConfigFactory.create(builder.dataManagerDaggerModule);

    this.provideParserListOrderProvider =
        DataManagerDaggerModule_ProvideParserListOrderFactory.create(
            builder.dataManagerDaggerModule);

    // User manager comes first here, then Config. This differs from the ChronoConfig-based
    // actions, whose factories take ChronoConfig first.
    this.getListOfOrdersActionProvider =
        GetListOfOrdersAction_Factory.create(
            provideUserManagerProvider,
            provideConfigProvider,
            provideRequestQueueProvider,
            provideParserListOrderProvider);

    this.provideChronoGetDetailOfOrdersParserProvider =
        DataManagerDaggerModule_ProvideChronoGetDetailOfOrdersParserFactory.create(
            builder.dataManagerDaggerModule);

    // Shares the user manager, Config and queue with the list action factory, but parses with the
    // chrono order-detail parser.
    this.getDetailOfOrdersActionProvider =
        GetDetailOfOrdersAction_Factory.create(
            provideUserManagerProvider,
            provideConfigProvider,
            provideRequestQueueProvider,
            provideChronoGetDetailOfOrdersParserProvider);

    // Scoped before the database manager, which captures it on the next step.
    this.provideSQLRequestProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideSQLRequestFactory.create(
                builder.dataManagerOverridableModule));

    // Depends on three providers assigned earlier: Context, Config and SQL request. The first
    // get() builds the database manager, and every DAO injected afterwards reuses it.
    this.provideDatabaseManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideDatabaseManagerFactory.create(
                builder.dataManagerOverridableModule,
                provideContextProvider,
                provideConfigProvider,
                provideSQLRequestProvider));

    // Unscoped: each get() asks the Dagger module again, so any sharing between calls is up to the
    // module.
    this.provideCancelOrAddActionProvider =
        DataManagerDaggerModule_ProvideCancelOrAddActionFactory.create(
            builder.dataManagerDaggerModule);

    this.providePlusDaoProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvidePlusDaoFactory.create(
                builder.dataManagerOverridableModule));

    this.provideGetPlusParserProvider =
        DataManagerDaggerModule_ProvideGetPlusParserFactory.create(builder.dataManagerDaggerModule);

    // Captures no DAO, unlike the dues action factory; the plus DAO reaches PlusManagerImpl
    // through its own injection instead.
    this.getPlusActionProvider =
        GetPlusAction_Factory.create(
            provideChronoConfigProvider,
            provideUserManagerProvider,
            provideRequestQueueProvider,
            provideGetPlusParserProvider);

    // Assigned before the carousel, push product and gift banner factories, which capture it.
    this.provideChronoCartProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideChronoCartFactory.create(
                builder.dataManagerOverridableModule));

    this.provideDeepLinkingManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideDeepLinkingManagerFactory.create(
                builder.dataManagerOverridableModule));

    this.provideRecipeDaoProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideRecipeDaoFactory.create(
                builder.dataManagerOverridableModule));

    this.provideSearchComparatorProvider =
        DataManagerDaggerModule_ProvideSearchComparatorFactory.create(
            builder.dataManagerDaggerModule);

    // Takes the Context factory. It must precede the smart finder action factory and the banner
    // factories that capture it.
    this.provideChronoShelvesManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideChronoShelvesManagerFactory.create(
                builder.dataManagerOverridableModule, provideContextProvider));

    // Built on the plain ShelvesManager provider, not the chrono one, so parsers and actions in
    // the smart finder path use different shelves manager objects.
    this.smartFinderParserProvider = SmartFinderParser_Factory.create(provideShelvesManagerProvider);

    // Captures both the smart finder parser factory and a new CategoryRedirectFinderParser factory
    // made here. SmartFinderAction injection makes its own separate redirect parser factory.
    this.smartFinderActionProvider =
        SmartFinderAction_Factory.create(
            provideChronoConfigProvider,
            provideUserManagerProvider,
            provideRequestQueueProvider,
            smartFinderParserProvider,
            provideChronoShelvesManagerProvider,
            CategoryRedirectFinderParser_Factory.create());

    // Captures only the three base providers; the substitution action takes no parser from this
    // graph.
    this.substitutionActionProvider =
        SubstitutionAction_Factory.create(
            provideChronoConfigProvider, provideUserManagerProvider, provideRequestQueueProvider);

    this.provideShelvesDaoProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideShelvesDaoFactory.create(
                builder.dataManagerOverridableModule));

    // Module factory handed to ChronoShelvesManagerImpl as its stock-out provider.
    this.provideStockoutActionProvider =
        DataManagerDaggerModule_ProvideStockoutActionFactory.create(
            builder.dataManagerDaggerModule);

    this.provideGetDLCProductParserProvider =
        DataManagerDaggerModule_ProvideGetDLCProductParserFactory.create(
            builder.dataManagerDaggerModule);

    // Captured by ChronoShelvesManagerImpl injection so that manager can request DLC product
    // actions on demand.
    this.getDLCProductActionProvider =
        GetDLCProductAction_Factory.create(
            provideChronoConfigProvider,
            provideUserManagerProvider,
            provideRequestQueueProvider,
            provideGetDLCProductParserProvider);

    this.provideGetSubstituteParserProvider =
        DataManagerDaggerModule_ProvideGetSubstituteParserFactory.create(
            builder.dataManagerDaggerModule);

    // Built like the DLC factory but with the substitute parser; it also ends up in
    // ChronoShelvesManagerImpl.
    this.getSubstituteActionProvider =
        GetSubstituteAction_Factory.create(
            provideChronoConfigProvider,
            provideUserManagerProvider,
            provideRequestQueueProvider,
            provideGetSubstituteParserProvider);

    this.provideSuggestionActionProvider =
        DataManagerDaggerModule_ProvideSuggestionActionFactory.create(
            builder.dataManagerDaggerModule);

    this.provideTopCartDaoProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideTopCartDaoFactory.create(
                builder.dataManagerOverridableModule));

    this.provideTopCartParserProvider =
        DataManagerDaggerModule_ProvideTopCartParserFactory.create(builder.dataManagerDaggerModule);

    // Must precede topCartActionProvider and deleteTopCartActionProvider, which both capture it as
    // their last argument.
    this.provideTopCartManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideTopCartManagerFactory.create(
                builder.dataManagerOverridableModule));

    // Takes the user manager first and the plain Config, matching the order-action factories
    // rather than the ChronoConfig ones.
    this.topCartActionProvider =
        TopCartAction_Factory.create(
            provideUserManagerProvider,
            provideConfigProvider,
            provideRequestQueueProvider,
            provideTopCartParserProvider,
            provideTopCartManagerProvider);

    this.provideParserStatusProvider =
        DataManagerDaggerModule_ProvideParserStatusFactory.create(builder.dataManagerDaggerModule);

    // Takes ChronoConfig and the shared status parser factory, and writes through the same
    // TopCartManager as the top-cart action.
    this.deleteTopCartActionProvider =
        DeleteTopCartAction_Factory.create(
            provideChronoConfigProvider,
            provideUserManagerProvider,
            provideRequestQueueProvider,
            provideParserStatusProvider,
            provideTopCartManagerProvider);

    // Scoped parser factory. Its get() returns the module's object; the banner factories are set
    // into it only when an XmlParserFactoryImpl instance is passed to inject.
    this.provideXmlParserFactoryProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideXmlParserFactoryFactory.create(
                builder.dataManagerOverridableModule));

    // Scoped cache manager; the Context factory is passed in because the module builds it from a
    // Context.
    this.provideCacheManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideCacheManagerFactory.create(
                builder.dataManagerOverridableModule, provideContextProvider));

    this.provideUpdateManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideUpdateManagerFactory.create(
                builder.dataManagerOverridableModule));

    // Scoped OrdersManager. ChronoUserManagerImpl and ChronoUpdateUserAction share it.
    this.provideOrdersManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideOrdersManagerFactory.create(
                builder.dataManagerOverridableModule));

    this.provideSearchManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideSearchManagerFactory.create(
                builder.dataManagerOverridableModule));

    this.provideLoginActionProvider =
        DataManagerDaggerModule_ProvideLoginActionFactory.create(builder.dataManagerDaggerModule);

    this.provideUpdateUserProvider =
        DataManagerDaggerModule_ProvideUpdateUserFactory.create(builder.dataManagerDaggerModule);

    this.provideUserDaoProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideUserDaoFactory.create(
                builder.dataManagerOverridableModule));

    // Scoped ChronoSearchManager; the module builds it without inputs from this graph, and
    // ChronoUserManagerImpl receives it.
    this.provideChronoSearchManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideChronoSearchManagerFactory.create(
                builder.dataManagerOverridableModule));

    this.provideChronoResetPasswordActionProvider =
        DataManagerDaggerModule_ProvideChronoResetPasswordActionFactory.create(
            builder.dataManagerDaggerModule);

    this.provideAddFavoriteActionProvider =
        DataManagerDaggerModule_ProvideAddFavoriteActionFactory.create(
            builder.dataManagerDaggerModule);

    this.provideDeleteFavoriteActionProvider =
        DataManagerDaggerModule_ProvideDeleteFavoriteActionFactory.create(
            builder.dataManagerDaggerModule);

    // Scoped provenance manager. It must precede the carousel and push product factories and is
    // read by the add-product action injection.
    this.provideProvenanceManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideProvenanceManagerFactory.create(
                builder.dataManagerOverridableModule));

    this.provideDuesManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideDuesManagerFactory.create(
                builder.dataManagerOverridableModule));

    this.providePlusManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvidePlusManagerFactory.create(
                builder.dataManagerOverridableModule));

    // Scoped XML catalog manager built from the Context. It must precede parainageProvider, which
    // captures it.
    this.provideXmlCatManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideXmlCatManagerFactory.create(
                builder.dataManagerOverridableModule, provideContextProvider));

    this.provideStoreManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideStoreManagerFactory.create(
                builder.dataManagerOverridableModule));

    // Captures the shared user and store managers, both assigned above.
    this.bandeauBienvenueProvider =
        BandeauBienvenue_Factory.create(provideUserManagerProvider, provideStoreManagerProvider);

    this.provideLvdManagerProvider =
        DataManagerDaggerModule_ProvideLvdManagerFactory.create(builder.dataManagerDaggerModule);

    this.provideXmlCatCellProvider =
        DataManagerDaggerModule_ProvideXmlCatCellProviderFactory.create(
            builder.dataManagerDaggerModule);

    this.providePicassoProvider =
        DataManagerDaggerModule_ProvidePicassoFactory.create(builder.dataManagerDaggerModule);

    this.provideXmlCatConfigProvider =
        DataManagerDaggerModule_ProvideXmlCatConfigFactory.create(builder.dataManagerDaggerModule);

    // Ten providers captured in the factory's parameter order. All of them are assigned above, and
    // the scoped ones give each carousel the component's shared shelves, cache, cart, provenance
    // and user managers.
    this.bandeauCarrouselProvider =
        BandeauCarrousel_Factory.create(
            provideContextProvider,
            provideChronoShelvesManagerProvider,
            provideLvdManagerProvider,
            provideCacheManagerProvider,
            provideXmlCatCellProvider,
            providePicassoProvider,
            provideXmlCatConfigProvider,
            provideChronoCartProvider,
            provideProvenanceManagerProvider,
            provideUserManagerProvider);

    // Same inputs as the carousel, with the LVD manager moved last, as this factory's parameter
    // order requires.
    this.bandeauPushProduitProvider =
        BandeauPushProduit_Factory.create(
            provideContextProvider,
            provideChronoShelvesManagerProvider,
            provideCacheManagerProvider,
            provideXmlCatCellProvider,
            providePicassoProvider,
            provideXmlCatConfigProvider,
            provideChronoCartProvider,
            provideProvenanceManagerProvider,
            provideUserManagerProvider,
            provideLvdManagerProvider);

    // Captures the plus manager, so plusManager must be assigned before this step.
    this.bandeauOleProvider =
        BandeauOle_Factory.create(
            providePlusManagerProvider,
            provideUserManagerProvider,
            provideXmlCatConfigProvider,
            provideChronoConfigProvider);

    this.bandeauCadeauProvider =
        BandeauCadeau_Factory.create(
            provideChronoShelvesManagerProvider,
            provideChronoCartProvider,
            provideUserManagerProvider,
            provideChronoConfigProvider,
            providePicassoProvider);

    this.bandeauCadeauISCProvider =
        BandeauCadeauISC_Factory.create(
            provideChronoShelvesManagerProvider,
            provideChronoCartProvider,
            provideUserManagerProvider,
            provideChronoConfigProvider,
            providePicassoProvider);

    // Takes both shelves managers, the chrono one and the plain one, plus the cell provider, so a
    // banner can reach either.
    this.bandeauBanniereProvider =
        BandeauBanniere_Factory.create(
            provideCacheManagerProvider,
            providePicassoProvider,
            provideXmlCatConfigProvider,
            provideChronoShelvesManagerProvider,
            provideShelvesManagerProvider,
            provideXmlCatCellProvider);

    // Depends only on the scoped XML catalog manager assigned above.
    this.parainageProvider = Parainage_Factory.create(provideXmlCatManagerProvider);

    this.bandeauBanniereButtonProvider =
        BandeauBanniereButton_Factory.create(provideShelvesManagerProvider, provideContextProvider);

    this.provideZoneRecoDaoProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideZoneRecoDaoFactory.create(
                builder.dataManagerOverridableModule));

    this.provideChronoOrdersManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideChronoOrdersManagerFactory.create(
                builder.dataManagerOverridableModule));

    this.providePatchClientManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvidePatchClientManagerFactory.create(
                builder.dataManagerOverridableModule, provideContextProvider));

    this.provideChronoSyncServiceManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideChronoSyncServiceManagerFactory.create(
                builder.dataManagerOverridableModule, provideContextProvider));

    this.provideChronoTopCartManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideChronoTopCartManagerFactory.create(
                builder.dataManagerOverridableModule));

    this.provideChronoCartManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideChronoCartManagerFactory.create(
                builder.dataManagerOverridableModule));

    this.provideChronoUserManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideChronoUserManagerFactory.create(
                builder.dataManagerOverridableModule));

    // The zone reco manager is built from the plain ShelvesManager provider; the module receives
    // the provider, not an instance.
    this.provideZoneRecoManagerProvider =
        DoubleCheck.provider(
            DataManagerOverridableModule_ProvideZoneRecoManagerFactory.create(
                builder.dataManagerOverridableModule, provideShelvesManagerProvider));

    // Assigned last, after build has replaced a missing module with a default one, so it cannot be
    // null here.
    this.dataManagerOverridableModule = builder.dataManagerOverridableModule;
  }

  /**
   * Asks the Dagger module on each call; this class keeps no copy of the parser.
   */
  @Override
  public Parser<Void> getSendCartActionParser() {
    return DataManagerDaggerModule_ProvideSendCartActionParserFactory
        .proxyProvideSendCartActionParser(dataManagerDaggerModule);
  }

  @Override
  public Config getConfig() {
    // Returns the Config the module provides on this call. It is the same kind of value the
    // database manager and order actions capture through provideConfigProvider, but it is not
    // cached here.
    return DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule);
  }

  @Override
  public Parser<Void> getStatusParser() {
    return DataManagerDaggerModule_ProvideParserStatusFactory.proxyProvideParserStatus(
        dataManagerDaggerModule);
  }

  @Override
  public RequestQueue getRequestQueue() {
    // Returns the scoped queue: the first call builds it from the Context, and every later call,
    // plus every action injected here, gets that same object.
    return provideRequestQueueProvider.get();
  }

  @Override
  public Parser<List<Order>> getGetListOfOrdersParser() {
    return DataManagerDaggerModule_ProvideParserListOrderFactory.proxyProvideParserListOrder(
        dataManagerDaggerModule);
  }

  @Override
  public SQLRequest getSQLRequest() {
    // Scoped, so this is the same SQL request that the database manager, zone reco DAO, chrono
    // order DAO and chrono search DAO were given.
    return provideSQLRequestProvider.get();
  }

  @Override
  public OrderDao getOrderDao() {
    // Comes straight from the Dagger module on each call. ChronoOrdersManagerImpl injection sets a
    // module OrderDao too, plus a separate ChronoOrderDao made by getChronoOrderDao.
    return DataManagerDaggerModule_ProvideOrderDaoFactory.proxyProvideOrderDao(
        dataManagerDaggerModule);
  }

  @Override
  public Parser<Collection<CartElement>> getTopCartParser() {
    return DataManagerDaggerModule_ProvideTopCartParserFactory.proxyProvideTopCartParser(
        dataManagerDaggerModule);
  }

  /**
   * The method name keeps its extra letter because the interface declares it that way; renaming it
   * here alone would break the override.
   */
  @Override
  public Parser<Collection<ShoppingList>> geteGetListOfListsParser() {
    return DataManagerDaggerModule_ProvideGetListOfListsParserFactory
        .proxyProvideGetListOfListsParser(dataManagerDaggerModule);
  }

  @Override
  public TopCartDao getTopCartDao() {
    return provideTopCartDaoProvider.get();
  }

  @Override
  public SearchDaoImpl getSearchDaoImpl() {
    // Module-provided on each call. ChronoSearchDaoImpl instances are filled separately by
    // injectChronoSearchDaoImpl and are not what this returns.
    return DataManagerDaggerModule_ProvideSearchDaoImplFactory.proxyProvideSearchDaoImpl(
        dataManagerDaggerModule);
  }

  @Override
  public SearchComparator getSearchComparator() {
    return DataManagerDaggerModule_ProvideSearchComparatorFactory.proxyProvideSearchComparator(
        dataManagerDaggerModule);
  }

  @Override
  public Parser<Map<Order, List<OrderProduct>>> getChronoGetDetailOfOrdersParser() {
    return DataManagerDaggerModule_ProvideChronoGetDetailOfOrdersParserFactory
        .proxyProvideChronoGetDetailOfOrdersParser(dataManagerDaggerModule);
  }

  @Override
  public DatabaseManager getDatabaseManager() {
    // Scoped: the first call builds it from Context, Config and the SQL request, and every DAO
    // injected afterwards shares it.
    return provideDatabaseManagerProvider.get();
  }

  @Override
  public UserDao getUserDao() {
    return provideUserDaoProvider.get();
  }

  @Override
  public Parser<UserSession> getLoginParser() {
    return DataManagerDaggerModule_ProvideLoginParserFactory.proxyProvideLoginParser(
        dataManagerDaggerModule);
  }

  @Override
  public LvdManager getLvdManager() {
    return DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(
        dataManagerDaggerModule);
  }

  @Override
  public StoreDao getStoreDao() {
    return DataManagerDaggerModule_ProvideStoreDaoFactory.proxyProvideStoreDao(
        dataManagerDaggerModule);
  }

  @Override
  public ShelveRecipeDao getShelveRecipeDao() {
    return DataManagerDaggerModule_ProvideShelveRecipeDaoFactory.proxyProvideShelveRecipeDao(
        dataManagerDaggerModule);
  }

  @Override
  public RecipeDao getRecipeDao() {
    return provideRecipeDaoProvider.get();
  }

  @Override
  public ZoneRecoDao getZoneRecoDao() {
    return provideZoneRecoDaoProvider.get();
  }

  @Override
  public Parser<Map<String, Integer>> getAddProductsParser() {
    return DataManagerDaggerModule_ProvideAddProductsParserFactory.proxyProvideAddProductsParser(
        dataManagerDaggerModule);
  }

  @Override
  public PatchClientManager getPatchClientManager() {
    return providePatchClientManagerProvider.get();
  }

  @Override
  public LoginAction getLoginAction() {
    return DataManagerDaggerModule_ProvideLoginActionFactory.proxyProvideLoginAction(
        dataManagerDaggerModule);
  }

  @Override
  public UpdateUser getUpdateUser() {
    return DataManagerDaggerModule_ProvideUpdateUserFactory.proxyProvideUpdateUser(
        dataManagerDaggerModule);
  }

  @Override
  public AddProductsAction getAddProductsAction() {
    // Fetches a Context from the Dagger module on this call and passes it with the overridable
    // module, so a new action may be returned each time, depending on the module.
    return DataManagerOverridableModule_ProvideAddProductsActionFactory
        .proxyProvideAddProductsAction(dataManagerOverridableModule, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
  }

  @Override
  public AddProductsDelegate getAddProductsDelegate() {
    return DataManagerOverridableModule_ProvideAddProductsDelegateFactory
        .proxyProvideAddProductsDelegate(dataManagerOverridableModule);
  }

  @Override
  public ChronoOrdersManager getChronoOrdersManager() {
    // Returns the scoped object from the overridable module. It is not an instance filled by
    // injectChronoOrdersManagerImpl unless the module itself passes it through inject.
    return provideChronoOrdersManagerProvider.get();
  }

  @Override
  public ChronoSyncServiceManager getChronoSyncServiceManager() {
    return provideChronoSyncServiceManagerProvider.get();
  }

  @Override
  public ShelvesDao getShelvesDao() {
    return provideShelvesDaoProvider.get();
  }

  @Override
  public ChronoCartManager getChronoCartManager() {
    // Distinct provider from provideChronoCartProvider, which the inject methods use for their
    // cart fields.
    return provideChronoCartManagerProvider.get();
  }

  @Override
  public ZoneRecoManager getZoneRecoManager() {
    // Scoped zone reco manager, built on first use from the plain ShelvesManager provider.
    return provideZoneRecoManagerProvider.get();
  }

  @Override
  public ListsManager getListsManager() {
    return DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(
        dataManagerDaggerModule);
  }

  @Override
  public SegmentationPromoMngr getSegmentationPromoMngr() {
    return DataManagerDaggerModule_ProvideSegmentationPromoMngrFactory
        .proxyProvideSegmentationPromoMngr(dataManagerDaggerModule);
  }

  @Override
  public RecipeManager getRecipeManager() {
    // Module call on each request. The popin manager and the deep linking parser also receive
    // recipe managers through this same proxy during injection.
    return DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(
        dataManagerDaggerModule);
  }

  @Override
  public StoreManager getStoreManager() {
    return provideStoreManagerProvider.get();
  }

  @Override
  public ChronoSearchManager getChronoSearchManager() {
    return provideChronoSearchManagerProvider.get();
  }

  @Override
  public ChronoShelvesManager getChronoShelvesManager() {
    return provideChronoShelvesManagerProvider.get();
  }

  @Override
  public ChronoTopCartManager getChronoTopCartManager() {
    return provideChronoTopCartManagerProvider.get();
  }

  @Override
  public ChronoUserManager getChronoUserManager() {
    return provideChronoUserManagerProvider.get();
  }

  @Override
  public StockoutAction getStockoutAction() {
    return DataManagerDaggerModule_ProvideStockoutActionFactory.proxyProvideStockoutAction(
        dataManagerDaggerModule);
  }

  @Override
  public void inject(ZoneRecoManager service) {}

  @Override
  public void inject(ZoneRecoDaoImpl zoneRecoDaoImpl) {
    // The helper returns the instance, but that return value is dropped here because the caller
    // already holds the object. The same pattern holds for the other inject overrides.
    injectZoneRecoDaoImpl(zoneRecoDaoImpl);
  }

  @Override
  public void inject(PopinNHellobarManagerImpl popinNHellobarManager) {
    injectPopinNHellobarManagerImpl(popinNHellobarManager);
  }

  @Override
  public void inject(ChronoAddProductActionImplV1 action) {
    injectChronoAddProductActionImplV1(action);
  }

  @Override
  public void inject(ContactManagerImpl contactManager) {
    injectContactManagerImpl(contactManager);
  }

  @Override
  public void inject(SendCommentAction sendCommentAction) {
    injectSendCommentAction(sendCommentAction);
  }

  @Override
  public void inject(DuesManagerImpl duesManager) {
    injectDuesManagerImpl(duesManager);
  }

  @Override
  public void inject(GetDuesAction getDuesAction) {
    injectGetDuesAction(getDuesAction);
  }

  @Override
  public void inject(DuesDaoImpl duesDaoImpl) {
    injectDuesDaoImpl(duesDaoImpl);
  }

  @Override
  public void inject(ChronoFavoriteManagerImpl chronoFavoriteManager) {
    injectChronoFavoriteManagerImpl(chronoFavoriteManager);
  }

  @Override
  public void inject(AddFavoriteAction addFavoriteAction) {
    injectAddFavoriteAction(addFavoriteAction);
  }

  @Override
  public void inject(DeleteFavoriteAction deleteFavoriteAction) {
    injectDeleteFavoriteAction(deleteFavoriteAction);
  }

  @Override
  public void inject(InDriveModeManagerImpl inDriveModeManager) {
    injectInDriveModeManagerImpl(inDriveModeManager);
  }

  @Override
  public void inject(DeepLinkingManagerImpl deepLinkingManager) {
    injectDeepLinkingManagerImpl(deepLinkingManager);
  }

  @Override
  public void inject(DeepLinkingParser deeplinkingParser) {
    injectDeepLinkingParser(deeplinkingParser);
  }

  @Override
  public void inject(MemoManagerImpl memoManager) {
    injectMemoManagerImpl(memoManager);
  }

  @Override
  public void inject(ChronoOrdersManagerImpl chronoOrdersManager) {
    injectChronoOrdersManagerImpl(chronoOrdersManager);
  }

  @Override
  public void inject(CancelOrderAction cancelOrderAction) {
    injectCancelOrderAction(cancelOrderAction);
  }

  @Override
  public void inject(ChronoGetDetailOfOrdersParser parser) {
    injectChronoGetDetailOfOrdersParser(parser);
  }

  @Override
  public void inject(ChronoOrderDao orderDao) {
    // Same helper that getChronoOrderDao uses, so an externally created DAO ends up with the same
    // wiring as one made inside this class.
    injectChronoOrderDao(orderDao);
  }

  @Override
  public void inject(PlusManagerImpl plusManager) {
    injectPlusManagerImpl(plusManager);
  }

  @Override
  public void inject(GetPlusAction getPlusAction) {
    injectGetPlusAction(getPlusAction);
  }

  @Override
  public void inject(PlusDaoImpl plusDaoImpl) {
    injectPlusDaoImpl(plusDaoImpl);
  }

  @Override
  public void inject(ChronoRecipeManagerImpl recipeManager) {
    injectChronoRecipeManagerImpl(recipeManager);
  }

  @Override
  public void inject(ChronoSearchManagerImpl chronoSearchManager) {
    injectChronoSearchManagerImpl(chronoSearchManager);
  }

  @Override
  public void inject(SmartFinderManagerImpl smartFinderManager) {
    injectSmartFinderManagerImpl(smartFinderManager);
  }

  @Override
  public void inject(SubstitutionManagerImpl substitutionManager) {
    injectSubstitutionManagerImpl(substitutionManager);
  }

  @Override
  public void inject(SmartFinderAction smartFinderAction) {
    injectSmartFinderAction(smartFinderAction);
  }

  @Override
  public void inject(SubstitutionAction substitutionAction) {
    injectSubstitutionAction(substitutionAction);
  }

  @Override
  public void inject(SmartFinderParser smartFinderParser) {
    injectSmartFinderParser(smartFinderParser);
  }

  @Override
  public void inject(ChronoSearchDaoImpl chronoSearchDaoImpl) {
    injectChronoSearchDaoImpl(chronoSearchDaoImpl);
  }

  @Override
  public void inject(ChronoShelvesManagerImpl chronoShelvesManager) {
    injectChronoShelvesManagerImpl(chronoShelvesManager);
  }

  @Override
  public void inject(GetDLCProductAction getDLCProductAction) {
    injectGetDLCProductAction(getDLCProductAction);
  }

  @Override
  public void inject(GetSubstituteAction getSubstituteAction) {
    injectGetSubstituteAction(getSubstituteAction);
  }

  @Override
  public void inject(SortCategoriesByOrder.Provider provider) {
    // Both comparator Provider classes have the simple name Provider, so their helpers are
    // distinguished as injectProvider and injectProvider2.
    injectProvider(provider);
  }

  @Override
  public void inject(SortProductByCategoryRootAndOrder.Provider provider) {
    injectProvider2(provider);
  }

  @Override
  public void inject(SuggestionAction suggestionAction) {
    injectSuggestionAction(suggestionAction);
  }

  @Override
  public void inject(SuggestionManagerImpl suggestionManager) {
    injectSuggestionManagerImpl(suggestionManager);
  }

  @Override
  public void inject(ChronoSyncServiceManagerImpl chronoSyncServiceManager) {}

  @Override
  public void inject(ChronoTopCartManagerImpl chronoTopCartManager) {
    injectChronoTopCartManagerImpl(chronoTopCartManager);
  }

  @Override
  public void inject(DeleteTopCartAction deleteTopCartAction) {
    injectDeleteTopCartAction(deleteTopCartAction);
  }

  @Override
  public void inject(ChronoUserManagerImpl chronoUserManager) {
    injectChronoUserManagerImpl(chronoUserManager);
  }

  @Override
  public void inject(ChronoResetPasswordAction resetPasswordAction) {
    injectChronoResetPasswordAction(resetPasswordAction);
  }

  @Override
  public void inject(ChronoUpdateUserAction updateUserAction) {
    injectChronoUpdateUserAction(updateUserAction);
  }

  @Override
  public void inject(UpdateManagerImpl updateManagerImpl) {
    injectUpdateManagerImpl(updateManagerImpl);
  }

  @Override
  public void inject(XmlCatManagerImpl instance) {
    injectXmlCatManagerImpl(instance);
  }

  @Override
  public void inject(XmlParserFactoryImpl xmlFactory) {
    injectXmlParserFactoryImpl(xmlFactory);
  }

  @Override
  public void inject(BandeauBanniere bandeauBanniere) {
    injectBandeauBanniere(bandeauBanniere);
  }

  @Override
  public void inject(BandeauBanniereButton bandeauBanniereButton) {
    injectBandeauBanniereButton(bandeauBanniereButton);
  }

  @Override
  public void inject(BandeauBienvenue bandeauBienvenue) {
    injectBandeauBienvenue(bandeauBienvenue);
  }

  @Override
  public void inject(BandeauCadeauISC bandeauCadeauISC) {
    injectBandeauCadeauISC(bandeauCadeauISC);
  }

  @Override
  public void inject(BandeauCategoryAdapter bandeauCategoryAdapter) {
    injectBandeauCategoryAdapter(bandeauCategoryAdapter);
  }

  /**
   * The base DAO field is set first, through the imported com.lanlevio.edrive injector, then the
   * subclass's SQL request. Both values are scoped, so this DAO shares them with ChronoOrderDao
   * and ChronoSearchDaoImpl.
   */
  private ZoneRecoDaoImpl injectZoneRecoDaoImpl(ZoneRecoDaoImpl instance) {
    BaseDao_MembersInjector.injectDatabaseManager(instance, provideDatabaseManagerProvider.get());
    ZoneRecoDaoImpl_MembersInjector.injectSqlRequest(instance, provideSQLRequestProvider.get());
    return instance;
  }

  /**
   * Five fields in a fixed order. The cart comes from the CartManager-typed provider, and the
   * recipe manager is asked of the Dagger module afresh for each injection, unlike the four scoped
   * managers.
   */
  private PopinNHellobarManagerImpl injectPopinNHellobarManagerImpl(
      PopinNHellobarManagerImpl instance) {
    PopinNHellobarManagerImpl_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
    PopinNHellobarManagerImpl_MembersInjector.injectMCartManager(instance, provideChronoCartProvider.get());
    PopinNHellobarManagerImpl_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    PopinNHellobarManagerImpl_MembersInjector.injectMRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
    PopinNHellobarManagerImpl_MembersInjector.injectMDeepLinkingManager(instance, provideDeepLinkingManagerProvider.get());
    return instance;
  }

  private ChronoAddProductActionImplV1 injectChronoAddProductActionImplV1(
      ChronoAddProductActionImplV1 instance) {
    // Fully qualified because the imported BaseAction_MembersInjector is the
    // fr.lanlevio.datamanager one. This action's base fields, the user manager, Config and request
    // queue, belong to the com.lanlevio.edrive base and are set before the subclass fields.
    com.lanlevio.edrive.BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    com.lanlevio.edrive.BaseAction_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    com.lanlevio.edrive.BaseAction_MembersInjector.injectRequestQueue(instance, provideRequestQueueProvider.get());
    // AddProductsActionImplV1 sits between the com.lanlevio.edrive base and this class. Its parser
    // comes from the Dagger module on each injection, after the three base fields set above.
    AddProductsActionImplV1_MembersInjector.injectParser(instance, DataManagerDaggerModule_ProvideAddProductsParserFactory.proxyProvideAddProductsParser(dataManagerDaggerModule));
    // Subclass fields last: the shared provenance manager and the CartManager-typed cart, the same
    // cart the popin manager and banners use.
    ChronoAddProductActionImplV1_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
    ChronoAddProductActionImplV1_MembersInjector.injectMCartmanager(instance, provideChronoCartProvider.get());
    return instance;
  }

  /**
   * Receives the factory, not an action, so each comment the manager sends can come from its own
   * SendCommentAction built from the factory's captured providers.
   */
  private ContactManagerImpl injectContactManagerImpl(ContactManagerImpl instance) {
    ContactManagerImpl_MembersInjector.injectSendCommentActionProvider(instance, sendCommentActionProvider);
    return instance;
  }

  private SendCommentAction injectSendCommentAction(SendCommentAction instance) {
    // Every fr.lanlevio.datamanager action receives the same three base fields: ChronoConfig, the
    // shared user manager and the shared request queue. Subclass fields are set after them.
    BaseAction_MembersInjector.injectChronoConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, provideRequestQueueProvider.get());
    // The parser is the only subclass field; it is asked of the module on each injection.
    SendCommentAction_MembersInjector.injectParser(instance, DataManagerDaggerModule_ProvideSendCommentStatusParserFactory.proxyProvideSendCommentStatusParser(dataManagerDaggerModule));
    return instance;
  }

  /**
   * The DAO is the scoped one, and the action factory captures that same DAO. Data the manager
   * reads and data the actions store therefore go through one object.
   */
  private DuesManagerImpl injectDuesManagerImpl(DuesManagerImpl instance) {
    DuesManagerImpl_MembersInjector.injectDuesDao(instance, provideDuesDaoProvider.get());
    DuesManagerImpl_MembersInjector.injectGetDuesActionProvider(instance, getDuesActionProvider);
    return instance;
  }

  /**
   * Three base fields first, then the action's own fields. Both the base ChronoConfig and the
   * action's own config field receive a ChronoConfig, each from a separate module call.
   */
  private GetDuesAction injectGetDuesAction(GetDuesAction instance) {
    BaseAction_MembersInjector.injectChronoConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, provideRequestQueueProvider.get());
    GetDuesAction_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    GetDuesAction_MembersInjector.injectParser(instance, DataManagerDaggerModule_ProvideGetDuesParserFactory.proxyProvideGetDuesParser(dataManagerDaggerModule));
    // Same scoped DAO that DuesManagerImpl holds, so a GetDuesAction injected directly writes
    // where the manager reads.
    GetDuesAction_MembersInjector.injectDao(instance, provideDuesDaoProvider.get());
    return instance;
  }

  private DuesDaoImpl injectDuesDaoImpl(DuesDaoImpl instance) {
    // Fully qualified because the imported BaseDao_MembersInjector is the com.lanlevio.edrive one,
    // and this DAO takes its database manager through the fr.lanlevio.datamanager base.
    fr.lanlevio.datamanager.BaseDao_MembersInjector.injectDatabaseManager(instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * Fields from the TopCartManagerImpl injector come first, meaning this manager inherits the
   * top-cart base: Context, top-cart DAO, shelves manager and the top-cart action factory. The
   * favorite add and delete action factories from the Dagger module follow.
   */
  private ChronoFavoriteManagerImpl injectChronoFavoriteManagerImpl(
      ChronoFavoriteManagerImpl instance) {
    TopCartManagerImpl_MembersInjector.injectContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    TopCartManagerImpl_MembersInjector.injectTopCartDao(instance, provideTopCartDaoProvider.get());
    TopCartManagerImpl_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    TopCartManagerImpl_MembersInjector.injectGetTopCartAction(instance, topCartActionProvider);
    ChronoFavoriteManagerImpl_MembersInjector.injectMAddFavorisActionProvider(instance, provideAddFavoriteActionProvider);
    ChronoFavoriteManagerImpl_MembersInjector.injectMDeleteFavorisActionProvider(instance, provideDeleteFavoriteActionProvider);
    return instance;
  }

  /**
   * The status parser comes from the module per injection, and the TopCartManager is the scoped
   * one shared with the delete-favorite and top-cart actions.
   */
  private AddFavoriteAction injectAddFavoriteAction(AddFavoriteAction instance) {
    BaseAction_MembersInjector.injectChronoConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, provideRequestQueueProvider.get());
    AddFavoriteAction_MembersInjector.injectParser(instance, DataManagerDaggerModule_ProvideParserStatusFactory.proxyProvideParserStatus(dataManagerDaggerModule));
    AddFavoriteAction_MembersInjector.injectTopCartManager(instance, provideTopCartManagerProvider.get());
    return instance;
  }

  private DeleteFavoriteAction injectDeleteFavoriteAction(DeleteFavoriteAction instance) {
    BaseAction_MembersInjector.injectChronoConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, provideRequestQueueProvider.get());
    DeleteFavoriteAction_MembersInjector.injectParser(instance, DataManagerDaggerModule_ProvideParserStatusFactory.proxyProvideParserStatus(dataManagerDaggerModule));
    DeleteFavoriteAction_MembersInjector.injectTopCartManager(instance, provideTopCartManagerProvider.get());
    return instance;
  }

  /**
   * The only field is the shared user manager.
   */
  private InDriveModeManagerImpl injectInDriveModeManagerImpl(InDriveModeManagerImpl instance) {
    InDriveModeManagerImpl_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  private DeepLinkingManagerImpl injectDeepLinkingManagerImpl(DeepLinkingManagerImpl instance) {
    // The deep link parser is a new module result on each injection; it is not the scoped deep
    // linking manager field.
    DeepLinkingManagerImpl_MembersInjector.injectMDeepLinkParser(instance, DataManagerDaggerModule_ProvideDeepLinkingParseFactory.proxyProvideDeepLinkingParse(dataManagerDaggerModule));
    return instance;
  }

  /**
   * Three fields: a recipe manager from the module for this call, and the shared ShelvesManager
   * and SearchManager.
   */
  private DeepLinkingParser injectDeepLinkingParser(DeepLinkingParser instance) {
    DeepLinkingParser_MembersInjector.injectMRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
    DeepLinkingParser_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    DeepLinkingParser_MembersInjector.injectMSearchManager(instance, provideSearchManagerProvider.get());
    return instance;
  }

  /**
   * Uses the plain ShelvesManager and a ChronoConfig fetched from the module for this call.
   */
  private MemoManagerImpl injectMemoManagerImpl(MemoManagerImpl instance) {
    MemoManagerImpl_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    MemoManagerImpl_MembersInjector.injectMConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    return instance;
  }

  /**
   * The OrdersManagerImpl base fields are filled first, then the subclass fields. The list-orders
   * factory goes into both layers, so the base and the subclass request list actions from one
   * factory object.
   */
  private ChronoOrdersManagerImpl injectChronoOrdersManagerImpl(ChronoOrdersManagerImpl instance) {
    OrdersManagerImpl_MembersInjector.injectContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    OrdersManagerImpl_MembersInjector.injectOrderDao(instance, DataManagerDaggerModule_ProvideOrderDaoFactory.proxyProvideOrderDao(dataManagerDaggerModule));
    OrdersManagerImpl_MembersInjector.injectGetListOrderProvider(instance, getListOfOrdersActionProvider);
    OrdersManagerImpl_MembersInjector.injectGetDetailOrderProvider(instance, getDetailOfOrdersActionProvider);
    // getChronoOrderDao makes and fills a new DAO here, so two managers injected in turn get two
    // DAOs over the same scoped database manager.
    ChronoOrdersManagerImpl_MembersInjector.injectMOrderDao(instance, getChronoOrderDao());
    ChronoOrdersManagerImpl_MembersInjector.injectGetListOfOrdersActionProvider(instance, getListOfOrdersActionProvider);
    // Passes the module factory itself; each cancel request can then get the module's current
    // result from it.
    ChronoOrdersManagerImpl_MembersInjector.injectGetCancelOrderAction(instance, provideCancelOrAddActionProvider);
    return instance;
  }

  /**
   * Like the dues action, this sets ChronoConfig twice, once in the base and once in the action's
   * own config field. The cancel parser comes from the module.
   */
  private CancelOrderAction injectCancelOrderAction(CancelOrderAction instance) {
    BaseAction_MembersInjector.injectChronoConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, provideRequestQueueProvider.get());
    CancelOrderAction_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    CancelOrderAction_MembersInjector.injectParser(instance, DataManagerDaggerModule_ProvideCancelOrderStatusParserFactory.proxyProvideCancelOrderStatusParser(dataManagerDaggerModule));
    return instance;
  }

  private ChronoGetDetailOfOrdersParser injectChronoGetDetailOfOrdersParser(
      ChronoGetDetailOfOrdersParser instance) {
    // The shared plain ShelvesManager is the parser's only dependency.
    ChronoGetDetailOfOrdersParser_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    return instance;
  }

  /**
   * Four layers are filled from base to subclass: the base DAO's database manager, OrderDaoImpl's
   * SQL request and shelves manager, then this class's ChronoSQLRequestImpl. That last one is made
   * new for each DAO, unlike the scoped SQLRequest.
   */
  private ChronoOrderDao injectChronoOrderDao(ChronoOrderDao instance) {
    com.lanlevio.edrive.BaseDao_MembersInjector.injectDatabaseManager(instance, provideDatabaseManagerProvider.get());
    OrderDaoImpl_MembersInjector.injectSqlRequest(instance, provideSQLRequestProvider.get());
    OrderDaoImpl_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    ChronoOrderDao_MembersInjector.injectMChronoSqlRequest(instance, new ChronoSQLRequestImpl());
    return instance;
  }

  /**
   * Scoped plus DAO plus the action factory. The factory does not capture the DAO, so actions
   * reach results only through the manager.
   */
  private PlusManagerImpl injectPlusManagerImpl(PlusManagerImpl instance) {
    PlusManagerImpl_MembersInjector.injectPlusDao(instance, providePlusDaoProvider.get());
    PlusManagerImpl_MembersInjector.injectGetPlusActionProvider(instance, getPlusActionProvider);
    return instance;
  }

  /**
   * The plus action's own config field and the base field each get a separate ChronoConfig from
   * the module.
   */
  private GetPlusAction injectGetPlusAction(GetPlusAction instance) {
    BaseAction_MembersInjector.injectChronoConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, provideRequestQueueProvider.get());
    GetPlusAction_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    GetPlusAction_MembersInjector.injectParser(instance, DataManagerDaggerModule_ProvideGetPlusParserFactory.proxyProvideGetPlusParser(dataManagerDaggerModule));
    return instance;
  }

  /**
   * Only the database manager is set, through the fr.lanlevio.datamanager base DAO injector, the
   * same one the dues DAO uses.
   */
  private PlusDaoImpl injectPlusDaoImpl(PlusDaoImpl instance) {
    fr.lanlevio.datamanager.BaseDao_MembersInjector.injectDatabaseManager(instance, provideDatabaseManagerProvider.get());
    return instance;
  }

  /**
   * Only RecipeManagerImpl fields are set; the chrono subclass has no fields of its own here. The
   * shelve recipe DAO is asked of the module per injection, while the recipe DAO is scoped.
   */
  private ChronoRecipeManagerImpl injectChronoRecipeManagerImpl(ChronoRecipeManagerImpl instance) {
    RecipeManagerImpl_MembersInjector.injectShelveRecipeDao(instance, DataManagerDaggerModule_ProvideShelveRecipeDaoFactory.proxyProvideShelveRecipeDao(dataManagerDaggerModule));
    RecipeManagerImpl_MembersInjector.injectRecipeDao(instance, provideRecipeDaoProvider.get());
    RecipeManagerImpl_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    return instance;
  }

  /**
   * The SearchManagerImpl base receives a comparator factory, and the subclass receives a single
   * comparator fetched now. Both come from the same module method, at different times.
   */
  private ChronoSearchManagerImpl injectChronoSearchManagerImpl(ChronoSearchManagerImpl instance) {
    SearchManagerImpl_MembersInjector.injectSearchDao(instance, DataManagerDaggerModule_ProvideSearchDaoFactory.proxyProvideSearchDao(dataManagerDaggerModule));
    SearchManagerImpl_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    SearchManagerImpl_MembersInjector.injectSearchComparatorProvider(instance, provideSearchComparatorProvider);
    // Subclass fields follow: the scoped database manager, the scoped ChronoShelvesManager, a
    // comparator instance and the Context.
    ChronoSearchManagerImpl_MembersInjector.injectDatabaseManager(instance, provideDatabaseManagerProvider.get());
    ChronoSearchManagerImpl_MembersInjector.injectChronoShelvesManager(instance, provideChronoShelvesManagerProvider.get());
    ChronoSearchManagerImpl_MembersInjector.injectSearchComparator(instance, DataManagerDaggerModule_ProvideSearchComparatorFactory.proxyProvideSearchComparator(dataManagerDaggerModule));
    ChronoSearchManagerImpl_MembersInjector.injectContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    return instance;
  }

  /**
   * The action factory captures the plain-ShelvesManager parser factory, and the manager also gets
   * the plain ShelvesManager directly.
   */
  private SmartFinderManagerImpl injectSmartFinderManagerImpl(SmartFinderManagerImpl instance) {
    SmartFinderManagerImpl_MembersInjector.injectSmartFinderActionProvider(instance, smartFinderActionProvider);
    SmartFinderManagerImpl_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    return instance;
  }

  private SubstitutionManagerImpl injectSubstitutionManagerImpl(SubstitutionManagerImpl instance) {
    // Only the substitution action factory is set; it was built in initialize from the three base
    // providers.
    SubstitutionManagerImpl_MembersInjector.injectGetSubstitutionAction(instance, substitutionActionProvider);
    return instance;
  }

  /**
   * The parser factory yields parsers bound to the plain ShelvesManager, while this action's own
   * shelves field is the chrono one.
   */
  private SmartFinderAction injectSmartFinderAction(SmartFinderAction instance) {
    BaseAction_MembersInjector.injectChronoConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, provideRequestQueueProvider.get());
    SmartFinderAction_MembersInjector.injectSmartFinderParserProvider(instance, smartFinderParserProvider);
    SmartFinderAction_MembersInjector.injectShelvesManager(instance, provideChronoShelvesManagerProvider.get());
    // A new redirect parser factory is made per injection, separate from the one captured by
    // smartFinderActionProvider.
    SmartFinderAction_MembersInjector.injectCategoryRedirectParserProvider(instance, CategoryRedirectFinderParser_Factory.create());
    return instance;
  }

  private SubstitutionAction injectSubstitutionAction(SubstitutionAction instance) {
    BaseAction_MembersInjector.injectChronoConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, provideRequestQueueProvider.get());
    // ChronoConfig goes into both the base field and the substitution action's own config field,
    // each from its own module call.
    SubstitutionAction_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    return instance;
  }

  private SmartFinderParser injectSmartFinderParser(SmartFinderParser instance) {
    // Receives the shared plain ShelvesManager, the same one smartFinderParserProvider captured.
    SmartFinderParser_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    return instance;
  }

  /**
   * The base DAO uses the imported com.lanlevio.edrive injector, then the SearchDaoImpl fields,
   * then this class's own. The scoped recipe DAO is set in both the base and subclass fields, so
   * both refer to one object.
   */
  private ChronoSearchDaoImpl injectChronoSearchDaoImpl(ChronoSearchDaoImpl instance) {
    BaseDao_MembersInjector.injectDatabaseManager(instance, provideDatabaseManagerProvider.get());
    SearchDaoImpl_MembersInjector.injectSqlRequest(instance, provideSQLRequestProvider.get());
    SearchDaoImpl_MembersInjector.injectRecipeDao(instance, provideRecipeDaoProvider.get());
    ChronoSearchDaoImpl_MembersInjector.injectRecipeDao(instance, provideRecipeDaoProvider.get());
    return instance;
  }

  /**
   * ShelvesManagerImpl base fields first: the scoped shelves DAO, the stock-out factory and a
   * segmentation manager fetched now. Then the chrono fields: the Context and two action factories
   * built in initialize.
   */
  private ChronoShelvesManagerImpl injectChronoShelvesManagerImpl(
      ChronoShelvesManagerImpl instance) {
    ShelvesManagerImpl_MembersInjector.injectShelvesDao(instance, provideShelvesDaoProvider.get());
    ShelvesManagerImpl_MembersInjector.injectStockOutProvider(instance, provideStockoutActionProvider);
    ShelvesManagerImpl_MembersInjector.injectSegmentationPromoMngr(instance, DataManagerDaggerModule_ProvideSegmentationPromoMngrFactory.proxyProvideSegmentationPromoMngr(dataManagerDaggerModule));
    ChronoShelvesManagerImpl_MembersInjector.injectContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    ChronoShelvesManagerImpl_MembersInjector.injectGetDLCProductActionProvider(instance, getDLCProductActionProvider);
    ChronoShelvesManagerImpl_MembersInjector.injectGetSubstituteActionProvider(instance, getSubstituteActionProvider);
    return instance;
  }

  /**
   * The DLC parser comes from the module per injection, the same way the factory held by
   * ChronoShelvesManagerImpl obtains it.
   */
  private GetDLCProductAction injectGetDLCProductAction(GetDLCProductAction instance) {
    BaseAction_MembersInjector.injectChronoConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, provideRequestQueueProvider.get());
    GetDLCProductAction_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    GetDLCProductAction_MembersInjector.injectParser(instance, DataManagerDaggerModule_ProvideGetDLCProductParserFactory.proxyProvideGetDLCProductParser(dataManagerDaggerModule));
    return instance;
  }

  private GetSubstituteAction injectGetSubstituteAction(GetSubstituteAction instance) {
    BaseAction_MembersInjector.injectChronoConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, provideRequestQueueProvider.get());
    GetSubstituteAction_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    GetSubstituteAction_MembersInjector.injectParser(instance, DataManagerDaggerModule_ProvideGetSubstituteParserFactory.proxyProvideGetSubstituteParser(dataManagerDaggerModule));
    return instance;
  }

  /**
   * The manager gets the module factory, not an action, so each suggestion request can take a new
   * action from it.
   */
  private SuggestionManagerImpl injectSuggestionManagerImpl(SuggestionManagerImpl instance) {
    SuggestionManagerImpl_MembersInjector.injectSuggestionAction(instance, provideSuggestionActionProvider);
    return instance;
  }

  /**
   * Only the three base fields are set; this action gets nothing of its own from this graph.
   */
  private SuggestionAction injectSuggestionAction(SuggestionAction instance) {
    BaseAction_MembersInjector.injectChronoConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, provideRequestQueueProvider.get());
    return instance;
  }

  /**
   * TopCartManagerImpl base fields are set first, matching the favorite manager's wiring. The
   * delete-top-cart factory goes into the field the injector names as the edit action provider.
   */
  private ChronoTopCartManagerImpl injectChronoTopCartManagerImpl(
      ChronoTopCartManagerImpl instance) {
    TopCartManagerImpl_MembersInjector.injectContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    TopCartManagerImpl_MembersInjector.injectTopCartDao(instance, provideTopCartDaoProvider.get());
    TopCartManagerImpl_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    TopCartManagerImpl_MembersInjector.injectGetTopCartAction(instance, topCartActionProvider);
    ChronoTopCartManagerImpl_MembersInjector.injectMEditTopCartActionProvider(instance, deleteTopCartActionProvider);
    return instance;
  }

  /**
   * Shares the status parser source and the scoped TopCartManager with the favorite actions.
   */
  private DeleteTopCartAction injectDeleteTopCartAction(DeleteTopCartAction instance) {
    BaseAction_MembersInjector.injectChronoConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, provideRequestQueueProvider.get());
    DeleteTopCartAction_MembersInjector.injectParser(instance, DataManagerDaggerModule_ProvideParserStatusFactory.proxyProvideParserStatus(dataManagerDaggerModule));
    DeleteTopCartAction_MembersInjector.injectTopCartManager(instance, provideTopCartManagerProvider.get());
    return instance;
  }

  /**
   * Ten UserManagerImpl base fields come first. Orders, top-cart, cart, search and user DAO are
   * scoped; lists and segmentation managers are fetched from the module now; login and update-user
   * are module factories passed whole.
   */
  private ChronoUserManagerImpl injectChronoUserManagerImpl(ChronoUserManagerImpl instance) {
    UserManagerImpl_MembersInjector.injectContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    UserManagerImpl_MembersInjector.injectOrdersManager(instance, provideOrdersManagerProvider.get());
    UserManagerImpl_MembersInjector.injectListsManager(instance, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    UserManagerImpl_MembersInjector.injectTopCartManager(instance, provideTopCartManagerProvider.get());
    UserManagerImpl_MembersInjector.injectCartManager(instance, provideChronoCartProvider.get());
    UserManagerImpl_MembersInjector.injectSearchManager(instance, provideSearchManagerProvider.get());
    UserManagerImpl_MembersInjector.injectSegmentationPromoMngr(instance, DataManagerDaggerModule_ProvideSegmentationPromoMngrFactory.proxyProvideSegmentationPromoMngr(dataManagerDaggerModule));
    UserManagerImpl_MembersInjector.injectLoginProvider(instance, provideLoginActionProvider);
    UserManagerImpl_MembersInjector.injectUpdateUserProvider(instance, provideUpdateUserProvider);
    UserManagerImpl_MembersInjector.injectUserDao(instance, provideUserDaoProvider.get());
    // Subclass fields: the scoped ChronoSearchManager, the same TopCartManager already set in the
    // base, and the reset-password action factory.
    ChronoUserManagerImpl_MembersInjector.injectChronoSearchManager(instance, provideChronoSearchManagerProvider.get());
    ChronoUserManagerImpl_MembersInjector.injectMTopCartManager(instance, provideTopCartManagerProvider.get());
    ChronoUserManagerImpl_MembersInjector.injectResetPasswordActionProvider(instance, provideChronoResetPasswordActionProvider);
    return instance;
  }

  private ChronoResetPasswordAction injectChronoResetPasswordAction(
      ChronoResetPasswordAction instance) {
    BaseAction_MembersInjector.injectChronoConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, provideRequestQueueProvider.get());
    // The reset-password parser is the only subclass field and is fetched from the module for this
    // injection.
    ChronoResetPasswordAction_MembersInjector.injectParser(instance, DataManagerDaggerModule_ProvideResetPasswordParserFactory.proxyProvideResetPasswordParser(dataManagerDaggerModule));
    return instance;
  }

  private ChronoUpdateUserAction injectChronoUpdateUserAction(ChronoUpdateUserAction instance) {
    // Like the add-product action, this one extends the com.lanlevio.edrive base. That is why
    // Config, not ChronoConfig, is set, and why the name is fully qualified.
    com.lanlevio.edrive.BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    com.lanlevio.edrive.BaseAction_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    com.lanlevio.edrive.BaseAction_MembersInjector.injectRequestQueue(instance, provideRequestQueueProvider.get());
    // Subclass fields follow the edrive base ones. Most are scoped managers shared with the rest
    // of the graph; the lists manager and Context are fetched from the module for this call.
    ChronoUpdateUserAction_MembersInjector.injectContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    ChronoUpdateUserAction_MembersInjector.injectTopCartManager(instance, provideTopCartManagerProvider.get());
    ChronoUpdateUserAction_MembersInjector.injectCartManager(instance, provideChronoCartProvider.get());
    ChronoUpdateUserAction_MembersInjector.injectOrdersManager(instance, provideOrdersManagerProvider.get());
    ChronoUpdateUserAction_MembersInjector.injectListsManager(instance, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    // This is the chrono shelves manager, whereas ChronoUserManagerImpl and most other consumers
    // take the plain one.
    ChronoUpdateUserAction_MembersInjector.injectShelvesManager(instance, provideChronoShelvesManagerProvider.get());
    ChronoUpdateUserAction_MembersInjector.injectDuesManager(instance, provideDuesManagerProvider.get());
    ChronoUpdateUserAction_MembersInjector.injectPlusManager(instance, providePlusManagerProvider.get());
    ChronoUpdateUserAction_MembersInjector.injectXmlCatManager(instance, provideXmlCatManagerProvider.get());
    return instance;
  }

  /**
   * Takes the shared queue, XML parser factory and cache manager, and fetches the XML catalog
   * config, ChronoConfig and Context from the module for this injection.
   */
  private UpdateManagerImpl injectUpdateManagerImpl(UpdateManagerImpl instance) {
    UpdateManagerImpl_MembersInjector.injectMVolleyRequestQueue(instance, provideRequestQueueProvider.get());
    UpdateManagerImpl_MembersInjector.injectXmlFactory(instance, provideXmlParserFactoryProvider.get());
    UpdateManagerImpl_MembersInjector.injectCacheManager(instance, provideCacheManagerProvider.get());
    UpdateManagerImpl_MembersInjector.injectXmlCatConfig(instance, DataManagerDaggerModule_ProvideXmlCatConfigFactory.proxyProvideXmlCatConfig(dataManagerDaggerModule));
    UpdateManagerImpl_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    UpdateManagerImpl_MembersInjector.injectContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    return instance;
  }

  /**
   * The three scoped XML collaborators. The update manager and parser factory are made on first
   * get() if not yet built.
   */
  private XmlCatManagerImpl injectXmlCatManagerImpl(XmlCatManagerImpl instance) {
    XmlCatManagerImpl_MembersInjector.injectCacheManager(instance, provideCacheManagerProvider.get());
    XmlCatManagerImpl_MembersInjector.injectUpdateManager(instance, provideUpdateManagerProvider.get());
    XmlCatManagerImpl_MembersInjector.injectParserFactory(instance, provideXmlParserFactoryProvider.get());
    return instance;
  }

  /**
   * Receives factories, not banners, so each parsed banner is a new object. The sticky bar factory
   * is made here per injection; all the others were built in initialize with their shared inputs.
   */
  private XmlParserFactoryImpl injectXmlParserFactoryImpl(XmlParserFactoryImpl instance) {
    XmlParserFactoryImpl_MembersInjector.injectBandeauBienvenueProvider(instance, bandeauBienvenueProvider);
    XmlParserFactoryImpl_MembersInjector.injectBandeauCarrouselProvider(instance, bandeauCarrouselProvider);
    XmlParserFactoryImpl_MembersInjector.injectBandeauPushProduitProvider(instance, bandeauPushProduitProvider);
    XmlParserFactoryImpl_MembersInjector.injectBandeauOleProvider(instance, bandeauOleProvider);
    XmlParserFactoryImpl_MembersInjector.injectBandeauCadeauProvider(instance, bandeauCadeauProvider);
    XmlParserFactoryImpl_MembersInjector.injectBandeauCadeauISCProvider(instance, bandeauCadeauISCProvider);
    XmlParserFactoryImpl_MembersInjector.injectStickyBarProvider(instance, XmlCatStickyBar_Factory.create());
    XmlParserFactoryImpl_MembersInjector.injectBandeauBanniereProvider(instance, bandeauBanniereProvider);
    XmlParserFactoryImpl_MembersInjector.injectParainageProvider(instance, parainageProvider);
    XmlParserFactoryImpl_MembersInjector.injectBandeauBanniereButtonProvider(instance, bandeauBanniereButtonProvider);
    return instance;
  }

  /**
   * Banners made by XmlParserFactoryImpl through bandeauBanniereProvider get their inputs from
   * that factory. This method fills a banner created elsewhere, and takes Picasso, config and cell
   * provider from the module on this call.
   */
  private BandeauBanniere injectBandeauBanniere(BandeauBanniere instance) {
    BandeauBanniere_MembersInjector.injectPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    BandeauBanniere_MembersInjector.injectXmlCatConfig(instance, DataManagerDaggerModule_ProvideXmlCatConfigFactory.proxyProvideXmlCatConfig(dataManagerDaggerModule));
    BandeauBanniere_MembersInjector.injectChronoShelvesManager(instance, provideChronoShelvesManagerProvider.get());
    BandeauBanniere_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    BandeauBanniere_MembersInjector.injectMXmlCatCellProvider(instance, DataManagerDaggerModule_ProvideXmlCatCellProviderFactory.proxyProvideXmlCatCellProvider(dataManagerDaggerModule));
    return instance;
  }

  /**
   * The shared plain ShelvesManager and a Context fetched now.
   */
  private BandeauBanniereButton injectBandeauBanniereButton(BandeauBanniereButton instance) {
    BandeauBanniereButton_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    BandeauBanniereButton_MembersInjector.injectContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    return instance;
  }

  /**
   * The same two scoped managers bandeauBienvenueProvider captured, so directly injected banners
   * and factory-made ones see the same user and store.
   */
  private BandeauBienvenue injectBandeauBienvenue(BandeauBienvenue instance) {
    BandeauBienvenue_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BandeauBienvenue_MembersInjector.injectStoreManager(instance, provideStoreManagerProvider.get());
    return instance;
  }

  /**
   * The shelves field gets the chrono shelves manager, and the cart comes from the
   * CartManager-typed provider. Config and Picasso are fetched from the module for this call.
   */
  private BandeauCadeauISC injectBandeauCadeauISC(BandeauCadeauISC instance) {
    BandeauCadeauISC_MembersInjector.injectShelvesManager(instance, provideChronoShelvesManagerProvider.get());
    BandeauCadeauISC_MembersInjector.injectCartManager(instance, provideChronoCartProvider.get());
    BandeauCadeauISC_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BandeauCadeauISC_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    BandeauCadeauISC_MembersInjector.injectPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    return instance;
  }

  private BandeauCategoryAdapter injectBandeauCategoryAdapter(
      BandeauCategoryAdapter instance) {
    // Picasso and an image URL manager are both fetched from the module on each injection.
    BandeauCategoryAdapter_MembersInjector.injectPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    BandeauCategoryAdapter_MembersInjector.injectImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
    return instance;
  }

  private SortCategoriesByOrder.Provider injectProvider(
      SortCategoriesByOrder.Provider instance) {
    // A new comparator factory is made on each injection and set into the Provider instance.
    SortCategoriesByOrder_Provider_MembersInjector.injectProvider(instance, SortCategoriesByOrder_Factory.create());
    return instance;
  }

  private SortProductByCategoryRootAndOrder.Provider injectProvider2(
      SortProductByCategoryRootAndOrder.Provider instance) {
    // Same pattern as injectProvider, for the product comparator's Provider.
    SortProductByCategoryRootAndOrder_Provider_MembersInjector.injectProvider(instance, SortProductByCategoryRootAndOrder_Factory.create());
    return instance;
  }

  /**
   * Collects the two modules before the component is made. Setters return this, so calls can be
   * chained before build.
   */
  public static final class Builder {
    private DataManagerDaggerModule dataManagerDaggerModule;

    private DataManagerOverridableModule dataManagerOverridableModule;

    private Builder() {}

    /**
     * The Dagger module is required and the overridable one is optional. For example,
     * builder().dataManagerDaggerModule(m).build() gets a default overridable module, while
     * builder().build() throws IllegalStateException naming the missing module class.
     */
    public DataManagerComponent build() {
      if (dataManagerDaggerModule == null) {
        throw new IllegalStateException(
            DataManagerDaggerModule.class.getCanonicalName() + " must be set");
      }
      if (dataManagerOverridableModule == null) {
        // The default is written into the builder, so initialize reads it from
        // builder.dataManagerOverridableModule like a module supplied by the caller.
        this.dataManagerOverridableModule = new DataManagerOverridableModule();
      }
      return new DaggerDataManagerComponent(this);
    }

    public Builder dataManagerDaggerModule(DataManagerDaggerModule dataManagerDaggerModule) {
      // checkNotNull turns a null argument into an immediate NullPointerException here, rather
      // than a failure later inside initialize.
      this.dataManagerDaggerModule = Preconditions.checkNotNull(dataManagerDaggerModule);
      return this;
    }

    public Builder dataManagerOverridableModule(
        DataManagerOverridableModule dataManagerOverridableModule) {
      // Replaces the default overridable module, letting callers supply their own managers and
      // DAOs; null is rejected the same way as for the Dagger module.
      this.dataManagerOverridableModule = Preconditions.checkNotNull(dataManagerOverridableModule);
      return this;
    }
  }
}
