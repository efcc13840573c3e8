/*
 * Declares the Dagger object graph for the app. At build time Dagger generates an implementation
 * of this interface from the two listed modules. Getter methods hand graph objects (managers,
 * DAOs, builders, the request queue) to code that cannot receive them by injection. Each void
 * inject overload fills the @Inject fields and methods of an object created outside Dagger, such
 * as an activity, fragment, view, view holder, loader or receiver. Singleton-scoped bindings are
 * shared only among users of one component instance, and an object's injected fields stay unset
 * until its inject call has run.
 */
package com.lanlevio.chronodrive.di;

import com.android.volley.RequestQueue;
import com.lanlevio.chronodrive.ChronoApplication;
import com.lanlevio.chronodrive.globals.ChronoConfigImpl;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.WarnManagerImpl;
import com.lanlevio.chronodrive.globals.XmlCatConfigImpl;
import com.lanlevio.chronodrive.globals.trackers.TagManagerImpl;
import com.lanlevio.chronodrive.launch.DeepLinkingActivity;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.lanlevio.chronodrive.launch.account.CreateAccountActivity;
import com.lanlevio.chronodrive.launch.config.ConfigFragment;
import com.lanlevio.chronodrive.launch.config.ConfigPresenter;
import com.lanlevio.chronodrive.launch.login.LoadingFragment;
import com.lanlevio.chronodrive.launch.login.LoginFragment;
import com.lanlevio.chronodrive.launch.password.LostPasswordFragment;
import com.lanlevio.chronodrive.launch.store.StoreDetailFragment;
import com.lanlevio.chronodrive.launch.store.StoreListFragment;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.SaveCartToListFragment;
import com.lanlevio.chronodrive.main.WebViewActivity;
import com.lanlevio.chronodrive.main.XmlCatFragment;
import com.lanlevio.chronodrive.main.apprating.AppRatingDialogFragment;
import com.lanlevio.chronodrive.main.cart.CartDrawerFragment;
import com.lanlevio.chronodrive.main.cart.ChangeStoreDialogFragment;
import com.lanlevio.chronodrive.main.cart.CheckoutActivity;
import com.lanlevio.chronodrive.main.cart.actions.ChronoAddProductActionImplV2;
import com.lanlevio.chronodrive.main.cart.cartdelta.CartDeltaDialogFragment;
import com.lanlevio.chronodrive.main.cart.cartdelta.HolderCartDelta;
import com.lanlevio.chronodrive.main.cart.dialogs.ToutChronoDialogFragment;
import com.lanlevio.chronodrive.main.cart.dialogs.YummyDialogFragment;
import com.lanlevio.chronodrive.main.contact.ContactFormFragment;
import com.lanlevio.chronodrive.main.contact.ContactFragment;
import com.lanlevio.chronodrive.main.dues.DuesContainerFragment;
import com.lanlevio.chronodrive.main.dues.DuesFragment;
import com.lanlevio.chronodrive.main.faqcgv.FaqCgvFragment;
import com.lanlevio.chronodrive.main.favorites.AbstractFavoritesFragment;
import com.lanlevio.chronodrive.main.favorites.FavoritesContainerSmartphoneFragment;
import com.lanlevio.chronodrive.main.favorites.FavoritesContainerTabletFragment;
import com.lanlevio.chronodrive.main.favorites.FavoritesSuperContainerFragment;
import com.lanlevio.chronodrive.main.favorites.favorite.FavoritesProductsFragment;
import com.lanlevio.chronodrive.main.favorites.shoppingList.DeleteListDialogFragment;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListDetailFragment;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListFragment;
import com.lanlevio.chronodrive.main.favorites.shoppingList.holder.FavoriteShoppingListGridViewHolder;
import com.lanlevio.chronodrive.main.favorites.shoppingList.holder.FavoriteShoppingListListViewHolder;
import com.lanlevio.chronodrive.main.ideal.IdealSelectionFragment;
import com.lanlevio.chronodrive.main.indrivemode.InDriveMainFragment;
import com.lanlevio.chronodrive.main.indrivemode.InDriveWebviewFragment;
import com.lanlevio.chronodrive.main.lists.AddToListDialog;
import com.lanlevio.chronodrive.main.lvd.IncentivesView;
import com.lanlevio.chronodrive.main.lvd.LVDSelectionFragment;
import com.lanlevio.chronodrive.main.memo.MemoContainerFragment;
import com.lanlevio.chronodrive.main.memo.MemoDeleteDialogFragment;
import com.lanlevio.chronodrive.main.memo.MemoListFragment;
import com.lanlevio.chronodrive.main.memo.adapter.MemoHolder;
import com.lanlevio.chronodrive.main.memo.adapter.memoList.MemoProductsAdapter;
import com.lanlevio.chronodrive.main.memo.ui.MemoCellAddLayout;
import com.lanlevio.chronodrive.main.mycard.MyCardFragment;
import com.lanlevio.chronodrive.main.navigation.NavigationDrawerFragment;
import com.lanlevio.chronodrive.main.news.NewsFragmentContainer;
import com.lanlevio.chronodrive.main.ole.OleFragment;
import com.lanlevio.chronodrive.main.ole.OleFragmentContainer;
import com.lanlevio.chronodrive.main.order.OrderContainerFragment;
import com.lanlevio.chronodrive.main.order.OrderDetailFragment;
import com.lanlevio.chronodrive.main.order.OrdersFragment;
import com.lanlevio.chronodrive.main.personalsInfos.PersonalsInfosFragment;
import com.lanlevio.chronodrive.main.popinNHellobar.PopinDialogFragment;
import com.lanlevio.chronodrive.main.product.FilterInListManager;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.ProductListFragment;
import com.lanlevio.chronodrive.main.product.adapter.CategoryAdapter;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapter;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapterWithHeaders;
import com.lanlevio.chronodrive.main.product.detail.ProductDetailFragment;
import com.lanlevio.chronodrive.main.product.filter.FilterFragment;
import com.lanlevio.chronodrive.main.product.filter.FiltersView;
import com.lanlevio.chronodrive.main.product.holder.CategoryListViewHolder;
import com.lanlevio.chronodrive.main.product.holder.DescriptionCellComponent;
import com.lanlevio.chronodrive.main.product.holder.PictureCellComponent;
import com.lanlevio.chronodrive.main.product.holder.ProductViewHolder;
import com.lanlevio.chronodrive.main.product.holder.PromoCellComponent;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.chronodrive.main.product.holder.concrete.OLD_DetailProductHolder;
import com.lanlevio.chronodrive.main.product.holder.concrete.OLD_GridProductHolder;
import com.lanlevio.chronodrive.main.product.holder.concrete.OLD_ListProductHolder;
import com.lanlevio.chronodrive.main.product.holder.decorator.favorite.GridFavoriteDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.favorite.ListFavoriteDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.image.GridImageDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.image.ListImageDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.others.AddToListDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.concrete.SimpleQuantityDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator.ProvenanceDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator.RemoveFromCartDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.teaser.AbsTeaserDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.teaser.GridTeaserDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.teaser.ListTeaserDecorator;
import com.lanlevio.chronodrive.main.product.loader.ProductsOfCategoryLoader;
import com.lanlevio.chronodrive.main.product.suggestion.SuggestionFragment;
import com.lanlevio.chronodrive.main.promo.PromoFragmentContainer;
import com.lanlevio.chronodrive.main.recipes.RecipeContainerFragment;
import com.lanlevio.chronodrive.main.recipes.detail.RecipeDetailFragment;
import com.lanlevio.chronodrive.main.recipes.dialog.ProductRecipesDialogFragment;
import com.lanlevio.chronodrive.main.recipes.list.RecipesListFragment;
import com.lanlevio.chronodrive.main.recipes.list.holder.RecipeListHolder;
import com.lanlevio.chronodrive.main.recipes.shelve.ShelveRecipeListFragment;
import com.lanlevio.chronodrive.main.recipes.shelve.ShelvesRecipesFragment;
import com.lanlevio.chronodrive.main.recipes.shelve.adapter.ShelveRecipeGridHolder;
import com.lanlevio.chronodrive.main.recipes.shelve.widget.ChildShelveRecipeView;
import com.lanlevio.chronodrive.main.scan.ScanActionReceiver;
import com.lanlevio.chronodrive.main.scan.ScanFragment;
import com.lanlevio.chronodrive.main.search.EmptySearchFragment;
import com.lanlevio.chronodrive.main.search.SearchCategoryListFragment;
import com.lanlevio.chronodrive.main.search.SearchContainerFragment;
import com.lanlevio.chronodrive.main.search.SearchMenuTabletFragment;
import com.lanlevio.chronodrive.main.search.SearchRecipesListFragment;
import com.lanlevio.chronodrive.main.search.ui.SearchView;
import com.lanlevio.chronodrive.main.shelve.ShelvesActionReceiver;
import com.lanlevio.chronodrive.main.shelve.ShelvesContainerFragment;
import com.lanlevio.chronodrive.main.shelve.SubShelvesFragment;
import com.lanlevio.chronodrive.main.shelve.TopShelvesFragment;
import com.lanlevio.chronodrive.main.shelve.adapter.Level3CategoryAdapter;
import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder;
import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder;
import com.lanlevio.chronodrive.main.shelve.widget.Level2CategoryView;
import com.lanlevio.chronodrive.main.shelve.widget.Level3CategoryView;
import com.lanlevio.chronodrive.main.webview.GenericChronoWebviewFragment;
import com.lanlevio.chronodrive.main.webview.HomeBannerWebviewFragment;
import com.lanlevio.chronodrive.main.zonereco.ZoneRecoFragment;
import com.lanlevio.chronodrive.tutorial.TutorialFragment;
import com.lanlevio.chronodrive.tutorial.WelcomeFragment;
import com.lanlevio.chronodrive.widget.OrderWidgetProvider;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.sql.UserDao;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;
import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDao;
import com.lanlevio.edrive.synchro.SyncServiceManager;
import com.lanlevio.patchclient.PatchClientManager;

