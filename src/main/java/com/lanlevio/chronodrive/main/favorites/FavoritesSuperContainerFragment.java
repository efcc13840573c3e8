/*
 * Hosts the favorites screen. On first creation it puts either the tablet or the smartphone
 * container in its frame, depending on screen size, and passes on its child bus id and the
 * optional shelf category. It listens on that bus. Selecting a shopping list replaces the content
 * with the list detail fragment and adds a back stack entry. A deletion event is re-posted on the
 * same bus as OnShoppingListDeletedEventFromDetailFragment, which the tablet container handles.
 * Back presses pop that stack and report unhandled once it is empty.
 */
package com.lanlevio.chronodrive.main.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.OnBackListener;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListDetailFragment;
import com.lanlevio.chronodrive.main.favorites.shoppingList.FavoritesShoppingListFragment;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ShoppingList;

import java.util.ArrayList;

import javax.inject.Inject;

public class FavoritesSuperContainerFragment extends BaseFragment implements OnBackListener {
    public static final String TAG = "FavoritesSuperContainerFragment";
    private static final String CAT_FROM_SHELVE = "CAT_FROM_SHELVE";

    /**
     * Looked up by a fixed id when the field is initialized. Its id goes to each child, so
     * children post on the bus this fragment listens to.
     */
    protected IkoBus mBusForChild = IkoBus.getById("FavoritesSuperContainerFragmentBusForChild");
    @Inject
    ListsManager listsManager;

    /**
     * Has no arguments, which is why onViewCreated checks getArguments for null.
     */
    public static FavoritesSuperContainerFragment newInstance() {
        return new FavoritesSuperContainerFragment();
    }

    /**
     * Stores catFromShelve even when it is null. onViewCreated then finds the key and forwards
     * null, the same result as having no key.
     */
    public static FavoritesSuperContainerFragment newInstance(final String catFromShelve) {
        final Bundle bundle = new Bundle();
        bundle.putString(CAT_FROM_SHELVE, catFromShelve);
        final FavoritesSuperContainerFragment fragment = new FavoritesSuperContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returning true tells the caller the press was consumed by popping a child entry, such as the
     * detail fragment.
     */
    @Override
    public boolean onBackPressed() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);
        mBusForChild.register(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorites_super_container, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBusForChild.unregister(this);
    }

    public void onEvent(FavoritesShoppingListDetailFragment.OnShoppingListDeletedEvent event) {
        final ShoppingList shoppingList = event.getShoppingList();
        mBusForChild.post(new FavoritesShoppingListFragment.OnShoppingListDeletedEventFromDetailFragment(shoppingList));
    }

    /**
     * The detail fragment replaces whatever fills the frame, including the container. The back
     * stack entry lets back restore the container. The four animations are enter, exit, pop enter
     * and pop exit.
     */
    public void onEvent(FavoritesShoppingListFragment.OnSelectShoppingListEvent event) {
        final ShoppingList shoppingList = event.getShoppingList();
        new ArrayList<>(listsManager.getProductsOfList(shoppingList));

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.in_right, R.anim.out_left, R.anim.in_left, R.anim.out_right);
        ft.replace(R.id.fl_fragment_favorites_super_container, FavoritesShoppingListDetailFragment.newInstance(shoppingList, mBusForChild.getId()));
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped on restore or when a child already fills the frame, because the fragment manager
        // restores the previous child and replacing it would discard that child.
        if (savedInstanceState == null && getChildFragmentManager().findFragmentById(R.id.fl_fragment_favorites_super_container) == null) {
            boolean isTablet = ScreenUtils.isTablet(getActivity());

            final FragmentTransaction ft;
            final AbstractFavoritesFragment fragment;
            // Both branches pass the same bus id and category; only the container class differs.
            if (isTablet) {
                ft = getChildFragmentManager().beginTransaction();
                fragment = FavoritesContainerTabletFragment.newInstance(mBusForChild.getId(), getArguments() != null && getArguments().containsKey(CAT_FROM_SHELVE) ?
                        getArguments().getString(CAT_FROM_SHELVE) : null);

            } else {
                ft = getChildFragmentManager().beginTransaction();
                fragment = FavoritesContainerSmartphoneFragment.newInstance(mBusForChild.getId(), getArguments() != null && getArguments().containsKey(CAT_FROM_SHELVE) ?
                        getArguments().getString(CAT_FROM_SHELVE) : null);
            }
            ft.replace(R.id.fl_fragment_favorites_super_container, fragment).commit();
        }
    }

}
