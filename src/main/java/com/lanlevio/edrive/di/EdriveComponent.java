/*
 * Declares the object graph that Dagger turns into DaggerEdriveComponent, with EdriveDaggerModule
 * as its only module. It has two kinds of methods: the void inject overloads fill the injected
 * members of objects built outside the graph, and the no-argument methods hand out objects the
 * module provides. Objects that the module marks @Singleton are shared by everything served by one
 * component instance, and DIManagerEDrive stores that instance.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartImpl;
import com.lanlevio.edrive.manager.cart.CartManagerImpl;
import com.lanlevio.edrive.manager.cart.actions.AddProductsActionImplV1;
import com.lanlevio.edrive.manager.cart.actions.EmptyCartAction;
import com.lanlevio.edrive.manager.cart.actions.GetCartAction;
import com.lanlevio.edrive.manager.cart.actions.SendCartAction;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegateV1;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegateV2;
import com.lanlevio.edrive.manager.cart.sql.CartDaoImpl;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ListsManagerImpl;
import com.lanlevio.edrive.manager.lists.actions.delete.DeletesListAction;
import com.lanlevio.edrive.manager.lists.actions.edit.EditListAction;
import com.lanlevio.edrive.manager.lists.actions.get.GetDetailOfListsAction;
import com.lanlevio.edrive.manager.lists.actions.get.GetListOfListsAction;
import com.lanlevio.edrive.manager.lists.actions.save.SaveAsListAction;
import com.lanlevio.edrive.manager.lists.sql.ListsDaoImpl;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.lvd.LvdManagerImpl;
import com.lanlevio.edrive.manager.lvd.sql.LvdDaoImpl;
import com.lanlevio.edrive.manager.orders.OrdersManagerImpl;
import com.lanlevio.edrive.manager.orders.actions.GetDetailOfOrdersAction;
import com.lanlevio.edrive.manager.orders.actions.GetListOfOrdersAction;
import com.lanlevio.edrive.manager.orders.parsers.GetDetailOfOrdersParser;
import com.lanlevio.edrive.manager.orders.sql.OrderDaoImpl;
import com.lanlevio.edrive.manager.recipes.RecipeManagerImpl;
import com.lanlevio.edrive.manager.recipes.sql.IngredientDaoImpl;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDaoImpl;
import com.lanlevio.edrive.manager.recipes.sql.ShelveRecipeDaoImpl;
import com.lanlevio.edrive.manager.search.SearchManagerImpl;
import com.lanlevio.edrive.manager.search.sql.SearchDaoImpl;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngrImpl;
import com.lanlevio.edrive.manager.segmentation.SegmentationSynchroService;
import com.lanlevio.edrive.manager.segmentation.actions.GetSegmentationPromosAction;
import com.lanlevio.edrive.manager.segmentation.actions.GetSegmentationShelvesAction;
import com.lanlevio.edrive.manager.shelves.ShelvesManagerImpl;
import com.lanlevio.edrive.manager.shelves.actions.StockoutAction;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDaoImpl;
import com.lanlevio.edrive.manager.store.StoreManagerImpl;
import com.lanlevio.edrive.manager.store.actions.NextSlotAction;
import com.lanlevio.edrive.manager.store.sql.StoreDaoImpl;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.topcart.TopCartManagerImpl;
import com.lanlevio.edrive.manager.topcart.actions.TopCartAction;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDaoImpl;
import com.lanlevio.edrive.manager.user.UserManagerImpl;
import com.lanlevio.edrive.manager.user.actions.LoginActionImpl;
import com.lanlevio.edrive.manager.user.actions.UpdateUserAction;
import com.lanlevio.edrive.manager.user.sql.UserDaoImpl;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManagerImpl;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDaoImpl;
import com.lanlevio.edrive.synchro.SyncService;
import com.lanlevio.edrive.synchro.SyncServiceManagerImpl;
import com.lanlevio.edrive.synchro.SynchroManagerImpl;
import com.lanlevio.edrive.synchro.UserSyncService;
import com.lanlevio.edrive.synchro.broadcasts.BootSyncServiceReceiver;
import com.lanlevio.patchclient.PatchClientManagerImpl;

import dagger.Component;

import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The EdriveComponent interface is responsible of resolving dependency graph.
 * It validates of all dependencies are provided and sets binding between
 * dependencies. Dagger generates the DaggerEdriveComponent class from it.
 */
@Singleton
@Component(modules = {EdriveDaggerModule.class})
public interface EdriveComponent {