import dagger.Component;

import fr.lanlevio.datamanager.di.DataManagerDaggerModule;
import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.dues.DuesManager;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDao;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.memo.MemoManager;
import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.manager.plus.sql.PlusDao;
import fr.lanlevio.datamanager.manager.search.ChronoSearchManager;
import fr.lanlevio.datamanager.manager.search.SubstitutionManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.suggestionAutoComplete.SuggestionManager;
import fr.lanlevio.datamanager.manager.synchro.ChronoPatchClientManagerImpl;
import fr.lanlevio.datamanager.manager.synchro.ChronoSyncServiceManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;
import fr.lanlevio.datamanager.manager.users.ChronoUserManager;
import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.UpdateManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatManager;
import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;

import javax.inject.Singleton;

@Component(modules = {ChronoDriveDaggerModule.class, DataManagerDaggerModule.class})
@Singleton
public interface ChronoDriveComponent {
    // Members injection for the application object. Dagger chooses an inject overload by the
    // argument's static type at compile time. An object passed through a parent class's overload
    // gets only the @Inject members declared in that parent and its supertypes. That is why each
    // concrete class whose own fields need filling has its own overload in this interface.
    void inject(ChronoApplication chronoApplication);

    // manager
    ChronoUserManager getChronoUserManager();

