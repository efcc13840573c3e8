/*
 * Supplies the data layer's dependencies to Dagger: a component built with this module asks it for
 * configs, the Android context, parsers, managers, actions and DAOs. The four values passed to the
 * constructor are kept for the module's life and returned as they are, so every consumer of
 * Context, ChronoConfig, Config, XmlCatConfig or XmlCatCellProvider shares the same objects. Most
 * other methods build a new object on each call, because none carries a scope annotation, so two
 * injections get two instances. Parsers that share a type are told apart by @Named strings, and
 * injection points must repeat those strings exactly.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;
import android.util.Pair;

import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.ShortStatusParser;
import com.lanlevio.edrive.manager.StatusParser;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.cart.parsers.AddProductsParser;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ListsManagerImpl;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.lvd.LvdManagerImpl;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.orders.parsers.GetListOfOrdersParser;
import com.lanlevio.edrive.manager.orders.sql.OrderDao;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.recipes.sql.ShelveRecipeDao;
import com.lanlevio.edrive.manager.recipes.sql.ShelveRecipeDaoImpl;
import com.lanlevio.edrive.manager.search.SearchComparator;
import com.lanlevio.edrive.manager.search.SearchComparatorImpl;
import com.lanlevio.edrive.manager.search.sql.SearchDao;
import com.lanlevio.edrive.manager.search.sql.SearchDaoImpl;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngrImpl;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.actions.StockoutAction;
import com.lanlevio.edrive.manager.store.sql.StoreDao;
import com.lanlevio.edrive.manager.topcart.parsers.TopCartParser;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.manager.user.actions.LoginAction;
import com.lanlevio.edrive.manager.user.actions.LoginActionImpl;
import com.lanlevio.edrive.manager.user.actions.UpdateUser;
import com.lanlevio.edrive.manager.user.parsers.LoginParser;
import com.squareup.picasso.Picasso;

import dagger.Provides;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.PopinNHellobar.PopinNHellobarManager;
import fr.lanlevio.datamanager.manager.PopinNHellobar.PopinNHellobarManagerImpl;
import fr.lanlevio.datamanager.manager.contact.ContactManager;
import fr.lanlevio.datamanager.manager.contact.ContactManagerImpl;
import fr.lanlevio.datamanager.manager.contact.parser.SendCommentStatusParser;
import fr.lanlevio.datamanager.manager.dues.Due;
import fr.lanlevio.datamanager.manager.dues.parsers.GetDuesParser;
import fr.lanlevio.datamanager.manager.favorite.action.AddFavoriteAction;
import fr.lanlevio.datamanager.manager.favorite.action.DeleteFavoriteAction;
import fr.lanlevio.datamanager.manager.image.ImageUrlManager;
import fr.lanlevio.datamanager.manager.image.ImageUrlManagerImpl;
import fr.lanlevio.datamanager.manager.indrivemode.InDriveModeManager;
import fr.lanlevio.datamanager.manager.indrivemode.InDriveModeManagerImpl;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.DeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.parser.DeepLinkingParser;
import fr.lanlevio.datamanager.manager.lists.parsers.GetListOfListsParser;
import fr.lanlevio.datamanager.manager.openbar.OpenBarBannierManager;
import fr.lanlevio.datamanager.manager.openbar.OpenBarBannierManagerImpl;
import fr.lanlevio.datamanager.manager.orders.actions.CancelOrderAction;
import fr.lanlevio.datamanager.manager.orders.parser.CancelOrderStatusParser;
import fr.lanlevio.datamanager.manager.orders.parser.ChronoGetDetailOfOrdersParser;
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao;
import fr.lanlevio.datamanager.manager.plus.Plus;
import fr.lanlevio.datamanager.manager.plus.parsers.GetPlusParser;
import fr.lanlevio.datamanager.manager.recipes.ChronoRecipeManagerImpl;
import fr.lanlevio.datamanager.manager.search.SmartFinderManager;
import fr.lanlevio.datamanager.manager.search.SmartFinderManagerImpl;
import fr.lanlevio.datamanager.manager.search.sql.ChronoSearchDaoImpl;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortCategoriesByOrder;
import fr.lanlevio.datamanager.manager.shelves.comparator.SortProductByCategoryRootAndOrder;
import fr.lanlevio.datamanager.manager.shelves.parsers.GetDLCProductParser;
import fr.lanlevio.datamanager.manager.shelves.parsers.GetSubstituteParser;
import fr.lanlevio.datamanager.manager.store.sql.ChronoStoreDaoImpl;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionAction;
import fr.lanlevio.datamanager.manager.users.actions.ChronoResetPasswordAction;
import fr.lanlevio.datamanager.manager.users.actions.ChronoUpdateUserAction;
import fr.lanlevio.datamanager.manager.users.parsers.ResetPasswordParser;
import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;
import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManagerImpl;
import fr.lanlevio.datamanager.xmlcat.XmlCatCellProvider;
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.inject.Named;

@dagger.Module
public class DataManagerDaggerModule {
    //--------------------------------------------------------------//
    //--------------------------- ATTRIBUTS ------------------------//
    //--------------------------------------------------------------//
    private Context mContext;
    /**
     * Served both as ChronoConfig and as the base Config type, so both bindings resolve to this
     * one object; it is also passed into ImageUrlManagerImpl.
     */
    private ChronoConfig mChronoConfig;
    /**
     * Returned unchanged by provideXmlCatConfig, so all consumers share the instance given at
     * construction.
     */
    private XmlCatConfig mXmlCatConfig;
    /**
     * Returned unchanged by provideXmlCatCellProvider; the module never replaces it after
     * construction.
     */
    private XmlCatCellProvider mXmlCatCellProvider;

    //--------------------------------------------------------------//
    //--------------------------- CONSTRUCTEUR ---------------------//
    //--------------------------------------------------------------//
    public DataManagerDaggerModule(final Context pContext, ChronoConfig config, XmlCatConfig pXmlCatConfig, XmlCatCellProvider xmlCatCellProvider) {
        // The constructor does not check its arguments for null; the factories for ChronoConfig
        // and Config reject a null value with a NullPointerException only when it is first
        // requested.
        mContext = pContext;
        mChronoConfig = config;
        mXmlCatConfig = pXmlCatConfig;
        this.mXmlCatCellProvider = xmlCatCellProvider;
    }

    /**
     * Code that asks for the UpdateUser interface receives a ChronoUpdateUserAction, built fresh
     * for each injection.
     */
    @Provides
    UpdateUser provideUpdateUser() {
        return new ChronoUpdateUserAction();
    }

    @Provides
    Context provideContext() {
        return mContext;
    }

    @Provides
    ChronoConfig provideChronoConfig() {
        return mChronoConfig;
    }

    /**
     * Binds the base Config type to the same ChronoConfig object, so code written against Config
     * sees this module's configuration; the return compiles only because ChronoConfig is
     * assignable to Config.
     */
    @Provides
    Config provideConfig() {
        return mChronoConfig;
    }

    /**
     * Picasso.with returns the library's shared instance for the application, so repeated
     * injections get the same Picasso rather than new ones.
     */
    @Provides
    Picasso providePicasso() {
        return Picasso.with(mContext);
    }

    @Provides
    SearchComparator provideSearchComparator() {
        return new SearchComparatorImpl();
    }

    @Provides
    SortCategoriesByOrder.Provider provideSortCategoriesByOrderProvider() {
        return new SortCategoriesByOrder.Provider();
    }

    @Provides
    SortProductByCategoryRootAndOrder.Provider provideSortProductByCategoryRootAndOrderProvider() {
        return new SortProductByCategoryRootAndOrder.Provider();
    }

    @Provides
    LvdManager provideLvdManager() {
        return new LvdManagerImpl();
    }

    @Provides
    SuggestionAction provideSuggestionAction() {
        return new SuggestionAction();
    }

    @Provides
    @Named("LoginParser")
    Parser<UserSession> provideLoginParser() {
        return new LoginParser();
    }

    @Provides
    @Named("DeepLinkingParser")
    Parser<DeepLink> provideDeepLinkingParse() {
        return new DeepLinkingParser();
    }

    /**
     * ResetPasswordParser, SendCartActionStatusParser, CancelOrderStatusParser, StatusParser and
     * SendCommentStatusParser all bind Parser<Void>; without distinct names they would be
     * duplicate bindings and the component would not build.
     */
    @Provides
    @Named("ResetPasswordParser")
    Parser<Void> provideResetPasswordParser() {
        return new ResetPasswordParser();
    }

    @Provides
    @Named("TopCartParser")
    Parser<Collection<CartElement>> provideTopCartParser() {
        return new TopCartParser();
    }

    /**
     * The result type pairs a String with a list of Strings, using android.util.Pair.
     */
    @Provides
    @Named("GetSubstituteParser")
    Parser<Pair<String, List<String>>> provideGetSubstituteParser() {
        return new GetSubstituteParser();
    }

    @Provides
    @Named("AddProductsParser")
    Parser<Map<String, Integer>> provideAddProductsParser() {
        return new AddProductsParser();
    }

    @Provides
    @Named("SendCartActionStatusParser")
    Parser<Void> provideSendCartActionParser() {
        return new ShortStatusParser();
    }

    @Provides
    @Named("GetDuesParser")
    Parser<List<Due>> provideGetDuesParser() {
        return new GetDuesParser();
    }

    @Provides
    @Named("GetListOfOrdersParser")
    Parser<List<Order>> provideParserListOrder() {
        return new GetListOfOrdersParser();
    }

    /**
     * Injection sites use the name GetDetailOfOrdersParser and receive a
     * ChronoGetDetailOfOrdersParser; its result type maps each Order to a list of OrderProduct.
     */
    @Provides
    @Named("GetDetailOfOrdersParser")
    Parser<Map<Order, List<OrderProduct>>> provideChronoGetDetailOfOrdersParser() {
        return new ChronoGetDetailOfOrdersParser();
    }

    @Provides
    @Named("GetListOfListsParser")
    Parser<Collection<ShoppingList>> provideGetListOfListsParser() {
        return new GetListOfListsParser();
    }

    @Provides
    @Named("CancelOrderStatusParser")
    Parser<Void> provideCancelOrderStatusParser() {
        return new CancelOrderStatusParser();
    }

    @Provides
    @Named("StatusParser")
    Parser<Void> provideParserStatus() {
        return new StatusParser();
    }

    @Provides
    ContactManager provideContactManager() {
        return new ContactManagerImpl();
    }

    /**
     * ImageUrlManagerImpl is the only manager here built with the config, and each instance gets
     * the same ChronoConfig object.
     */
    @Provides
    ImageUrlManager provideImageUrlManager() {
        return new ImageUrlManagerImpl(mChronoConfig);
    }

    @Provides
    SegmentationPromoMngr provideSegmentationPromoMngr() {
        return new SegmentationPromoMngrImpl();
    }

    @Provides
    WebviewDeeplinkManager provideWebviewDeeplinkManager() {
        return new WebviewDeeplinkManagerImpl();
    }

    @Provides
    InDriveModeManager provideInDriveModeManager() {
        // Built with the held Context; this is the only manager here that takes one.
        return new InDriveModeManagerImpl(mContext);
    }

    @Provides
    SmartFinderManager provideSmartFinderManager() {
        return new SmartFinderManagerImpl();
    }

    @Provides
    ListsManager provideListsManager() {
        return new ListsManagerImpl();
    }

    @Provides
    PopinNHellobarManager providePopinNHellobarManager() {
        return new PopinNHellobarManagerImpl();
    }

    @Provides
    @Named("SendCommentStatusParser")
    Parser<Void> provideSendCommentStatusParser() {
        return new SendCommentStatusParser();
    }

    @Provides
    @Named("GetDLCProductParser")
    Parser<List<Product>> provideGetDLCProductParser() {
        return new GetDLCProductParser();
    }

    @Provides
    @Named("GetPlusParser")
    Parser<Plus> provideGetPlusParser() {
        return new GetPlusParser();
    }

    @Provides
    OpenBarBannierManager provideOpenBarBannierManager() {
        return new OpenBarBannierManagerImpl();
    }

    @Provides
    ChronoResetPasswordAction provideChronoResetPasswordAction() {
        // Bound by its concrete class, so only injection sites that ask for
        // ChronoResetPasswordAction itself use this binding.
        return new ChronoResetPasswordAction();
    }

    // ---------------------------------------------------------------------------------
    //                                  DAO
    // ---------------------------------------------------------------------------------
    @Provides
    ShelveRecipeDao provideShelveRecipeDao() {
        return new ShelveRecipeDaoImpl();
    }

    @Provides
    SearchDao provideSearchDao() {
        // Resolving SearchDao calls back into the component returned by
        // DIManagerDataManager.getComponent(), so that component must already exist when SearchDao
        // is first injected.
        return DIManagerDataManager.getComponent().getSearchDaoImpl();
    }

    @Provides
    SearchDaoImpl provideSearchDaoImpl() {
        // Anything that asks for SearchDaoImpl directly gets a new ChronoSearchDaoImpl on each
        // request.
        return new ChronoSearchDaoImpl();
    }

    @Provides
    OrderDao provideOrderDao() {
        return new ChronoOrderDao();
    }

    @Provides
    StoreDao provideStoreDao() {
        return new ChronoStoreDaoImpl();
    }

    @Provides
    StockoutAction provideStockoutAction() {
        return new StockoutAction();
    }

    @Provides
    LoginAction provideLoginAction() {
        return new LoginActionImpl();
    }

    @Provides
    AddFavoriteAction provideAddFavoriteAction() {
        return new AddFavoriteAction();
    }

    @Provides
    DeleteFavoriteAction provideDeleteFavoriteAction() {
        return new DeleteFavoriteAction();
    }

    @Provides
    CancelOrderAction provideCancelOrAddAction() {
        // The factory DataManagerDaggerModule_ProvideCancelOrAddActionFactory calls this method by
        // name, so a rename has to be followed there.
        return new CancelOrderAction();
    }

    @Provides
    RecipeManager provideRecipeManager() {
        return new ChronoRecipeManagerImpl();
    }

    //------------------------------------------------------------
    //                        XML CAT PART
    //------------------------------------------------------------
    @Provides
    XmlCatConfig provideXmlCatConfig() {
        // Hands out the object given to the constructor, shared by every injection of
        // XmlCatConfig.
        return this.mXmlCatConfig;
    }

    @Provides
    XmlCatCellProvider provideXmlCatCellProvider() {
        // Same shared provider instance for every injection; the module never creates a new one.
        return mXmlCatCellProvider;
    }

}
