/*
 * Builds and holds the app's dependency graph. The nested Builder takes the two modules, build()
 * checks both are present, and the private constructor runs initialize(), which fills every
 * provider field once. Most fields are DoubleCheck wrappers, so each such object is made on first
 * request and then shared by every consumer of this component. The rest are plain factories or
 * direct module calls that run again on each use. The inject(...) methods fill fields of objects
 * created elsewhere through the per-class MembersInjector helpers, and the getters hand out the
 * same providers' values.
 */
package com.lanlevio.chronodrive.di;

import com.android.volley.RequestQueue;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.application.ApplicationLifecycleManager;
import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.launch.config.ConfigPresenter;
import com.lanlevio.chronodrive.launch.config.ConfigPresenter_Factory;
import com.lanlevio.chronodrive.main.MainActionReceiver;
import com.lanlevio.chronodrive.main.MainActionReceiver_Factory;
import com.lanlevio.chronodrive.main.cart.dialogs.StoreMigrationReceiver;
import com.lanlevio.chronodrive.main.dues.DuesActionReceiver;
import com.lanlevio.chronodrive.main.navigation.NavigationActionReceiver;
import com.lanlevio.chronodrive.main.news.NewsActionReceiver;
import com.lanlevio.chronodrive.main.order.OrdersActionReceiver;
import com.lanlevio.chronodrive.main.promo.PromosActionReceiver;
import com.lanlevio.chronodrive.main.scan.ScanActionReceiver;
import com.lanlevio.chronodrive.main.scan.ScanActionReceiver_Factory;
import com.lanlevio.chronodrive.main.search.SearchActionReceiver;
import com.lanlevio.chronodrive.main.shelve.ShelvesActionReceiver;
import com.lanlevio.chronodrive.main.shelve.ShelvesActionReceiver_Factory;
import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder_Factory;
import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder_Factory;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.cart.actions.GetCartAction_Factory;
import com.lanlevio.edrive.manager.cart.actions.SendCartAction_Factory;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.recipes.sql.RecipeDao;
import com.lanlevio.edrive.manager.search.SearchManager;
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
import fr.lanlevio.datamanager.di.DataManagerDaggerModule;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideConfigFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideContextFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideImageUrlManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideLvdManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvidePicassoFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideSendCartActionParserFactory;
import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;
import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.dues.DuesManager;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDao;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.memo.MemoManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;
import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao;
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao_Factory;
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
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.UpdateManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatManager;
import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;
import java.util.Collection;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.lanlevio.chronodrive.ChronoApplication;
import com.lanlevio.chronodrive.ChronoApplication_MembersInjector;
import com.lanlevio.chronodrive.launch.config.ConfigFragment;
import com.lanlevio.chronodrive.launch.config.ConfigFragment_MembersInjector;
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
import com.lanlevio.edrive.manager.cart.actions.AddProductsActionImplV1_MembersInjector;
import com.lanlevio.edrive.manager.orders.sql.OrderDaoImpl_MembersInjector;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideAddProductsParserFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideContactManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideListsManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideRecipeManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory;
import fr.lanlevio.datamanager.manager.cart.actions.ChronoAddProductActionImplV1_MembersInjector;
import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao_MembersInjector;
import fr.lanlevio.datamanager.manager.sql.ChronoSQLRequestImpl;
import com.lanlevio.chronodrive.launch.DeepLinkingActivity;
import com.lanlevio.chronodrive.launch.DeepLinkingActivity_MembersInjector;
import com.lanlevio.chronodrive.launch.account.CreateAccountActivity;
import com.lanlevio.chronodrive.launch.account.CreateAccountActivity_MembersInjector;
import com.lanlevio.chronodrive.main.dues.DuesContainerFragment;
import com.lanlevio.chronodrive.main.dues.DuesContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.dues.DuesFragment;
import com.lanlevio.chronodrive.main.dues.DuesFragment_MembersInjector;
import com.lanlevio.chronodrive.main.faqcgv.FaqCgvFragment;
import com.lanlevio.chronodrive.main.faqcgv.FaqCgvFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.FavoritesContainerSmartphoneFragment;
import com.lanlevio.chronodrive.main.favorites.FavoritesContainerSmartphoneFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.FavoritesContainerTabletFragment;
import com.lanlevio.chronodrive.main.favorites.FavoritesContainerTabletFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.FavoritesSuperContainerFragment;
import com.lanlevio.chronodrive.main.favorites.FavoritesSuperContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.favorite.FavoritesProductsFragment;
import com.lanlevio.chronodrive.main.favorites.favorite.FavoritesProductsFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.shoppingList.DeleteListDialogFragment;
import com.lanlevio.chronodrive.main.favorites.shoppingList.DeleteListDialogFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListDetailFragment;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListDetailFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListFragment;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListFragment_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.shoppingList.holder.AbstractFavoriteShoppingListHolder_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.shoppingList.holder.FavoriteShoppingListGridViewHolder;
import com.lanlevio.chronodrive.main.favorites.shoppingList.holder.FavoriteShoppingListGridViewHolder_MembersInjector;
import com.lanlevio.chronodrive.main.favorites.shoppingList.holder.FavoriteShoppingListListViewHolder;
import com.lanlevio.chronodrive.main.product.ProductListFragment;
import com.lanlevio.chronodrive.main.product.ProductListFragment_FilterAsyncTaskLoader_MembersInjector;
import com.lanlevio.chronodrive.main.product.filter.FilterFragment;
import com.lanlevio.chronodrive.main.product.filter.FilterFragment_FilterAsyncTask_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.DescriptionCellComponent;
import com.lanlevio.chronodrive.main.product.holder.DescriptionCellComponent_MembersInjector;
import com.lanlevio.chronodrive.main.search.EmptySearchFragment;
import com.lanlevio.chronodrive.main.search.EmptySearchFragment_MembersInjector;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideSortCategoriesByOrderProviderFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideSortProductByCategoryRootAndOrderProviderFactory;
import com.lanlevio.chronodrive.launch.LaunchActivity;
import com.lanlevio.chronodrive.launch.LaunchActivity_MembersInjector;
import com.lanlevio.chronodrive.main.cart.cartdelta.HolderCartDelta;
import com.lanlevio.chronodrive.main.cart.cartdelta.HolderCartDelta_MembersInjector;
import com.lanlevio.chronodrive.main.ideal.IdealSelectionFragment;
import com.lanlevio.chronodrive.main.ideal.IdealSelectionFragment_MembersInjector;
import com.lanlevio.chronodrive.main.indrivemode.InDriveMainFragment;
import com.lanlevio.chronodrive.main.indrivemode.InDriveMainFragment_MembersInjector;
import com.lanlevio.chronodrive.main.indrivemode.InDriveWebviewFragment;
import com.lanlevio.chronodrive.main.indrivemode.InDriveWebviewFragment_MembersInjector;
import com.lanlevio.chronodrive.main.lvd.IncentivesView;
import com.lanlevio.chronodrive.main.lvd.IncentivesView_MembersInjector;
import com.lanlevio.chronodrive.main.lvd.LVDSelectionFragment;
import com.lanlevio.chronodrive.main.lvd.LVDSelectionFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.FilterInListManager;
import com.lanlevio.chronodrive.main.product.FilterInListManager_MembersInjector;
import com.lanlevio.chronodrive.main.product.filter.FilterFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.filter.FiltersView;
import com.lanlevio.chronodrive.main.product.filter.FiltersView_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.favorite.AbsFavoriteDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.favorite.GridFavoriteDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.favorite.ListFavoriteDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.image.GridImageDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.image.GridImageDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.image.ListImageDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.image.ListImageDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.teaser.GridTeaserDecorator;
import com.lanlevio.chronodrive.main.shelve.SubShelvesFragment;
import com.lanlevio.chronodrive.main.shelve.SubShelvesFragment_Level2AndLevel3Loader_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.adapter.Level3CategoryAdapter;
import com.lanlevio.chronodrive.main.shelve.adapter.Level3CategoryAdapter_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.widget.Level2CategoryView;
import com.lanlevio.chronodrive.main.shelve.widget.Level2CategoryView_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.widget.Level3CategoryView;
import com.lanlevio.chronodrive.main.shelve.widget.Level3CategoryView_MembersInjector;
import com.lanlevio.chronodrive.main.webview.GenericChronoWebviewFragment;
import com.lanlevio.chronodrive.main.webview.GenericChronoWebviewFragment_MembersInjector;
import com.lanlevio.chronodrive.main.webview.HomeBannerWebviewFragment;
import com.lanlevio.chronodrive.main.webview.HomeBannerWebviewFragment_MembersInjector;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideSegmentationPromoMngrFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideStoreDaoFactory;
import com.lanlevio.chronodrive.globals.AbstractChronoActivity_MembersInjector;
import com.lanlevio.chronodrive.launch.login.LoadingFragment;
import com.lanlevio.chronodrive.launch.login.LoadingFragment_MembersInjector;
import com.lanlevio.chronodrive.launch.login.LoginFragment;
import com.lanlevio.chronodrive.launch.login.LoginFragment_MembersInjector;
import com.lanlevio.chronodrive.launch.password.LostPasswordFragment;
import com.lanlevio.chronodrive.launch.password.LostPasswordFragment_MembersInjector;
import com.lanlevio.chronodrive.main.MainActionReceiver_MembersInjector;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.MainActivity_MembersInjector;
import com.lanlevio.chronodrive.main.memo.MemoContainerFragment;
import com.lanlevio.chronodrive.main.memo.MemoContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.memo.MemoDeleteDialogFragment;
import com.lanlevio.chronodrive.main.memo.MemoDeleteDialogFragment_MembersInjector;
import com.lanlevio.chronodrive.main.memo.MemoListFragment;
import com.lanlevio.chronodrive.main.memo.MemoListFragment_MembersInjector;
import com.lanlevio.chronodrive.main.memo.adapter.MemoHolder;
import com.lanlevio.chronodrive.main.memo.adapter.MemoHolder_MembersInjector;
import com.lanlevio.chronodrive.main.memo.adapter.memoList.MemoProductsAdapter;
import com.lanlevio.chronodrive.main.memo.adapter.memoList.MemoProductsAdapter_MembersInjector;
import com.lanlevio.chronodrive.main.memo.ui.MemoCellAddLayout;
import com.lanlevio.chronodrive.main.memo.ui.MemoCellAddLayout_MembersInjector;
import com.lanlevio.chronodrive.main.mycard.MyCardFragment;
import com.lanlevio.chronodrive.main.mycard.MyCardFragment_MembersInjector;
import com.lanlevio.chronodrive.main.navigation.NavigationDrawerFragment;
import com.lanlevio.chronodrive.main.navigation.NavigationDrawerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.teaser.ListTeaserDecorator;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideChronoConfigFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideInDriveModeManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideOpenBarBannierManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvidePopinNHellobarManagerFactory;
import fr.lanlevio.datamanager.di.DataManagerDaggerModule_ProvideSmartFinderManagerFactory;
import com.lanlevio.chronodrive.globals.ProductCache_MembersInjector;
import com.lanlevio.chronodrive.main.news.NewsFragmentContainer;
import com.lanlevio.chronodrive.main.news.NewsFragmentContainer_MembersInjector;
import com.lanlevio.chronodrive.main.ole.OleFragment;
import com.lanlevio.chronodrive.main.ole.OleFragmentContainer;
import com.lanlevio.chronodrive.main.ole.OleFragmentContainer_MembersInjector;
import com.lanlevio.chronodrive.main.ole.OleFragment_MembersInjector;
import com.lanlevio.chronodrive.main.order.OrderContainerFragment;
import com.lanlevio.chronodrive.main.order.OrderContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.order.OrderDetailFragment;
import com.lanlevio.chronodrive.main.order.OrderDetailFragment_MembersInjector;
import com.lanlevio.chronodrive.main.order.OrderDetailFragment_OrderAsyncTaskLoader_MembersInjector;
import com.lanlevio.chronodrive.main.order.OrdersFragment;
import com.lanlevio.chronodrive.main.order.OrdersFragment_MembersInjector;
import com.lanlevio.chronodrive.main.personalsInfos.PersonalsInfosFragment;
import com.lanlevio.chronodrive.main.personalsInfos.PersonalsInfosFragment_MembersInjector;
import com.lanlevio.chronodrive.main.popinNHellobar.PopinDialogFragment;
import com.lanlevio.chronodrive.main.popinNHellobar.PopinDialogFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapter;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapterWithHeaders;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapterWithHeaders_MembersInjector;
import com.lanlevio.chronodrive.main.product.adapter.ProductAdapter_MembersInjector;
import com.lanlevio.chronodrive.main.product.detail.ProductDetailFragment;
import com.lanlevio.chronodrive.main.product.detail.ProductDetailFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.PictureCellComponent;
import com.lanlevio.chronodrive.main.product.holder.PictureCellComponent_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.concrete.OLD_AbsProductHolder_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.concrete.OLD_DetailProductHolder;
import com.lanlevio.chronodrive.main.product.holder.concrete.OLD_GridProductHolder;
import com.lanlevio.chronodrive.main.product.holder.concrete.OLD_ListProductHolder;
import com.lanlevio.chronodrive.widget.OrderWidgetProvider;
import com.lanlevio.chronodrive.widget.OrderWidgetProvider_MembersInjector;
import com.lanlevio.chronodrive.main.SaveCartToListFragment;
import com.lanlevio.chronodrive.main.SaveCartToListFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.ProductListFragment_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.ProductViewHolder;
import com.lanlevio.chronodrive.main.product.holder.ProductViewHolder_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.PromoCellComponent;
import com.lanlevio.chronodrive.main.product.holder.PromoCellComponent_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator.ProvenanceDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator.ProvenanceDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator.RemoveFromCartDecorator;
import com.lanlevio.chronodrive.main.product.holder.decorator.quantity.decorator.RemoveFromCartDecorator_MembersInjector;
import com.lanlevio.chronodrive.main.product.loader.ProductsOfCategoryLoader;
import com.lanlevio.chronodrive.main.product.loader.ProductsOfCategoryLoader_MembersInjector;
import com.lanlevio.chronodrive.main.promo.PromoFragmentContainer;
import com.lanlevio.chronodrive.main.promo.PromoFragmentContainer_MembersInjector;
import com.lanlevio.chronodrive.main.recipes.RecipeContainerFragment;
import com.lanlevio.chronodrive.main.recipes.RecipeContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.recipes.detail.RecipeDetailFragment;
import com.lanlevio.chronodrive.main.recipes.detail.RecipeDetailFragment_MembersInjector;
import com.lanlevio.chronodrive.main.recipes.dialog.ProductRecipesDialogFragment;
import com.lanlevio.chronodrive.main.recipes.dialog.ProductRecipesDialogFragment_MembersInjector;
import com.lanlevio.chronodrive.main.recipes.list.RecipesListFragment;
import com.lanlevio.chronodrive.main.recipes.list.RecipesListFragment_MembersInjector;
import com.lanlevio.chronodrive.main.recipes.list.holder.RecipeListHolder;
import com.lanlevio.chronodrive.main.recipes.list.holder.RecipeListHolder_MembersInjector;
import com.lanlevio.chronodrive.main.scan.ScanActionReceiver_MembersInjector;
import com.lanlevio.chronodrive.main.scan.ScanFragment;
import com.lanlevio.chronodrive.main.scan.ScanFragment_MembersInjector;
import com.lanlevio.chronodrive.main.search.SearchCategoryListFragment;
import com.lanlevio.chronodrive.main.search.SearchCategoryListFragment_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder;
import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder_Provider_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder;
import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder_Provider_MembersInjector;
import com.lanlevio.chronodrive.globals.WarnManagerImpl;
import com.lanlevio.chronodrive.globals.WarnManagerImpl_MembersInjector;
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
import com.lanlevio.chronodrive.main.shelve.ShelvesActionReceiver_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.ShelvesContainerFragment;
import com.lanlevio.chronodrive.main.shelve.ShelvesContainerFragment_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.SubShelvesFragment_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.TopShelvesFragment;
import com.lanlevio.chronodrive.main.shelve.TopShelvesFragment_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder_MembersInjector;
import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder_MembersInjector;
import com.lanlevio.chronodrive.tutorial.TutorialFragment;
import com.lanlevio.chronodrive.tutorial.TutorialFragment_MembersInjector;
import com.lanlevio.chronodrive.tutorial.WelcomeFragment;
import com.lanlevio.chronodrive.tutorial.WelcomeFragment_MembersInjector;
import com.lanlevio.chronodrive.globals.ChronoConfigImpl;
import com.lanlevio.chronodrive.globals.XmlCatConfigImpl;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.chronodrive.main.zonereco.ZoneRecoFragment;
import com.lanlevio.chronodrive.main.zonereco.ZoneRecoFragment_MembersInjector;
import com.lanlevio.edrive.manager.cart.actions.AddProductsAction;
import fr.lanlevio.datamanager.manager.webview.WebviewDeeplinkManager;
import com.lanlevio.chronodrive.main.search.SearchRecipesListFragment;
import dagger.internal.Preconditions;

/**
 * Each instance owns its own provider fields, so two components built from separate build() calls
 * share no cached objects, even when they were given the same module objects.
 */
public final class DaggerChronoDriveComponent implements ChronoDriveComponent {

  /**
   * Memoized in initialize; read only by getZoneRecoDao, so the DAO is first built when that
   * getter is first called and reused afterwards.
   */
  private Provider<ZoneRecoDao> provideZoneRecoDaoProvider;

  /**
   * Memoized; unlike most providers, its module factory also captures
   * provideShelvesManagerProvider, so the first get() may also resolve the shelves manager.
   * Consumers are EmptySearchFragment, both product adapters, ProductListContainerFragment,
   * ProductListFragment and getZoneRecoManager.
   */
  private Provider<ZoneRecoManager> getZoneRecoManagerProvider;

  /**
   * Unscoped holder factory built from provideContextProvider alone; it is handed unchanged to
   * TopInjectCategoryHolder.Provider, so nothing here caches what its get() returns.
   */
  private TopInjectCategoryHolder_Factory topInjectCategoryHolderProvider;

  /**
   * Memoized; MainActivity, ProductDetailFragment, RecipeDetailFragment and getAppIndexingManager
   * all receive the one instance this component creates.
   */
  private Provider<AppIndexingManager> provideAppIndexingManagerProvider;

  /**
   * Memoized; shared by CheckoutActivity, AppRatingDialogFragment, MainActivity and
   * getAppRatingManager.
   */
  private Provider<AppRatingManager> provideAppRatingManagerProvider;