    // A provision method returns whatever its binding produces. If the binding is
    // @Singleton-scoped, every call on the same component returns one object. If it is unscoped,
    // each call builds a new one. Callers should not rely on identity or on shared state between
    // calls without knowing the binding's scope.
    StoreManager getStoreManager();

    // Dagger matches a provision method by its return type (and qualifier, if any), never by its
    // name. The name can differ from the type, and renaming it changes nothing in the graph.
    // CartManager here and ChronoCartManager at a later getter are separate keys. Whether they
    // resolve to the same object depends entirely on how the modules bind them.
    CartManager getChronoCart();

    SyncServiceManager getSyncServiceManager();

    // PatchClientManager and the concrete ChronoPatchClientManagerImpl requested further down are
    // different keys. A request for the concrete class needs its own binding or an @Inject
    // constructor. A binding for the interface does not satisfy it, and vice versa.
    PatchClientManager getPatchClientManager();

    // SQLRequest, DatabaseManager and the DAO getters below expose the persistence layer to code
    // that is not injected. Going through the component keeps those callers on the same scoped
    // instances that the managers in the graph receive.
    SQLRequest getSQLRequest();

    XmlCatManager getXmlCatManager();

    DatabaseManager getDatabaseManager();

    // If the binding behind AddProductsAction produces ChronoAddProductActionImplV2, Dagger fills
    // that object's @Inject members while building it here. The separate inject overload for that
    // class then matters only for instances created with new.
    AddProductsAction getAddProductsAction();

