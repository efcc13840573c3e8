/*
 * Shows the user's favorite products and shopping lists as two tabs of a ViewPager, building the
 * pager only once both lists, held in fields of AbstractFavoritesFragment, are non-null.
 * onViewCreated either builds the pager at once or installs loader listeners whose shared flags
 * make the second finished load call initViewPager. The fragment registers on a parent bus found
 * by the id in its arguments, from onCreate to onDestroy. Bus events update the count subtitles on
 * the tabs or push a changed shopping-list list to the lists tab. Page changes send a screen tag
 * and show or hide the activity's open bar.
 */
package com.lanlevio.chronodrive.main.favorites;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.globals.ui.PagerSlidingTabStrip;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.favorites.favorite.FavoritesProductsFragment;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListFragment;
import com.lanlevio.edrive.manager.lists.ShoppingList;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The Class FavoritesContainerSmartphoneFragment.
 * 
 * Shows two tabs with the products and shopping lists provided by {@link FavoritesProductsFragment}
 * and {@link FavoritesShoppingListFragment} respectively.
 */
public class FavoritesContainerSmartphoneFragment extends AbstractFavoritesFragment {

  /** The Constant TAG. */
  public static final String TAG = "FavoritesContainerFrag";

  /** The Constant PARAMETER_PARENT_BUS_ID. */
  private static final String PARAMETER_PARENT_BUS_ID = "PARAMETER_PARENT_BUS_ID";

  /** The Constant CAT_FROM_SHELVE. */
  private static final String CAT_FROM_SHELVE = "CAT_FROM_SHELVE";


  /** The view pager. */
  @BindView(R.id.favorites_container_vp)
  ViewPager viewPager;

  /** The pager sliding tab strip. */
  @BindView(R.id.favorites_container_psts_tabs)
  PagerSlidingTabStrip pagerSlidingTabStrip;

  /** The Constant FAVORITE_INDEX. */
  private static final int FAVORITE_INDEX = 0;

  /** The Constant SHOPPING_LIST_INDEX. */
  private static final int SHOPPING_LIST_INDEX = 1;

  /** The unbinder. */
  private Unbinder mUnbinder;

  /** The favorites shopping list fragment. */
  private FavoritesShoppingListFragment favoritesShoppingListFragment;

  /** The parent bus. */
  private IkoBus parentBus;

  /** The is favorite products load finished. */
  private boolean isFavoriteLoadFinished = false;

  /** The is shopping list load finished. */
  private boolean isShoppingListLoadFinished = false;

  /** The m tag manager. */
  @Inject
  TagManager mTagManager;

  /** The product cache. */
  @Inject
  ProductCache productCache;

  /**
   * The Class FavoritesPagerAdapter.
   */
  private class FavoritesPagerAdapter extends FragmentPagerAdapter {

    /** The Constant NB_PAGE. */
    private static final int NB_PAGE = 2;

    /**
     * Instantiates a new favorites pager adapter.
     *
     * @param fm            the fragment manager
     */
    public FavoritesPagerAdapter(final FragmentManager fm) {
      super(fm);
    }

    /** {@inheritDoc} */
    @Override
    public CharSequence getPageTitle(final int position) {
      // The position indexes the favorites_tab_title string array directly, so that array needs at
      // least NB_PAGE entries or this throws ArrayIndexOutOfBoundsException.
      return getResources().getStringArray(R.array.favorites_tab_title)[position];
    }

    /** {@inheritDoc} */
    @Override
    public int getCount() {
      return NB_PAGE;
    }

    /** {@inheritDoc} */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
      // FragmentPagerAdapter may hand back a fragment already held by the fragment manager, for
      // example after recreation, without calling getItem. Capturing it here keeps
      // favoritesShoppingListFragment pointing at the live instance that the detail-deletion event
      // updates.
      final Object item = super.instantiateItem(container, position);
      if (position == SHOPPING_LIST_INDEX) {
        favoritesShoppingListFragment = (FavoritesShoppingListFragment) item;
      }
      return item;
    }