  /**
   * Memoized; its only consumer here is the ChronoApplication injection.
   */
  private Provider<ApplicationLifecycleManager> provideApplicationLifecycleManagerProvider;

  /**
   * Memoized; read only by getCacheManager.
   */
  private Provider<CacheManager> provideCacheManagerProvider;

  /**
   * Holds a MonetisationManager despite its name; memoized and injected as the monetisation member
   * of CartDrawerFragment, MainActivity, ProductListContainerFragment, ProductListFragment and
   * SubShelvesFragment.
   */
  private Provider<MonetisationManager> provideCartBannerManagerProvider;

  /**
   * Unscoped; its only use is as the last argument of GetCartAction_Factory.create, so a cart
   * parser is requested whenever that factory builds an action.
   */
  private ChronoDriveDaggerModule_ProvideCartParserFactory provideCartParserProvider;

  /**
   * A cache separate from providerChronoCartProvider: this one yields ChronoCartManager and
   * reaches only LaunchActivity, NavigationDrawerFragment and getChronoCartManager. Nothing in
   * this class ties the two objects together.
   */
  private Provider<ChronoCartManager> provideChronoCartManagerProvider;

  /**
   * Memoized; shared by MainActivity, FavoritesProductsFragment, ProductListFragment and the
   * Level2AndLevel3Loader.
   */
  private Provider<ChronoFavoriteManager> provideChronoFavoriteManagerProvider;

  /**
   * Memoized and read only by getChronoPatchClientManagerImpl; it has its own cache, separate from
   * providePatchClientManagerProvider.
   */
  private Provider<ChronoPatchClientManagerImpl> provideChronoPatchClientManagerImplProvider;

  /**
   * Memoized; used by SearchView and getChronoSearchManager, separately from
   * provideSearchManagerProvider.
   */
  private Provider<ChronoSearchManager> provideChronoSearchManagerProvider;

  /**
   * Memoized; several members named plain shelvesManager receive this one, for example in
   * FilterFragment.FilterAsyncTask, ScanFragment, PromoFragmentContainer, ProductsOfCategoryLoader
   * and NewsFragmentContainer. Check which provider a consumer gets before swapping types.
   */
  private Provider<ChronoShelvesManager> provideChronoShelvesManagerProvider;

  /**
   * Memoized; feeds ChronoApplication and getChronoSyncServiceManager, while LoadingFragment reads
   * the separate provideSyncServiceManagerProvider.
   */
  private Provider<ChronoSyncServiceManager> provideChronoSyncServiceManagerProvider;

  /**
   * Memoized; one deep-linking manager is shared by the activities, fragments, adapters and cells
   * that take it.
   */
  private Provider<DeepLinkingManager> provideDeepLinkingManagerProvider;

  /**
   * Memoized; MemoCellAddLayout, MemoContainerFragment and MemoListFragment share it with
   * getMemoManager.
   */
  private Provider<MemoManager> provideMemoManagerProvider;

  /**
   * Memoized; the widely shared ParcelableArrayListManager comes from the module through this
   * cache. inject(ParcelableArrayListManager) leaves any instance passed to it unchanged.
   */
  private Provider<ParcelableArrayListManager> provideParcelableArrayListManagerProvider;

  /**
   * Unscoped; consumed only by SendCartAction_Factory, so a parser is obtained each time that
   * factory builds a send action.
   */
  private DataManagerDaggerModule_ProvideSendCartActionParserFactory provideSendCartActionParserProvider;

  /**
   * Memoized; DescriptionCellComponent, PictureCellComponent and getShelvesDao share the one DAO.
   */
  private Provider<ShelvesDao> provideShelvesDaoProvider;

  /**
   * Memoized; the same store manager reaches every screen that lists or shows stores, orders or
   * contact data.
   */
  private Provider<StoreManager> provideStoreManagerProvider;

  /**
   * Memoized; read by SearchContainerFragment and getSuggestionManager.
   */
  private Provider<SuggestionManager> provideSuggestionManagerProvider;

  /**
   * Memoized; it has the widest set of consumers in this class. TagManagerImpl objects passed to
   * inject(TagManagerImpl) are filled separately and are not tied to this cache.
   */
  private Provider<TagManager> provideTagManagerProvider;

  /**
   * Memoized; read only by getUpdateManager.
   */
  private Provider<UpdateManager> provideUpdateManagerProvider;

  /**
   * Memoized and assigned early in initialize, because both cart action factories capture it later
   * in the same method.
   */
  private Provider<UserManager> provideUserManagerProvider;

  /**
   * Memoized; XmlCatFragment and getXmlCatManager share it.
   */
  private Provider<XmlCatManager> provideXmlCatManagerProvider;

  /**
   * Memoized; read only by getXmlParserFactory.
   */
  private Provider<XmlParserFactory> provideXmlParserFactoryProvider;

  /**
   * Unscoped factory over five providers; CartDrawerFragment receives the factory itself, so it
   * can create get-cart actions whenever it needs one instead of holding a single action from
   * injection time.
   */
  private GetCartAction_Factory getCartActionProvider;

  /**
   * Same arrangement as the get-cart factory, with four dependencies and the send-cart parser;
   * CartDrawerFragment receives it whole.
   */
  private SendCartAction_Factory sendCartActionProvider;

  /**
   * Memoized ChronoTopCartManager; it reaches the favorite decorators, FavoritesProductsFragment,
   * ProductDetailFragment, MainActivity's topCartManager member and ProductListFragment's
   * chronoTopCartManager, apart from the plain TopCartManager.
   */
  private Provider<ChronoTopCartManager> provideChronoTopCartManagerProvider;

  /**
   * Memoized; LoginFragment and LostPasswordFragment receive this as their user manager, while
   * every other consumer of a user manager gets provideUserManagerProvider.
   */
  private Provider<ChronoUserManager> provideChronoUserManagerProvider;

  /**
   * Memoized; read only by getDuesDao.
   */
  private Provider<DuesDao> provideDuesDaoProvider;

  /**
   * Memoized; DuesContainerFragment receives it as its dues member and MainActivity as its dues
   * manager.
   */
  private Provider<DuesManager> provideDuesManagerProvider;

  /**
   * Unscoped; used only to build topCategoryHolderProvider. The inject helpers call the module's
   * proxy directly and never read this field.
   */
  private DataManagerDaggerModule_ProvideImageUrlManagerFactory provideImageUrlManagerProvider;

  /**
   * Unscoped; like the image URL field, its single use is the TopCategoryHolder factory.
   */
  private DataManagerDaggerModule_ProvideLvdManagerFactory provideLvdManagerProvider;

  /**
   * Memoized; shared by checkout, web view, navigation, order and widget consumers.
   */
  private Provider<OrdersManager> provideOrdersManagerProvider;

  /**
   * Memoized; read only by getPatchClientManager.
   */
  private Provider<PatchClientManager> providePatchClientManagerProvider;

  /**
   * Memoized; read only by getPlusDao.
   */
  private Provider<PlusDao> providePlusDaoProvider;

  /**
   * Memoized; shared by CheckoutActivity, GenericChronoWebviewFragment, MainActivity,
   * NavigationDrawerFragment and both Ole screens.
   */
  private Provider<PlusManager> providePlusManagerProvider;

  /**
   * Memoized ProductCache shared by many fragments, loaders and holders. inject(ProductCache) only
   * sets the context on a cache it is given and does not read this provider.
   */
  private Provider<ProductCache> provideProductCachetCacheProvider;

  /**
   * Memoized; RecipeDetailFragment receives it in two members, which therefore hold the same
   * instance.
   */
  private Provider<ProvenanceManager> provideProvenanceManagerProvider;

  /**
   * Memoized; read only by getRecipeDao.
   */
  private Provider<RecipeDao> provideRecipeDaoProvider;

  /**
   * Memoized; NavigationDrawerFragment, ProductListContainerFragment, ScanFragment and
   * SearchContainerFragment share it, and no getter exposes it.
   */
  private Provider<SearchManager> provideSearchManagerProvider;

  /**
   * Memoized; apart from direct consumers it is captured by the zone-reco manager factory and set
   * on each ChronoOrderDao, so it may be created while one of those is first built.
   */
  private Provider<ShelvesManager> provideShelvesManagerProvider;

  /**
   * Memoized; read by ScanFragment and getSubstitutionManager.
   */
  private Provider<SubstitutionManager> provideSubstitutionManagerProvider;

  /**
   * Memoized; LoadingFragment and getSyncServiceManager use it, separately from the
   * ChronoSyncServiceManager cache.
   */
  private Provider<SyncServiceManager> provideSyncServiceManagerProvider;

  /**
   * Memoized; MainActivity and getTopCartDao share it.
   */
  private Provider<TopCartDao> provideTopCartDaoProvider;

  /**
   * Memoized plain TopCartManager; it is distinct from provideChronoTopCartManagerProvider even
   * where one class receives both.
   */
  private Provider<TopCartManager> provideTopCartManagerProvider;

  /**
   * Memoized; read only by getUserDao.
   */
  private Provider<UserDao> provideUserDaoProvider;

  /**
   * Unscoped holder factory built from four unscoped data-module factories;
   * TopCategoryHolder.Provider receives it, so each holder it makes goes through the factory
   * afresh.
   */
  private TopCategoryHolder_Factory topCategoryHolderProvider;

  /**
   * Memoized CartManager used by most cart consumers. The V2 add-product action receives it both
   * eagerly and through a Lazy over this same provider.
   */
  private Provider<CartManager> providerChronoCartProvider;

  /**
   * Memoized; its factory captures the config and SQL request providers, so both must be assigned
   * before it in initialize. ChronoOrderDao and getDatabaseManager consume it.
   */
  private Provider<DatabaseManager> provideDatabaseManagerProvider;

  /**
   * Memoized; the same SQLRequest goes to the database manager factory and to each ChronoOrderDao,
   * which also receives its own ChronoSQLRequestImpl.
   */
  private Provider<SQLRequest> provideSQLRequestProvider;

  /**
   * Memoized; both cart action factories and the BaseAction part of the V2 add-product action
   * share this one queue.
   */
  private Provider<RequestQueue> provideRequestQueueProvider;

  /**
   * Unscoped; its only use is the TopCategoryHolder factory, while other Picasso consumers call
   * the module proxy directly.
   */
  private DataManagerDaggerModule_ProvidePicassoFactory providePicassoProvider;

  /**
   * Memoized; OrderDetailFragment, OrdersFragment and getChronoOrdersManager share it.
   */
  private Provider<ChronoOrdersManager> provideChronoOrdersManagerProvider;

  /**
   * Unscoped; feeds both category holder factories and nothing else.
   */
  private DataManagerDaggerModule_ProvideContextFactory provideContextProvider;

  /**
   * Unscoped; each get() asks the module for config again. It is captured by the two cart action
   * factories and the database manager factory, and the inject helpers call the proxy directly.
   */
  private DataManagerDaggerModule_ProvideConfigFactory provideConfigProvider;

  /**
   * Copied from the builder in initialize; every direct module call for unscoped bindings (warn
   * manager, local broadcast manager, cell builder provider, action receiver collections) passes
   * through it on each injection.
   */
  private ChronoDriveDaggerModule chronoDriveDaggerModule;

  /**
   * Copied from the builder in initialize; the inject helpers and getters make their per-call
   * data-module lookups (Picasso, lists, recipes, lvd, context, config) through it.
   */
  private DataManagerDaggerModule dataManagerDaggerModule;

  /**
   * Reached only from Builder.build after both modules are confirmed non-null, so initialize can
   * read them without further checks and the object is fully wired before anyone sees it.
   */
  private DaggerChronoDriveComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder on each call; builders share no state with each other or with
   * components already built.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a ChronoOrderDao through its factory and runs it through the injectors before
   * returning it. Its only caller is injectTagManagerImpl, so each TagManagerImpl injection gets
   * its own DAO.
   */
  private ChronoOrderDao getChronoOrderDao() {
    return injectChronoOrderDao(ChronoOrderDao_Factory.newChronoOrderDao());
  }

  /**
   * A new presenter on each call, already holding its config. ConfigFragment injection uses this,
   * so two fragments never share a presenter.
   */
  private ConfigPresenter getConfigPresenter() {
    return injectConfigPresenter(ConfigPresenter_Factory.newConfigPresenter());
  }

  /**
   * A new receiver on each call, filled with the cell builder provider and shelves manager; it
   * becomes one member of the main action receiver collection.
   */
  private MainActionReceiver getMainActionReceiver() {
    return injectMainActionReceiver(MainActionReceiver_Factory.newMainActionReceiver());
  }

  /**
   * Builds six new receivers on each call and passes them to the module in this fixed order.
   * Navigation, Promos, News and StoreMigration receivers are created with no injection, while
   * Main and Shelves go through their injectors. The collection type and whether order is kept are
   * set by the module method.
   */
  private Collection<AbstractActionReceiver> getNamedCollectionOfAbstractActionReceiver() {
    return ChronoDriveDaggerModule_ProvideMainActivityCollectionAbstractActionReceiverFactory.proxyProvideMainActivityCollectionAbstractActionReceiver(chronoDriveDaggerModule, new NavigationActionReceiver(), getMainActionReceiver(), new PromosActionReceiver(), new NewsActionReceiver(), getShelvesActionReceiver(), new StoreMigrationReceiver());
  }

  /**
   * One uninjected DuesActionReceiver per call, wrapped by the module; DuesContainerFragment gets
   * a fresh collection on every injection.
   */
  private Collection<AbstractActionReceiver> getNamedCollectionOfAbstractActionReceiver2() {
    return ChronoDriveDaggerModule_ProvideDuesOpenersFactory.proxyProvideDuesOpeners(chronoDriveDaggerModule, new DuesActionReceiver());
  }

  /**
   * The module method is the lists openers provider, but the one receiver passed in is an
   * OrdersActionReceiver; OrderContainerFragment receives the result.
   */
  private Collection<AbstractActionReceiver> getNamedCollectionOfAbstractActionReceiver3() {
    return ChronoDriveDaggerModule_ProvideListsOpenersFactory.proxyProvideListsOpeners(chronoDriveDaggerModule, new OrdersActionReceiver());
  }

  /**
   * The only single-receiver collection whose receiver is injected, because it goes through
   * getScanActionReceiver; ScanFragment receives it.
   */
  private Collection<AbstractActionReceiver> getNamedCollectionOfAbstractActionReceiver4() {
    return ChronoDriveDaggerModule_ProvideScanOpenersFactory.proxyProvideScanOpeners(chronoDriveDaggerModule, getScanActionReceiver());
  }

  /**
   * Wraps one uninjected SearchActionReceiver per call; SearchContainerFragment receives the
   * result.
   */
  private Collection<AbstractActionReceiver> getNamedCollectionOfAbstractActionReceiver5() {
    return ChronoDriveDaggerModule_ProvideSearchContainerFragmentCollectionAbstractActionReceiverFactory.proxyProvideSearchContainerFragmentCollectionAbstractActionReceiver(chronoDriveDaggerModule, new SearchActionReceiver());
  }

  /**
   * A new ScanActionReceiver on each call, given a cell config provider, the shared product cache
   * and the parcelable list manager.
   */
  private ScanActionReceiver getScanActionReceiver() {
    return injectScanActionReceiver(ScanActionReceiver_Factory.newScanActionReceiver());
  }

  /**
   * A new ShelvesActionReceiver on each call, given a cell builder provider and the shared product
   * cache.
   */
  private ShelvesActionReceiver getShelvesActionReceiver() {
    return injectShelvesActionReceiver(ShelvesActionReceiver_Factory.newShelvesActionReceiver());
  }

