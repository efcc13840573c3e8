/*
 * Declares the Dagger component built from the two data-manager modules; DIManagerDataManager
 * builds one instance and hands it out. Its provision methods expose the networking, database,
 * DAO, manager, parser and action objects bound for it. Each inject method fills the @Inject
 * fields of an instance created outside Dagger. Named qualifiers separate Parser bindings whose
 * generic types can coincide, such as the two Parser<Void> methods. Dagger generates
 * DaggerDataManagerComponent from this interface, and a listed type with no binding fails the
 * build.
 */
package fr.lanlevio.datamanager.di;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;
import com.lanlevio.edrive.manager.cart.delegate.AddProductsDelegate;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.orders.sql.OrderDao;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.recipes.sql.ShelveRecipeDao;
import com.lanlevio.edrive.manager.search.SearchComparator;
import com.lanlevio.edrive.manager.search.sql.SearchDaoImpl;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.shelves.actions.StockoutAction;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.store.sql.StoreDao;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.manager.user.actions.LoginAction;
import com.lanlevio.edrive.manager.user.actions.UpdateUser;
import com.lanlevio.edrive.manager.user.sql.UserDao;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDao;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDaoImpl;
import com.lanlevio.patchclient.PatchClientManager;

import dagger.Component;

import fr.lanlevio.datamanager.manager.PopinNHellobar.PopinNHellobarManagerImpl;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;
import fr.lanlevio.datamanager.manager.cart.actions.ChronoAddProductActionImplV1;
import fr.lanlevio.datamanager.manager.contact.ContactManagerImpl;
import fr.lanlevio.datamanager.manager.contact.action.SendCommentAction;
import fr.lanlevio.datamanager.manager.dues.DuesManagerImpl;
import fr.lanlevio.datamanager.manager.dues.actions.GetDuesAction;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDaoImpl;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManagerImpl;
import fr.lanlevio.datamanager.manager.favorite.action.AddFavoriteAction;
import fr.lanlevio.datamanager.manager.favorite.action.DeleteFavoriteAction;
import fr.lanlevio.datamanager.manager.indrivemode.InDriveModeManagerImpl;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManagerImpl;
import fr.lanlevio.datamanager.manager.linking.deeplinking.parser.DeepLinkingParser;
import fr.lanlevio.datamanager.manager.memo.MemoManagerImpl;
import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;
import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManagerImpl;
import fr.lanlevio.datamanager.manager.orders.actions.CancelOrderAction;
import fr.lanlevio.datamanager.manager.orders.parser.ChronoGetDetailOfOrdersParser;
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao;
import fr.lanlevio.datamanager.manager.plus.PlusManagerImpl;
import fr.lanlevio.datamanager.manager.plus.actions.GetPlusAction;
import fr.lanlevio.datamanager.manager.plus.sql.PlusDaoImpl;
import fr.lanlevio.datamanager.manager.recipes.ChronoRecipeManagerImpl;
import fr.lanlevio.datamanager.manager.search.ChronoSearchManager;
import fr.lanlevio.datamanager.manager.search.ChronoSearchManagerImpl;
import fr.lanlevio.datamanager.manager.search.SmartFinderManagerImpl;
import fr.lanlevio.datamanager.manager.search.SubstitutionManagerImpl;
import fr.lanlevio.datamanager.manager.search.actions.SmartFinderAction;
import fr.lanlevio.datamanager.manager.search.actions.SubstitutionAction;
import fr.lanlevio.datamanager.manager.search.parsers.SmartFinderParser;
import fr.lanlevio.datamanager.manager.search.sql.ChronoSearchDaoImpl;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManagerImpl;
import fr.lanlevio.datamanager.manager.shelves.actions.GetDLCProductAction;
import fr.lanlevio.datamanager.manager.shelves.actions.GetSubstituteAction;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortCategoriesByOrder;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortProductByCategoryRootAndOrder;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionAction;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionManagerImpl;
import fr.lanlevio.datamanager.manager.synchro.ChronoSyncServiceManager;
import fr.lanlevio.datamanager.manager.synchro.ChronoSyncServiceManagerImpl;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManagerImpl;
import fr.lanlevio.datamanager.manager.topcart.action.DeleteTopCartAction;
import fr.lanlevio.datamanager.manager.users.ChronoUserManager;
import fr.lanlevio.datamanager.manager.users.ChronoUserManagerImpl;
import fr.lanlevio.datamanager.manager.users.actions.ChronoResetPasswordAction;
import fr.lanlevio.datamanager.manager.users.actions.ChronoUpdateUserAction;
import fr.lanlevio.datamanager.xmlcat.impl.UpdateManagerImpl;
import fr.lanlevio.datamanager.xmlcat.impl.XmlCatManagerImpl;
import fr.lanlevio.datamanager.xmlcat.impl.XmlParserFactoryImpl;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBanniere;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBanniereButton;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBienvenue;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCadeauISC;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCategoryAdapter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
@Component(modules = {DataManagerDaggerModule.class, DataManagerOverridableModule.class})
public interface DataManagerComponent {

