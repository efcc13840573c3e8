/*
 * Shows the user's shopping lists in a list or grid, lets them create a new empty list by name,
 * and reports selections, creations and deletions to a parent IkoBus. onCreate injects
 * dependencies, finds the parent bus from its arguments and reads the starting lists; onCreateView
 * binds views; onViewCreated builds the adapter and shows the empty state when there are no lists.
 * Between onResume and onPause it listens for local delete broadcasts and EventBus reload events.
 * Every change goes through mShoppingListList, which setData pushes into the adapter and the empty
 * view.
 */
package com.lanlevio.chronodrive.main.favorites.shoppingList;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.events.ReloadEvent;
import com.lanlevio.chronodrive.main.MainActivity;
import com.lanlevio.chronodrive.main.favorites.shoppingList.holder.FavoriteShoppingListGridViewHolder;
import com.lanlevio.chronodrive.main.favorites.shoppingList.holder.FavoriteShoppingListListViewHolder;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.ui.Factory;
import com.lanlevio.ui.Holder;
import com.lanlevio.ui.HolderAdapter;
import com.nhaarman.listviewanimations.BaseAdapterDecorator;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as click listener for both create buttons and as editor listener for the name field, so one
 * instance handles both ways of starting a new list.
 */
public class FavoritesShoppingListFragment extends BaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {

    public static final String TAG = "FavoritesListFragment";
    private static final String PARAMETER_SHOPPING_LIST_LIST = "PARAMETER_SHOPPING_LIST_LIST";
    /**
     * Arguments key for the parent bus id; newInstance sets it, and onCreate reads it back to
     * reach IkoBus.getById.
     */
    private static final String PARAMETER_PARENT_BUS_ID = "PARAMETER_PARENT_BUS_ID";
    public static final String ACTION_SHOPPING_LIST_RELOADED = "ACTION_SHOPPING_LIST_RELOADED";

    @BindView(R.id.alv_shopping_list)
    AbsListView absListViewShoppingList;

    @BindView(R.id.et_list_name)
    EditText etListName;
    @BindView(R.id.ib_add)
    ImageButton ibAddList;
    @BindView(R.id.no_favorites_list_b_create)
    Button noListCreateBt;
    @BindView(R.id.no_list_title_tv)
    TextView noListTitleTv;
    @BindView(R.id.no_list_description_tv)
    TextView noListDescriptionTv;

    @Inject
    ParcelableArrayListManager parcelableArrayListManager;
    @Inject
    ListsManager listsManager;
    @Inject
    LocalBroadcastManager localBroadcastManager;
    @Inject
    WarnManager warnManager;

    /**
     * Bus shared with the parent screen; every select, create and delete event from this fragment
     * is posted here.
     */
    private IkoBus parentBus;
    /**
     * Built once per initializeShoppingListAbsListView call; setListAdapter either attaches it
     * directly or wraps it in an animation decorator.
     */
    private HolderAdapter<ShoppingList> adapter;
    /**
     * Source of truth for the displayed lists; updateView calls size() on it, so it must be
     * non-null by the time the view is set up.
     */
    private List<ShoppingList> mShoppingListList;

    private View vEmpty;

    /**
     * Set to true only when the bound view is a ListView; it picks both the holder type and
     * whether the animation decorator is used.
     */
    private boolean isListView = false;