    MemoManager getMemoManager();

    // Each DAO has its own getter next to its manager's getter. Both resolve through the same
    // graph, so under singleton scoping a DAO fetched here is the same instance any graph-built
    // manager depending on it received. Under unscoped bindings, each request yields a distinct
    // object.
    ShelvesDao getShelvesDao();

    ShelvesManager getShelvesManager();

    SuggestionManager getSuggestionManager();

    UserDao getUserDao();

    UserManager getUserManager();

    ChronoSearchManager getChronoSearchManager();

    SubstitutionManager getSubstitutionManager();

    PlusDao getPlusDao();

    PlusManager getPlusManager();

    // CellBuilder.Provider is reachable two ways. This getter returns one that the graph
    // constructs and injects itself. The members-injection overload further down fills an instance
    // made elsewhere. Calling inject on an instance that came from this getter reassigns its
    // fields: harmless with singleton bindings, but unscoped bindings would replace them with new
    // objects.
    CellBuilder.Provider getCellBuilderProvider();

    CellConfig getCellConfig();

    TopCartDao getTopCartDao();

    TopCartManager getTopCartManager();


    // XmlParserFactory, UpdateManager and CacheManager are exposed beside XmlCatManager, so code
    // outside injection can obtain each piece directly. All of them resolve through the same
    // component, so scoped ones match what XmlCatManager was given.
    XmlParserFactory getXmlParserFactory();

    UpdateManager getUpdateManager();

    CacheManager getCacheManager();

    // Getters and inject overloads can coexist for related types. A getter is for pulling an
    // object on demand; an inject overload is for filling an existing object's fields.
    AppRatingManager getAppRatingManager();

    ChronoFavoriteManager getChronoFavoriteManager();

    ProvenanceManager getProvenanceManager();

    DuesDao getDuesDao();

    DuesManager getDuesManager();

    ChronoOrdersManager getChronoOrdersManager();

    ChronoShelvesManager getChronoShelvesManager();

    AppIndexingManager getAppIndexingManager();

    OrdersManager getOrdersManager();

    RecipeDao getRecipeDao();

    ChronoCartManager getChronoCartManager();

    // CellBuilder has both this getter and a members-injection overload. An instance from this
    // getter already has its @Inject members set. Only instances constructed with new must go
    // through the overload.
    CellBuilder getCellBuilder();

    WebviewDeeplinkManager getWebviewDeeplinkManager();

    ChronoPatchClientManagerImpl getChronoPatchClientManagerImpl();

    ChronoTopCartManager getChronoTopCartManager();