    // Unqualified provision methods are matched by type alone, so each type must resolve to
    // exactly one binding, from the modules or an @Inject constructor, or the component fails to
    // compile.
    RequestQueue getRequestQueue();
    SQLRequest getSQLRequest();

    // DAOs fetched here get their dependencies from the component's bindings instead of being
    // wired by hand.
    DatabaseManager getDatabaseManager();

    // Some DAOs are exposed by interface (RecipeDao, ZoneRecoDao) and others by implementation
    // (SearchDaoImpl); the binding for each interface decides which class is returned.
    RecipeDao getRecipeDao();
    ZoneRecoDao getZoneRecoDao();
    ShelveRecipeDao getShelveRecipeDao();
    SearchDaoImpl getSearchDaoImpl();
    SearchComparator getSearchComparator();
    UserDao getUserDao();
    StoreDao getStoreDao();
    TopCartDao getTopCartDao();
    ShelvesDao getShelvesDao();
    OrderDao getOrderDao();
    PatchClientManager getPatchClientManager();

    RecipeManager getRecipeManager();
    ZoneRecoManager getZoneRecoManager();
    StoreManager getStoreManager();
    ListsManager getListsManager();
    LvdManager getLvdManager();
    SegmentationPromoMngr getSegmentationPromoMngr();
    // These actions come ready-made from the component, unlike the action classes among the inject
    // methods below, which are constructed elsewhere and only have their fields filled here.
    StockoutAction getStockoutAction();
    AddProductsAction getAddProductsAction();

    // @Named must match the qualifier on the binding. StatusParser and SendCartActionStatusParser
    // both yield Parser<Void>, so without the names Dagger could not tell them apart.
    @Named("StatusParser")
    Parser<Void> getStatusParser();

    @Named("TopCartParser")
    Parser<Collection<CartElement>> getTopCartParser();

    @Named("SendCartActionStatusParser")
    Parser<Void> getSendCartActionParser();

    // Only the @Named value selects this binding, not the getter name;
    // ChronoGetDetailOfOrdersParser instances built elsewhere are filled by their own inject
    // method below.
    @Named("GetDetailOfOrdersParser")
    Parser<Map<Order, List<OrderProduct>>> getChronoGetDetailOfOrdersParser();

    @Named("LoginParser")
    Parser<UserSession> getLoginParser();

    @Named("AddProductsParser")
    Parser<Map<String, Integer>> getAddProductsParser();

    // Renaming this getter breaks its callers but not the binding, which is chosen by the return
    // type and the qualifier.
    @Named("GetListOfListsParser")
    Parser<Collection<ShoppingList>> geteGetListOfListsParser();

    AddProductsDelegate getAddProductsDelegate();

    @Named("GetListOfOrdersParser")
    Parser<List<Order>> getGetListOfOrdersParser();
    // This Config type is distinct from the ChronoConfig that BaseAction receives by field
    // injection.
    Config getConfig();

    LoginAction getLoginAction();
    UpdateUser getUpdateUser();

    // These return manager interfaces bound to implementations; implementations such as
    // ChronoTopCartManagerImpl also appear among the inject methods below, which fill their own
    // fields.
    ChronoCartManager getChronoCartManager();
    ChronoTopCartManager getChronoTopCartManager();
    ChronoOrdersManager getChronoOrdersManager();
    ChronoShelvesManager getChronoShelvesManager();
    ChronoSearchManager getChronoSearchManager();
    ChronoUserManager getChronoUserManager();
    ChronoSyncServiceManager getChronoSyncServiceManager();

