/*
 * Supplies every binding of EdriveComponent: it keeps the Android Context and Config given to its
 * constructor and returns implementation objects for the manager, DAO, action and parser
 * interfaces. Most providers only call a constructor. The SynchroManager, UserManager,
 * SearchManager, SyncServiceManager and PatchClientManager providers also call back into the
 * component through DIManagerEDrive to inject the new object, so they work only after
 * DIManagerEDrive.init has stored the component built from this module. Parsers that share a Java
 * type are told apart by @Named strings that consumers must repeat exactly. Providers marked
 * @Singleton give one object per component, and the others build a new object on each request.
 */
package com.lanlevio.edrive.di;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.DatabaseManagerImpl;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.db.SQLRequestImpl;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.ShortStatusParser;
import com.lanlevio.edrive.manager.StatusParser;
import com.lanlevio.edrive.manager.cart.Cart;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.CartImpl;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.CartManagerImpl;
import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;
import com.lanlevio.edrive.manager.cart.actions.AddProductsActionImplV1;
import com.lanlevio.edrive.manager.cart.actions.EmptyCartAction;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegate;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegateV1;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegateV2;
import com.lanlevio.edrive.manager.cart.parsers.AddProductsParser;
import com.lanlevio.edrive.manager.cart.parsers.GetCartParser;
import com.lanlevio.edrive.manager.cart.sql.CartDao;
import com.lanlevio.edrive.manager.cart.sql.CartDaoImpl;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ListsManagerImpl;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.lists.parsers.GetDetailOfListsParser;
import com.lanlevio.edrive.manager.lists.parsers.GetListOfListsParser;
import com.lanlevio.edrive.manager.lists.sql.ListsDao;
import com.lanlevio.edrive.manager.lists.sql.ListsDaoImpl;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.lvd.LvdManagerImpl;
import com.lanlevio.edrive.manager.lvd.sql.LvdDao;
import com.lanlevio.edrive.manager.lvd.sql.LvdDaoImpl;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.orders.OrdersManagerImpl;
import com.lanlevio.edrive.manager.orders.parsers.GetDetailOfOrdersParser;
import com.lanlevio.edrive.manager.orders.parsers.GetListOfOrdersParser;
import com.lanlevio.edrive.manager.orders.sql.OrderDao;
import com.lanlevio.edrive.manager.orders.sql.OrderDaoImpl;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.RecipeManagerImpl;
import com.lanlevio.edrive.manager.recipes.sql.IngredientDao;
import com.lanlevio.edrive.manager.recipes.sql.IngredientDaoImpl;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDaoImpl;
import com.lanlevio.edrive.manager.recipes.sql.ShelveRecipeDao;
import com.lanlevio.edrive.manager.recipes.sql.ShelveRecipeDaoImpl;
import com.lanlevio.edrive.manager.search.SearchComparator;
import com.lanlevio.edrive.manager.search.SearchComparatorImpl;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.search.SearchManagerImpl;
import com.lanlevio.edrive.manager.search.sql.SearchDao;
import com.lanlevio.edrive.manager.search.sql.SearchDaoImpl;
import com.lanlevio.edrive.manager.segmentation.PromoProductParser;
import com.lanlevio.edrive.manager.segmentation.PromoShelfParser;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngrImpl;
import com.lanlevio.edrive.manager.segmentation.database.PromoProduct;
import com.lanlevio.edrive.manager.segmentation.database.PromoShelf;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManagerImpl;
import com.lanlevio.edrive.manager.shelves.actions.StockoutAction;
import com.lanlevio.edrive.manager.shelves.parsers.StockOutParser;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDaoImpl;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.store.StoreManagerImpl;
import com.lanlevio.edrive.manager.store.parsers.NextSlotParser;
import com.lanlevio.edrive.manager.store.sql.StoreDao;
import com.lanlevio.edrive.manager.store.sql.StoreDaoImpl;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.topcart.TopCartManagerImpl;
import com.lanlevio.edrive.manager.topcart.parsers.TopCartParser;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDaoImpl;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.UserManagerImpl;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.manager.user.actions.LoginAction;
import com.lanlevio.edrive.manager.user.actions.LoginActionImpl;
import com.lanlevio.edrive.manager.user.actions.UpdateUser;
import com.lanlevio.edrive.manager.user.actions.UpdateUserAction;
import com.lanlevio.edrive.manager.user.parsers.LoginParser;
import com.lanlevio.edrive.manager.user.sql.UserDao;
import com.lanlevio.edrive.manager.user.sql.UserDaoImpl;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManagerImpl;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDao;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDaoImpl;
import com.lanlevio.edrive.synchro.SyncServiceManager;
import com.lanlevio.edrive.synchro.SyncServiceManagerImpl;
import com.lanlevio.edrive.synchro.SynchroManager;
import com.lanlevio.edrive.synchro.SynchroManagerImpl;
import com.lanlevio.patchclient.PatchClientManager;
import com.lanlevio.patchclient.PatchClientManagerImpl;

