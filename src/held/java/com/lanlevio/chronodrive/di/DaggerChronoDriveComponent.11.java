package com.lanlevio.chronodrive.di;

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
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.di.DataManagerDaggerModule;

/**
 * Dagger component: each injection entry point forwards to the matching private injector,
 * and the nested Builder assembles the component from its two modules.
 */
public final class DaggerChronoDriveComponent implements ChronoDriveComponent {
  /**
   * build() refuses any builder that lacks this module or the other one.
   */
  private ChronoDriveDaggerModule chronoDriveDaggerModule;

  /**
   * Both modules must be present for build() to succeed, and neither has a default.
   */
  private DataManagerDaggerModule dataManagerDaggerModule;

  /**
   * Each inject overload is picked at compile time from the argument's declared type, not its
   * runtime class. A subclass instance held in a supertype variable therefore reaches the
   * supertype's entry point, and only that injector runs for it.
   */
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
   * OrderDetailFragment.OrderAsyncTaskLoader has its own entry point and injector, separate from
   * the OrderDetailFragment one. Each object must be passed in on its own.
   */
  @Override
  public void inject(OrderDetailFragment.OrderAsyncTaskLoader orderAsyncTaskLoader) {
    injectOrderAsyncTaskLoader(orderAsyncTaskLoader);
  }

  /**
   * This is the nested loader of ProductListFragment, not the fragment. It goes through
   * injectFilterAsyncTaskLoader, separate from injectProductListFragment.
   */
  @Override
  public void inject(ProductListFragment.FilterAsyncTaskLoader filterAsyncTaskLoader) {
    injectFilterAsyncTaskLoader(filterAsyncTaskLoader);
  }

  @Override
  public void inject(CategoryAdapter categoryAdapter) {
    injectCategoryAdapter(categoryAdapter);
  }

  /**
   * This is the nested task of FilterFragment. It has its own injector, distinct from the
   * FilterFragment entry point.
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
   * The outer CellBuilder has an injector, while its nested Provider, just above, is a no-op.
   * Passing the wrong one injects nothing.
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

  /**
   * This is an example of the overload rule above. A GridTeaserDecorator held in an
   * AbsTeaserDecorator variable lands here, not in the GridTeaserDecorator entry point further
   * down. It then gets only what injectAbsTeaserDecorator sets.
   */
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

  /**
   * Reached only when the argument's declared type is GridTeaserDecorator. See the
   * AbsTeaserDecorator entry point for the supertype case.
   */
  @Override
  public void inject(GridTeaserDecorator gridTeaserDecorator) {
    injectGridTeaserDecorator(gridTeaserDecorator);
  }

  /**
   * Reached only when the argument's declared type is ListTeaserDecorator. An AbsTeaserDecorator
   * reference goes to the abstract type's entry point instead.
   */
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

  @Override
  public void inject(OrderContainerFragment orderContainerFragment) {
    injectOrderContainerFragment(orderContainerFragment);
  }

  /**
   * This is the fragment itself. Its nested OrderAsyncTaskLoader goes through a different entry
   * point.
   */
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

  @Override
  public void inject(FilterInListManager filterInListManager) {
    injectFilterInListManager(filterInListManager);
  }

  @Override
  public void inject(ProductListContainerFragment productListContainerFragment) {
    injectProductListContainerFragment(productListContainerFragment);
  }

  /**
   * This is the fragment itself. Its nested FilterAsyncTaskLoader has a separate entry point.
   */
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

  /**
   * This is the fragment itself. Its nested FilterAsyncTask has a separate entry point.
   */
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

  /**
   * Each of the three concrete holders has its own overload and injector. A reference typed as one
   * of them always lands on that type's entry point.
   */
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

  /**
   * The nested loader of SubShelvesFragment is injected through its own method. Injecting the
   * fragment and injecting this loader are two separate calls.
   */
  @Override
  public void inject(SubShelvesFragment.Level2AndLevel3Loader level2AndLevel3Loader) {
    injectLevel2AndLevel3Loader(level2AndLevel3Loader);
  }

  /**
   * This is the fragment itself. Its nested Level2AndLevel3Loader has a separate entry point.
   */
  @Override
  public void inject(SubShelvesFragment subShelvesFragment) {
    injectSubShelvesFragment(subShelvesFragment);
  }

  @Override
  public void inject(TopShelvesFragment topShelvesFragment) {
    injectTopShelvesFragment(topShelvesFragment);
  }

  /**
   * Two different nested types are both named Provider. This one, TopCategoryHolder.Provider, uses
   * injectProvider. Swapping the injectors between the two Provider overloads would compile only
   * if their parameter types allowed it.
   */
  @Override
  public void inject(TopCategoryHolder.Provider provider) {
    injectProvider(provider);
  }

  /**
   * This is the holder itself, separate from its nested Provider entry point above.
   */
  @Override
  public void inject(TopCategoryHolder topCategoryHolder) {
    injectTopCategoryHolder(topCategoryHolder);
  }

  /**
   * This is TopInjectCategoryHolder.Provider. It uses injectProvider2 because injectProvider
   * already takes TopCategoryHolder.Provider.
   */
  @Override
  public void inject(TopInjectCategoryHolder.Provider provider) {
    injectProvider2(provider);
  }

  /**
   * This is the holder itself, separate from TopInjectCategoryHolder.Provider above, which uses
   * injectProvider2.
   */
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
     * Stays null until its setter is called. The setter never stores null, so build() treats null
     * as "never set".
     */
    private ChronoDriveDaggerModule chronoDriveDaggerModule;

    /**
     * Same rule as the field above: null only when dataManagerDaggerModule(...) was never called.
     */
    private DataManagerDaggerModule dataManagerDaggerModule;

    /**
     * Private, so only code inside DaggerChronoDriveComponent can create a Builder.
     */
    private Builder() {}

    /**
     * Both checks run before the component is created, so a missing module fails here with
     * IllegalStateException rather than later at an injection call. ChronoDriveDaggerModule is
     * checked first, so if neither module was set, the message names only that one.
     */
    public ChronoDriveComponent build() {
      if (chronoDriveDaggerModule == null) {
        throw new IllegalStateException(ChronoDriveDaggerModule.class.getCanonicalName() + " must be set");
      }
      if (dataManagerDaggerModule == null) {
        throw new IllegalStateException(DataManagerDaggerModule.class.getCanonicalName() + " must be set");
      }
      // The builder itself is passed in. Because of the two checks above, neither of its module
      // fields is null at this point.
      return new DaggerChronoDriveComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on a null argument, so a null module
     * fails at this call, not at build(). Calling it again replaces the module set earlier. It
     * returns the same builder so calls can be chained.
     */
    public Builder chronoDriveDaggerModule(ChronoDriveDaggerModule chronoDriveDaggerModule) {
      this.chronoDriveDaggerModule = Preconditions.checkNotNull(chronoDriveDaggerModule);
      return this;
    }

    /**
     * Same rules as the other setter: null is rejected right away, a repeat call replaces the
     * previous module, and the builder itself is returned for chaining.
     */
    public Builder dataManagerDaggerModule(DataManagerDaggerModule dataManagerDaggerModule) {
      this.dataManagerDaggerModule = Preconditions.checkNotNull(dataManagerDaggerModule);
      return this;
    }
  }
}