    ChronoSyncServiceManager getChronoSyncServiceManager();

    ZoneRecoDao getZoneRecoDao();

    ZoneRecoManager getZoneRecoManager();

    DeepLinkingManager getDeepLinkingManager();

    // A Volley RequestQueue runs its own dispatcher threads once started. Whether this returns one
    // shared queue or a new queue per call is decided by the binding's scope in the modules. Code
    // calling it repeatedly depends on that scope.
    RequestQueue getRequestQueue();

    // From here on, most methods are members-injection targets. Each writes into the argument and
    // returns nothing, so the object must already exist. Any code in it that reads injected fields
    // must run after this call.
    void inject(ConfigPresenter configPresenter);

    void inject(XmlCatConfigImpl xmlCatConfig);

    void inject(ProductCache productCache);

    void inject(ParcelableArrayListManager parcelableArrayListManager);

    void inject(WarnManagerImpl warnManager);

    void inject(ChronoConfigImpl chronoConfig);

    void inject(TagManagerImpl tagManager);

    // Android creates activities and fragments itself through their no-argument constructors, so
    // Dagger cannot construct them. These overloads are their only route to graph objects. A field
    // read before the call, for example earlier in the same lifecycle method, is still null.
    void inject(LaunchActivity launchActivity);

    // Adapters, view holders, decorators and custom views are made with new. Dagger sets fields
    // automatically only on objects it builds through an @Inject constructor, so each such object
    // needs an explicit call to its overload.
    void inject(ProductAdapter productAdapter);

    // Dagger ignores parameter names; only the parameter type selects the overload and which
    // members are filled.
    void inject(FavoritesShoppingListFragment favoritesShoppingListSmartphoneFragment);

    void inject(FavoriteShoppingListListViewHolder favoriteShoppingListListViewHolder);

    void inject(FavoriteShoppingListGridViewHolder favoriteShoppingListGridViewHolder);

    void inject(FavoritesContainerSmartphoneFragment favoritesContainerSmartphoneFragment);

    void inject(SuggestionFragment suggestionFragment);

    // A fragment recreated by the system, for instance after a configuration change or process
    // restart, is a new instance. Fields set on the previous instance are lost, so the new one
    // must be injected again before use.
    void inject(ProductListFragment productListFragment);

    void inject(ProductDetailFragment productDetailFragment);

    void inject(AddToListDialog addToListDialog);

    void inject(DeleteListDialogFragment deleteListDialogFragment);

    void inject(FavoritesShoppingListDetailFragment shoppingListDetailFragment);

    void inject(FavoritesProductsFragment favoritesProductsFragment);

    void inject(HomeBannerWebviewFragment homeBannerWebviewFragment);

    void inject(FilterFragment filterFragment);

    void inject(EmptySearchFragment emptySearchFragment);

    void inject(SearchCategoryListFragment fragment);

    void inject(ProductsOfCategoryLoader productsOfCategoryLoader);

    // Loaders and async tasks nested in fragments are injected per instance. A newly created one
    // starts with unset fields even if an earlier instance of the same class was injected, so each
    // needs its own call before its work reads them.
    void inject(ProductListFragment.FilterAsyncTaskLoader filterAsyncTaskLoader);

    void inject(MemoListFragment memoListFragment);

    void inject(MemoProductsAdapter memoDetailsFragment);

    void inject(MemoHolder memoHolder);

    void inject(NavigationDrawerFragment navigationDrawerFragment);

    void inject(IdealSelectionFragment idealSelectionFragment);

    void inject(OleFragment oleFragment);

    void inject(LVDSelectionFragment lvdSelectionFragment);

    void inject(SearchMenuTabletFragment searchMenuTabletFragment);

    void inject(MyCardFragment myCardFragment);

    void inject(CartDrawerFragment cartDrawerFragment);

    void inject(YummyDialogFragment yummyDialogFragment);

