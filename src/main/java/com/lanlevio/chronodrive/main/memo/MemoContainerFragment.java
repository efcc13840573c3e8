/*
 * Shows the memo screen: a memo list, plus a second pane beside it when the layout has one, which
 * holds a discover panel or a product list. Child fragments receive the id of busForChild and post
 * events to it. The fragment registers on that bus in onCreate and unregisters in onDestroy, and
 * handles memo click, dismiss, see-more and start events. The opened memo lives in openMemo, which
 * is saved to and restored from instance state and pushed to the list whenever it changes. A
 * product list merges the memo's stored products with a search on the memo's name, caches the
 * merged list, then shows it or an empty-search screen.
 */
package com.lanlevio.chronodrive.main.memo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanlevio.bus.IkoBus;
import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.OnBackListener;
import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.chronodrive.main.memo.events.MemoClickEvent;
import com.lanlevio.chronodrive.main.memo.events.MemoDismissEvent;
import com.lanlevio.chronodrive.main.memo.events.MemoSeeMoreEvent;
import com.lanlevio.chronodrive.main.memo.events.MemoStartEvent;
import com.lanlevio.chronodrive.main.product.ProductListConfiguration;
import com.lanlevio.chronodrive.main.product.ProductListContainerFragment;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.chronodrive.main.search.EmptySearchFragment;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.memo.Memo;
import fr.lanlevio.datamanager.manager.memo.MemoManager;
import fr.lanlevio.datamanager.manager.memo.responses.DeleteMemosResponses;
import fr.lanlevio.datamanager.manager.search.SmartFinderManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Memo Container Fragment
 */
public class MemoContainerFragment extends BaseFragment implements OnBackListener {

    public static final String TAG = "MemoContainerFragment";
    /**
     * These tags let the list and discover children be found again with findFragmentByTag after
     * the child FragmentManager restores them on recreation.
     */
    private final static String LIST_VIEW_TAG = "LIST_VIEW_TAG";
    private final static String DISCOVER_VIEW_TAG = "DISCOVER_VIEW_TAG";
    private final static String PRODUCT_LIST_TAG = "PRODUCT_LIST_TAG";
    /**
     * Bundle key under which openMemo is saved and restored, so it must be Parcelable.
     */
    private final static String STATE_OPEN_MEMO = "STATE_OPEN_MEMO";

    @Inject UserManager mUserManager;
    @Inject ChronoConfig mConfig;
    @Inject MemoManager memoManager;
    @Inject SmartFinderManager smartphoneFinderManager;
    @Inject CellBuilder.Provider cellBuilderProvider;
    @Inject TagManager mTagManager;
    @Inject ProductCache productCache;

    private MemoListFragment mMemoListFragment;
    private CellConfig cellConfig;
    /**
     * Bus shared with the child fragments, which are given only its id and look it up with
     * IkoBus.getById.
     */
    private IkoBus busForChild = IkoBus.getById("MemoContainerFragmentBusForChild");
    /**
     * True when the inflated layout contains the right-hand pane. It is set in onViewCreated and
     * decides whether products open beside the list or replace it.
     */
    private boolean separatedViews = false;
    /**
     * Compared by reference in onEvent(MemoClickEvent), so a different but equal Memo instance
     * counts as a new memo.
     */
    private Memo openMemo;

    /**
     * Builds the body {"data": {"userId", "installationId", "objectIds": [...]}} for the memo
     * service. For example, two memos with object ids "a" and "b" give objectIds ["a","b"]. An
     * empty collection still sends a request, with an empty array.
     */
    private void deleteMemos(Collection<Memo> memosToDelete) {
        List<String> objectsIds = new ArrayList<>();

        for (Memo memo : memosToDelete) {
            objectsIds.add(memo.getObjectId());
        }

        JsonObject object = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("userId", mUserManager.getUserSession().getID());
        data.addProperty("installationId", "azerty123");
        // Serializing a List<String> always yields a JSON array, which is why the cast to
        // JsonArray holds.
        JsonArray objectsIdsElements = (JsonArray) new Gson().toJsonTree(objectsIds, new TypeToken<List<String>>() {
        }.getType());
        data.add("objectIds", objectsIdsElements);
        object.add("data", data);

        // Both callbacks ignore the outcome, so neither success nor failure changes local state.
        memoManager.getChronoService().deleteMemos(object, new Callback<DeleteMemosResponses>() {
            @Override
            public void success(DeleteMemosResponses deleteMemosResponses, Response response) {
                // Do nothing don't care about that result.
            }

            @Override
            public void failure(RetrofitError error) {
                // Do nothing don't care about that result.
            }
        });
    }