    // Each overload names the concrete class rather than an interface because Dagger fills only
    // the members of the static type named here and its supertypes; passing a subclass through a
    // supertype overload would leave the subclass's own fields unset.
    void inject(CartImpl cart);
    void inject(CartManagerImpl cartManager);
    void inject(AddProductsActionImplV1 action);
    void inject(EmptyCartAction action);
    void inject(GetCartAction action);
    void inject(SendCartAction action);
    void inject(AddProductsDelegateV1 delegate);
    void inject(AddProductsDelegateV2 delegate);
    // The module's provideCartDao builds CartDaoImpl with new and does not call this method, so
    // injecting its members depends on a separate call to this overload.
    void inject(CartDaoImpl cartDao);
    void inject(ListsManagerImpl listsManager);
    void inject(DeletesListAction action);
    void inject(EditListAction action);
    void inject(GetDetailOfListsAction action);
    void inject(GetListOfListsAction action);
    void inject(SaveAsListAction action);
    void inject(ListsDaoImpl listsDao);
    void inject(LvdManagerImpl lvdManager);
    void inject(LvdDaoImpl lvdDao);
    void inject(OrdersManagerImpl ordersManager);
    void inject(GetDetailOfOrdersAction getDetailOfOrdersAction);
    void inject(GetListOfOrdersAction action);
    // The module binds this parser under the name GetDetailOfOrdersParser but creates it with new
    // and does not pass it here.
    void inject(GetDetailOfOrdersParser parser);
    void inject(OrderDaoImpl orderDao);
    void inject(RecipeManagerImpl recipeManager);
    void inject(IngredientDaoImpl ingredientDao);
    void inject(RecipeDaoImpl recipeDao);
    void inject(ShelveRecipeDaoImpl shelveRecipeDao);
    // The @Singleton provideSearchManager calls this overload on the instance it has just built,
    // reaching the component through DIManagerEDrive.
    void inject(SearchManagerImpl searchManager);
    void inject(SearchDaoImpl searchDao);
    void inject(SegmentationPromoMngrImpl segmentationPromoMngr);
    // The module never returns a SegmentationSynchroService, so this overload is the only way the
    // graph reaches instances of that class.
    void inject(SegmentationSynchroService segmentationSynchroService);
    void inject(GetSegmentationPromosAction getSegmentationPromosAction);
    void inject(GetSegmentationShelvesAction getSegmentationShelvesAction);
    void inject(ShelvesManagerImpl shelvesManager);
    void inject(StockoutAction stockoutAction);
    void inject(ShelvesDaoImpl shelvesDao);
    void inject(StoreManagerImpl storeManager);
    void inject(NextSlotAction nextSlotAction);
    void inject(StoreDaoImpl storeDao);
    void inject(TopCartManagerImpl topCartManager);
    void inject(TopCartAction action);
    void inject(TopCartDaoImpl topCartDao);
    // provideUserManager uses this overload in the same build-then-inject way as
    // provideSearchManager.
    void inject(UserManagerImpl userManager);
    void inject(LoginActionImpl loginActionImpl);
    void inject(UpdateUserAction updateUserAction);
    void inject(UserDaoImpl userDao);
    void inject(ZoneRecoManagerImpl zoneRecoManager);
    void inject(ZoneRecoDaoImpl zoneRecoDao);
    // SyncService, UserSyncService and BootSyncServiceReceiver are not returned by any provider in
    // the module, so they take their dependencies only through these overloads.
    void inject(SyncService syncService);
    void inject(SyncServiceManagerImpl syncServiceManager);
    // provideSynchroManager calls this on its new instance via DIManagerEDrive.getComponent, which
    // works only once init has stored the component; if a SynchroManager were requested before
    // that, getComponent would throw IllegalStateException.
    void inject(SynchroManagerImpl synchroManager);
    void inject(UserSyncService userSyncService);
    void inject(BootSyncServiceReceiver bootSyncServiceReceiver);
    // PatchClientManagerImpl comes from a different package but uses the same pattern: the
    // module's providePatchClientManager constructs it with the Context and then calls this
    // overload.
    void inject(PatchClientManagerImpl patchClientManager);

    // The qualifiers must match the module's @Named strings exactly, because three providers
    // return Parser<Map<String, Integer>> and only these names tell them apart. provideCartParser
    // is unscoped, so each call returns a new GetCartParser.
    @Named("GetCartParser") Parser<Map<String, Integer>> getCartParser();
    // Bound to provideParserStockOut, which creates a new StockOutParser on every call.
    @Named("StockOutParser") Parser<Map<String, Integer>> getStockOutParser();

    // provideTopCartManager is @Singleton, so repeated calls return the component's one
    // TopCartManagerImpl. The module builds all three of these managers with new and does not
    // inject them.
    TopCartManager getTopCartManager();
    // The ListsManager and LvdManager providers are unscoped, so each call here creates a new
    // ListsManagerImpl or LvdManagerImpl.
    ListsManager getListsManager();
    LvdManager getLvdManager();

}