    void inject(PersonalsInfosFragment personalsInfosFragment);

    void inject(StoreDetailFragment storeDetailFragment);

    void inject(DuesFragment duesFragment);

    void inject(DuesContainerFragment duesContainerFragment);

    void inject(CheckoutActivity checkoutActivity);

    void inject(OrderDetailFragment orderDetailFragment);

    void inject(LoadingFragment loadingFragment);

    void inject(LoginFragment loginFragment);

    void inject(LostPasswordFragment lostPasswordFragment);

    void inject(ScanActionReceiver scanActionReceiver);

    void inject(ScanFragment scanFragment);

    void inject(TopCategoryHolder topCategoryHolder);

    // Injecting a provider does not inject the holders it creates. Dagger never cascades members
    // injection into objects made with new, so TopCategoryHolder and TopInjectCategoryHolder each
    // need their own call per instance.
    void inject(TopCategoryHolder.Provider provider);

    void inject(TopInjectCategoryHolder topInjectCategoryHolder);

    void inject(TopInjectCategoryHolder.Provider provider);

    void inject(NewsFragmentContainer newsFragmentContainer);

    void inject(PromoFragmentContainer promoFragmentContainer);

    void inject(PopinDialogFragment popinDialogFragment);

    void inject(RecipeContainerFragment recipeContainerFragment);

    void inject(RecipesListFragment recipesListFragment);

    void inject(RecipeListHolder recipeListHolder);

    void inject(RecipeDetailFragment recipeDetailFragment);

    void inject(ShelvesRecipesFragment shelvesRecipesFragment);

    void inject(ChildShelveRecipeView fragment);

    void inject(FilterInListManager fragment);

    void inject(ProductRecipesDialogFragment productRecipesDialogFragment);

    void inject(ShelveRecipeGridHolder shelveRecipeGridHolder);

    void inject(OleFragmentContainer oleFragmentContainer);

    void inject(ZoneRecoFragment zoneRecoFragment);

    void inject(MemoDeleteDialogFragment memoDeleteDialogFragment);

    void inject(MemoCellAddLayout memoCellAddLayout);

    void inject(MemoContainerFragment memoContainerFragment);

    // CellConfig.Provider is filled here, while CellConfig itself comes from its own getter. The
    // two are separate keys, and injecting one does not affect the other.
    void inject(CellConfig.Provider provider);

    void inject(CellBuilder.Provider provider);

    void inject(CellBuilder cellBuilder);

    void inject(DescriptionCellComponent descriptionCellComponent);

    void inject(PictureCellComponent pictureCellComponent);

    void inject(AddToListDecorator addToListDecorator);

    void inject(ListTeaserDecorator listPromoDecorator);

    void inject(ListImageDecorator listImageDecorator);

    void inject(GridImageDecorator gridImageDecorator);

    void inject(ListFavoriteDecorator listFavoriteDecorator);

    void inject(GridFavoriteDecorator gridFavoriteDecorator);

    void inject(ProvenanceDecorator provenanceDecorator);

    void inject(GridTeaserDecorator gridPromoDecorator);

    // An overload on an abstract type runs only when the caller's static type is that type. It
    // then fills only members declared there and in its supertypes, not fields a subclass adds. A
    // subclass with its own @Inject fields must be passed with its concrete type, such as one of
    // the list or grid teaser overloads.
    void inject(AbsTeaserDecorator absPromoDecorator);

    void inject(SimpleQuantityDecorator simpleQuantityDecorator);

    void inject(RemoveFromCartDecorator removeFromCartDecorator);

    void inject(FiltersView filtersView);

    void inject(ProductAdapterWithHeaders productAdapterWithHeaders);

    void inject(OLD_ListProductHolder oldListProductHolder);

    void inject(PromoCellComponent promoCellComponent);

    void inject(CartDeltaDialogFragment cartFragment);

    void inject(HolderCartDelta promoCartFragment);