    /**
     * Replaces the container with the product list when productList has entries and with the
     * empty-search fragment otherwise. Nothing happens if the chosen fragment already has a view.
     * showProductListFragment passes freshly created instances, whose getView() is null, so with
     * that caller the replace always runs.
     */
    private void displayEmptyOrProductListFragment(int containerViewId, boolean addToBackStack, ArrayList<Object> productList, ProductListContainerFragment productListFragment, EmptySearchFragment emptySearchFragment) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction;

        if (!productList.isEmpty()) {
            if (productListFragment.getView() != null) {
                return;
            }

            transaction = manager.beginTransaction();
            transaction.replace(containerViewId, productListFragment, PRODUCT_LIST_TAG);

            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
        } else {
            if (emptySearchFragment.getView() != null) {
                return;
            }

            transaction = manager.beginTransaction();
            transaction.replace(containerViewId, emptySearchFragment, "EmptySearchFragment");

            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
        }

        // This runs from an asynchronous search callback that can arrive after the state is saved;
        // a plain commit would then throw IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    public static MemoContainerFragment newInstance() {
        return new MemoContainerFragment();
    }

    @Override
    public boolean onBackPressed() {
        // Pops child entries first, such as the product list that see-more pushes on narrow
        // layouts. Returning false leaves the back press to the host.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
            return true;
        }

        // No back event consumed.
        return false;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, because later code uses the injected managers.
        DIManagerChronoDrive.getComponent().inject(this);

        // openMemo is restored here, before onViewCreated hands it to the list fragment.
        if (savedInstanceState != null) {
            openMemo = savedInstanceState.getParcelable(STATE_OPEN_MEMO);
        }

        // Registration in onCreate pairs with unregistration in onDestroy, so events are received
        // across view recreation.
        busForChild.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity)getActivity()).getSupportActionBar().setTitle(R.string.menu_memo);

        return inflater.inflate(R.layout.fragment_memo_container, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        busForChild.unregister(this);
    }

    /**
     * Toggles the open memo. On a single pane, clicking open memo A again closes it (null) and
     * clicking B opens B. On separated views, clicking A again keeps A open. The list must already
     * be set up by onViewCreated.
     */
    public void onEvent(MemoClickEvent event) {
        // Memo already opened, keep one open except if we are on a separated layout
        if (openMemo == event.memo) {
            if (!separatedViews) {
                openMemo = null;
            }
        }
        else {
            openMemo = event.memo;
        }

        mMemoListFragment.setOpenMemo(openMemo);

        if (separatedViews) {
            if (openMemo == null) {
                // Reuses the discover fragment already in the right pane if there is one, and
                // creates it only when the tag finds nothing.
                MemoDiscoverFragment discoverFragment = (MemoDiscoverFragment) getChildFragmentManager().findFragmentByTag(DISCOVER_VIEW_TAG);
                if (discoverFragment == null) {
                    discoverFragment = MemoDiscoverFragment.newInstance(busForChild.getId());
                }

                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.memo_container_fl_right, discoverFragment, DISCOVER_VIEW_TAG)
                        .commit();
            }
            else {
                // Products shown in the right pane are not added to the back stack, so back does
                // not step through earlier memos.
                showProductListFragment(event.memo, R.id.memo_container_fl_right, false);
            }
        }
    }

    public void onEvent(MemoDismissEvent event) {
        // Removes the memo locally first, then sends the server deletion for that single memo.
        memoManager.deleteMemo(event.memo, true);
        deleteMemos(Lists.newArrayList(event.memo));
    }

    public void onEvent(MemoSeeMoreEvent event) {
        // On separated views a click already shows products on the right, so see-more only acts on
        // a single pane, where it replaces the whole container and can be undone with back.
        if (!separatedViews) {
            showProductListFragment(event.memo, R.id.memo_container_fl, true);
        }
    }

    public void onEvent(MemoStartEvent event) {
        // Forwards the discover panel's start button to the list.
        mMemoListFragment.focusOnCreate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(STATE_OPEN_MEMO, openMemo);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starting cell configuration without provenance. showProductListFragment later uses it as
        // the base for each memo.
        cellConfig = cellBuilderProvider.get(getChildFragmentManager(), null).getCellConfig();

        // The layout variant decides the mode: separated views exist only when the right-pane
        // container is inflated.
        separatedViews = view.findViewById(R.id.memo_container_fl_right) != null;

        // Children are created only on first creation. After recreation the FragmentManager
        // restores them, and the list is found again by its tag.
        if (savedInstanceState == null) {
            // Default screen depending on tablet / smartphone
            FragmentTransaction transaction;
            if (separatedViews) {
                separatedViews = true;
                // The list gets the bus id and the restored memo. Its boolean argument differs
                // between the two layouts.
                mMemoListFragment = MemoListFragment.newInstance(busForChild.getId(), false, openMemo);
                transaction = getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.memo_container_fl, mMemoListFragment, LIST_VIEW_TAG)
                        .replace(R.id.memo_container_fl_right, MemoDiscoverFragment.newInstance(busForChild.getId()), DISCOVER_VIEW_TAG);
            }
            else {
                mMemoListFragment = MemoListFragment.newInstance(busForChild.getId(), true, openMemo);
                transaction = getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.memo_container_fl, mMemoListFragment, LIST_VIEW_TAG);
            }

            transaction.commit();
        }
        else {
            mMemoListFragment = (MemoListFragment) getChildFragmentManager().findFragmentByTag(LIST_VIEW_TAG);
        }

        // Runs in both branches so the restored open memo reaches the list.
        mMemoListFragment.setOpenMemo(openMemo);

        mTagManager.sendTagScreenView("memo", TagScreen.get(TagScreen.Type.MEMO), "memo", null, null, getActivity());

    }

    protected void showProductListFragment(final Memo memo, final int containerViewId, final boolean addToBackStack) {
        // The memo's own products, which come first in the merged list.
        final ArrayList products = memoManager.getProducts(memo);

        // Rebuilds the cell configuration from the previous one, with provenance "MEMO" and the
        // memo's name for the products shown.
        cellConfig = cellBuilderProvider.get(getChildFragmentManager(), null, cellConfig)
                .provenance(new ProvenanceManager.Provenance("MEMO", memo.getName()))
                .getCellConfig();

        // The search uses the memo's name, and its result arrives asynchronously.
        smartphoneFinderManager.search(memo.getName(), new ActionDelegate<ArrayList<Object>>() {
            @Override
            public void onSuccess(ArrayList<Object> responses) {
                // The callback can arrive after the fragment is detached or its children
                // destroyed; touching fragments then would fail.
                if (getActivity() == null || getChildFragmentManager().isDestroyed()) {
                    return;
                }

                // LinkedHashSet keeps the memo's products first, adds only search results not
                // already present by equals, and keeps insertion order. For example, [p1,p2] plus
                // [p2,p3] gives [p1,p2,p3], and both lists empty gives an empty list, which leads
                // to the empty-search screen.
                final Set<Object> set = new LinkedHashSet<>(products);
                set.addAll(responses);
                ArrayList<Object> finalList = new ArrayList<>(set);

                // The product list fragment reads the products from this cache under the same key,
                // and each call overwrites the previous list.
                productCache.putProductList(MemoContainerFragment.class.getSimpleName(), finalList);

                ProductListContainerFragment productListFragment = ProductListContainerFragment.newInstance(new ProductListConfiguration.Builder()
                        .productCacheSharedKey(MemoContainerFragment.class.getSimpleName())
                        .cellConfig(cellConfig)
                        .build());

                displayEmptyOrProductListFragment(containerViewId, addToBackStack, finalList, productListFragment, EmptySearchFragment.newInstance());
            }

            @Override
            public void onError(Exception e) {
                // Errors are only logged, and the current pane stays as it is.
                Timber.e(e);
            }
        });
    }
}