    /**
     * Opens the delete confirmation dialog for the list carried in the intent;
     * commitAllowingStateLoss lets the transaction go ahead even after the fragment's state has
     * been saved.
     */
    private BroadcastReceiver deleteShoppingListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ShoppingList shoppingList = intent.getParcelableExtra("EXTRA_SHOPPING_LIST");
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            DeleteListDialogFragment fragment = DeleteListDialogFragment.newInstance(shoppingList);
            fragmentTransaction.add(fragment, "DeleteListDialogFragment");
            fragmentTransaction.commitAllowingStateLoss();
        }
    };

    /**
     * Runs after a deletion finishes: it drops the list locally, refreshes the view and tells the
     * parent the new contents.
     */
    public BroadcastReceiver deleteShoppingListCompletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ShoppingList shoppingList = intent.getParcelableExtra("EXTRA_SHOPPING_LIST");
            // List.remove matches by equals; if nothing matches, the list stays the same but is
            // still redrawn and the event still posted.
            mShoppingListList.remove(shoppingList);
            setData(mShoppingListList);
            parentBus.post(new OnShoppingListDeletedEvent(mShoppingListList));
        }
    };

    /**
     * Replaces the backing list, reloads the adapter and animates the empty view; setData is also
     * the path used after create and delete.
     */
    public void setData(List<ShoppingList> mShoppingListList) {
        this.mShoppingListList = mShoppingListList;

        setListAdapter(mShoppingListList);
        updateView(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looks up the list view again by id after ButterKnife has bound it, so the field holds
        // the view found here before the adapter is set up.
        absListViewShoppingList = view.findViewById(R.id.alv_shopping_list);

        initializeShoppingListAbsListView();

        ibAddList.setOnClickListener(this);
        etListName.setOnEditorActionListener(this);
        // Each typeface is loaded from assets every time the view is created, then applied to the
        // empty-state title, description and button.
        Typeface regularType = Typeface.createFromAsset(getActivity().getAssets(),"fonts/INTRGCN.ttf");
        noListTitleTv.setTypeface(regularType);
        Typeface lightType = Typeface.createFromAsset(getActivity().getAssets(),"fonts/INTLTCN.ttf");
        noListDescriptionTv.setTypeface(lightType);
        Typeface blackType = Typeface.createFromAsset(getActivity().getAssets(),"fonts/INTBLCN.ttf");
        noListCreateBt.setTypeface(blackType);
    }

    /**
     * Order matters: isListView must be set before the adapter factory and setListAdapter read it.
     * The first call passes false to updateView so the empty view appears without animation.
     */
    private void initializeShoppingListAbsListView() {
        absListViewShoppingList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position maps straight into the adapter, whose contents
                // setListAdapter keeps equal to mShoppingListList.
                ShoppingList shoppingList = adapter.getItemAt(position);
                parentBus.post(new OnSelectShoppingListEvent(shoppingList));
            }

        });

        if (absListViewShoppingList instanceof ListView) {
            isListView = true;
        }

        adapter = new HolderAdapter<>(LayoutInflater.from(getContext()), new Factory<Holder<ShoppingList>>() {
            @Override
            public Holder<ShoppingList> create() {
                if (isListView) {
                    return new FavoriteShoppingListListViewHolder(getActivity());
                } else {
                    return new FavoriteShoppingListGridViewHolder(getActivity());
                }
            }
        });

        setListAdapter(mShoppingListList);
        updateView(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites_shopping_list, container, false);
        ButterKnife.bind(this, view);

        vEmpty = view.findViewById(R.id.favorites_list_no_content_fl);

        noListCreateBt.setOnClickListener(this);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the next lines, which read parcelableArrayListManager;
        // getArguments() is null unless the fragment was built with newInstance.
        DIManagerChronoDrive.getComponent().inject(this);

        parentBus = IkoBus.getById(getArguments().getString(PARAMETER_PARENT_BUS_ID));
        mShoppingListList = parcelableArrayListManager.getShoppingListsList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_favorites_list_b_create:
                YoYo.with(Techniques.SlideOutUp).playOn(vEmpty);
                // falls through: both buttons focus the list name field
            case R.id.ib_add:
                giveFocusToEditText(etListName);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, Go and Next on the keyboard all submit the name; any other action does nothing.
        // Both exits return false, so the keyboard's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_NEXT) {
            final String listName = etListName.getText().toString();

            // Names are compared with String.equals, so the check is exact and case-sensitive:
            // with a list named "BBQ", typing "BBQ" is refused with an error toast and no save,
            // while "bbq" is accepted.
            for (ShoppingList shoppingList : mShoppingListList) {
                if (shoppingList.getName().equals(listName)) {
                    warnManager.makeActivityToast(getActivity(),
                            getString(R.string.add_to_list_already_created),
                            R.style.ErrorWarn, getResources().getInteger(R.integer.toast_normal_duration), null);
                    return false;
                }
            }

            final ActionDelegate<ShoppingList> actionDelegate = new ActionDelegate<ShoppingList>() {
                @Override
                public void onSuccess(final ShoppingList result) {
                    warnManager.makeActivityToast(getActivity(), String.format(getActivity().getString(R.string.create_list_success), listName),
                            R.style.NormalWarm, getResources().getInteger(R.integer.toast_normal_duration), null);
                    disableFocusToEditText(etListName);

                    // The new list goes in at index 0, so it shows first: with lists [Apéro] and
                    // name "BBQ", the lists become [BBQ, Apéro] before setData and the event.
                    mShoppingListList.add(0, result);
                    setData(mShoppingListList);
                    parentBus.post(new OnShoppingListCreatedEvent(mShoppingListList));
                }

                @Override
                public void onError(Exception e) {
                    warnManager.makeActivityToast(getActivity(), String.format(getActivity().getString(R.string.add_product_to_list_error), listName),
                            R.style.ErrorWarn, getResources().getInteger(R.integer.toast_normal_duration), null);
                    // The field is cleared on failure too, so the user must type the name again to
                    // retry.
                    disableFocusToEditText(etListName);
                }
            };

            // Creates the list with no products; the result only reaches the screen through the
            // delegate above.
            listsManager.saveAsListAction(actionDelegate, listName, Collections.EMPTY_LIST);
        }

        return false;
    }

    /**
     * Clears focus and text and hides the soft keyboard; this is what ends an edit after a create
     * attempt.
     */
    private void disableFocusToEditText(EditText editText) {
        editText.clearFocus();
        editText.setText("");
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    private void giveFocusToEditText(EditText editText) {
        editText.requestFocus();
        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though the focus came from a button tap, not from
        // touching the field.
        mgr.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Only the bus id goes into the arguments; the starting lists come from
     * parcelableArrayListManager in onCreate instead.
     */
    public static FavoritesShoppingListFragment newInstance(String parentBusId) {
        FavoritesShoppingListFragment favoritesListFragment = new FavoritesShoppingListFragment();

        Bundle bundle = new Bundle();
        bundle.putString(PARAMETER_PARENT_BUS_ID, parentBusId);
        favoritesListFragment.setArguments(bundle);

        return favoritesListFragment;
    }

    private void updateView(boolean animate) {
        // Shows the empty-state panel only when there are zero lists. When animate is true, the
        // slide-in plays even if the panel has just been hidden.
        vEmpty.setVisibility(mShoppingListList.size() == 0 ? View.VISIBLE : View.GONE);
        if (animate) {
            YoYo.with(Techniques.SlideInDown).playOn(vEmpty);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        localBroadcastManager.unregisterReceiver(deleteShoppingListReceiver);
        localBroadcastManager.unregisterReceiver(deleteShoppingListCompletedReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each registration here is undone in onPause, so delete broadcasts and reload events
        // reach the fragment only while it is resumed. The host activity must be a MainActivity,
        // or the casts that follow throw.
        localBroadcastManager.registerReceiver(deleteShoppingListReceiver,new IntentFilter("BROADCAST_DELETE_SHOPPING_LIST"));
        localBroadcastManager.registerReceiver(deleteShoppingListCompletedReceiver, new IntentFilter("BROADCAST_DELETE_SHOPPING_LIST_COMPLETED"));
        EventBus.getDefault().register(this);
        ((MainActivity) getActivity()).setShowOpenBar(false);
        ((MainActivity) getActivity()).hideOpenBar();
    }

    /**
     * Reloads from listsManager and rebuilds the listener, adapter and empty view. It does not
     * post any event to the parent bus.
     */
    private void reloadShoppingLists() {
        mShoppingListList = listsManager.getLists();
        initializeShoppingListAbsListView();
    }

    /**
     * EventBus finds this handler by its method name and runs it on the main thread, so views can
     * be touched directly.
     */
    public void onEventMainThread(ReloadEvent event) {
        reloadShoppingLists();
    }

    /**
     * Grid mode wraps the adapter in a new SwingBottomInAnimationAdapter on every call, so the
     * items animate in again each time. The adapter is then emptied and refilled from the given
     * list.
     */
    private void setListAdapter(final List<ShoppingList> shoppingListList) {
        if (isListView) {
            absListViewShoppingList.setAdapter(adapter);
        } else {
            BaseAdapterDecorator swingAdapter = new SwingBottomInAnimationAdapter(adapter);
            swingAdapter.setAbsListView(absListViewShoppingList);
            absListViewShoppingList.setAdapter(swingAdapter);
        }

        adapter.clear();
        adapter.addAll(shoppingListList);
    }

    /**
     * Carries the fragment's own mutable list, not a copy, so a receiver sees any later change
     * made here.
     */
    public static class OnShoppingListCreatedEvent {

        private final List<ShoppingList> shoppingListList;

        public OnShoppingListCreatedEvent(List<ShoppingList> shoppingListList) {
            this.shoppingListList = shoppingListList;
        }

        public List<ShoppingList> getShoppingListList() {
            return shoppingListList;
        }
    }

    public static class OnSelectShoppingListEvent {

        private final ShoppingList shoppingList;

        public OnSelectShoppingListEvent(ShoppingList shoppingList) {
            this.shoppingList = shoppingList;
        }

        public ShoppingList getShoppingList() {
            return shoppingList;
        }
    }

    /**
     * Carries a single list rather than the whole collection, unlike the other deletion event.
     */
    public static class OnShoppingListDeletedEventFromDetailFragment {

        private final ShoppingList shoppingList;

        public OnShoppingListDeletedEventFromDetailFragment(ShoppingList shoppingList) {
            this.shoppingList = shoppingList;
        }

        public ShoppingList getShoppingList() {
            return shoppingList;
        }
    }

    public static class OnShoppingListDeletedEvent {

        private final List<ShoppingList> shoppingListList;

        public OnShoppingListDeletedEvent(List<ShoppingList> shoppingListList) {
            this.shoppingListList = shoppingListList;
        }

        public List<ShoppingList> getShoppingListList() {
            return shoppingListList;
        }
    }
}