  /**
   * Assigns each provider field once, reading the modules from the builder rather than from this
   * object's fields. Order matters wherever a later factory captures an earlier field: the cart
   * action factories, the zone-reco manager, the database manager and the holder factories all
   * read fields set above them. Moving one of them earlier would capture null, and that would fail
   * only at the first get().
   */
  private void initialize(final Builder builder) {
    // DoubleCheck.provider makes the first get() call the module and cache the result, with
    // locking, so that two threads racing on the first call still end up with one instance.
    this.provideChronoSyncServiceManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoSyncServiceManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideApplicationLifecycleManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideApplicationLifecycleManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideTagManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideTagManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideUserManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideUserManagerFactory.create(builder.chronoDriveDaggerModule));
    // The module fields are set partway through, but no assignment before this point reads them,
    // because those use builder.* instead. Their position only matters to the inject and getter
    // methods, which all run after construction.
    this.chronoDriveDaggerModule = builder.chronoDriveDaggerModule;
    this.dataManagerDaggerModule = builder.dataManagerDaggerModule;
    this.provideDeepLinkingManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideDeepLinkingManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideStoreManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideStoreManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideChronoCartManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoCartManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideAppRatingManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideAppRatingManagerFactory.create(builder.chronoDriveDaggerModule));
    // This CartManager cache is independent of the ChronoCartManager one above; each DoubleCheck
    // wraps its own module factory.
    this.providerChronoCartProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProviderChronoCartFactory.create(builder.chronoDriveDaggerModule));
    this.provideOrdersManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideOrdersManagerFactory.create(builder.chronoDriveDaggerModule));
    this.providePlusManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvidePlusManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideAppIndexingManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideAppIndexingManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideChronoFavoriteManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoFavoriteManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideChronoTopCartManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoTopCartManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideShelvesManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideShelvesManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideProductCachetCacheProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideProductCachetCacheFactory.create(builder.chronoDriveDaggerModule));
    this.provideDuesManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideDuesManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideProvenanceManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideProvenanceManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideTopCartDaoProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideTopCartDaoFactory.create(builder.chronoDriveDaggerModule));
    this.provideTopCartManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideTopCartManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideCartBannerManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideCartBannerManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideParcelableArrayListManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideParcelableArrayListManagerFactory.create(builder.chronoDriveDaggerModule));
    // Config stays unscoped, so each get() here runs the module's config method again; it is
    // assigned before the three factories below that capture it.
    this.provideConfigProvider = DataManagerDaggerModule_ProvideConfigFactory.create(builder.dataManagerDaggerModule);
    // The request queue is memoized and set before the cart action factories that capture it.
    this.provideRequestQueueProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideRequestQueueFactory.create(builder.chronoDriveDaggerModule));
    // The cart parser is unscoped; it must exist before the next line, which passes it to the
    // get-cart factory.
    this.provideCartParserProvider = ChronoDriveDaggerModule_ProvideCartParserFactory.create(builder.chronoDriveDaggerModule);
    // The factory copies these five field values now, so each must already be set. User manager,
    // config, queue, cart and parser all are, because they are assigned above. It is not memoized,
    // so each get() asks the factory again rather than returning a cached action.
    this.getCartActionProvider = GetCartAction_Factory.create(provideUserManagerProvider, provideConfigProvider, provideRequestQueueProvider, providerChronoCartProvider, provideCartParserProvider);
    this.provideSendCartActionParserProvider = DataManagerDaggerModule_ProvideSendCartActionParserFactory.create(builder.dataManagerDaggerModule);
    // Same capture rule as the get-cart factory: the send-cart parser on the line above must be
    // assigned first.
    this.sendCartActionProvider = SendCartAction_Factory.create(provideUserManagerProvider, provideConfigProvider, provideRequestQueueProvider, provideSendCartActionParserProvider);
    this.provideSyncServiceManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideSyncServiceManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideChronoUserManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoUserManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideChronoOrdersManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoOrdersManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideMemoManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideMemoManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideSearchManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideSearchManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideChronoShelvesManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoShelvesManagerFactory.create(builder.chronoDriveDaggerModule));
    // The zone-reco factory captures the shelves manager provider assigned earlier; with
    // DoubleCheck the zone-reco manager, and possibly the shelves manager, is resolved once at
    // first use.
    this.getZoneRecoManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_GetZoneRecoManagerFactory.create(builder.chronoDriveDaggerModule, provideShelvesManagerProvider));
    this.provideSubstitutionManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideSubstitutionManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideSuggestionManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideSuggestionManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideXmlCatManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideXmlCatManagerFactory.create(builder.chronoDriveDaggerModule));
    // The SQL request cache must precede the database manager factory on the next line, which
    // captures it.
    this.provideSQLRequestProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideSQLRequestFactory.create(builder.chronoDriveDaggerModule));
    // Captures the unscoped config provider and the memoized SQL request; the database manager is
    // then built once and keeps whatever config the module returned at that first get().
    this.provideDatabaseManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideDatabaseManagerFactory.create(builder.chronoDriveDaggerModule, provideConfigProvider, provideSQLRequestProvider));
    this.provideShelvesDaoProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideShelvesDaoFactory.create(builder.chronoDriveDaggerModule));
    this.provideChronoSearchManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoSearchManagerFactory.create(builder.chronoDriveDaggerModule));
    // The four unscoped data-module factories from here on exist only to feed the two category
    // holder factories below; the inject helpers never read them.
    this.providePicassoProvider = DataManagerDaggerModule_ProvidePicassoFactory.create(builder.dataManagerDaggerModule);
    this.provideImageUrlManagerProvider = DataManagerDaggerModule_ProvideImageUrlManagerFactory.create(builder.dataManagerDaggerModule);
    this.provideLvdManagerProvider = DataManagerDaggerModule_ProvideLvdManagerFactory.create(builder.dataManagerDaggerModule);
    this.provideContextProvider = DataManagerDaggerModule_ProvideContextFactory.create(builder.dataManagerDaggerModule);
    // The holder factory is left unscoped, so TopCategoryHolder.Provider gets a factory that
    // builds a holder on each request.
    this.topCategoryHolderProvider = TopCategoryHolder_Factory.create(providePicassoProvider, provideImageUrlManagerProvider, provideLvdManagerProvider, provideContextProvider);
    // Needs only the context factory assigned just above.
    this.topInjectCategoryHolderProvider = TopInjectCategoryHolder_Factory.create(provideContextProvider);
    this.provideChronoPatchClientManagerImplProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideChronoPatchClientManagerImplFactory.create(builder.chronoDriveDaggerModule));
    this.provideCacheManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideCacheManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideUpdateManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideUpdateManagerFactory.create(builder.chronoDriveDaggerModule));
    this.providePatchClientManagerProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvidePatchClientManagerFactory.create(builder.chronoDriveDaggerModule));
    this.provideRecipeDaoProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideRecipeDaoFactory.create(builder.chronoDriveDaggerModule));
    this.provideDuesDaoProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideDuesDaoFactory.create(builder.chronoDriveDaggerModule));
    this.providePlusDaoProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvidePlusDaoFactory.create(builder.chronoDriveDaggerModule));
    this.provideUserDaoProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideUserDaoFactory.create(builder.chronoDriveDaggerModule));
    this.provideZoneRecoDaoProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideZoneRecoDaoFactory.create(builder.chronoDriveDaggerModule));
    // Last assignment; no other provider captures the XML parser factory, so its position is free.
    this.provideXmlParserFactoryProvider = DoubleCheck.provider(ChronoDriveDaggerModule_ProvideXmlParserFactoryFactory.create(builder.chronoDriveDaggerModule));
  }

  /**
   * Both members come from direct data-module calls on each injection rather than from a cached
   * provider, so the adapter receives whatever the module method returns for that call.
   */
  private CategoryAdapter injectCategoryAdapter(CategoryAdapter instance) {
    CategoryAdapter_MembersInjector.injectPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    CategoryAdapter_MembersInjector.injectImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
    return instance;
  }

  /**
   * The holder receives both shelves managers, the Chrono-typed one and the plain one, from two
   * independent caches.
   */
  private CategoryListViewHolder injectCategoryListViewHolder(
      CategoryListViewHolder instance) {
    CategoryListViewHolder_MembersInjector.injectMChronoShelvesManager(instance, provideChronoShelvesManagerProvider.get());
    CategoryListViewHolder_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    return instance;
  }

  /**
   * Sets nine members, mixing memoized providers (rating, user, cart, orders, plus, tag) with
   * per-call module lookups (config, warn manager, webview deeplink manager).
   */
  private CheckoutActivity injectCheckoutActivity(CheckoutActivity instance) {
    // The rating manager is the same instance MainActivity and AppRatingDialogFragment hold.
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

  /**
   * GridTeaserDecorator and ListTeaserDecorator repeat these six calls line for line; keep all
   * three methods in step when a teaser member changes.
   */
  private AbsTeaserDecorator injectAbsTeaserDecorator(AbsTeaserDecorator instance) {
    AbsTeaserDecorator_MembersInjector.injectMRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
    AbsTeaserDecorator_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    AbsTeaserDecorator_MembersInjector.injectMCartManager(instance, providerChronoCartProvider.get());
    AbsTeaserDecorator_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    AbsTeaserDecorator_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
    AbsTeaserDecorator_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * The tag, user, shelves and parcelable list managers all come from memoized providers, so every
   * decorator instance shares them.
   */
  private AddToListDecorator injectAddToListDecorator(AddToListDecorator instance) {
    AddToListDecorator_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
    AddToListDecorator_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    AddToListDecorator_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    AddToListDecorator_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * Only the context is set. getCellBuilder returns a module-built CellBuilder and does not pass
   * it through this method.
   */
  private CellBuilder injectCellBuilder(CellBuilder instance) {
    CellBuilder_MembersInjector.injectContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    return instance;
  }

  /**
   * Its single member is the shared parcelable list manager.
   */
  private CartDeltaDialogFragment injectCartDeltaDialogFragment(
      CartDeltaDialogFragment instance) {
    CartDeltaDialogFragment_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * The smartphone and tablet favorites containers open with these same three calls; the lists
   * manager is fetched from the data module on each injection.
   */
  private AbstractFavoritesFragment injectAbstractFavoritesFragment(
      AbstractFavoritesFragment instance) {
    AbstractFavoritesFragment_MembersInjector.injectTopCartManager(instance, provideTopCartManagerProvider.get());
    AbstractFavoritesFragment_MembersInjector.injectListsManager(instance, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    AbstractFavoritesFragment_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * Image URL manager and Picasso both come from direct data-module calls.
   */
  private ChildShelveRecipeView injectChildShelveRecipeView(
      ChildShelveRecipeView instance) {
    ChildShelveRecipeView_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
    ChildShelveRecipeView_MembersInjector.injectPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    return instance;
  }

  /**
   * Fills inherited members from the top of the hierarchy down: BaseAction, then
   * AddProductsActionImplV1, then ChronoAddProductActionImplV1, then V2's own member. The cart
   * reaches the object twice, eagerly and as a Lazy.
   */
  private ChronoAddProductActionImplV2 injectChronoAddProductActionImplV2(
      ChronoAddProductActionImplV2 instance) {
    BaseAction_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    BaseAction_MembersInjector.injectRequestQueue(instance, provideRequestQueueProvider.get());
    // The add-products parser is looked up from the data module per injection, not cached here.
    AddProductsActionImplV1_MembersInjector.injectParser(instance, DataManagerDaggerModule_ProvideAddProductsParserFactory.proxyProvideAddProductsParser(dataManagerDaggerModule));
    ChronoAddProductActionImplV1_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
    ChronoAddProductActionImplV1_MembersInjector.injectMCartmanager(instance, providerChronoCartProvider.get());
    // DoubleCheck.lazy defers resolution until the action first asks. Because
    // providerChronoCartProvider is itself memoized, the lazy value is the same CartManager set
    // eagerly two lines above.
    ChronoAddProductActionImplV2_MembersInjector.injectMLazyCartManager(instance, DoubleCheck.lazy(providerChronoCartProvider));
    return instance;
  }

  /**
   * Lists manager per call from the data module; the parcelable list manager is the shared one.
   */
  private AddToListDialog injectAddToListDialog(AddToListDialog instance) {
    AddToListDialog_MembersInjector.injectMListsManager(instance, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    AddToListDialog_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * This dialog gets the CartManager cache, not the ChronoCartManager one that LaunchActivity
   * uses.
   */
  private ChangeStoreDialogFragment injectChangeStoreDialogFragment(
      ChangeStoreDialogFragment instance) {
    ChangeStoreDialogFragment_MembersInjector.injectMCartManager(instance, providerChronoCartProvider.get());
    return instance;
  }

  /**
   * Shares the one rating manager with CheckoutActivity and MainActivity.
   */
  private AppRatingDialogFragment injectAppRatingDialogFragment(AppRatingDialogFragment instance) {
    AppRatingDialogFragment_MembersInjector.injectMAppRatingManager(instance, provideAppRatingManagerProvider.get());
    return instance;
  }

  /**
   * Base DAO member first, then the order-DAO members (shared SQL request and shelves manager),
   * then ChronoOrderDao's own SQL request object. The database manager get() here may be the first
   * and trigger its own build.
   */
  private ChronoOrderDao injectChronoOrderDao(ChronoOrderDao instance) {
    BaseDao_MembersInjector.injectDatabaseManager(instance, provideDatabaseManagerProvider.get());
    OrderDaoImpl_MembersInjector.injectSqlRequest(instance, provideSQLRequestProvider.get());
    OrderDaoImpl_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    // A new ChronoSQLRequestImpl is constructed with no arguments on each injection and is not
    // cached, so each DAO holds its own.
    ChronoOrderDao_MembersInjector.injectMChronoSqlRequest(instance, new ChronoSQLRequestImpl());
    return instance;
  }

  /**
   * The sync manager set here is the ChronoSyncServiceManager cache, not the plain
   * SyncServiceManager that LoadingFragment receives.
   */
  private ChronoApplication injectChronoApplication(ChronoApplication instance) {
    ChronoApplication_MembersInjector.injectMSyncServiceManager(instance, provideChronoSyncServiceManagerProvider.get());
    ChronoApplication_MembersInjector.injectMApplicationLifecycleManager(instance, provideApplicationLifecycleManagerProvider.get());
    return instance;
  }

  /**
   * Each fragment receives a new presenter from getConfigPresenter, which already carries its
   * config.
   */
  private ConfigFragment injectConfigFragment(ConfigFragment instance) {
    ConfigFragment_MembersInjector.injectConfigPresenter(instance, getConfigPresenter());
    return instance;
  }

  /**
   * Serves both presenters built by getConfigPresenter and presenters passed in through
   * inject(ConfigPresenter).
   */
  private ConfigPresenter injectConfigPresenter(ConfigPresenter instance) {
    ConfigPresenter_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    return instance;
  }

  /**
   * Warn manager and contact manager are both per-call module lookups; nothing here caches them.
   */
  private ContactFormFragment injectContactFormFragment(ContactFormFragment instance) {
    ContactFormFragment_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    ContactFormFragment_MembersInjector.injectMContactManager(instance, DataManagerDaggerModule_ProvideContactManagerFactory.proxyProvideContactManager(dataManagerDaggerModule));
    return instance;
  }

  /**
   * Store, user and tag managers are memoized; only the warn manager is fetched from the module
   * each time.
   */
  private ContactFragment injectContactFragment(ContactFragment instance) {
    ContactFragment_MembersInjector.injectMStoreManager(instance, provideStoreManagerProvider.get());
    ContactFragment_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
    ContactFragment_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    ContactFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * Sets twelve members. The first two are the cart action factories themselves rather than
   * actions, so the fragment creates actions on demand.
   */
  private CartDrawerFragment injectCartDrawerFragment(CartDrawerFragment instance) {
    // Passes the unscoped factory, not a built action; each get() inside the fragment goes through
    // GetCartAction_Factory.
    CartDrawerFragment_MembersInjector.injectGetCartProvider(instance, getCartActionProvider);
    CartDrawerFragment_MembersInjector.injectSendCartProvider(instance, sendCartActionProvider);
    CartDrawerFragment_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    CartDrawerFragment_MembersInjector.injectCartManager(instance, providerChronoCartProvider.get());
    CartDrawerFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    CartDrawerFragment_MembersInjector.injectWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    // The cell builder provider comes from a direct module call on each injection.
    CartDrawerFragment_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    CartDrawerFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    CartDrawerFragment_MembersInjector.injectStoreManager(instance, provideStoreManagerProvider.get());
    CartDrawerFragment_MembersInjector.injectMonetisationManager(instance, provideCartBannerManagerProvider.get());
    CartDrawerFragment_MembersInjector.injectDeepLinkingManager(instance, provideDeepLinkingManagerProvider.get());
    CartDrawerFragment_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

/**
 * The warn manager goes into the member the injector names injectMWarmManager; config comes from
 * the plain config lookup, not the Chrono config one.
 */
private CreateAccountActivity injectCreateAccountActivity(
            CreateAccountActivity createAccountActivity) {
    CreateAccountActivity_MembersInjector.injectMTagManager(createAccountActivity, provideTagManagerProvider.get());
    CreateAccountActivity_MembersInjector.injectMUserManager(createAccountActivity, provideUserManagerProvider.get());
    CreateAccountActivity_MembersInjector.injectMWarmManager(createAccountActivity, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    CreateAccountActivity_MembersInjector.injectMConfig(createAccountActivity, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    return createAccountActivity;
  }

  /**
   * Deep-linking and tag managers are both shared instances.
   */
  private DeepLinkingActivity injectDeepLinkingActivity(
            DeepLinkingActivity deepLinkingActivity) {
    DeepLinkingActivity_MembersInjector.injectMDeepLinkingManager(deepLinkingActivity, provideDeepLinkingManagerProvider.get());
    DeepLinkingActivity_MembersInjector.injectMTagManager(deepLinkingActivity, provideTagManagerProvider.get());
    return deepLinkingActivity;
  }

  /**
   * All three members are direct module lookups made on each injection.
   */
  private DeleteListDialogFragment injectDeleteListDialogFragment(
            DeleteListDialogFragment deleteListDialogFragment) {
    DeleteListDialogFragment_MembersInjector.injectListsManager(deleteListDialogFragment, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    DeleteListDialogFragment_MembersInjector.injectLocalBroadcastManager(deleteListDialogFragment, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    DeleteListDialogFragment_MembersInjector.injectWarnManager(deleteListDialogFragment, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    return deleteListDialogFragment;
  }

  /**
   * The only member is the memoized ShelvesDao, shared with PictureCellComponent.
   */
  private DescriptionCellComponent injectDescriptionCellComponent(
            DescriptionCellComponent descriptionCellComponent) {
    DescriptionCellComponent_MembersInjector.injectShelvesDao(descriptionCellComponent, provideShelvesDaoProvider.get());
    return descriptionCellComponent;
  }

  /**
   * The receivers come from the dues collection, which creates a new DuesActionReceiver for each
   * injection.
   */
  private DuesContainerFragment injectDuesContainerFragment(
            DuesContainerFragment duesContainerFragment) {
    DuesContainerFragment_MembersInjector.injectActionReceivers(duesContainerFragment, getNamedCollectionOfAbstractActionReceiver2());
    DuesContainerFragment_MembersInjector.injectDues(duesContainerFragment, provideDuesManagerProvider.get());
    DuesContainerFragment_MembersInjector.injectMTagManager(duesContainerFragment, provideTagManagerProvider.get());
    DuesContainerFragment_MembersInjector.injectParcelableArrayListManager(duesContainerFragment, provideParcelableArrayListManagerProvider.get());
    return duesContainerFragment;
  }

  /**
   * Only the shared parcelable list manager is set.
   */
  private DuesFragment injectDuesFragment(DuesFragment duesFragment) {
    DuesFragment_MembersInjector.injectParcelableArrayListManager(duesFragment, provideParcelableArrayListManagerProvider.get());
    return duesFragment;
  }

  /**
   * The zone-reco manager get() may also resolve the shelves manager the first time, because its
   * factory captured that provider.
   */
  private EmptySearchFragment injectEmptySearchFragment(
            EmptySearchFragment emptySearchFragment) {
    EmptySearchFragment_MembersInjector.injectMTagManager(emptySearchFragment, provideTagManagerProvider.get());
    EmptySearchFragment_MembersInjector.injectZoneRecoManager(emptySearchFragment, getZoneRecoManagerProvider.get());
    EmptySearchFragment_MembersInjector.injectShelvesManager(emptySearchFragment, provideShelvesManagerProvider.get());
    EmptySearchFragment_MembersInjector.injectDeepLinkingManager(emptySearchFragment, provideDeepLinkingManagerProvider.get());
    return emptySearchFragment;
  }

  /**
   * Config comes from the plain config lookup; webview deeplink manager from the data module per
   * call.
   */
  private FaqCgvFragment injectFaqCgvFragment(FaqCgvFragment faqCgvFragment) {
    FaqCgvFragment_MembersInjector.injectMConfig(faqCgvFragment, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    FaqCgvFragment_MembersInjector.injectMTagManager(faqCgvFragment, provideTagManagerProvider.get());
    FaqCgvFragment_MembersInjector.injectWebviewDeeplinkManager(faqCgvFragment, DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory.proxyProvideWebviewDeeplinkManager(dataManagerDaggerModule));
    return faqCgvFragment;
  }

  /**
   * Sets the shared AbstractFavoriteShoppingListHolder members first, then grid-only Picasso and
   * config. The list holder stops after the shared three.
   */
  private FavoriteShoppingListGridViewHolder injectFavoriteShoppingListGridViewHolder(
            FavoriteShoppingListGridViewHolder favoriteShoppingListGridViewHolder) {
    AbstractFavoriteShoppingListHolder_MembersInjector.injectListsManager(favoriteShoppingListGridViewHolder, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    AbstractFavoriteShoppingListHolder_MembersInjector.injectCartManager(favoriteShoppingListGridViewHolder, providerChronoCartProvider.get());
    AbstractFavoriteShoppingListHolder_MembersInjector.injectLocalBroadcastManager(favoriteShoppingListGridViewHolder, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    FavoriteShoppingListGridViewHolder_MembersInjector.injectPicasso(favoriteShoppingListGridViewHolder, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    FavoriteShoppingListGridViewHolder_MembersInjector.injectConfig(favoriteShoppingListGridViewHolder, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    return favoriteShoppingListGridViewHolder;
  }

  /**
   * Only the base-holder members; unlike the grid holder it receives no Picasso or config.
   */
  private FavoriteShoppingListListViewHolder injectFavoriteShoppingListListViewHolder(
            FavoriteShoppingListListViewHolder favoriteShoppingListListViewHolder) {
    AbstractFavoriteShoppingListHolder_MembersInjector.injectListsManager(favoriteShoppingListListViewHolder, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    AbstractFavoriteShoppingListHolder_MembersInjector.injectCartManager(favoriteShoppingListListViewHolder, providerChronoCartProvider.get());
    AbstractFavoriteShoppingListHolder_MembersInjector.injectLocalBroadcastManager(favoriteShoppingListListViewHolder, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    return favoriteShoppingListListViewHolder;
  }

  /**
   * Repeats the AbstractFavoritesFragment members, then adds its own tag manager and product
   * cache.
   */
  private FavoritesContainerSmartphoneFragment injectFavoritesContainerSmartphoneFragment(
            FavoritesContainerSmartphoneFragment favoritesContainerSmartphoneFragment) {
    AbstractFavoritesFragment_MembersInjector.injectTopCartManager(favoritesContainerSmartphoneFragment, provideTopCartManagerProvider.get());
    AbstractFavoritesFragment_MembersInjector.injectListsManager(favoritesContainerSmartphoneFragment, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    AbstractFavoritesFragment_MembersInjector.injectParcelableArrayListManager(favoritesContainerSmartphoneFragment, provideParcelableArrayListManagerProvider.get());
    FavoritesContainerSmartphoneFragment_MembersInjector.injectMTagManager(favoritesContainerSmartphoneFragment, provideTagManagerProvider.get());
    FavoritesContainerSmartphoneFragment_MembersInjector.injectProductCache(favoritesContainerSmartphoneFragment, provideProductCachetCacheProvider.get());
    return favoritesContainerSmartphoneFragment;
  }

  /**
   * Same members as the smartphone container; the two methods must stay aligned.
   */
  private FavoritesContainerTabletFragment injectFavoritesContainerTabletFragment(
            FavoritesContainerTabletFragment favoritesContainerTabletFragment) {
    AbstractFavoritesFragment_MembersInjector.injectTopCartManager(favoritesContainerTabletFragment, provideTopCartManagerProvider.get());
    AbstractFavoritesFragment_MembersInjector.injectListsManager(favoritesContainerTabletFragment, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    AbstractFavoritesFragment_MembersInjector.injectParcelableArrayListManager(favoritesContainerTabletFragment, provideParcelableArrayListManagerProvider.get());
    FavoritesContainerTabletFragment_MembersInjector.injectMTagManager(favoritesContainerTabletFragment, provideTagManagerProvider.get());
    FavoritesContainerTabletFragment_MembersInjector.injectProductCache(favoritesContainerTabletFragment, provideProductCachetCacheProvider.get());
    return favoritesContainerTabletFragment;
  }

  /**
   * Its top cart member receives ChronoTopCartManager, while the favorites containers receive the
   * plain TopCartManager.
   */
  private FavoritesProductsFragment injectFavoritesProductsFragment(
            FavoritesProductsFragment favoritesProductsFragment) {
    FavoritesProductsFragment_MembersInjector.injectFavoriteManager(favoritesProductsFragment, provideChronoFavoriteManagerProvider.get());
    FavoritesProductsFragment_MembersInjector.injectLocalBroadcastManager(favoritesProductsFragment, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    FavoritesProductsFragment_MembersInjector.injectTopCartManager(favoritesProductsFragment, provideChronoTopCartManagerProvider.get());
    FavoritesProductsFragment_MembersInjector.injectWarnManager(favoritesProductsFragment, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    FavoritesProductsFragment_MembersInjector.injectCellBuilderProvider(favoritesProductsFragment, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    // The sort provider is a fresh data-module lookup on each injection.
    FavoritesProductsFragment_MembersInjector.injectSortProductByCategoryRootAndOrderProvider(favoritesProductsFragment, DataManagerDaggerModule_ProvideSortProductByCategoryRootAndOrderProviderFactory.proxyProvideSortProductByCategoryRootAndOrderProvider(dataManagerDaggerModule));
    FavoritesProductsFragment_MembersInjector.injectProductCache(favoritesProductsFragment, provideProductCachetCacheProvider.get());
    FavoritesProductsFragment_MembersInjector.injectShelvesManager(favoritesProductsFragment, provideShelvesManagerProvider.get());
    return favoritesProductsFragment;
  }

  /**
   * Lists manager, warn manager, cell builder provider, sort provider and local broadcast manager
   * are all per-call module lookups; cart, tag manager and product cache are shared.
   */
  private FavoritesShoppingListDetailFragment injectFavoritesShoppingListDetailFragment(
            FavoritesShoppingListDetailFragment favoritesShoppingListDetailFragment) {
    FavoritesShoppingListDetailFragment_MembersInjector.injectListsManager(favoritesShoppingListDetailFragment, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    FavoritesShoppingListDetailFragment_MembersInjector.injectCartManager(favoritesShoppingListDetailFragment, providerChronoCartProvider.get());
    FavoritesShoppingListDetailFragment_MembersInjector.injectWarnManager(favoritesShoppingListDetailFragment, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    FavoritesShoppingListDetailFragment_MembersInjector.injectCellBuilderProvider(favoritesShoppingListDetailFragment, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    FavoritesShoppingListDetailFragment_MembersInjector.injectSortProductByCategoryRootAndOrderProvider(favoritesShoppingListDetailFragment, DataManagerDaggerModule_ProvideSortProductByCategoryRootAndOrderProviderFactory.proxyProvideSortProductByCategoryRootAndOrderProvider(dataManagerDaggerModule));
    FavoritesShoppingListDetailFragment_MembersInjector.injectLocalBroadcastManager(favoritesShoppingListDetailFragment, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    FavoritesShoppingListDetailFragment_MembersInjector.injectMTagManager(favoritesShoppingListDetailFragment, provideTagManagerProvider.get());
    FavoritesShoppingListDetailFragment_MembersInjector.injectProductCache(favoritesShoppingListDetailFragment, provideProductCachetCacheProvider.get());
    return favoritesShoppingListDetailFragment;
  }

  /**
   * Lists, warn and local broadcast managers are per-call module lookups; the parcelable list
   * manager is shared.
   */
  private FavoritesShoppingListFragment injectFavoritesShoppingListFragment(
            FavoritesShoppingListFragment favoritesShoppingListFragment) {
    FavoritesShoppingListFragment_MembersInjector.injectListsManager(favoritesShoppingListFragment, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    FavoritesShoppingListFragment_MembersInjector.injectWarnManager(favoritesShoppingListFragment, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    FavoritesShoppingListFragment_MembersInjector.injectLocalBroadcastManager(favoritesShoppingListFragment, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    FavoritesShoppingListFragment_MembersInjector.injectParcelableArrayListManager(favoritesShoppingListFragment, provideParcelableArrayListManagerProvider.get());
    return favoritesShoppingListFragment;
  }

  /**
   * Only the lists manager, fetched from the data module on this call.
   */
  private FavoritesSuperContainerFragment injectFavoritesSuperContainerFragment(
            FavoritesSuperContainerFragment favoritesSuperContainerFragment) {
    FavoritesSuperContainerFragment_MembersInjector.injectListsManager(favoritesSuperContainerFragment, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
    return favoritesSuperContainerFragment;
  }

  /**
   * The task's shelves manager member receives the Chrono shelves manager, whereas FilterFragment
   * itself gets the plain ShelvesManager.
   */
  private FilterFragment.FilterAsyncTask injectFilterAsyncTask(
            FilterFragment.FilterAsyncTask task) {
    FilterFragment_FilterAsyncTask_MembersInjector.injectShelvesManager(task, provideChronoShelvesManagerProvider.get());
    FilterFragment_FilterAsyncTask_MembersInjector.injectSortCategoriesByOrderProvider(task, DataManagerDaggerModule_ProvideSortCategoriesByOrderProviderFactory.proxyProvideSortCategoriesByOrderProvider(dataManagerDaggerModule));
    FilterFragment_FilterAsyncTask_MembersInjector.injectTopCartManager(task, provideTopCartManagerProvider.get());
    FilterFragment_FilterAsyncTask_MembersInjector.injectProductCache(task, provideProductCachetCacheProvider.get());
    return task;
  }

  /**
   * The filter-in-list manager comes from a direct chrono-module call; whether that object is also
   * run through inject(FilterInListManager) is up to the module method.
   */
  private ProductListFragment.FilterAsyncTaskLoader injectFilterAsyncTaskLoader(
            ProductListFragment.FilterAsyncTaskLoader filterAsyncTaskLoader) {
    ProductListFragment_FilterAsyncTaskLoader_MembersInjector.injectFilterInListManager(filterAsyncTaskLoader, ChronoDriveDaggerModule_ProvideFilterInListManagerFactory.proxyProvideFilterInListManager(chronoDriveDaggerModule));
    return filterAsyncTaskLoader;
  }

    /**
     * Sort provider per call from the data module; the other five members come from memoized
     * providers.
     */
    private FilterFragment injectFilterFragment(FilterFragment instance) {
        FilterFragment_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
        FilterFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
        FilterFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
        FilterFragment_MembersInjector.injectSortCategoriesByOrderProvider(instance, DataManagerDaggerModule_ProvideSortCategoriesByOrderProviderFactory.proxyProvideSortCategoriesByOrderProvider(dataManagerDaggerModule));
        FilterFragment_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
        FilterFragment_MembersInjector.injectTopCartManager(instance, provideTopCartManagerProvider.get());
        return instance;
    }

    /**
     * Its shelves manager member receives the Chrono-typed cache.
     */
    private FilterInListManager injectFilterInListManager(FilterInListManager instance) {
        FilterInListManager_MembersInjector.injectMShelvesManager(instance, provideChronoShelvesManagerProvider.get());
        FilterInListManager_MembersInjector.injectSortCategoriesByOrderProvider(instance, DataManagerDaggerModule_ProvideSortCategoriesByOrderProviderFactory.proxyProvideSortCategoriesByOrderProvider(dataManagerDaggerModule));
        return instance;
    }

    /**
     * Context per call from the data module, tag manager shared.
     */
    private FiltersView injectFiltersView(FiltersView instance) {
        FiltersView_MembersInjector.injectMContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
        FiltersView_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
        return instance;
    }

    /**
     * Seven members; only the webview deeplink manager is a per-call lookup.
     */
    private GenericChronoWebviewFragment injectGenericChronoWebviewFragment(GenericChronoWebviewFragment instance) {
        GenericChronoWebviewFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
        GenericChronoWebviewFragment_MembersInjector.injectPlusManager(instance, providePlusManagerProvider.get());
        GenericChronoWebviewFragment_MembersInjector.injectOrdersManager(instance, provideOrdersManagerProvider.get());
        GenericChronoWebviewFragment_MembersInjector.injectTopCartManager(instance, provideTopCartManagerProvider.get());
        GenericChronoWebviewFragment_MembersInjector.injectCartManager(instance, providerChronoCartProvider.get());
        GenericChronoWebviewFragment_MembersInjector.injectWebviewDeeplinkManager(instance, DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory.proxyProvideWebviewDeeplinkManager(dataManagerDaggerModule));
        GenericChronoWebviewFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
        return instance;
    }

    /**
     * Identical to the list favorite decorator; the AbsFavoriteDecorator injector fills all three
     * members, and the top cart is the Chrono one.
     */
    private GridFavoriteDecorator injectGridFavoriteDecorator(GridFavoriteDecorator instance) {
        AbsFavoriteDecorator_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        AbsFavoriteDecorator_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        AbsFavoriteDecorator_MembersInjector.injectMTopCartManager(instance, provideChronoTopCartManagerProvider.get());
        return instance;
    }

    /**
     * Grid and list image decorators take the same two members through their own injectors.
     */
    private GridImageDecorator injectGridImageDecorator(GridImageDecorator instance) {
        GridImageDecorator_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        GridImageDecorator_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        return instance;
    }

    /**
     * Same six members as AbsTeaserDecorator, applied through its injector.
     */
    private GridTeaserDecorator injectGridTeaserDecorator(GridTeaserDecorator instance) {
        AbsTeaserDecorator_MembersInjector.injectMRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
        AbsTeaserDecorator_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        AbsTeaserDecorator_MembersInjector.injectMCartManager(instance, providerChronoCartProvider.get());
        AbsTeaserDecorator_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
        AbsTeaserDecorator_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        AbsTeaserDecorator_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
        return instance;
    }

    /**
     * Only the cell builder provider, looked up from the chrono module on each injection.
     */
    private HolderCartDelta injectHolderCartDelta(HolderCartDelta instance) {
        HolderCartDelta_MembersInjector.injectMCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
        return instance;
    }

    /**
     * Webview deeplink manager per call; user manager shared.
     */
    private HomeBannerWebviewFragment injectHomeBannerWebviewFragment(HomeBannerWebviewFragment instance) {
        HomeBannerWebviewFragment_MembersInjector.injectWebviewDeeplinkManager(instance, DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory.proxyProvideWebviewDeeplinkManager(dataManagerDaggerModule));
        HomeBannerWebviewFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
        return instance;
    }

    /**
     * Cell builder provider per call; provenance manager and product cache shared.
     */
    private IdealSelectionFragment injectIdealSelectionFragment(IdealSelectionFragment instance) {
        IdealSelectionFragment_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
        IdealSelectionFragment_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
        IdealSelectionFragment_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
        return instance;
    }

    /**
     * Only the shared user manager.
     */
    private InDriveMainFragment injectInDriveMainFragment(InDriveMainFragment instance) {
        InDriveMainFragment_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        return instance;
    }

    /**
     * Shared user manager plus a per-call context lookup.
     */
    private InDriveWebviewFragment injectInDriveWebviewFragment(InDriveWebviewFragment instance) {
        InDriveWebviewFragment_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        InDriveWebviewFragment_MembersInjector.injectMContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
        return instance;
    }

    /**
     * lvd manager per call from the data module; shelves and provenance managers shared.
     */
    private IncentivesView injectIncentivesView(IncentivesView instance) {
        IncentivesView_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
        IncentivesView_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
        IncentivesView_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
        return instance;
    }

    /**
     * Six members; the cell builder provider, lvd manager and segmentation promo manager are
     * module lookups on each injection.
     */
    private LVDSelectionFragment injectLVDSelectionFragment(LVDSelectionFragment instance) {
        LVDSelectionFragment_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
        LVDSelectionFragment_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
        LVDSelectionFragment_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
        LVDSelectionFragment_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
        LVDSelectionFragment_MembersInjector.injectSegmentationPromoMngr(instance, DataManagerDaggerModule_ProvideSegmentationPromoMngrFactory.proxyProvideSegmentationPromoMngr(dataManagerDaggerModule));
        LVDSelectionFragment_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
        return instance;
    }

    /**
     * The cart member receives ChronoCartManager, not the CartManager most screens get; the store
     * DAO is looked up from the data module per call.
     */
    private LaunchActivity injectLaunchActivity(LaunchActivity instance) {
        LaunchActivity_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        LaunchActivity_MembersInjector.injectMStoreManager(instance, provideStoreManagerProvider.get());
        LaunchActivity_MembersInjector.injectMCartManager(instance, provideChronoCartManagerProvider.get());
        LaunchActivity_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
        LaunchActivity_MembersInjector.injectMStoreDao(instance, DataManagerDaggerModule_ProvideStoreDaoFactory.proxyProvideStoreDao(dataManagerDaggerModule));
        LaunchActivity_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
        return instance;
    }

    /**
     * Receives both shelves caches plus the favorite manager, so the loader can use either shelves
     * type.
     */
    private SubShelvesFragment.Level2AndLevel3Loader injectLevel2AndLevel3Loader(SubShelvesFragment.Level2AndLevel3Loader instance) {
        SubShelvesFragment_Level2AndLevel3Loader_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
        SubShelvesFragment_Level2AndLevel3Loader_MembersInjector.injectFavoriteManager(instance, provideChronoFavoriteManagerProvider.get());
        SubShelvesFragment_Level2AndLevel3Loader_MembersInjector.injectChronoShelvesManager(instance, provideChronoShelvesManagerProvider.get());
        return instance;
    }

    /**
     * Picasso and lvd manager only; unlike the level-3 adapter and view it gets no image URL
     * manager.
     */
    private Level2CategoryView injectLevel2CategoryView(Level2CategoryView instance) {
        Level2CategoryView_MembersInjector.injectPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        Level2CategoryView_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
        return instance;
    }

    /**
     * Same three members as Level3CategoryView, through a different injector.
     */
    private Level3CategoryAdapter injectLevel3CategoryAdapter(Level3CategoryAdapter instance) {
        Level3CategoryAdapter_MembersInjector.injectPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        Level3CategoryAdapter_MembersInjector.injectImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        Level3CategoryAdapter_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
        return instance;
    }

    /**
     * Mirrors Level3CategoryAdapter's members.
     */
    private Level3CategoryView injectLevel3CategoryView(Level3CategoryView instance) {
        Level3CategoryView_MembersInjector.injectPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        Level3CategoryView_MembersInjector.injectImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        Level3CategoryView_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
        return instance;
    }

    /**
     * Mirrors GridFavoriteDecorator through the same base injector.
     */
    private ListFavoriteDecorator injectListFavoriteDecorator(ListFavoriteDecorator instance) {
        AbsFavoriteDecorator_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        AbsFavoriteDecorator_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        AbsFavoriteDecorator_MembersInjector.injectMTopCartManager(instance, provideChronoTopCartManagerProvider.get());
        return instance;
    }

    /**
     * Mirrors GridImageDecorator's two members.
     */
    private ListImageDecorator injectListImageDecorator(ListImageDecorator instance) {
        ListImageDecorator_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        ListImageDecorator_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        return instance;
    }

    /**
     * Same six calls as the other teaser decorators.
     */
    private ListTeaserDecorator injectListTeaserDecorator(ListTeaserDecorator instance) {
        AbsTeaserDecorator_MembersInjector.injectMRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
        AbsTeaserDecorator_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        AbsTeaserDecorator_MembersInjector.injectMCartManager(instance, providerChronoCartProvider.get());
        AbsTeaserDecorator_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
        AbsTeaserDecorator_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
        AbsTeaserDecorator_MembersInjector.injectParcelableArrayListManager(instance, provideParcelableArrayListManagerProvider.get());
        return instance;
    }

    /**
     * Its sync manager is the plain SyncServiceManager cache, not the Chrono one set on
     * ChronoApplication.
     */
    private LoadingFragment injectLoadingFragment(LoadingFragment instance) {
        LoadingFragment_MembersInjector.injectSyncServiceManager(instance, provideSyncServiceManagerProvider.get());
        LoadingFragment_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        LoadingFragment_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        return instance;
    }

    /**
     * The user manager member receives ChronoUserManager rather than the plain UserManager.
     */
    private LoginFragment injectLoginFragment(LoginFragment instance) {
        LoginFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
        LoginFragment_MembersInjector.injectMUserManager(instance, provideChronoUserManagerProvider.get());
        LoginFragment_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
        return instance;
    }

    /**
     * Like LoginFragment, it receives the ChronoUserManager cache as its user manager.
     */
    private LostPasswordFragment injectLostPasswordFragment(LostPasswordFragment instance) {
        LostPasswordFragment_MembersInjector.injectMUserManager(instance, provideChronoUserManagerProvider.get());
        LostPasswordFragment_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
        LostPasswordFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
        return instance;
    }

    /**
     * Serves both receivers built by getMainActionReceiver for the main collection and receivers
     * passed in through inject(MainActionReceiver).
     */
    private MainActionReceiver injectMainActionReceiver(MainActionReceiver instance) {
        MainActionReceiver_MembersInjector.injectMCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
        MainActionReceiver_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
        return instance;
    }

    /**
     * Sets thirty members: the AbstractChronoActivity warn manager first, then MainActivity's own.
     * It receives both top cart types, CartManager as its cart, and config from the Chrono config
     * lookup.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
        // The base-class warn manager; a second module lookup later sets MainActivity's own warn
        // member.
        AbstractChronoActivity_MembersInjector.injectWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
        MainActivity_MembersInjector.injectMAppRatingManager(instance, provideAppRatingManagerProvider.get());
        MainActivity_MembersInjector.injectMAppIndexingManager(instance, provideAppIndexingManagerProvider.get());
        MainActivity_MembersInjector.injectCartManager(instance, providerChronoCartProvider.get());
        MainActivity_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
        MainActivity_MembersInjector.injectFavoriteManager(instance, provideChronoFavoriteManagerProvider.get());
        // The topCartManager member takes ChronoTopCartManager, while mTopCartManager further down
        // takes the plain TopCartManager.
        MainActivity_MembersInjector.injectTopCartManager(instance, provideChronoTopCartManagerProvider.get());
        // Builds six new action receivers for each MainActivity injection; they are never shared
        // between activity instances.
        MainActivity_MembersInjector.injectActionReceivers(instance, getNamedCollectionOfAbstractActionReceiver());
        MainActivity_MembersInjector.injectMDeepLinkingManager(instance, provideDeepLinkingManagerProvider.get());
        MainActivity_MembersInjector.injectListManager(instance, DataManagerDaggerModule_ProvideListsManagerFactory.proxyProvideListsManager(dataManagerDaggerModule));
        MainActivity_MembersInjector.injectDuesManager(instance, provideDuesManagerProvider.get());
        MainActivity_MembersInjector.injectMInDriveManager(instance, DataManagerDaggerModule_ProvideInDriveModeManagerFactory.proxyProvideInDriveModeManager(dataManagerDaggerModule));
        MainActivity_MembersInjector.injectMOpenBarBannierManager(instance, DataManagerDaggerModule_ProvideOpenBarBannierManagerFactory.proxyProvideOpenBarBannierManager(dataManagerDaggerModule));
        MainActivity_MembersInjector.injectMOrdersManager(instance, provideOrdersManagerProvider.get());
        MainActivity_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
        MainActivity_MembersInjector.injectMPopinNHellobarManager(instance, DataManagerDaggerModule_ProvidePopinNHellobarManagerFactory.proxyProvidePopinNHellobarManager(dataManagerDaggerModule));
        MainActivity_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
        MainActivity_MembersInjector.injectMPlusManager(instance, providePlusManagerProvider.get());
        MainActivity_MembersInjector.injectMRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
        MainActivity_MembersInjector.injectMSegmentationPromoMngr(instance, DataManagerDaggerModule_ProvideSegmentationPromoMngrFactory.proxyProvideSegmentationPromoMngr(dataManagerDaggerModule));
        MainActivity_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
        MainActivity_MembersInjector.injectMStoreManager(instance, provideStoreManagerProvider.get());
        MainActivity_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
        MainActivity_MembersInjector.injectTopCartDao(instance, provideTopCartDaoProvider.get());
        MainActivity_MembersInjector.injectMTopCartManager(instance, provideTopCartManagerProvider.get());
        MainActivity_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        // A second warn manager lookup; it is the same object as the base-class one only if the
        // module returns one shared instance.
        MainActivity_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
        MainActivity_MembersInjector.injectMonetisationManager(instance, provideCartBannerManagerProvider.get());
        MainActivity_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
        // Config here comes from ProvideChronoConfig, unlike CheckoutActivity or
        // CreateAccountActivity, which use the plain config lookup.
        MainActivity_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
        return instance;
    }

    /**
     * Chrono config and warn manager are per-call lookups; memo, user and tag managers are shared.
     */
    private MemoCellAddLayout injectMemoCellAddLayout(MemoCellAddLayout instance) {
        MemoCellAddLayout_MembersInjector.injectMMemoManager(instance, provideMemoManagerProvider.get());
        MemoCellAddLayout_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        MemoCellAddLayout_MembersInjector.injectMConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
        MemoCellAddLayout_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
        MemoCellAddLayout_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
        return instance;
    }

    /**
     * Seven members, with Chrono config, smart finder and cell builder provider fetched from the
     * modules on this call.
     */
    private MemoContainerFragment injectMemoContainerFragment(MemoContainerFragment instance) {
        MemoContainerFragment_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        MemoContainerFragment_MembersInjector.injectMConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
        MemoContainerFragment_MembersInjector.injectMemoManager(instance, provideMemoManagerProvider.get());
        MemoContainerFragment_MembersInjector.injectSmartphoneFinderManager(instance, DataManagerDaggerModule_ProvideSmartFinderManagerFactory.proxyProvideSmartFinderManager(dataManagerDaggerModule));
        MemoContainerFragment_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
        MemoContainerFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
        MemoContainerFragment_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
        return instance;
    }

    /**
     * Only the local broadcast manager, looked up from the chrono module.
     */
    private MemoDeleteDialogFragment injectMemoDeleteDialogFragment(MemoDeleteDialogFragment instance) {
        MemoDeleteDialogFragment_MembersInjector.injectLocalBroadcastManager(instance, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
        return instance;
    }

    /**
     * Only the shared provenance manager.
     */
    private MemoHolder injectMemoHolder(MemoHolder instance) {
        MemoHolder_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
        return instance;
    }

    /**
     * Memo and user managers shared; warn manager per call.
     */
    private MemoListFragment injectMemoListFragment(MemoListFragment instance) {
        MemoListFragment_MembersInjector.injectMMemoManager(instance, provideMemoManagerProvider.get());
        MemoListFragment_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        MemoListFragment_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
        return instance;
    }

    /**
     * Six members matching the product adapters' cart, shelves, provenance, user, tag and lvd set.
     */
    private MemoProductsAdapter injectMemoProductsAdapter(MemoProductsAdapter instance) {
        MemoProductsAdapter_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
        MemoProductsAdapter_MembersInjector.injectMCartManager(instance, providerChronoCartProvider.get());
        MemoProductsAdapter_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
        MemoProductsAdapter_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
        MemoProductsAdapter_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
        MemoProductsAdapter_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
        return instance;
    }

    /**
     * Only the shared user manager.
     */
    private MyCardFragment injectMyCardFragment(MyCardFragment instance) {
        MyCardFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
        return instance;
    }

    /**
     * Eleven members; the cart member is ChronoCartManager, as in LaunchActivity.
     */
    private NavigationDrawerFragment injectNavigationDrawerFragment(NavigationDrawerFragment instance) {
        NavigationDrawerFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectStoreManager(instance, provideStoreManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectOrdersManager(instance, provideOrdersManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectPlusManager(instance, providePlusManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectLocalBroadcastManager(instance, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
        NavigationDrawerFragment_MembersInjector.injectSearchManager(instance, provideSearchManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectCartManager(instance, provideChronoCartManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
        NavigationDrawerFragment_MembersInjector.injectDeepLinkingManager(instance, provideDeepLinkingManagerProvider.get());
        NavigationDrawerFragment_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
        return instance;
    }

  /**
   * Its shelves member receives the Chrono-typed cache.
   */
  private NewsFragmentContainer injectNewsFragmentContainer(NewsFragmentContainer instance) {
    NewsFragmentContainer_MembersInjector.injectMShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    NewsFragmentContainer_MembersInjector.injectMCellBuilderProvider(
        instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    NewsFragmentContainer_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    return instance;
  }

  /**
   * The three OLD_ holders take the same three members through the shared OLD_AbsProductHolder
   * injector; change them together.
   */
  private OLD_DetailProductHolder injectOLD_DetailProductHolder(OLD_DetailProductHolder instance) {
    OLD_AbsProductHolder_MembersInjector.injectMShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    OLD_AbsProductHolder_MembersInjector.injectMLvdManager(
        instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
    OLD_AbsProductHolder_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  /**
   * Same as the detail holder: Chrono shelves manager, lvd manager, product cache.
   */
  private OLD_GridProductHolder injectOLD_GridProductHolder(OLD_GridProductHolder instance) {
    OLD_AbsProductHolder_MembersInjector.injectMShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    OLD_AbsProductHolder_MembersInjector.injectMLvdManager(
        instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
    OLD_AbsProductHolder_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  /**
   * Same three members as the other two OLD_ holders.
   */
  private OLD_ListProductHolder injectOLD_ListProductHolder(OLD_ListProductHolder instance) {
    OLD_AbsProductHolder_MembersInjector.injectMShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    OLD_AbsProductHolder_MembersInjector.injectMLvdManager(
        instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
    OLD_AbsProductHolder_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  /**
   * Only the shared plus manager.
   */
  private OleFragment injectOleFragment(OleFragment instance) {
    OleFragment_MembersInjector.injectMPlusManager(
        instance, providePlusManagerProvider.get());
    return instance;
  }

  /**
   * Plus manager shared with OleFragment; tag manager shared app-wide.
   */
  private OleFragmentContainer injectOleFragmentContainer(OleFragmentContainer instance) {
    OleFragmentContainer_MembersInjector.injectMPlusManager(
        instance, providePlusManagerProvider.get());
    OleFragmentContainer_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * The sort provider is a per-call data-module lookup; the orders manager is shared.
   */
  private OrderDetailFragment.OrderAsyncTaskLoader injectOrderAsyncTaskLoader(
      OrderDetailFragment.OrderAsyncTaskLoader instance) {
    OrderDetailFragment_OrderAsyncTaskLoader_MembersInjector.injectSortProductByCategoryAndOrderProvider(
        instance, DataManagerDaggerModule_ProvideSortProductByCategoryRootAndOrderProviderFactory.proxyProvideSortProductByCategoryRootAndOrderProvider(dataManagerDaggerModule));
    OrderDetailFragment_OrderAsyncTaskLoader_MembersInjector.injectOrdersManager(
        instance, provideOrdersManagerProvider.get());
    return instance;
  }

  /**
   * Its receivers come from the lists openers collection, which creates a new OrdersActionReceiver
   * for each injection.
   */
  private OrderContainerFragment injectOrderContainerFragment(
      OrderContainerFragment instance) {
    OrderContainerFragment_MembersInjector.injectActionReceivers(
        instance, getNamedCollectionOfAbstractActionReceiver3());
    OrderContainerFragment_MembersInjector.injectOrdersManager(
        instance, provideOrdersManagerProvider.get());
    OrderContainerFragment_MembersInjector.injectParcelableArrayListManager(
        instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * Gets the ChronoOrdersManager cache, not the plain OrdersManager that OrderContainerFragment
   * receives.
   */
  private OrderDetailFragment injectOrderDetailFragment(OrderDetailFragment instance) {
    OrderDetailFragment_MembersInjector.injectLocalBroadcastManager(
        instance, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    OrderDetailFragment_MembersInjector.injectChronoOrdersManager(
        instance, provideChronoOrdersManagerProvider.get());
    OrderDetailFragment_MembersInjector.injectStoreManager(
        instance, provideStoreManagerProvider.get());
    OrderDetailFragment_MembersInjector.injectCartManager(
        instance, providerChronoCartProvider.get());
    OrderDetailFragment_MembersInjector.injectWarnManager(
        instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    OrderDetailFragment_MembersInjector.injectCellBuilderProvider(
        instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    OrderDetailFragment_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  /**
   * Orders, store and user managers are all memoized, so the widget provider sees the same objects
   * as the screens.
   */
  private OrderWidgetProvider injectOrderWidgetProvider(OrderWidgetProvider instance) {
    OrderWidgetProvider_MembersInjector.injectOrdersManager(
        instance, provideOrdersManagerProvider.get());
    OrderWidgetProvider_MembersInjector.injectStoreManager(
        instance, provideStoreManagerProvider.get());
    OrderWidgetProvider_MembersInjector.injectUserManager(
        instance, provideUserManagerProvider.get());
    return instance;
  }

  /**
   * Uses the Chrono orders manager, like OrderDetailFragment.
   */
  private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
    OrdersFragment_MembersInjector.injectStoreManager(
        instance, provideStoreManagerProvider.get());
    OrdersFragment_MembersInjector.injectChronoOrdersManager(
        instance, provideChronoOrdersManagerProvider.get());
    OrdersFragment_MembersInjector.injectLocalBroadcastManager(
        instance, ChronoDriveDaggerModule_ProvideLocalBroadcastManagerFactory.proxyProvideLocalBroadcastManager(chronoDriveDaggerModule));
    OrdersFragment_MembersInjector.injectWarnManager(
        instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    OrdersFragment_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    OrdersFragment_MembersInjector.injectParcelableArrayListManager(
        instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * Config from the plain config lookup; user manager shared.
   */
  private PersonalsInfosFragment injectPersonalsInfosFragment(
      PersonalsInfosFragment instance) {
    PersonalsInfosFragment_MembersInjector.injectMConfig(
        instance, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    PersonalsInfosFragment_MembersInjector.injectUserManager(
        instance, provideUserManagerProvider.get());
    return instance;
  }

  /**
   * Seven members, including both shelves caches and the ShelvesDao.
   */
  private PictureCellComponent injectPictureCellComponent(PictureCellComponent instance) {
    PictureCellComponent_MembersInjector.injectMPicasso(
        instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    PictureCellComponent_MembersInjector.injectMImageUrlManager(
        instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
    PictureCellComponent_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    PictureCellComponent_MembersInjector.injectMRecipeManager(
        instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
    PictureCellComponent_MembersInjector.injectMChronoShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    PictureCellComponent_MembersInjector.injectMShelvesDao(
        instance, provideShelvesDaoProvider.get());
    PictureCellComponent_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  /**
   * Recipe manager and popin/hellobar manager are looked up per call; the others are shared.
   */
  private PopinDialogFragment injectPopinDialogFragment(PopinDialogFragment instance) {
    PopinDialogFragment_MembersInjector.injectMRecipeManager(
        instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
    PopinDialogFragment_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    PopinDialogFragment_MembersInjector.injectMDeepLinkingManager(
        instance, provideDeepLinkingManagerProvider.get());
    PopinDialogFragment_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    PopinDialogFragment_MembersInjector.injectPopinNHellobarManager(
        instance, DataManagerDaggerModule_ProvidePopinNHellobarManagerFactory.proxyProvidePopinNHellobarManager(dataManagerDaggerModule));
    return instance;
  }

  /**
   * Mirrors ProductAdapterWithHeaders member for member; keep both methods aligned.
   */
  private ProductAdapter injectProductAdapter(ProductAdapter instance) {
    ProductAdapter_MembersInjector.injectMCartManager(
        instance, providerChronoCartProvider.get());
    ProductAdapter_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    ProductAdapter_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    ProductAdapter_MembersInjector.injectMUserManager(
        instance, provideUserManagerProvider.get());
    ProductAdapter_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    ProductAdapter_MembersInjector.injectMLvdManager(
        instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
    ProductAdapter_MembersInjector.injectMChronoShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    ProductAdapter_MembersInjector.injectDeepLinkingManager(
        instance, provideDeepLinkingManagerProvider.get());
    // The zone-reco get() may build that manager and the shelves manager on first use.
    ProductAdapter_MembersInjector.injectZoneRecoManager(instance, getZoneRecoManagerProvider.get());
    return instance;
  }

  /**
   * Same nine members as ProductAdapter, through its own injector.
   */
  private ProductAdapterWithHeaders injectProductAdapterWithHeaders(
      ProductAdapterWithHeaders instance) {
    ProductAdapterWithHeaders_MembersInjector.injectMCartManager(
        instance, providerChronoCartProvider.get());
    ProductAdapterWithHeaders_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    ProductAdapterWithHeaders_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    ProductAdapterWithHeaders_MembersInjector.injectMUserManager(
        instance, provideUserManagerProvider.get());
    ProductAdapterWithHeaders_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    ProductAdapterWithHeaders_MembersInjector.injectMLvdManager(
        instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
    ProductAdapterWithHeaders_MembersInjector.injectMChronoShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    ProductAdapterWithHeaders_MembersInjector.injectDeepLinkingManager(
        instance, provideDeepLinkingManagerProvider.get());
    ProductAdapterWithHeaders_MembersInjector.injectZoneRecoManager(
        instance, getZoneRecoManagerProvider.get());
    return instance;
  }

  /**
   * Only the context is set; the ProductCache shared through provideProductCachetCacheProvider is
   * created by the module, not by this method.
   */
  private ProductCache injectProductCache(ProductCache instance) {
    ProductCache_MembersInjector.injectContext(
        instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    return instance;
  }

  /**
   * Config from the plain lookup; its top cart member is the Chrono one.
   */
  private ProductDetailFragment injectProductDetailFragment(
      ProductDetailFragment instance) {
    ProductDetailFragment_MembersInjector.injectAppIndexingManager(
        instance, provideAppIndexingManagerProvider.get());
    ProductDetailFragment_MembersInjector.injectUserManager(
        instance, provideUserManagerProvider.get());
    ProductDetailFragment_MembersInjector.injectConfig(
        instance, DataManagerDaggerModule_ProvideConfigFactory.proxyProvideConfig(dataManagerDaggerModule));
    ProductDetailFragment_MembersInjector.injectCellBuilderProvider(
        instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    ProductDetailFragment_MembersInjector.injectTagManager(
        instance, provideTagManagerProvider.get());
    ProductDetailFragment_MembersInjector.injectWarnManager(
        instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    ProductDetailFragment_MembersInjector.injectTopCartManager(
        instance, provideChronoTopCartManagerProvider.get());
    return instance;
  }

  /**
   * Sets twelve members; cell builder provider and lvd manager are per-call lookups, the rest
   * shared.
   */
  private ProductListContainerFragment injectProductListContainerFragment(
      ProductListContainerFragment instance) {
    ProductListContainerFragment_MembersInjector.injectShelvesManager(
        instance, provideShelvesManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectCellBuilderProvider(
        instance,
        ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory
            .proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    ProductListContainerFragment_MembersInjector.injectMLvdManager(
        instance,
        DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(
            dataManagerDaggerModule));
    ProductListContainerFragment_MembersInjector.injectMProductCache(
        instance, provideProductCachetCacheProvider.get());
    ProductListContainerFragment_MembersInjector.injectUserManager(
        instance, provideUserManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectSearchManager(
        instance, provideSearchManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectDeepLinkingManager(
        instance, provideDeepLinkingManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectMonetisationManager(
        instance, provideCartBannerManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectZoneRecoManager(
        instance, getZoneRecoManagerProvider.get());
    ProductListContainerFragment_MembersInjector.injectCartManager(
        instance, providerChronoCartProvider.get());
    return instance;
  }

  /**
   * Recipe manager per call; tag manager shared.
   */
  private RecipeContainerFragment injectRecipeContainerFragment(
      RecipeContainerFragment instance) {
    RecipeContainerFragment_MembersInjector.injectRecipeManager(
        instance,
        DataManagerDaggerModule_ProvideRecipeManagerFactory
            .proxyProvideRecipeManager(dataManagerDaggerModule));
    RecipeContainerFragment_MembersInjector.injectTagManager(
        instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * Twelve members. mProvenanceManager and mProductsProvenanceManager get the same memoized
   * instance.
   */
  private RecipeDetailFragment injectRecipeDetailFragment(
      RecipeDetailFragment instance) {
    RecipeDetailFragment_MembersInjector.injectMAppIndexingManager(
        instance, provideAppIndexingManagerProvider.get());
    RecipeDetailFragment_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    RecipeDetailFragment_MembersInjector.injectMRecipeManager(
        instance,
        DataManagerDaggerModule_ProvideRecipeManagerFactory
            .proxyProvideRecipeManager(dataManagerDaggerModule));
    RecipeDetailFragment_MembersInjector.injectMPicasso(
        instance,
        DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(
            dataManagerDaggerModule));
    RecipeDetailFragment_MembersInjector.injectMCellBuilderProvider(
        instance,
        ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory
            .proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    RecipeDetailFragment_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    RecipeDetailFragment_MembersInjector.injectMCartManager(
        instance, providerChronoCartProvider.get());
    RecipeDetailFragment_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    // Same provider as the previous member, so both fields refer to one object.
    RecipeDetailFragment_MembersInjector.injectMProductsProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    RecipeDetailFragment_MembersInjector.injectMUserManager(
        instance, provideUserManagerProvider.get());
    RecipeDetailFragment_MembersInjector.injectMLvdManager(
        instance,
        DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(
            dataManagerDaggerModule));
    RecipeDetailFragment_MembersInjector.injectParcelableArrayListManager(
        instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * Context and Picasso, both looked up from the data module each time.
   */
  private RecipeListHolder injectRecipeListHolder(RecipeListHolder instance) {
    RecipeListHolder_MembersInjector.injectContext(
        instance,
        DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(
            dataManagerDaggerModule));
    RecipeListHolder_MembersInjector.injectPicasso(
        instance,
        DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(
            dataManagerDaggerModule));
    return instance;
  }

  /**
   * Recipe manager per call; tag and provenance managers shared.
   */
  private RecipesListFragment injectRecipesListFragment(
      RecipesListFragment instance) {
    RecipesListFragment_MembersInjector.injectRecipeManager(
        instance,
        DataManagerDaggerModule_ProvideRecipeManagerFactory
            .proxyProvideRecipeManager(dataManagerDaggerModule));
    RecipesListFragment_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    RecipesListFragment_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    return instance;
  }

  /**
   * Only the shared parcelable list manager.
   */
  private ProductRecipesDialogFragment injectProductRecipesDialogFragment(
      ProductRecipesDialogFragment instance) {
    ProductRecipesDialogFragment_MembersInjector.injectParcelableArrayListManager(
        instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * chronoShelvesManager and mShelvesManager both receive the Chrono shelves cache.
   * chronoTopCartManager gets ChronoTopCartManager and topCartManager the plain TopCartManager.
   */
  private ProductListFragment injectProductListFragment(
      ProductListFragment instance) {
    ProductListFragment_MembersInjector.injectCellBuilderProvider(
        instance,
        ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory
            .proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    ProductListFragment_MembersInjector.injectFavoriteManager(
        instance, provideChronoFavoriteManagerProvider.get());
    ProductListFragment_MembersInjector.injectChronoShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    ProductListFragment_MembersInjector.injectChronoTopCartManager(
        instance, provideChronoTopCartManagerProvider.get());
    ProductListFragment_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    // Same provider as chronoShelvesManager above, so both members refer to one
    // ChronoShelvesManager.
    ProductListFragment_MembersInjector.injectMShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    ProductListFragment_MembersInjector.injectWarnManager(
        instance,
        ChronoDriveDaggerModule_ProvideWarnManagerFactory
            .proxyProvideWarnManager(chronoDriveDaggerModule));
    ProductListFragment_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    ProductListFragment_MembersInjector.injectMonetisationManager(
        instance, provideCartBannerManagerProvider.get());
    ProductListFragment_MembersInjector.injectTagManager(
        instance, provideTagManagerProvider.get());
    ProductListFragment_MembersInjector.injectLvdManager(
        instance,
        DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(
            dataManagerDaggerModule));
    ProductListFragment_MembersInjector.injectZoneRecoManager(
        instance, getZoneRecoManagerProvider.get());
    ProductListFragment_MembersInjector.injectTopCartManager(
        instance, provideTopCartManagerProvider.get());
    return instance;
  }

  /**
   * Eight members; warn manager and lvd manager are per-call lookups.
   */
  private ProductViewHolder injectProductViewHolder(
      ProductViewHolder instance) {
    ProductViewHolder_MembersInjector.injectMUserManager(
        instance, provideUserManagerProvider.get());
    ProductViewHolder_MembersInjector.injectMLvdManager(
        instance,
        DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(
            dataManagerDaggerModule));
    ProductViewHolder_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    ProductViewHolder_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    ProductViewHolder_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    ProductViewHolder_MembersInjector.injectMCartManager(
        instance, providerChronoCartProvider.get());
    ProductViewHolder_MembersInjector.injectWarnManager(
        instance,
        ChronoDriveDaggerModule_ProvideWarnManagerFactory
            .proxyProvideWarnManager(chronoDriveDaggerModule));
    ProductViewHolder_MembersInjector.injectTopCartManager(
        instance, provideTopCartManagerProvider.get());
    return instance;
  }

  /**
   * Recipe and lvd managers per call; deep-linking, tag and shelves managers shared.
   */
  private PromoCellComponent injectPromoCellComponent(
      PromoCellComponent instance) {
    PromoCellComponent_MembersInjector.injectMDeepLinkingManager(
        instance, provideDeepLinkingManagerProvider.get());
    PromoCellComponent_MembersInjector.injectMRecipeManager(
        instance,
        DataManagerDaggerModule_ProvideRecipeManagerFactory
            .proxyProvideRecipeManager(dataManagerDaggerModule));
    PromoCellComponent_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    PromoCellComponent_MembersInjector.injectShelvesManager(
        instance, provideShelvesManagerProvider.get());
    PromoCellComponent_MembersInjector.injectLvdManager(
        instance,
        DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(
            dataManagerDaggerModule));
    return instance;
  }

  /**
   * Only the Chrono shelves manager.
   */
  private ProductsOfCategoryLoader injectProductsOfCategoryLoader(
      ProductsOfCategoryLoader instance) {
    ProductsOfCategoryLoader_MembersInjector.injectMShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    return instance;
  }

  /**
   * Its shelves member takes the Chrono cache; the cell builder provider is a per-call lookup.
   */
  private PromoFragmentContainer injectPromoFragmentContainer(
      PromoFragmentContainer instance) {
    PromoFragmentContainer_MembersInjector.injectShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    PromoFragmentContainer_MembersInjector.injectCellBuilderProvider(
        instance,
        ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory
            .proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    PromoFragmentContainer_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    PromoFragmentContainer_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  /**
   * Cart, provenance, tag and plain shelves managers, all shared.
   */
  private ProvenanceDecorator injectProvenanceDecorator(
      ProvenanceDecorator instance) {
    ProvenanceDecorator_MembersInjector.injectMCartManager(
        instance, providerChronoCartProvider.get());
    ProvenanceDecorator_MembersInjector.injectMProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    ProvenanceDecorator_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    ProvenanceDecorator_MembersInjector.injectMShelvesManager(
        instance, provideShelvesManagerProvider.get());
    return instance;
  }

  /**
   * Only the shared CartManager.
   */
  private RemoveFromCartDecorator injectRemoveFromCartDecorator(
      RemoveFromCartDecorator instance) {
    RemoveFromCartDecorator_MembersInjector.injectMCartManager(
        instance, providerChronoCartProvider.get());
    return instance;
  }

  /**
   * The Provider receives the unscoped holder factory built in initialize, so each holder it makes
   * goes through that factory.
   */
  private TopCategoryHolder.Provider injectProvider(
      TopCategoryHolder.Provider instance) {
    TopCategoryHolder_Provider_MembersInjector.injectMProvider(
        instance, topCategoryHolderProvider);
    return instance;
  }

  /**
   * Gets the unscoped TopInjectCategoryHolder factory, which needs only a context.
   */
  private TopInjectCategoryHolder.Provider injectProvider2(
      TopInjectCategoryHolder.Provider instance) {
    TopInjectCategoryHolder_Provider_MembersInjector.injectMProvider(
        instance, topInjectCategoryHolderProvider);
    return instance;
  }

  /**
   * Only the shared parcelable list manager.
   */
  private SaveCartToListFragment injectSaveCartToListFragment(
      SaveCartToListFragment instance) {
    SaveCartToListFragment_MembersInjector.injectParcelableArrayListManager(
        instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * Plain shelves manager and provenance manager, both shared.
   */
  private SearchCategoryListFragment injectSearchCategoryListFragment(
      SearchCategoryListFragment instance) {
    SearchCategoryListFragment_MembersInjector.injectShelvesManager(
        instance, provideShelvesManagerProvider.get());
    SearchCategoryListFragment_MembersInjector.injectProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    return instance;
  }

  /**
   * Its receiver collection holds a new, injected ScanActionReceiver for each ScanFragment
   * injection; the shelves member receives the Chrono cache.
   */
  private ScanFragment injectScanFragment(ScanFragment instance) {
    ScanFragment_MembersInjector.injectActionReceivers(
        instance, getNamedCollectionOfAbstractActionReceiver4());
    ScanFragment_MembersInjector.injectSearchManager(
        instance, provideSearchManagerProvider.get());
    ScanFragment_MembersInjector.injectShelvesManager(
        instance, provideChronoShelvesManagerProvider.get());
    ScanFragment_MembersInjector.injectSubstitutionManager(
        instance, provideSubstitutionManagerProvider.get());
    ScanFragment_MembersInjector.injectWarnManager(
        instance,
        ChronoDriveDaggerModule_ProvideWarnManagerFactory
            .proxyProvideWarnManager(chronoDriveDaggerModule));
    ScanFragment_MembersInjector.injectMTagManager(
        instance, provideTagManagerProvider.get());
    ScanFragment_MembersInjector.injectParcelableArrayListManager(
        instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * The cell config provider comes from a direct chrono-module call; product cache and parcelable
   * list manager are shared.
   */
  private ScanActionReceiver injectScanActionReceiver(
      ScanActionReceiver instance) {
    ScanActionReceiver_MembersInjector.injectCellConfigProvider(
        instance,
        ChronoDriveDaggerModule_ProvideCellConfigProviderFactory
            .proxyProvideCellConfigProvider(chronoDriveDaggerModule));
    ScanActionReceiver_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    ScanActionReceiver_MembersInjector.injectParcelableArrayListManager(
        instance, provideParcelableArrayListManagerProvider.get());
    return instance;
  }

  /**
   * Twelve members; recipe manager, smart finder, context, cell builder provider and the search
   * receiver collection are built or looked up on this call.
   */
  private SearchContainerFragment injectSearchContainerFragment(SearchContainerFragment instance) {
    SearchContainerFragment_MembersInjector.injectSuggestionManager(instance, provideSuggestionManagerProvider.get());
    SearchContainerFragment_MembersInjector.injectSearchManager(instance, provideSearchManagerProvider.get());
    SearchContainerFragment_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    SearchContainerFragment_MembersInjector.injectRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
    SearchContainerFragment_MembersInjector.injectSmartFinderManager(instance, DataManagerDaggerModule_ProvideSmartFinderManagerFactory.proxyProvideSmartFinderManager(dataManagerDaggerModule));
    SearchContainerFragment_MembersInjector.injectContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    SearchContainerFragment_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    // Creates a new SearchActionReceiver collection for this fragment.
    SearchContainerFragment_MembersInjector.injectActionReceivers(instance, getNamedCollectionOfAbstractActionReceiver5());
    SearchContainerFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    SearchContainerFragment_MembersInjector.injectDeepLinkingManager(instance, provideDeepLinkingManagerProvider.get());
    SearchContainerFragment_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
    SearchContainerFragment_MembersInjector.injectProvenanceManager(instance, provideProvenanceManagerProvider.get());
    return instance;
  }

  /**
   * Plain shelves manager and tag manager, both shared.
   */
  private SearchMenuTabletFragment injectSearchMenuTabletFragment(SearchMenuTabletFragment instance) {
    SearchMenuTabletFragment_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    SearchMenuTabletFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * Only the ChronoSearchManager cache, not the plain SearchManager.
   */
  private SearchView injectSearchView(SearchView instance) {
    SearchView_MembersInjector.injectChronoSearchManager(instance, provideChronoSearchManagerProvider.get());
    return instance;
  }

  /**
   * Image URL manager and Picasso, both per-call data-module lookups.
   */
  private ShelveRecipeGridHolder injectShelveRecipeGridHolder(ShelveRecipeGridHolder instance) {
    ShelveRecipeGridHolder_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
    ShelveRecipeGridHolder_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    return instance;
  }

  /**
   * Only the recipe manager, looked up on this call.
   */
  private ShelveRecipeListFragment injectShelveRecipeListFragment(ShelveRecipeListFragment instance) {
    ShelveRecipeListFragment_MembersInjector.injectMRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
    return instance;
  }

  /**
   * Serves receivers built by getShelvesActionReceiver and those passed to
   * inject(ShelvesActionReceiver).
   */
  private ShelvesActionReceiver injectShelvesActionReceiver(ShelvesActionReceiver instance) {
    ShelvesActionReceiver_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    ShelvesActionReceiver_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  /**
   * Plain shelves manager shared; cell builder provider per call.
   */
  private ShelvesContainerFragment injectShelvesContainerFragment(ShelvesContainerFragment instance) {
    ShelvesContainerFragment_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    ShelvesContainerFragment_MembersInjector.injectCellBuilderProvider(instance, ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory.proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    return instance;
  }

  /**
   * Only the recipe manager from the data module.
   */
  private ShelvesRecipesFragment injectShelvesRecipesFragment(ShelvesRecipesFragment instance) {
    ShelvesRecipesFragment_MembersInjector.injectRecipeManager(instance, DataManagerDaggerModule_ProvideRecipeManagerFactory.proxyProvideRecipeManager(dataManagerDaggerModule));
    return instance;
  }

  /**
   * User, cart, plain shelves, provenance and tag managers, all shared.
   */
  private SimpleQuantityDecorator injectSimpleQuantityDecorator(SimpleQuantityDecorator instance) {
    SimpleQuantityDecorator_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
    SimpleQuantityDecorator_MembersInjector.injectMCartManager(instance, providerChronoCartProvider.get());
    SimpleQuantityDecorator_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    SimpleQuantityDecorator_MembersInjector.injectMProvenanceManager(instance, provideProvenanceManagerProvider.get());
    SimpleQuantityDecorator_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * Warn manager per call; tag and user managers shared.
   */
  private StoreDetailFragment injectStoreDetailFragment(StoreDetailFragment instance) {
    StoreDetailFragment_MembersInjector.injectMWarnManager(instance, ChronoDriveDaggerModule_ProvideWarnManagerFactory.proxyProvideWarnManager(chronoDriveDaggerModule));
    StoreDetailFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    StoreDetailFragment_MembersInjector.injectMUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  /**
   * Store, user and tag managers, all memoized.
   */
  private StoreListFragment injectStoreListFragment(StoreListFragment instance) {
    StoreListFragment_MembersInjector.injectStoreManager(instance, provideStoreManagerProvider.get());
    StoreListFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    StoreListFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * Six members; only the lvd manager is a per-call lookup.
   */
  private SubShelvesFragment injectSubShelvesFragment(SubShelvesFragment instance) {
    SubShelvesFragment_MembersInjector.injectProvenanceManager(instance, provideProvenanceManagerProvider.get());
    SubShelvesFragment_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
    SubShelvesFragment_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    SubShelvesFragment_MembersInjector.injectMonetisationManager(instance, provideCartBannerManagerProvider.get());
    SubShelvesFragment_MembersInjector.injectDeepLinkingManager(instance, provideDeepLinkingManagerProvider.get());
    SubShelvesFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * Plain shelves manager and product cache, both shared.
   */
  private SuggestionFragment injectSuggestionFragment(SuggestionFragment instance) {
    SuggestionFragment_MembersInjector.injectMShelvesManager(instance, provideShelvesManagerProvider.get());
    SuggestionFragment_MembersInjector.injectProductCache(instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  /**
   * The order DAO is built and fully injected by getChronoOrderDao before being set, so this may
   * trigger the first creation of the database manager, SQL request and shelves manager.
   */
  private TagManagerImpl injectTagManagerImpl(TagManagerImpl instance) {
    TagManagerImpl_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    TagManagerImpl_MembersInjector.injectChronoOrderDao(instance, getChronoOrderDao());
    return instance;
  }

  /**
   * Same four dependencies the TopCategoryHolder factory takes, here fetched directly from the
   * data module for a holder created elsewhere.
   */
  private TopCategoryHolder injectTopCategoryHolder(TopCategoryHolder instance) {
    TopCategoryHolder_MembersInjector.injectMPicasso(instance, DataManagerDaggerModule_ProvidePicassoFactory.proxyProvidePicasso(dataManagerDaggerModule));
    TopCategoryHolder_MembersInjector.injectMImageUrlManager(instance, DataManagerDaggerModule_ProvideImageUrlManagerFactory.proxyProvideImageUrlManager(dataManagerDaggerModule));
    TopCategoryHolder_MembersInjector.injectMLvdManager(instance, DataManagerDaggerModule_ProvideLvdManagerFactory.proxyProvideLvdManager(dataManagerDaggerModule));
    TopCategoryHolder_MembersInjector.injectMContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    return instance;
  }

  /**
   * Only a context, looked up from the data module.
   */
  private TopInjectCategoryHolder injectTopInjectCategoryHolder(TopInjectCategoryHolder instance) {
    TopInjectCategoryHolder_MembersInjector.injectMContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    return instance;
  }

  /**
   * The two holder providers come from chrono-module calls, not from the holder factory fields
   * built in initialize.
   */
  private TopShelvesFragment injectTopShelvesFragment(TopShelvesFragment instance) {
    TopShelvesFragment_MembersInjector.injectChronoShelvesManager(instance, provideChronoShelvesManagerProvider.get());
    TopShelvesFragment_MembersInjector.injectShelvesManager(instance, provideShelvesManagerProvider.get());
    TopShelvesFragment_MembersInjector.injectMInjectCategoryHolderProvider(instance, ChronoDriveDaggerModule_ProvideTopInjectCategoryHolderProviderFactory.proxyProvideTopInjectCategoryHolderProvider(chronoDriveDaggerModule));
    TopShelvesFragment_MembersInjector.injectMTopCategoryHolderProvider(instance, ChronoDriveDaggerModule_ProvideTopCategoryHolderProviderFactory.proxyProvideTopCategoryHolderProvider(chronoDriveDaggerModule));
    TopShelvesFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * Config from the Chrono config lookup; tag and user managers shared.
   */
  private ToutChronoDialogFragment injectToutChronoDialogFragment(ToutChronoDialogFragment instance) {
    ToutChronoDialogFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    ToutChronoDialogFragment_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    ToutChronoDialogFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  /**
   * Only the shared tag manager.
   */
  private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
    TutorialFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * Only the context, looked up from the data module.
   */
  private WarnManagerImpl injectWarnManagerImpl(WarnManagerImpl instance) {
    WarnManagerImpl_MembersInjector.injectMContext(instance, DataManagerDaggerModule_ProvideContextFactory.proxyProvideContext(dataManagerDaggerModule));
    return instance;
  }

  /**
   * Webview deeplink manager per call; deep-linking, tag and user managers shared.
   */
  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    WebViewActivity_MembersInjector.injectMDeepLinkingManager(instance, provideDeepLinkingManagerProvider.get());
    WebViewActivity_MembersInjector.injectWebviewDeeplinkManager(instance, DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory.proxyProvideWebviewDeeplinkManager(dataManagerDaggerModule));
    WebViewActivity_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    WebViewActivity_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    return instance;
  }

  /**
   * Only the shared tag manager.
   */
  private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
    WelcomeFragment_MembersInjector.injectMTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * XmlCat, user, store and tag managers, all memoized.
   */
  private XmlCatFragment injectXmlCatFragment(XmlCatFragment instance) {
    XmlCatFragment_MembersInjector.injectXmlCatManager(instance, provideXmlCatManagerProvider.get());
    XmlCatFragment_MembersInjector.injectUserManager(instance, provideUserManagerProvider.get());
    XmlCatFragment_MembersInjector.injectStoreManager(instance, provideStoreManagerProvider.get());
    XmlCatFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    return instance;
  }

  /**
   * The user manager goes into the member the injector names injectUsermanager; config is the
   * Chrono config lookup.
   */
  private YummyDialogFragment injectYummyDialogFragment(YummyDialogFragment instance) {
    YummyDialogFragment_MembersInjector.injectTagManager(instance, provideTagManagerProvider.get());
    YummyDialogFragment_MembersInjector.injectConfig(instance, DataManagerDaggerModule_ProvideChronoConfigFactory.proxyProvideChronoConfig(dataManagerDaggerModule));
    YummyDialogFragment_MembersInjector.injectUsermanager(instance, provideUserManagerProvider.get());
    return instance;
  }

  /**
   * Cell builder provider per call; provenance manager and product cache shared.
   */
  private ZoneRecoFragment injectZoneRecoFragment(ZoneRecoFragment instance) {
    ZoneRecoFragment_MembersInjector.injectCellBuilderProvider(
        instance,
        ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory
            .proxyProvideCellBuilderProvider(chronoDriveDaggerModule));
    ZoneRecoFragment_MembersInjector.injectProvenanceManager(
        instance, provideProvenanceManagerProvider.get());
    ZoneRecoFragment_MembersInjector.injectProductCache(
        instance, provideProductCachetCacheProvider.get());
    return instance;
  }

  /**
   * Calls the chrono module on every request with no caching here, so each call gets whatever the
   * module method returns.
   */
  @Override
  public AddProductsAction getAddProductsAction() {
    return ChronoDriveDaggerModule_ProvideAddProductsActionFactory
        .proxyProvideAddProductsAction(chronoDriveDaggerModule);
  }

  /**
   * Memoized; after the first call every caller gets the same instance for the life of this
   * component.
   */
  @Override
  public AppIndexingManager getAppIndexingManager() {
    return provideAppIndexingManagerProvider.get();
  }

  @Override
  public AppRatingManager getAppRatingManager() {
    return provideAppRatingManagerProvider.get();
  }

  @Override
  public CacheManager getCacheManager() {
    return provideCacheManagerProvider.get();
  }

  /**
   * A direct module call each time; the returned CellBuilder does not pass through
   * injectCellBuilder here.
   */
  @Override
  public CellBuilder getCellBuilder() {
    return ChronoDriveDaggerModule_ProvideCellBuilderFactory
        .proxyProvideCellBuilder(chronoDriveDaggerModule);
  }

  /**
   * Not cached by the component, so each call asks the module again; it is the same lookup the
   * inject helpers use for their cell builder providers.
   */
  @Override
  public CellBuilder.Provider getCellBuilderProvider() {
    return ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory
        .proxyProvideCellBuilderProvider(chronoDriveDaggerModule);
  }

  /**
   * A direct module call each time, with no provider field behind it.
   */
  @Override
  public CellConfig getCellConfig() {
    return ChronoDriveDaggerModule_ProvideCellConfigFactory
        .proxyProvideCellConfig(chronoDriveDaggerModule);
  }

  /**
   * Returns the CartManager cache, the one most screens and the add-product action hold.
   */
  @Override
  public CartManager getChronoCart() {
    return providerChronoCartProvider.get();
  }

  /**
   * Returns the separate ChronoCartManager cache that LaunchActivity and NavigationDrawerFragment
   * hold.
   */
  @Override
  public ChronoCartManager getChronoCartManager() {
    return provideChronoCartManagerProvider.get();
  }

  @Override
  public ChronoFavoriteManager getChronoFavoriteManager() {
    return provideChronoFavoriteManagerProvider.get();
  }

  @Override
  public ChronoOrdersManager getChronoOrdersManager() {
    return provideChronoOrdersManagerProvider.get();
  }

  /**
   * Memoized; the same instance every time, independent of getPatchClientManager.
   */
  @Override
  public ChronoPatchClientManagerImpl getChronoPatchClientManagerImpl() {
    return provideChronoPatchClientManagerImplProvider.get();
  }

  /**
   * Independent of the plain SearchManager cache, which has no getter.
   */
  @Override
  public ChronoSearchManager getChronoSearchManager() {
    return provideChronoSearchManagerProvider.get();
  }

  @Override
  public ChronoShelvesManager getChronoShelvesManager() {
    return provideChronoShelvesManagerProvider.get();
  }

  /**
   * Returns the same object ChronoApplication received, once it exists.
   */
  @Override
  public ChronoSyncServiceManager getChronoSyncServiceManager() {
    return provideChronoSyncServiceManagerProvider.get();
  }

  @Override
  public ChronoTopCartManager getChronoTopCartManager() {
    return provideChronoTopCartManagerProvider.get();
  }

  @Override
  public ChronoUserManager getChronoUserManager() {
    return provideChronoUserManagerProvider.get();
  }

  /**
   * The first call here may build the SQL request and take a config from the module as well,
   * because the database manager factory captured both providers.
   */
  @Override
  public DatabaseManager getDatabaseManager() {
    return provideDatabaseManagerProvider.get();
  }

  @Override
  public DeepLinkingManager getDeepLinkingManager() {
    return provideDeepLinkingManagerProvider.get();
  }

  /**
   * Memoized; this getter is the only reader of the DAO's provider.
   */
  @Override
  public DuesDao getDuesDao() {
    return provideDuesDaoProvider.get();
  }

  @Override
  public DuesManager getDuesManager() {
    return provideDuesManagerProvider.get();
  }

  @Override
  public MemoManager getMemoManager() {
    return provideMemoManagerProvider.get();
  }

  @Override
  public OrdersManager getOrdersManager() {
    return provideOrdersManagerProvider.get();
  }

  /**
   * Separate from getChronoPatchClientManagerImpl's cache.
   */
  @Override
  public PatchClientManager getPatchClientManager() {
    return providePatchClientManagerProvider.get();
  }

  @Override
  public PlusDao getPlusDao() {
    return providePlusDaoProvider.get();
  }

  @Override
  public PlusManager getPlusManager() {
    return providePlusManagerProvider.get();
  }

  @Override
  public ProvenanceManager getProvenanceManager() {
    return provideProvenanceManagerProvider.get();
  }

  @Override
  public RecipeDao getRecipeDao() {
    return provideRecipeDaoProvider.get();
  }

  /**
   * Same queue the cart actions and the V2 add-product action use.
   */
  @Override
  public RequestQueue getRequestQueue() {
    return provideRequestQueueProvider.get();
  }

  /**
   * The SQLRequest here is the shared one; the ChronoSQLRequestImpl set on each ChronoOrderDao is
   * created separately.
   */
  @Override
  public SQLRequest getSQLRequest() {
    return provideSQLRequestProvider.get();
  }

  @Override
  public ShelvesDao getShelvesDao() {
    return provideShelvesDaoProvider.get();
  }

  @Override
  public ShelvesManager getShelvesManager() {
    return provideShelvesManagerProvider.get();
  }

  @Override
  public StoreManager getStoreManager() {
    return provideStoreManagerProvider.get();
  }

  @Override
  public SubstitutionManager getSubstitutionManager() {
    return provideSubstitutionManagerProvider.get();
  }

  @Override
  public SuggestionManager getSuggestionManager() {
    return provideSuggestionManagerProvider.get();
  }

  /**
   * Same object LoadingFragment holds, not the Chrono sync manager.
   */
  @Override
  public SyncServiceManager getSyncServiceManager() {
    return provideSyncServiceManagerProvider.get();
  }

  @Override
  public TopCartDao getTopCartDao() {
    return provideTopCartDaoProvider.get();
  }

  @Override
  public TopCartManager getTopCartManager() {
    return provideTopCartManagerProvider.get();
  }

  @Override
  public UpdateManager getUpdateManager() {
    return provideUpdateManagerProvider.get();
  }

  @Override
  public UserDao getUserDao() {
    return provideUserDaoProvider.get();
  }

  @Override
  public UserManager getUserManager() {
    return provideUserManagerProvider.get();
  }

  /**
   * A direct data-module call each time, the same lookup the webview screens get on injection.
   */
  @Override
  public WebviewDeeplinkManager getWebviewDeeplinkManager() {
    return DataManagerDaggerModule_ProvideWebviewDeeplinkManagerFactory
        .proxyProvideWebviewDeeplinkManager(dataManagerDaggerModule);
  }

  @Override
  public XmlCatManager getXmlCatManager() {
    return provideXmlCatManagerProvider.get();
  }

  @Override
  public XmlParserFactory getXmlParserFactory() {
    return provideXmlParserFactoryProvider.get();
  }

  @Override
  public ZoneRecoDao getZoneRecoDao() {
    return provideZoneRecoDaoProvider.get();
  }

  /**
   * The first call may also resolve the shelves manager, because the zone-reco factory captured
   * that provider.
   */
  @Override
  public ZoneRecoManager getZoneRecoManager() {
    return getZoneRecoManagerProvider.get();
  }

  /**
   * Sets only the two app-level managers, both memoized, so the application holds the same
   * instances later getters return.
   */
  @Override
  public void inject(ChronoApplication application) {
    injectChronoApplication(application);
  }

  @Override
  public void inject(ChronoConfigImpl chronoConfigImpl) {
    // No members to inject.
  }

  /**
   * The module supplies the shared manager through its own provider; an instance passed here is
   * left untouched.
   */
  @Override
  public void inject(ParcelableArrayListManager parcelableArrayListManager) {
    // No members to inject.
  }

  /**
   * Fills only the context of the cache passed in; it does not register that cache as the shared
   * one.
   */
  @Override
  public void inject(ProductCache cache) {
    injectProductCache(cache);
  }

  @Override
  public void inject(WarnManagerImpl warnManagerImpl) {
    injectWarnManagerImpl(warnManagerImpl);
  }

  @Override
  public void inject(XmlCatConfigImpl xmlCatConfigImpl) {
    // No members to inject.
  }

  /**
   * Each call builds a new ChronoOrderDao for the tag manager through getChronoOrderDao.
   */
  @Override
  public void inject(TagManagerImpl tagManagerImpl) {
    injectTagManagerImpl(tagManagerImpl);
  }

  @Override
  public void inject(DeepLinkingActivity deepLinkingActivity) {
    injectDeepLinkingActivity(deepLinkingActivity);
  }

  @Override
  public void inject(LaunchActivity launchActivity) {
    injectLaunchActivity(launchActivity);
  }

  @Override
  public void inject(CreateAccountActivity createAccountActivity) {
    injectCreateAccountActivity(createAccountActivity);
  }

  @Override
  public void inject(ConfigFragment configFragment) {
    injectConfigFragment(configFragment);
  }

  /**
   * Lets a presenter created outside this class get the same config injection as those built by
   * getConfigPresenter.
   */
  @Override
  public void inject(ConfigPresenter configPresenter) {
    injectConfigPresenter(configPresenter);
  }

  @Override
  public void inject(LoadingFragment loadingFragment) {
    injectLoadingFragment(loadingFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    injectLoginFragment(loginFragment);
  }

  @Override
  public void inject(LostPasswordFragment lostPasswordFragment) {
    injectLostPasswordFragment(lostPasswordFragment);
  }

  @Override
  public void inject(StoreDetailFragment storeDetailFragment) {
    injectStoreDetailFragment(storeDetailFragment);
  }

  @Override
  public void inject(StoreListFragment storeListFragment) {
    injectStoreListFragment(storeListFragment);
  }

  /**
   * Serves receivers created outside the main collection; those inside it are already injected
   * when built.
   */
  @Override
  public void inject(MainActionReceiver mainActionReceiver) {
    injectMainActionReceiver(mainActionReceiver);
  }

  /**
   * Builds a new set of main action receivers each time an activity is injected.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(SaveCartToListFragment saveCartToListFragment) {
    injectSaveCartToListFragment(saveCartToListFragment);
  }

  @Override
  public void inject(WebViewActivity webViewActivity) {
    injectWebViewActivity(webViewActivity);
  }

  @Override
  public void inject(XmlCatFragment xmlCatFragment) {
    injectXmlCatFragment(xmlCatFragment);
  }

  @Override
  public void inject(AppRatingDialogFragment appRatingDialogFragment) {
    injectAppRatingDialogFragment(appRatingDialogFragment);
  }

  @Override
  public void inject(CartDrawerFragment cartDrawerFragment) {
    injectCartDrawerFragment(cartDrawerFragment);
  }

  @Override
  public void inject(ChangeStoreDialogFragment changeStoreDialogFragment) {
    injectChangeStoreDialogFragment(changeStoreDialogFragment);
  }

  @Override
  public void inject(CheckoutActivity checkoutActivity) {
    injectCheckoutActivity(checkoutActivity);
  }

  /**
   * Runs the four-level hierarchy injection, so the action ends up with both eager and lazy access
   * to the one CartManager.
   */
  @Override
  public void inject(ChronoAddProductActionImplV2 chronoAddProductActionImplV2) {
    injectChronoAddProductActionImplV2(chronoAddProductActionImplV2);
  }

  @Override
  public void inject(CartDeltaDialogFragment cartDeltaDialogFragment) {
    injectCartDeltaDialogFragment(cartDeltaDialogFragment);
  }

  @Override
  public void inject(HolderCartDelta holderCartDelta) {
    injectHolderCartDelta(holderCartDelta);
  }

  @Override
  public void inject(ToutChronoDialogFragment toutChronoDialogFragment) {
    injectToutChronoDialogFragment(toutChronoDialogFragment);
  }

  @Override
  public void inject(YummyDialogFragment yummyDialogFragment) {
    injectYummyDialogFragment(yummyDialogFragment);
  }

  @Override
  public void inject(ContactFormFragment contactFormFragment) {
    injectContactFormFragment(contactFormFragment);
  }

  @Override
  public void inject(ContactFragment contactFragment) {
    injectContactFragment(contactFragment);
  }

  /**
   * Each call creates a new dues receiver collection for the fragment.
   */
  @Override
  public void inject(DuesContainerFragment duesContainerFragment) {
    injectDuesContainerFragment(duesContainerFragment);
  }

  @Override
  public void inject(DuesFragment duesFragment) {
    injectDuesFragment(duesFragment);
  }

  @Override
  public void inject(FaqCgvFragment faqCgvFragment) {
    injectFaqCgvFragment(faqCgvFragment);
  }

  /**
   * Fills only the members declared on the abstract base; subclasses have their own inject
   * overloads.
   */
  @Override
  public void inject(AbstractFavoritesFragment abstractFavoritesFragment) {
    injectAbstractFavoritesFragment(abstractFavoritesFragment);
  }

  @Override
  public void inject(
      FavoritesContainerSmartphoneFragment favoritesContainerSmartphoneFragment) {
    injectFavoritesContainerSmartphoneFragment(favoritesContainerSmartphoneFragment);
  }

  @Override
  public void inject(FavoritesContainerTabletFragment favoritesContainerTabletFragment) {
    injectFavoritesContainerTabletFragment(favoritesContainerTabletFragment);
  }

  @Override
  public void inject(FavoritesSuperContainerFragment favoritesSuperContainerFragment) {
    injectFavoritesSuperContainerFragment(favoritesSuperContainerFragment);
  }

  @Override
  public void inject(FavoritesProductsFragment favoritesProductsFragment) {
    injectFavoritesProductsFragment(favoritesProductsFragment);
  }

  @Override
  public void inject(FavoritesShoppingListDetailFragment shoppingListDetailFragment) {
    injectFavoritesShoppingListDetailFragment(shoppingListDetailFragment);
  }

  @Override
  public void inject(FavoritesShoppingListFragment shoppingListFragment) {
    injectFavoritesShoppingListFragment(shoppingListFragment);
  }

  @Override
  public void inject(FavoriteShoppingListGridViewHolder favoriteShoppingListGridViewHolder) {
    injectFavoriteShoppingListGridViewHolder(favoriteShoppingListGridViewHolder);
  }

  @Override
  public void inject(FavoriteShoppingListListViewHolder shoppingListListViewHolder) {
    injectFavoriteShoppingListListViewHolder(shoppingListListViewHolder);
  }

  @Override
  public void inject(IdealSelectionFragment idealSelectionFragment) {
    injectIdealSelectionFragment(idealSelectionFragment);
  }

  @Override
  public void inject(IncentivesView incentivesView) {
    injectIncentivesView(incentivesView);
  }

  @Override
  public void inject(MemoCellAddLayout memoCellAddLayout) {
    injectMemoCellAddLayout(memoCellAddLayout);
  }

  @Override
  public void inject(OleFragmentContainer oleFragmentContainer) {
    injectOleFragmentContainer(oleFragmentContainer);
  }

  /**
   * Loader injection is separate from OrderDetailFragment's own; the two hold different orders
   * managers.
   */
  @Override
  public void inject(OrderDetailFragment.OrderAsyncTaskLoader orderAsyncTaskLoader) {
    injectOrderAsyncTaskLoader(orderAsyncTaskLoader);
  }

  @Override
  public void inject(ProductListFragment.FilterAsyncTaskLoader filterAsyncTaskLoader) {
    injectFilterAsyncTaskLoader(filterAsyncTaskLoader);
  }

  @Override
  public void inject(CategoryAdapter categoryAdapter) {
    injectCategoryAdapter(categoryAdapter);
  }

  /**
   * The task gets the Chrono shelves manager, unlike the fragment that hosts it.
   */
  @Override
  public void inject(FilterFragment.FilterAsyncTask filterAsyncTask) {
    injectFilterAsyncTask(filterAsyncTask);
  }

  @Override
  public void inject(CategoryListViewHolder categoryListViewHolder) {
    injectCategoryListViewHolder(categoryListViewHolder);
  }

  @Override
  public void inject(DescriptionCellComponent descriptionCellComponent) {
    injectDescriptionCellComponent(descriptionCellComponent);
  }

  @Override
  public void inject(PromoCellComponent promoCellComponent) {
    injectPromoCellComponent(promoCellComponent);
  }

  // No members to inject.
  @Override
  public void inject(CellBuilder.Provider provider) {}

  /**
   * Sets only the context; builders obtained from getCellBuilder are not affected.
   */
  @Override
  public void inject(CellBuilder cellBuilder) {
    injectCellBuilder(cellBuilder);
  }

  // No members to inject.
  @Override
  public void inject(CellConfig.Provider provider) {}

  // No members to inject.
  @Override
  public void inject(SearchRecipesListFragment searchRecipesListFragment) {}

  @Override
  public void inject(AbsTeaserDecorator absTeaserDecorator) {
    injectAbsTeaserDecorator(absTeaserDecorator);
  }

  @Override
  public void inject(AddToListDecorator addToListDecorator) {
    injectAddToListDecorator(addToListDecorator);
  }

  @Override
  public void inject(AddToListDialog addToListDialog) {
    injectAddToListDialog(addToListDialog);
  }

  @Override
  public void inject(ProductsOfCategoryLoader productsOfCategoryLoader) {
    injectProductsOfCategoryLoader(productsOfCategoryLoader);
  }

  @Override
  public void inject(PromoFragmentContainer promoFragmentContainer) {
    injectPromoFragmentContainer(promoFragmentContainer);
  }

  @Override
  public void inject(ProductRecipesDialogFragment productRecipesDialogFragment) {
    injectProductRecipesDialogFragment(productRecipesDialogFragment);
  }

  @Override
  public void inject(ShelveRecipeGridHolder shelveRecipeGridHolder) {
    injectShelveRecipeGridHolder(shelveRecipeGridHolder);
  }

  @Override
  public void inject(ChildShelveRecipeView childShelveRecipeView) {
    injectChildShelveRecipeView(childShelveRecipeView);
  }

  @Override
  public void inject(SearchView searchView) {
    injectSearchView(searchView);
  }

  @Override
  public void inject(Level2CategoryView level2CategoryView) {
    injectLevel2CategoryView(level2CategoryView);
  }

  @Override
  public void inject(Level3CategoryAdapter level3CategoryAdapter) {
    injectLevel3CategoryAdapter(level3CategoryAdapter);
  }

  @Override
  public void inject(Level3CategoryView level3CategoryView) {
    injectLevel3CategoryView(level3CategoryView);
  }

  @Override
  public void inject(GenericChronoWebviewFragment genericChronoWebviewFragment) {
    injectGenericChronoWebviewFragment(genericChronoWebviewFragment);
  }

  @Override
  public void inject(GridTeaserDecorator gridTeaserDecorator) {
    injectGridTeaserDecorator(gridTeaserDecorator);
  }

  @Override
  public void inject(ListTeaserDecorator listTeaserDecorator) {
    injectListTeaserDecorator(listTeaserDecorator);
  }

  @Override
  public void inject(DeleteListDialogFragment deleteListDialogFragment) {
    injectDeleteListDialogFragment(deleteListDialogFragment);
  }

  @Override
  public void inject(InDriveMainFragment inDriveMainFragment) {
    injectInDriveMainFragment(inDriveMainFragment);
  }

  @Override
  public void inject(InDriveWebviewFragment inDriveWebviewFragment) {
    injectInDriveWebviewFragment(inDriveWebviewFragment);
  }

  @Override
  public void inject(LVDSelectionFragment lvdSelectionFragment) {
    injectLVDSelectionFragment(lvdSelectionFragment);
  }

  @Override
  public void inject(MemoContainerFragment memoContainerFragment) {
    injectMemoContainerFragment(memoContainerFragment);
  }

  @Override
  public void inject(MemoDeleteDialogFragment memoDeleteDialogFragment) {
    injectMemoDeleteDialogFragment(memoDeleteDialogFragment);
  }

  @Override
  public void inject(MemoListFragment memoListFragment) {
    injectMemoListFragment(memoListFragment);
  }

  @Override
  public void inject(MemoHolder memoHolder) {
    injectMemoHolder(memoHolder);
  }

  @Override
  public void inject(MemoProductsAdapter memoProductsAdapter) {
    injectMemoProductsAdapter(memoProductsAdapter);
  }

  @Override
  public void inject(MyCardFragment myCardFragment) {
    injectMyCardFragment(myCardFragment);
  }

  @Override
  public void inject(NavigationDrawerFragment navigationDrawerFragment) {
    injectNavigationDrawerFragment(navigationDrawerFragment);
  }

  @Override
  public void inject(NewsFragmentContainer newsFragmentContainer) {
    injectNewsFragmentContainer(newsFragmentContainer);
  }

  @Override
  public void inject(OleFragment oleFragment) {
    injectOleFragment(oleFragment);
  }

  /**
   * Each call wraps a new OrdersActionReceiver for the container.
   */
  @Override
  public void inject(OrderContainerFragment orderContainerFragment) {
    injectOrderContainerFragment(orderContainerFragment);
  }

  @Override
  public void inject(OrderDetailFragment orderDetailFragment) {
    injectOrderDetailFragment(orderDetailFragment);
  }

  @Override
  public void inject(OrdersFragment ordersFragment) {
    injectOrdersFragment(ordersFragment);
  }

  @Override
  public void inject(PersonalsInfosFragment personalsInfosFragment) {
    injectPersonalsInfosFragment(personalsInfosFragment);
  }

  @Override
  public void inject(PopinDialogFragment popinDialogFragment) {
    injectPopinDialogFragment(popinDialogFragment);
  }

  /**
   * Serves filter-in-list managers created elsewhere, including any the module returns, if callers
   * pass them in.
   */
  @Override
  public void inject(FilterInListManager filterInListManager) {
    injectFilterInListManager(filterInListManager);
  }

  @Override
  public void inject(ProductListContainerFragment productListContainerFragment) {
    injectProductListContainerFragment(productListContainerFragment);
  }

  @Override
  public void inject(ProductListFragment productListFragment) {
    injectProductListFragment(productListFragment);
  }

  @Override
  public void inject(ProductAdapter productAdapter) {
    injectProductAdapter(productAdapter);
  }

  @Override
  public void inject(ProductAdapterWithHeaders productAdapterWithHeaders) {
    injectProductAdapterWithHeaders(productAdapterWithHeaders);
  }

  @Override
  public void inject(ProductDetailFragment productDetailFragment) {
    injectProductDetailFragment(productDetailFragment);
  }

  @Override
  public void inject(FilterFragment filterFragment) {
    injectFilterFragment(filterFragment);
  }

  @Override
  public void inject(FiltersView filtersView) {
    injectFiltersView(filtersView);
  }

  @Override
  public void inject(PictureCellComponent pictureCellComponent) {
    injectPictureCellComponent(pictureCellComponent);
  }

  @Override
  public void inject(ProductViewHolder productViewHolder) {
    injectProductViewHolder(productViewHolder);
  }

  @Override
  public void inject(OLD_DetailProductHolder detailProductHolder) {
    injectOLD_DetailProductHolder(detailProductHolder);
  }

  @Override
  public void inject(OLD_GridProductHolder gridProductHolder) {
    injectOLD_GridProductHolder(gridProductHolder);
  }

  @Override
  public void inject(OLD_ListProductHolder listProductHolder) {
    injectOLD_ListProductHolder(listProductHolder);
  }

  @Override
  public void inject(GridFavoriteDecorator gridFavoriteDecorator) {
    injectGridFavoriteDecorator(gridFavoriteDecorator);
  }

  @Override
  public void inject(ListFavoriteDecorator listFavoriteDecorator) {
    injectListFavoriteDecorator(listFavoriteDecorator);
  }

  @Override
  public void inject(GridImageDecorator gridImageDecorator) {
    injectGridImageDecorator(gridImageDecorator);
  }

  @Override
  public void inject(ListImageDecorator listImageDecorator) {
    injectListImageDecorator(listImageDecorator);
  }

  @Override
  public void inject(SimpleQuantityDecorator simpleQuantityDecorator) {
    injectSimpleQuantityDecorator(simpleQuantityDecorator);
  }

  @Override
  public void inject(ProvenanceDecorator provenanceDecorator) {
    injectProvenanceDecorator(provenanceDecorator);
  }

  @Override
  public void inject(RemoveFromCartDecorator removeFromCartDecorator) {
    injectRemoveFromCartDecorator(removeFromCartDecorator);
  }

  @Override
  public void inject(SuggestionFragment suggestionFragment) {
    injectSuggestionFragment(suggestionFragment);
  }

  @Override
  public void inject(RecipeContainerFragment recipeContainerFragment) {
    injectRecipeContainerFragment(recipeContainerFragment);
  }

  @Override
  public void inject(RecipeDetailFragment recipeDetailFragment) {
    injectRecipeDetailFragment(recipeDetailFragment);
  }

  @Override
  public void inject(RecipesListFragment recipesListFragment) {
    injectRecipesListFragment(recipesListFragment);
  }

  @Override
  public void inject(RecipeListHolder recipeListHolder) {
    injectRecipeListHolder(recipeListHolder);
  }

  @Override
  public void inject(ShelveRecipeListFragment shelveRecipeListFragment) {
    injectShelveRecipeListFragment(shelveRecipeListFragment);
  }

  @Override
  public void inject(ShelvesRecipesFragment shelvesRecipesFragment) {
    injectShelvesRecipesFragment(shelvesRecipesFragment);
  }

  @Override
  public void inject(ScanActionReceiver scanActionReceiver) {
    injectScanActionReceiver(scanActionReceiver);
  }

  /**
   * Each call creates and injects a new ScanActionReceiver for the fragment's collection.
   */
  @Override
  public void inject(ScanFragment scanFragment) {
    injectScanFragment(scanFragment);
  }

  @Override
  public void inject(EmptySearchFragment emptySearchFragment) {
    injectEmptySearchFragment(emptySearchFragment);
  }

  @Override
  public void inject(SearchCategoryListFragment searchCategoryListFragment) {
    injectSearchCategoryListFragment(searchCategoryListFragment);
  }

  /**
   * Each call creates a new SearchActionReceiver collection.
   */
  @Override
  public void inject(SearchContainerFragment searchContainerFragment) {
    injectSearchContainerFragment(searchContainerFragment);
  }

  @Override
  public void inject(SearchMenuTabletFragment searchMenuTabletFragment) {
    injectSearchMenuTabletFragment(searchMenuTabletFragment);
  }

  @Override
  public void inject(ShelvesActionReceiver shelvesActionReceiver) {
    injectShelvesActionReceiver(shelvesActionReceiver);
  }

  @Override
  public void inject(ShelvesContainerFragment shelvesContainerFragment) {
    injectShelvesContainerFragment(shelvesContainerFragment);
  }

  @Override
  public void inject(SubShelvesFragment.Level2AndLevel3Loader level2AndLevel3Loader) {
    injectLevel2AndLevel3Loader(level2AndLevel3Loader);
  }

  @Override
  public void inject(SubShelvesFragment subShelvesFragment) {
    injectSubShelvesFragment(subShelvesFragment);
  }

  @Override
  public void inject(TopShelvesFragment topShelvesFragment) {
    injectTopShelvesFragment(topShelvesFragment);
  }

  /**
   * Wires the provider to the unscoped TopCategoryHolder factory held by this component.
   */
  @Override
  public void inject(TopCategoryHolder.Provider provider) {
    injectProvider(provider);
  }

  @Override
  public void inject(TopCategoryHolder topCategoryHolder) {
    injectTopCategoryHolder(topCategoryHolder);
  }

  /**
   * Wires the provider to the unscoped TopInjectCategoryHolder factory.
   */
  @Override
  public void inject(TopInjectCategoryHolder.Provider provider) {
    injectProvider2(provider);
  }

  @Override
  public void inject(TopInjectCategoryHolder topInjectCategoryHolder) {
    injectTopInjectCategoryHolder(topInjectCategoryHolder);
  }

  @Override
  public void inject(HomeBannerWebviewFragment homeBannerWebviewFragment) {
    injectHomeBannerWebviewFragment(homeBannerWebviewFragment);
  }

  @Override
  public void inject(ZoneRecoFragment zoneRecoFragment) {
    injectZoneRecoFragment(zoneRecoFragment);
  }

  @Override
  public void inject(TutorialFragment tutorialFragment) {
    injectTutorialFragment(tutorialFragment);
  }

  @Override
  public void inject(WelcomeFragment welcomeFragment) {
    injectWelcomeFragment(welcomeFragment);
  }

  /**
   * The widget provider receives the same memoized orders, store and user managers the screens
   * use.
   */
  @Override
  public void inject(OrderWidgetProvider orderWidgetProvider) {
    injectOrderWidgetProvider(orderWidgetProvider);
  }

  /**
   * Builds {@link DaggerChronoDriveComponent} instances; both modules must be set before
   * {@link #build()} is called.
   */
  public static final class Builder {
    /**
     * Set only through its setter, which rejects null; stays null until then, which build()
     * reports.
     */
    private ChronoDriveDaggerModule chronoDriveDaggerModule;

    /**
     * Same rules as the chrono module field: a null argument is refused by the setter, an unset
     * value by build().
     */
    private DataManagerDaggerModule dataManagerDaggerModule;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {}

    /**
     * Checks the chrono module first, so when both are missing the exception names only
     * ChronoDriveDaggerModule. The builder keeps its fields, so a second build() gives another
     * component with its own caches over the same module objects.
     */
    public ChronoDriveComponent build() {
      if (chronoDriveDaggerModule == null) {
        throw new IllegalStateException(ChronoDriveDaggerModule.class.getCanonicalName() + " must be set");
      }
      if (dataManagerDaggerModule == null) {
        throw new IllegalStateException(DataManagerDaggerModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerChronoDriveComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once on null, so a null never
     * waits for build(); a later call replaces the earlier module.
     */
    public Builder chronoDriveDaggerModule(ChronoDriveDaggerModule chronoDriveDaggerModule) {
      this.chronoDriveDaggerModule = Preconditions.checkNotNull(chronoDriveDaggerModule);
      return this;
    }

    /**
     * Same null rule as the chrono module setter; returns this so the calls can be chained.
     */
    public Builder dataManagerDaggerModule(DataManagerDaggerModule dataManagerDaggerModule) {
      this.dataManagerDaggerModule = Preconditions.checkNotNull(dataManagerDaggerModule);
      return this;
    }
  }
}