    // Members-injection methods: Dagger sets every @Inject field visible on the declared parameter
    // type, including inherited ones such as those in BaseAction or BaseDao. The argument must
    // already be constructed.
    void inject(ChronoAddProductActionImplV1 impl);
    void inject(ChronoTopCartManagerImpl impl);
    void inject(DeleteTopCartAction action);
    void inject(ChronoShelvesManagerImpl impl);
    void inject(GetDLCProductAction action);
    void inject(GetSubstituteAction action);
    // The nested Provider classes of the two comparators also take their dependencies from this
    // component.
    void inject(SortProductByCategoryRootAndOrder.Provider provider);
    void inject(SortCategoriesByOrder.Provider provider);
    // Parameter names do not matter; only the parameter type decides which fields are set.
    void inject(ChronoOrdersManagerImpl pChrnoOrdersManagerImpl);
    void inject(ChronoGetDetailOfOrdersParser pParser);
    void inject(CancelOrderAction pCancelOrderAction);
    void inject(ChronoSearchManagerImpl pChronoSearchManagerImpl);
    void inject(SmartFinderManagerImpl pSmartFinderManagerImpl);
    void inject(SubstitutionManagerImpl pSubstitutionManagerImpl);
    void inject(SmartFinderAction pSmartFinderAction);
    void inject(SubstitutionAction pSubstitutionAction);
    void inject(ChronoUserManagerImpl pChronoUserManagerImpl);
    void inject(ChronoUpdateUserAction pChronoUpdateUserAction);
    void inject(ChronoResetPasswordAction pChronoResetPasswordAction);
    void inject(ChronoSyncServiceManagerImpl pChronoSyncServiceManager);
    // ZoneRecoManager is both provided and accepted for injection, so an instance built outside
    // Dagger can still receive the same field dependencies.
    void inject(ZoneRecoManager pZoneRecoManager);
    // ZoneRecoDaoImpl is injected by implementation type, while getZoneRecoDao returns the
    // interface.
    void inject(ZoneRecoDaoImpl pZoneRecoDao);
    void inject(ChronoSearchDaoImpl pChronoSearchDaoImpl);
    void inject(SmartFinderParser pSmartFinderParser);
    void inject(PopinNHellobarManagerImpl pPopinNHellobarManager);
    // The XML catalogue managers, parser factory and Bandeau model classes receive their @Inject
    // fields only when passed to these methods; plain construction leaves those fields unset.
    void inject(XmlCatManagerImpl pXmlCatManager);
    void inject(UpdateManagerImpl pUpdateManager);
    void inject(XmlParserFactoryImpl pParserFactory);
    void inject(BandeauBanniere pBandeauBanniere);
    void inject(BandeauBienvenue pBandeauBienvenue);
    void inject(BandeauBanniereButton button);
    void inject(BandeauCadeauISC bandeauCadeauISC);
    void inject(BandeauCategoryAdapter bandeauCategoryAdapter);
    void inject(MemoManagerImpl pMemoManagerImpl);
    void inject(ContactManagerImpl pContactManagerImpl);
    void inject(SendCommentAction pSendCommentAction);
    void inject(InDriveModeManagerImpl pInDriveModeManagerImpl);
    void inject(PlusManagerImpl pPlusManagerImpl);
    void inject(GetPlusAction pGetPlusAction);
    void inject(PlusDaoImpl pPlusDaoImpl);
    void inject(ChronoRecipeManagerImpl pChronoRecipeManagerImpl);
    void inject(DuesManagerImpl pDuesManagerImpl);
    void inject(GetDuesAction pGetDuesAction);
    void inject(DuesDaoImpl pDuesDaoImpl);
    void inject(ChronoOrderDao pChronoOrderDao);
    void inject(ChronoFavoriteManagerImpl pChronoFavoriteManagerImpl);
    void inject(AddFavoriteAction pAddFavoriteAction);
    void inject(DeleteFavoriteAction pDeleteFavoriteAction);
    void inject(SuggestionManagerImpl pSuggestionManagerImpl);
    void inject(SuggestionAction pSuggestionAction);
    // Any new class that needs field injection needs its own inject method here, because Dagger
    // does not inject a subclass's extra fields through a supertype's method.
    void inject(DeepLinkingParser pDeepLinkingParser);
    void inject(DeepLinkingManagerImpl pDeepLinkingManagerImpl);
}