    void inject(ChangeStoreDialogFragment changeStoreDialogFragment);

    void inject(ProductViewHolder productViewHolder);

    void inject(OLD_DetailProductHolder oldDetailProductHolder);

    void inject(OLD_GridProductHolder gridProductHolder);

    void inject(IncentivesView incentivesView);

    void inject(SearchView searchView);

    void inject(CategoryAdapter categoryAdapter);

    void inject(CategoryListViewHolder holder);

    void inject(CreateAccountActivity createAccountActivity);

    // The nested loader and its enclosing SubShelvesFragment are separate injection targets.
    // Injecting the fragment sets none of the loader's fields.
    void inject(SubShelvesFragment.Level2AndLevel3Loader level2AndLevel3Loader);

    void inject(SubShelvesFragment adapter);

    void inject(Level3CategoryAdapter adapter);

    void inject(Level2CategoryView level2CategoryView);

    void inject(Level3CategoryView level3CategoryView);

    // Like the loaders above, this nested task is filled per instance. A fresh task created for
    // each run must be injected before it executes.
    void inject(FilterFragment.FilterAsyncTask filterAsyncTask);

    void inject(ShelvesActionReceiver actionReceiver);

    void inject(ShelvesContainerFragment shelvesContainerFragment);

    void inject(DeepLinkingActivity activity);

    void inject(ProductListContainerFragment productListContainerFragment);

    void inject(ChronoAddProductActionImplV2 chronoAddProductAction);

    void inject(OrderWidgetProvider orderWidgetProvider);

    void inject(OrdersFragment ordersFragment);

    void inject(OrderContainerFragment orderContainerFragment);

    void inject(OrderDetailFragment.OrderAsyncTaskLoader orderAsyncTaskLoader);

    // Passing a FavoritesContainerTabletFragment or another concrete favorites fragment through
    // this overload would leave fields declared in the subclass unset. Callers should use the most
    // specific overload available.
    void inject(AbstractFavoritesFragment abstractFavoritesFragment);

    void inject(FavoritesContainerTabletFragment favoritesContainerTabletFragment);

    void inject(FavoritesSuperContainerFragment favoritesSuperContainerFragment);

    void inject(SearchRecipesListFragment searchRecipesListFragment);

    void inject(ShelveRecipeListFragment shelveRecipeListFragment);

    void inject(SaveCartToListFragment saveCartToListFragment);

    void inject(ConfigFragment configFragment);

    void inject(WelcomeFragment welcomeFragment);

    void inject(TutorialFragment tutorialFragment);

    void inject(InDriveMainFragment inDriveMainFragment);

    void inject(InDriveWebviewFragment inDriveWebviewFragment);

    void inject(AppRatingDialogFragment appRatingDialogFragment);

    void inject(WebViewActivity webViewActivity);

    void inject(SearchContainerFragment searchContainerFragment);

    // xml cat
    void inject(XmlCatFragment xmlCatFragment);

    void inject(ToutChronoDialogFragment toutChronoDialogFragment);

    void inject(StoreListFragment storeListFragment);

    void inject(FaqCgvFragment faqCgvFragment);

    // Each webview fragment class has its own overload, because members declared in a specific
    // class are reachable only through an overload taking that class.
    void inject(GenericChronoWebviewFragment genericChronoWebviewFragment);

    void inject(ContactFragment contactFragment);

    void inject(ContactFormFragment contactFormFragment);

    // The receivers each have their own overload because selection is by static type. A new
    // receiver class with @Inject fields needs its own entry here, and each receiver instance must
    // be injected before it reads them.
    void inject(MainActionReceiver mainActionReceiver);

    void inject(MainActivity mainActivity);

    // A new class that reads @Inject fields needs an overload here taking its exact type. Without
    // one, the build still succeeds but nothing ever fills those fields, so they stay null at run
    // time.
    void inject(TopShelvesFragment topShelvesFragment);
}