import dagger.Module;
import dagger.Provides;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class EdriveDaggerModule {

    /**
     * Handed to the constructors that need it (AddProductsActionImplV1, ShelvesManagerImpl,
     * SyncServiceManagerImpl, PatchClientManagerImpl, DatabaseManagerImpl) and to Volley when the
     * request queue is created.
     */
    private final Context context;

    /**
     * Returned unchanged by provideConfig, which is where provideDatabaseManager's Config
     * parameter comes from.
     */
    private final Config config;

    /**
     * Both arguments are stored as given, with no null check; this is the module that
     * DIManagerEDrive.init takes to build the component.
     */
    public EdriveDaggerModule(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Every request for a Context receives the same object that was passed to the constructor.
     */
    @Provides
    Context provideContext() {
        return context;
    }

    /**
     * Unscoped, so each injection of AddProductsAction gets its own AddProductsActionImplV1; this
     * provider does not call the component's inject overload for that class.
     */
    @Provides
    protected AddProductsAction provideAddProductsAction() {
        return new AddProductsActionImplV1(context);
    }

    /**
     * Unscoped, so every Cart request builds a separate CartImpl.
     */
    @Provides
    Cart provideCart() { return new CartImpl(); }

    @Provides
    @Singleton
    CartDao provideCartDao() { return new CartDaoImpl(); }

    /**
     * The AddProductsDelegate interface is bound to V1. V2 can be reached only by asking for the
     * concrete AddProductsDelegateV2 type, which the next provider supplies.
     */
    @Provides
    protected AddProductsDelegate provideAddProductsDelegate() {
        return new AddProductsDelegateV1();
    }

    @Provides
    AddProductsDelegateV2 provideAddProductsDelegateV2() {
        return new AddProductsDelegateV2();
    }

    @Provides
    EmptyCartAction provideEmptyCartAction() {
        return new EmptyCartAction();
    }

    @Provides
    @Named("AddProductsParser")
    protected Parser<Map<String, Integer>> provideAddProductsParser() {
        return new AddProductsParser();
    }

    @Provides
    @Named("GetCartParser")
    Parser<Map<String, Integer>> provideCartParser() {
        return new GetCartParser();
    }

    /**
     * Builds the instance first and then injects its members through the component itself.
     * DIManagerEDrive.getComponent throws IllegalStateException if this runs before init has
     * stored the component, for example if SynchroManager were requested while the component is
     * still being built.
     */
    @Provides
    @Singleton
    SynchroManager provideSynchroManager() {

        SynchroManagerImpl synchroManager = new SynchroManagerImpl();
        // Inject dependencies inside SynchroManagerImpl instance
        DIManagerEDrive.getComponent().inject(synchroManager);

        return synchroManager;
    }

    /**
     * Unscoped, unlike CartDao, OrderDao or StoreDao: each ListsDao request creates a new
     * ListsDaoImpl.
     */
    @Provides
    ListsDao provideListsDao(){
        return new ListsDaoImpl();
    }

    /**
     * The Map key is the list and the value is its elements; the string "GetDetailOfListsParser"
     * is the only way to request this binding.
     */
    @Provides
    @Named("GetDetailOfListsParser")
    Parser<Map<ShoppingList, List<CartElement>>> provideParserDetailOfLists() {
        return new GetDetailOfListsParser();
    }

    @Provides
    @Named("GetListOfListsParser")
    protected Parser<Collection<ShoppingList>> provideParserCollectionShoppingList() {
        return new GetListOfListsParser();
    }

    @Provides
    LvdDao provideLvdDao() {
        return new LvdDaoImpl();
    }

    @Provides
    @Singleton
    protected TopCartDao provideTopCartDao() {
        return new TopCartDaoImpl();
    }

    @Provides
    @Singleton
    protected SearchDao provideSearchDao() {
        return new SearchDaoImpl();
    }

    /**
     * Parser<Collection<CartElement>> has only this binding, but a consumer must still use the
     * TopCartParser name, because a qualified binding does not satisfy an unqualified request.
     */
    @Provides
    @Named("TopCartParser")
    protected Parser<Collection<CartElement>> provideTopCartParser() {
        return new TopCartParser();
    }

    /**
     * Returns the same StatusParser class as the "StatusParser" binding below. The two names let
     * consumers request them separately, and being unscoped, each call creates a distinct object.
     */
    @Provides
    @Named("SendCartActionStatusParser")
    protected Parser<Void> provideSendCartActionParser() {
        return new StatusParser();
    }

    @Provides
    @Named("StatusParser")
    protected Parser<Void> provideStatusParser() {
        return new StatusParser();
    }

    /**
     * ShortStatusParser is a different class with the same Parser<Void> type, so it needs its own
     * third name.
     */
    @Provides
    @Named("ShortStatusParser")
    Parser<Void> provideParserShortStatus() {
        return new ShortStatusParser();
    }

    /**
     * The component has an inject overload for GetDetailOfOrdersParser, but this provider does not
     * call it on the instance it returns.
     */
    @Provides
    @Named("GetDetailOfOrdersParser")
    protected Parser<Map<Order, List<OrderProduct>>> provideParserDetailOfOrders() {
        return new GetDetailOfOrdersParser();
    }

    @Provides
    @Named("GetListOfOrdersParser")
    protected Parser<List<Order>> provideGetListOfOrdersParser() {
        return new GetListOfOrdersParser();
    }

    @Provides
    @Named("StockOutParser")
    Parser<Map<String, Integer>> provideParserStockOut() {
        return new StockOutParser();
    }

    @Provides
    @Singleton
    protected RecipeDao provideRecipeDao() {
        return new RecipeDaoImpl();
    }

    @Provides
    protected ShelveRecipeDao provideShelveRecipeDao() {
        return new ShelveRecipeDaoImpl();
    }

    @Provides
    protected SegmentationPromoMngr provideSegmentationPromoMngr() {
        return new SegmentationPromoMngrImpl();
    }

    @Provides
    Parser<List<PromoShelf>> provideParserListPromoShelf() {
        return new PromoShelfParser();
    }

    @Provides
    Parser<List<PromoProduct>> provideParserListPromoProduct() {
        return new PromoProductParser();
    }

    /**
     * Parser<Long> has only this binding, but consumers must still ask for "NextSlotParser",
     * because a qualified binding does not satisfy an unqualified request.
     */
    @Provides
    @Named("NextSlotParser")
    Parser<Long> provideParserLong() {
        return new NextSlotParser();
    }

    @Provides
    @Singleton
    protected ZoneRecoDao provideZoneRecoDao() {
        return new ZoneRecoDaoImpl();
    }

    @Provides
    IngredientDao provideIngredientDao() {
        return new IngredientDaoImpl();
    }

    @Provides
    protected SearchComparator provideSearchComparator() {
        return new SearchComparatorImpl();
    }

    @Provides
    @Singleton
    protected OrderDao provideOrderDao() {
        return new OrderDaoImpl();
    }

    @Provides
    protected RecipeManager provideRecipeManager() {
        return new RecipeManagerImpl();
    }

    @Provides
    protected UserDao provideUserDao() {
        return new UserDaoImpl();
    }

    /**
     * Follows the same build-then-inject pattern as provideSynchroManager, so it too depends on
     * init having stored the component before the first UserManager request.
     */
    @Provides
    @Singleton
    protected UserManager provideUserManager() {

        UserManagerImpl userManager = new UserManagerImpl();
        // Inject dependencies inside UserManagerImpl instance
        DIManagerEDrive.getComponent().inject(userManager);

        return userManager;
    }

    @Provides
    @Singleton
    protected StoreDao provideStoreDao() {
        return new StoreDaoImpl();
    }

    @Provides
    @Singleton
    protected StoreManager provideStoreManager() {
        return new StoreManagerImpl();
    }

    /**
     * StoreManagerImpl and CartManagerImpl are created with new and are not passed to the
     * component's inject overloads here, unlike SearchManagerImpl below.
     */
    @Provides
    @Singleton
    protected CartManager provideCartManager() {
        return new CartManagerImpl();
    }

    @Provides
    @Singleton
    protected SearchManager provideSearchManager() {

        // Injected through the component straight after construction, like the SynchroManager and
        // UserManager providers.
        SearchManagerImpl searchManager = new SearchManagerImpl();
        // Inject dependencies inside SearchManagerImpl instance
        DIManagerEDrive.getComponent().inject(searchManager);

        return searchManager;
    }

    @Provides
    @Singleton
    protected ShelvesDao provideShelvesDao() {
        return new ShelvesDaoImpl();
    }

    @Provides
    @Singleton
    protected ShelvesManager provideShelvesManager() {
        return new ShelvesManagerImpl(context);
    }

    @Provides
    @Singleton
    protected ZoneRecoManager provideZoneRecoManager(ShelvesManager shelvesManager) {
        return new ZoneRecoManagerImpl(shelvesManager);
    }

    @Provides
    @Singleton
    protected TopCartManager provideTopCartManager() {
        return new TopCartManagerImpl();
    }

    /**
     * Unscoped, unlike the TopCartManager provider above it; each ListsManager request builds a
     * new ListsManagerImpl.
     */
    @Provides
    protected ListsManager provideListsManager() {
        return new ListsManagerImpl();
    }

    @Provides
    protected LvdManager provideLvdManager(){
        return new LvdManagerImpl();
    }

    @Provides
    protected OrdersManager provideOrdersManager(){
        return new OrdersManagerImpl();
    }

    @Provides
    protected StockoutAction provideStockoutAction() {
        return new StockoutAction();
    }

    @Provides
    protected LoginAction provideLoginAction() {
        return new LoginActionImpl();
    }

    /**
     * The "LoginParser" name must be used to request this binding, even though no other provider
     * returns Parser<UserSession>.
     */
    @Provides
    @Named("LoginParser")
    protected Parser<UserSession> provideLoginParser() {
        return new LoginParser();
    }

    @Provides
    protected UpdateUser provideUpdateUser() {
        return new UpdateUserAction();
    }

    @Provides
    @Singleton
    protected SyncServiceManager provideSyncServiceManager() {

        // Gets the Context through its constructor and its other dependencies from the component;
        // like the other self-injecting providers, it needs init to have finished first.
        SyncServiceManagerImpl syncServiceManager = new SyncServiceManagerImpl(context);
        // Inject dependencies inside SyncServiceManagerImpl instance
        DIManagerEDrive.getComponent().inject(syncServiceManager);
        
        return syncServiceManager;
    }

    @Provides
    @Singleton
    protected PatchClientManager providePatchClientManager() {
        // Built with the Context and then injected by the component, the same way as
        // SyncServiceManagerImpl above.
        PatchClientManagerImpl personalClientManager = new PatchClientManagerImpl(context);
        // Inject dependencies inside PatchClientManagerImpl instance
        DIManagerEDrive.getComponent().inject(personalClientManager);

        return personalClientManager;
    }

    /**
     * Stays null until provideRequestQueue first runs, and is then reused on every later call.
     */
    private RequestQueue requestQueue;

    /**
     * The component calls this method on each injection (no DoubleCheck), so the module keeps the
     * queue: Volley.newRequestQueue, which creates and starts a queue, is called once. Classes
     * holding one share it.
     */
    @Provides
    @Singleton
    protected synchronized RequestQueue provideRequestQueue() {
        // The synchronized modifier makes this check-and-create atomic, so two threads asking for
        // a RequestQueue at the same moment cannot each create and start their own queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    @Provides
    @Singleton
    protected SQLRequest provideSQLRequest() {
        return new SQLRequestImpl();
    }

    /**
     * Unscoped, but it always returns the one Config object stored by the constructor.
     */
    @Provides
    protected Config provideConfig() { return config; }

    @Provides
    @Singleton
    protected DatabaseManager provideDatabaseManager(Config config, SQLRequest sqlRequest) {
        return new DatabaseManagerImpl(context, config, sqlRequest);
    }
}
