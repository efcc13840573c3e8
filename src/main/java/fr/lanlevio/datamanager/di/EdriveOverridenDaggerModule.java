/*
 * Replaces the objects EdriveDaggerModule would provide with objects taken from the DataManager
 * component. Every overridden provide method asks DIManagerDataManager.getComponent() for a
 * matching instance and returns it, building nothing itself. Consumers of the base module
 * therefore share whatever instances the component's getters hand out. No state is held here
 * beyond the superclass's own, and the component is looked up again on each call, so it must be
 * available whenever any of these methods runs.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.di.EdriveDaggerModule;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegate;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.orders.sql.OrderDao;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.recipes.sql.ShelveRecipeDao;
import com.lanlevio.edrive.manager.search.SearchComparator;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.search.sql.SearchDao;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.shelves.actions.StockoutAction;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.store.sql.StoreDao;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.manager.user.actions.LoginAction;
import com.lanlevio.edrive.manager.user.actions.UpdateUser;
import com.lanlevio.edrive.manager.user.sql.UserDao;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDao;
import com.lanlevio.edrive.synchro.SyncServiceManager;
import com.lanlevio.patchclient.PatchClientManager;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * EdriveDaggerModule OverridenBy DataManager
 * 
 */
public class EdriveOverridenDaggerModule extends EdriveDaggerModule {

  /**
   * Context and Config go only to the superclass; none of the overrides below read them, so the
   * Config from provideConfig may differ from pConfig.
   */
  public EdriveOverridenDaggerModule(Context pContext, Config pConfig) {
    super(pContext, pConfig);
  }

  @Override
  protected AddProductsAction provideAddProductsAction() {
    // AddProductsAction and AddProductsDelegate are fetched through separate getters. Whether they
    // share state depends on how the component wires them, not on this class.
    return DIManagerDataManager.getComponent().getAddProductsAction();
  }

  @Override
  protected AddProductsDelegate provideAddProductsDelegate() {
    return DIManagerDataManager.getComponent().getAddProductsDelegate();
  }

  @Override
  protected Parser<Map<String, Integer>> provideAddProductsParser() {
    return DIManagerDataManager.getComponent().getAddProductsParser();
  }

  @Override
  protected CartManager provideCartManager() {
    // Takes the component's getChronoCartManager result rather than a same-named getter. getChrono
    // getters likewise back the orders, search, shelves, sync, top cart and user managers and the
    // order-detail parser.
    return DIManagerDataManager.getComponent().getChronoCartManager();
  }

  @Override
  protected Config provideConfig() {
    return DIManagerDataManager.getComponent().getConfig();
  }

  @Override
  protected DatabaseManager provideDatabaseManager(Config pConfig, SQLRequest pSQLRequest) {
    // Both parameters are ignored, so whatever Config and SQLRequest the base graph resolved have
    // no effect on the DatabaseManager returned.
    return DIManagerDataManager.getComponent().getDatabaseManager();
  }

  @Override
  protected Parser<List<Order>> provideGetListOfOrdersParser() {
    return DIManagerDataManager.getComponent().getGetListOfOrdersParser();
  }

  @Override
  protected ListsManager provideListsManager() {
    return DIManagerDataManager.getComponent().getListsManager();
  }

  @Override
  protected LoginAction provideLoginAction() {
    return DIManagerDataManager.getComponent().getLoginAction();
  }

  @Override
  protected Parser<UserSession> provideLoginParser() {
    return DIManagerDataManager.getComponent().getLoginParser();
  }

  @Override
  protected LvdManager provideLvdManager() {
    return DIManagerDataManager.getComponent().getLvdManager();
  }

  @Override
  protected OrderDao provideOrderDao() {
    // DAO overrides like this one hand the base graph the component's data-access objects, so both
    // sides read and write through the same objects the component returns.
    return DIManagerDataManager.getComponent().getOrderDao();
  }

  @Override
  protected OrdersManager provideOrdersManager() {
    return DIManagerDataManager.getComponent().getChronoOrdersManager();
  }

  @Override
  protected Parser<Collection<ShoppingList>> provideParserCollectionShoppingList() {
    // Uses the component getter geteGetListOfListsParser, spelled exactly as it stands there; a
    // rename of that getter has to follow here.
    return DIManagerDataManager.getComponent().geteGetListOfListsParser();
  }

  @Override
  protected Parser<Map<Order, List<OrderProduct>>> provideParserDetailOfOrders() {
    return DIManagerDataManager.getComponent().getChronoGetDetailOfOrdersParser();
  }