    /** {@inheritDoc} */
    @Override
    public Fragment getItem(final int position) {
      // Only the products tab receives the category label; it is null when newInstance got no
      // category.
      final String catLabel =
          (getArguments() != null && getArguments().containsKey(CAT_FROM_SHELVE)) ? getArguments()
              .getString(CAT_FROM_SHELVE) : null;
      switch (position) {
        case FAVORITE_INDEX:
          // A copy of the favorites list is cached under the products fragment's simple class name
          // before that fragment is created. Later changes to favoritesProductsList therefore do
          // not alter the cached list. The field is non-null here because the adapter is only set
          // in initViewPager, which already reads its size.
          productCache.putProductList(FavoritesProductsFragment.class.getSimpleName(),
              new ArrayList<>(favoritesProductsList));

          // Both tabs get the parent bus id so they post to the same bus this fragment listens on.
          return FavoritesProductsFragment.newInstance(parentBus.getId(), catLabel);
        case SHOPPING_LIST_INDEX:
          favoritesShoppingListFragment =
              FavoritesShoppingListFragment.newInstance(parentBus.getId());
          return favoritesShoppingListFragment;
        default:
          productCache.putProductList(FavoritesProductsFragment.class.getSimpleName(),
              new ArrayList<>(favoritesProductsList));

          return FavoritesProductsFragment.newInstance(parentBus.getId(), catLabel);
      }
    }
  }

  /** The activity. */
  private MainActivity activity;

  /**
   * Creates new instances of {@link FavoritesContainerSmartphoneFragment}.
   *
   * @param parentBusId the parent bus id
   * @param categoryId the category label
   * @return the     new instance
   */
  public static FavoritesContainerSmartphoneFragment newInstance(final String parentBusId,
      final String categoryId) {
    // The bus id is always stored. The category key is only added when non-null, which is what the
    // containsKey check in getItem relies on.
    final FavoritesContainerSmartphoneFragment fragment =
        new FavoritesContainerSmartphoneFragment();

    final Bundle args = new Bundle();
    args.putString(PARAMETER_PARENT_BUS_ID, parentBusId);
    if (categoryId != null) {
      args.putString(CAT_FROM_SHELVE, categoryId);
    }

    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Sets the count on tab title.
   *
   * @param countOnTab the count on tab
   * @param tabIndex the tab index
   */
  private void setCountOnTab(final String countOnTab, final int tabIndex) {
    pagerSlidingTabStrip.setTabSubtitle(tabIndex, countOnTab);
  }

  /** {@inheritDoc} */
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection has to come first, since mTagManager and productCache are only read later, in
    // initViewPager and getItem.
    DIManagerChronoDrive.getComponent().inject(this);

    // This relies on arguments set by newInstance. The registration made here is removed in
    // onDestroy, not in onDestroyView, so events keep arriving while the view is torn down and
    // rebuilt.
    parentBus = IkoBus.getById(getArguments().getString(PARAMETER_PARENT_BUS_ID));
    parentBus.register(this);
    // The cast needs the host to be a MainActivity; the page listener calls its open-bar methods.
    activity = (MainActivity) getActivity();
  }

  /** {@inheritDoc} */
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    final View rootView =
        inflater.inflate(R.layout.fragment_favorites_container, container, false);

    // The Unbinder is kept so onDestroyView can null the bound views.
    mUnbinder = ButterKnife.bind(this, rootView);

    return rootView;
  }

  /** {@inheritDoc} */
  @Override
  public void onDestroy() {
    super.onDestroy();
    parentBus.unregister(this);
  }

  /** {@inheritDoc} */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mUnbinder.unbind();
  }

  /**
   * On event.
   *
   * @param event the event
   */
  public void onEvent(final FavoritesProductsFragment.OnFavoritesProductsListNumberCountChangeEvent event) {

    // The count arrives as a string, and parseInt throws NumberFormatException on non-numeric
    // text. The round trip normalises it, e.g. "007" becomes 7, so the subtitle shows "7".
    final int count = Integer.parseInt(event.getFavoritesProductsListCount());
    final String countAndLabel =
        String.format(getString(R.string.favorites_tab_subtitle),
            String.valueOf(count));

    Timber.d("OnFavoritesProductsListNumberCountChangeEvent :: %d", count);

    setCountOnTab(countAndLabel, FAVORITE_INDEX);
  }

  /**
   * On event.
   *
   * @param event the event
   */
  public void onEvent(final FavoritesShoppingListFragment.OnShoppingListCreatedEvent event) {
    
    // The list is replaced by a copy of the event's list. The later remove in the detail-deletion
    // handler therefore changes only this copy.
    shoppingListList = new ArrayList<ShoppingList>(event.getShoppingListList());

    final String countAndLabel =
        String.format(getString(R.string.favorites_tab_subtitle),
            String.valueOf(shoppingListList.size()));


    Timber.d("OnShoppingListCreatedEvent :: %d", shoppingListList.size());

    setCountOnTab(countAndLabel, SHOPPING_LIST_INDEX);
  }

  /**
   * On event.
   *
   * @param event the event
   */
  public void onEvent(final FavoritesShoppingListFragment.OnShoppingListDeletedEvent event) {

    shoppingListList = new ArrayList<ShoppingList>(event.getShoppingListList());
    final String countAndLabel =
        String.format(getString(R.string.favorites_tab_subtitle),
            String.valueOf(shoppingListList.size()));

    Timber.i("OnShoppingListDeletedEvent :: %d", shoppingListList.size());

    setCountOnTab(countAndLabel, SHOPPING_LIST_INDEX);
  }

  /**
   * On event.
   *
   * @param event the event
   */
  public void onEvent(final FavoritesShoppingListFragment.OnShoppingListDeletedEventFromDetailFragment event) {

    // Removal uses equals and does nothing when the list is not present. Unlike the other
    // shopping-list events, the tab subtitle count is not updated here. This needs
    // shoppingListList and favoritesShoppingListFragment to be set already.
    shoppingListList.remove(event.getShoppingList());

    Timber.d("OnShoppingListDeletedEventFromDetailFragment :: %d", shoppingListList.size());

    favoritesShoppingListFragment.setData(shoppingListList);
  }

  /** {@inheritDoc} */
  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // If either list is still null, the pager waits. Each list already loaded has its finished
    // flag set directly, so only the missing load has to report.
    if (favoritesProductsList == null || shoppingListList == null) {

      if (favoritesProductsList == null) {
        // Whichever listener runs second sees both flags true and builds the pager. Suppose
        // products finish first: the favorite flag is set but shopping is false, so nothing
        // happens; when the shopping lists finish, both flags are true and initViewPager runs.
        favoritesProductsLoaderListener = new ListLoaderListener() {
          @Override
          public void onLoadingFinished() {
            isFavoriteLoadFinished = true;
            if (isShoppingListLoadFinished) {
              initViewPager();
            }
          }
        };
      } else {
        // Already loaded: only the shopping lists are awaited
        isFavoriteLoadFinished = true;
      }

      if (shoppingListList == null) {
        shoppingListsLoaderListener = new ListLoaderListener() {
          @Override
          public void onLoadingFinished() {
            isShoppingListLoadFinished = true;
            if (isFavoriteLoadFinished) {
              initViewPager();
            }
          }
        };
      } else {
        // Already loaded: only the favorite products are awaited
        isShoppingListLoadFinished = true;
      }
    } else {
      // Both lists are already present, for example when the view is recreated, so the pager is
      // built right away.
      initViewPager();
    }
  }

  /**
   * Inits the view pager.
   */
  private void initViewPager() {
    // The child fragment manager nests the tab fragments inside this fragment, so they follow its
    // lifecycle.
    viewPager.setAdapter(new FavoritesPagerAdapter(getChildFragmentManager()));
    pagerSlidingTabStrip.setViewPager(viewPager);

    // Both lists must be non-null here; the loading logic in onViewCreated guarantees this before
    // calling.
    final String countAndLabel =
        String.format(getString(R.string.favorites_tab_subtitle),
            String.valueOf(favoritesProductsList.size()));
    setCountOnTab(countAndLabel, FAVORITE_INDEX);

    final String countAndLabelList =
        String.format(getString(R.string.favorites_tab_subtitle),
            String.valueOf(shoppingListList.size()));
    setCountOnTab(countAndLabelList, SHOPPING_LIST_INDEX);
    
    // The products tab is page 0 and shows first. The listener is added after the adapter, so it
    // only reports later page changes and the first screen view is sent here.
    mTagManager.sendTagScreenView("favoris", TagScreen.get(TagScreen.Type.FAV_PRODUCTS), "favoris", "mes produits", null, getActivity());

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override
      public void onPageSelected(final int selectedPage) {
        
        // The lists tab hides the open bar and the products tab shows it again; setShowOpenBar
        // stores the choice before the bar is hidden or shown.
        switch (selectedPage) {
        case SHOPPING_LIST_INDEX:
          mTagManager.sendTagScreenView("favoris", TagScreen.get(TagScreen.Type.FAV_LISTS), "favoris", "mes listes", null, getActivity());
          Log.e(TAG, "List fragment");
          activity.setShowOpenBar(false);
          activity.hideOpenBar();
          break;
        case FAVORITE_INDEX:
          mTagManager.sendTagScreenView("favoris", TagScreen.get(TagScreen.Type.FAV_PRODUCTS), "favoris", "mes produits", null, getActivity());
          Log.e(TAG, "Fav fragment");
          activity.setShowOpenBar(true);
          activity.showOpenBar();
          break;
        default:
          break;
        }
      }

      // These are empty because ViewPager.OnPageChangeListener requires them; only page selection
      // matters.
      @Override
      public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {}

      @Override
      public void onPageScrollStateChanged(final int state) {}
    });

  }


}