  @Override
  protected PatchClientManager providePatchClientManager() {
    return DIManagerDataManager.getComponent().getPatchClientManager();
  }

  @Override
  protected RecipeDao provideRecipeDao() {
    return DIManagerDataManager.getComponent().getRecipeDao();
  }

  @Override
  protected RecipeManager provideRecipeManager() {
    return DIManagerDataManager.getComponent().getRecipeManager();
  }

  @Override
  protected RequestQueue provideRequestQueue() {
    // Objects that receive their RequestQueue through this method use the component's queue, not
    // one built by the superclass.
    return DIManagerDataManager.getComponent().getRequestQueue();
  }

  @Override
  protected SQLRequest provideSQLRequest() {
    // The result never reaches provideDatabaseManager's output, since that method ignores its
    // SQLRequest argument.
    return DIManagerDataManager.getComponent().getSQLRequest();
  }

  @Override
  protected SearchComparator provideSearchComparator() {
    return DIManagerDataManager.getComponent().getSearchComparator();
  }

  @Override
  protected SearchDao provideSearchDao() {
    // Maps to getSearchDaoImpl, the one getter here named after an implementation, while the
    // declared return type stays SearchDao.
    return DIManagerDataManager.getComponent().getSearchDaoImpl();
  }

  @Override
  protected SearchManager provideSearchManager() {
    return DIManagerDataManager.getComponent().getChronoSearchManager();
  }

  @Override
  protected SegmentationPromoMngr provideSegmentationPromoMngr() {
    return DIManagerDataManager.getComponent().getSegmentationPromoMngr();
  }

  @Override
  protected Parser<Void> provideSendCartActionParser() {
    // This method and provideStatusParser both return Parser<Void> but map to separate getters,
    // getSendCartActionParser and getStatusParser. Swapping them would still compile, because the
    // types alone cannot tell the two apart.
    return DIManagerDataManager.getComponent().getSendCartActionParser();
  }

  @Override
  protected ShelveRecipeDao provideShelveRecipeDao() {
    return DIManagerDataManager.getComponent().getShelveRecipeDao();
  }

  @Override
  protected ShelvesDao provideShelvesDao() {
    return DIManagerDataManager.getComponent().getShelvesDao();
  }

  @Override
  protected ShelvesManager provideShelvesManager() {
    return DIManagerDataManager.getComponent().getChronoShelvesManager();
  }

  @Override
  protected Parser<Void> provideStatusParser() {
    return DIManagerDataManager.getComponent().getStatusParser();
  }

  @Override
  protected StockoutAction provideStockoutAction() {
    return DIManagerDataManager.getComponent().getStockoutAction();
  }

  @Override
  protected StoreDao provideStoreDao() {
    return DIManagerDataManager.getComponent().getStoreDao();
  }

  @Override
  protected StoreManager provideStoreManager() {
    return DIManagerDataManager.getComponent().getStoreManager();
  }

  @Override
  protected SyncServiceManager provideSyncServiceManager() {
    return DIManagerDataManager.getComponent().getChronoSyncServiceManager();
  }

  @Override
  protected TopCartDao provideTopCartDao() {
    return DIManagerDataManager.getComponent().getTopCartDao();
  }

  @Override
  protected TopCartManager provideTopCartManager() {
    return DIManagerDataManager.getComponent().getChronoTopCartManager();
  }

  @Override
  protected Parser<Collection<CartElement>> provideTopCartParser() {
    // Like every method here, this fetches from the component on each call, so any caching of this
    // Collection<CartElement> parser depends on the component's getter.
    return DIManagerDataManager.getComponent().getTopCartParser();
  }

  @Override
  protected UpdateUser provideUpdateUser() {
    return DIManagerDataManager.getComponent().getUpdateUser();
  }

  @Override
  protected UserDao provideUserDao() {
    return DIManagerDataManager.getComponent().getUserDao();
  }

  @Override
  protected UserManager provideUserManager() {
    return DIManagerDataManager.getComponent().getChronoUserManager();
  }

  @Override
  protected ZoneRecoDao provideZoneRecoDao() {
    return DIManagerDataManager.getComponent().getZoneRecoDao();
  }

  @Override
  protected ZoneRecoManager provideZoneRecoManager(ShelvesManager pShelvesManager) {
    // pShelvesManager is not used. The result is the component's ZoneRecoManager, so passing a
    // different ShelvesManager here changes nothing.
    return DIManagerDataManager.getComponent().getZoneRecoManager();
  }

}
