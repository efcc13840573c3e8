/*
 * Shows the user's memos in a list backed by MemoManager, refreshes them from the remote chrono
 * service, and lets the user select memos by object id and delete them in bulk through a sliding
 * delete bar. onCreate reads the arguments and restores the selection, onCreateView wires the
 * views and starts a fetch, and onResume/onPause attach the delete-confirmation broadcast receiver
 * and mBus. mSelected is the shared state: selection events, the select-all button and the delete
 * bar's cancel all change it, and checkDeleteContentVisibility redraws the bar from it. Deletion
 * runs when a MEMO_DELETE_POPUP_CONFIRM local broadcast arrives, calls the server, and changes
 * local data only after the server succeeds.
 */
package com.lanlevio.chronodrive.main.memo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.ui.SimpleAnimationListener;
import com.lanlevio.chronodrive.globals.utils.ScreenUtils;
import com.lanlevio.chronodrive.main.memo.adapter.MemoAdapter;
import com.lanlevio.chronodrive.main.memo.events.MemoClickEvent;
import com.lanlevio.chronodrive.main.memo.events.MemoSelectedEvent;
import com.lanlevio.chronodrive.main.memo.ui.MemoCellAddLayout;
import com.lanlevio.chronodrive.main.memo.ui.MemoDeleteContent;
import com.lanlevio.edrive.manager.user.UserManager;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.memo.Memo;
import fr.lanlevio.datamanager.manager.memo.MemoManager;
import fr.lanlevio.datamanager.manager.memo.events.OnAddMemoEvent;
import fr.lanlevio.datamanager.manager.memo.events.RefreshMemosListEvent;
import fr.lanlevio.datamanager.manager.memo.responses.DeleteMemosResponses;
import fr.lanlevio.datamanager.manager.memo.responses.GetMemosResponses;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MemoListFragment extends BaseFragment
{
    private static final String TAG = "MemoListFragment";

    /**
     * Bundle keys: the bus id, discover flag and open memo are fragment arguments, while
     * PARAMETER_SELECTED_IDS is used only in the saved instance state.
     */
    private static final String PARAMETER_SHOULD_DISPLAY_DISCOVER = "PARAMETER_SHOULD_DISPLAY_DISCOVER";
    private static final String PARAMETER_BUS_ID = "PARAMETER_BUS_ID";
    private static final String PARAMETER_SELECTED_IDS = "PARAMETER_SELECTED_IDS";
    private static final String PARAMETER_OPEN_MEMO = "PARAMETER_OPEN_MEMO";
    private ListView mListView;
    private FrameLayout mDiscoverContainer;
    private MemoCellAddLayout mCellAdd;
    private IkoBus mBus;
    private boolean mShouldDisplayDiscover;
    /**
     * Object ids of the memos ticked for deletion; the same list is passed to the adapter in its
     * constructor and in setData, and it is never null after onCreate.
     */
    private ArrayList<String> mSelected;
    private MemoDeleteContent mDeleteContent;

    @Inject
    MemoManager mMemoManager;

    @Inject
    UserManager mUserManager;

    @Inject
    WarnManager mWarnManager;

    private Animation mSlideUpAnimation, mSlideDownAnimation;
    private List<Memo> mMemoList;
    private ImageView mSelectAllButton;
    private View mOptionContainer;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private FrameLayout mTutoLayout;
    /**
     * Default-preferences key that records that the pull-to-refresh tutorial has already been
     * shown.
     */
    private static final String PREFERENCE_TUTO_ALREADY_SHOWN = "PREFERENCE_TUTO_ALREADY_SHOWN";

    /**
     * Puts every value in the arguments Bundle so it survives fragment re-creation; onCreate reads
     * it back and fails if the fragment was built without these arguments.
     */
    public static MemoListFragment newInstance(String busId, boolean shouldDisplayDiscover, Memo openMemo)
    {
        MemoListFragment instance = new MemoListFragment();

        Bundle args = new Bundle();
        args.putString(PARAMETER_BUS_ID, busId);
        args.putParcelable(PARAMETER_OPEN_MEMO, openMemo);
        args.putBoolean(PARAMETER_SHOULD_DISPLAY_DISCOVER, shouldDisplayDiscover);

        instance.setArguments(args);
        return instance;
    }

    private MemoAdapter mMemoAdapter;
    private Memo mOpenMemo;

    /**
     * Only valid after onCreateView, because mCellAdd is null before then; it hides the add cell's
     * content row, focuses its text field and asks the input method to show the keyboard.
     */
    public void focusOnCreate()
    {
        final MemoCellAddLayout layout = mCellAdd;
        EditText editText = layout.findViewById(R.id.memo_cell_add_text);
        LinearLayout editLayout = layout.findViewById(R.id.memo_cell_ll_content);
        editLayout.setVisibility(View.INVISIBLE);

        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) layout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection must come before anything reads mMemoManager, mUserManager or mWarnManager,
        // and onCreateView uses them right away.
        DIManagerChronoDrive.getComponent().inject(this);
        mBus = IkoBus.getById(getArguments().getString(PARAMETER_BUS_ID));
        mShouldDisplayDiscover = getArguments().getBoolean(PARAMETER_SHOULD_DISPLAY_DISCOVER);
        mOpenMemo = getArguments().getParcelable(PARAMETER_OPEN_MEMO);

        // A restored selection survives rotation; on a first start, or if nothing was saved, the
        // fallback below gives an empty list.
        if (savedInstanceState != null)
        {
            mSelected = savedInstanceState.getStringArrayList(PARAMETER_SELECTED_IDS);
        }
        if (mSelected == null)
        {
            mSelected = new ArrayList<>();
        }

        mSlideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        mSlideDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

        // The visibility change runs at the start of each animation, so the bar is visible while
        // it slides up and becomes invisible as soon as it starts to slide down.
        mSlideUpAnimation.setAnimationListener(new SimpleAnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                mDeleteContent.setVisibility(View.VISIBLE);
            }
        });

        mSlideDownAnimation.setAnimationListener(new SimpleAnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                mDeleteContent.setVisibility(View.INVISIBLE);
            }
        });

        // The default EventBus stays registered from here until onDestroy, across pauses, while
        // mBus is registered only between onResume and onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_memo_list, container, false);
        mListView = view.findViewById(R.id.memo_list_listView);
        mTutoLayout = view.findViewById(R.id.memo_tuto_layout);
        mSwipeRefreshLayout = view.findViewById(R.id.memo_swipe_container);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getMemos(true);
            }
        });

        // Starts a network fetch; until it answers, the adapter below shows whatever MemoManager
        // already has stored.
        getMemos(true);

        mMemoList = mMemoManager.getList(false);
        mMemoAdapter = new MemoAdapter(getContext(), mMemoList, mSelected, mOpenMemo, mBus, getChildFragmentManager());

        // The observer is attached before the adapter is set, so every notifyDataSetChanged also
        // updates the option container.
        mMemoAdapter.registerDataSetObserver(mDataSetObserver);
        mListView.setAdapter(mMemoAdapter);

        mDiscoverContainer = view.findViewById(R.id.memo_list_container_discover);
        // The discover child fragment replaces the container only when the flag is set and no memo
        // is stored yet.
        if (mShouldDisplayDiscover && mMemoList.isEmpty())
        {
            mDiscoverContainer.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.memo_list_container_discover, MemoDiscoverFragment.newInstance(mBus.getId())).commit();
        }
        else
        {
            mDiscoverContainer.setVisibility(View.GONE);
        }

        mCellAdd = view.findViewById(R.id.memo_cell_add);

        mDeleteContent = view.findViewById(R.id.memo_list_delete_content);
        mDeleteContent.addListener(mMemoDeleteContentListener);

        mOptionContainer = view.findViewById(R.id.memo_options_container);
        mSelectAllButton = view.findViewById(R.id.memo_select_all_button);
        mSelectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles: if the counts match, everything is cleared through onCancel; otherwise
                // every memo id is selected, e.g. 2 of 3 selected becomes 3 of 3, and 3 of 3
                // becomes 0.
                if(mSelected.size() == mMemoManager.getList(true).size()) {
                    mMemoDeleteContentListener.onCancel();
                } else {
                    mSelected.clear();
                    List<Memo> list = mMemoManager.getList(true);
                    for (Memo m : list)
                        mSelected.add(m.getObjectId());
                    refresh(list);
                }
                checkDeleteContentVisibility();
            }
        });

        // Forces the observer to run once, so the option container matches the initial count, and
        // syncs the delete bar with any restored selection.
        mMemoAdapter.notifyDataSetChanged();
        checkDeleteContentVisibility();

        showTutoPull2refreshIfNeeded();

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Only on a fresh start and only on tablets, a click on the first memo is posted on mBus;
        // after a restore the earlier state is kept.
        if (savedInstanceState == null) {
            if (ScreenUtils.isTablet(getActivity())) {
                selectFirstElementInListView();
            }
        }
    }

    private void selectFirstElementInListView()
    {
        // Does nothing if the adapter has no rows.
        if (!mListView.getAdapter().isEmpty()) {
            Memo memo = (Memo) mListView.getAdapter().getItem(0);
            mBus.post(new MemoClickEvent(memo));
        }
    }

    /**
     * Compares counts, not ids. With no memos and no selection both counts are 0, so the button is
     * first set selected, then cleared again by the empty branch below.
     */
    private void checkDeleteContentVisibility()
    {
        if(mSelected.size() == mMemoManager.getList(true).size())
        {
            mSelectAllButton.setSelected(true);
        }
        else
        {
            mSelectAllButton.setSelected(false);
        }

        if (!mSelected.isEmpty())
        {
            mDeleteContent.setNbSelected(mSelected.size());

            // animate in
            if (mDeleteContent.getVisibility() != View.VISIBLE)
            {
                mDeleteContent.startAnimation(mSlideUpAnimation);
            }
        }
        else
        {
            mSelectAllButton.setSelected(false);
            // animate out
            mDeleteContent.startAnimation(mSlideDownAnimation);
        }
    }

    /**
     * Reacts to the delete bar's two buttons.
     */
    private MemoDeleteContent.Listener mMemoDeleteContentListener = new MemoDeleteContent.Listener()
    {
        @Override
        public void onCancel()
        {
            // Clears the selection in place and hands it to the adapter again before redrawing the
            // rows and the bar.
            mSelected.clear();
            mMemoAdapter.setSelected(mSelected);
            mMemoAdapter.notifyDataSetChanged();
            checkDeleteContentVisibility();
        }

        @Override
        public void onDelete()
        {
            // Only shows the confirmation dialog; the deletion runs from mMemoListDeleteReceiver
            // when a MEMO_DELETE_POPUP_CONFIRM broadcast arrives. commitAllowingStateLoss lets the
            // dialog be added even after state has been saved, at the risk of losing it on
            // restore.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(MemoDeleteDialogFragment.newInstance(mSelected.size()), "MemoDeleteDialogFragment");
            transaction.commitAllowingStateLoss();
        }
    };

    /**
     * Can be called before the view exists; the stored memo is then passed to the adapter when
     * onCreateView builds it.
     */
    public void setOpenMemo(Memo memo)
    {
        mOpenMemo = memo;
        if (mListView != null)
        {
            ((MemoAdapter) mListView.getAdapter()).setOpenMemo(memo);
        }
    }

    public void onEvent(RefreshMemosListEvent event)
    {
        // Empty lists are ignored, so this path never shows the discover container.
        if(!event.getMemoList().isEmpty())
            refresh(event.getMemoList());
    }

    public void onEvent(OnAddMemoEvent event)
    {
        // A new memo means the list is no longer empty, so discover is hidden, and a click for the
        // first row is posted.
        mDiscoverContainer.setVisibility(View.GONE);
        mMemoList = mMemoManager.getList(false);
        selectFirstElementInListView();
        mMemoAdapter.notifyDataSetChanged();
    }

    /**
     * Shows discover only when the flag is set and the list is empty, passes the current selection
     * with the new data, and then posts a click for the adapter's open memo.
     */
    public void refresh(List<Memo> memosList)
    {
        if(mShouldDisplayDiscover && memosList.isEmpty())
        {
            mDiscoverContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            mDiscoverContainer.setVisibility(View.GONE);
        }

        mMemoAdapter.setData(memosList, mSelected);
        mMemoAdapter.notifyDataSetChanged();
        mBus.post(new MemoClickEvent(mMemoAdapter.getOpenMemo()));
    }

    /**
     * Turns the selected ids back into Memo objects; an id with no matching memo in the manager's
     * list is dropped.
     */
    private BroadcastReceiver mMemoListDeleteReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            List<Memo> memoList = new ArrayList<>();
            List<Memo> memoTmpList = mMemoManager.getList(true);

            for(Memo memo : memoTmpList)
            {
                if (mSelected.contains(memo.getObjectId()))
                {
                    memoList.add(memo);
                }
            }

            deleteMemos(memoList);
        }
    };

    private void deleteError()
    {
        // A reply can arrive after the fragment has been detached.
        if(!isAdded()) {
            return;
        }
        String message = getResources().getString(R.string.memo_delete_error);
        mWarnManager.makeToast(getActivity(), message, R.style.ErrorWarn, getResources().getInteger(R.integer.toast_normal_duration), null);
    }

    /**
     * Sends {"data":{"userId":…, "installationId":…}}; the refresh flag only controls stopping the
     * swipe spinner, and both callers pass true.
     */
    private void getMemos(final boolean refresh)
    {
        JsonObject json = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("userId", mUserManager.getUserSession().getID());
        data.addProperty("installationId", "azerty123");
        json.add("data", data);

        mMemoManager.getChronoService().getMemos(json, new Callback<GetMemosResponses>()
        {
            @Override
            public void success(GetMemosResponses getMemosResponses, Response response)
            {
                // The server result is persisted first and then read back from MemoManager before
                // the adapter is notified.
                mMemoManager.parseNPersistMemo(getMemosResponses.getResult());
                if(refresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mMemoList = mMemoManager.getList(false);
                mMemoAdapter.notifyDataSetChanged();
            }

            @Override
            public void failure(RetrofitError error)
            {
                // The spinner is stopped before the isAdded check, so it stops even when no toast
                // can be shown.
                if(refresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if(!isAdded()) {
                    return;
                }
                String message = getResources().getString(R.string.memo_get_error);
                mWarnManager.makeToast(getActivity(), message, R.style.ErrorWarn, getResources().getInteger(R.integer.toast_normal_duration), null);
            }
        });
    }

    /**
     * Sends the same body as getMemos plus "objectIds", e.g. two memos with ids "a" and "b" give
     * "objectIds":["a","b"].
     */
    private void deleteMemos(final Collection<Memo> memos)
    {
        List<String> ids = new ArrayList<>();
        for(Memo memo : memos) {
            ids.add(memo.getObjectId());
        }
        JsonObject json = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("userId", mUserManager.getUserSession().getID());
        data.addProperty("installationId", "azerty123");
        // Gson turns a List into a JSON array tree, which is why the cast to JsonArray holds.
        data.add("objectIds", (JsonArray) new Gson().toJsonTree(ids, new TypeToken<List<String>>(){}.getType()));
        json.add("data", data);

        mMemoManager.getChronoService().deleteMemos(json, new Callback<DeleteMemosResponses>()
        {
            @Override
            public void success(DeleteMemosResponses memosResponses, Response response)
            {
                // Local data changes only after the server confirms; on failure the selection and
                // list stay as they were, so the user can try again.
                mMemoManager.removeMemos(memos);
                mMemoList = mMemoManager.getList(false);

                mMemoAdapter.notifyDataSetChanged();

                // Must run before mSelected.clear(), since it reads the selection; if the open
                // memo was deleted, a click with null is posted.
                if(mOpenMemo != null && mSelected.contains(mOpenMemo.getObjectId())) {
                    mBus.post(new MemoClickEvent(null));
                }
                mSelected.clear();
                checkDeleteContentVisibility();
                if(mMemoList.isEmpty())
                    mDiscoverContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(RetrofitError error)
            {
                deleteError();
            }
        });
    }

    public void onEvent(MemoSelectedEvent event)
    {
        // Adding skips ids already present, and removing an absent id does nothing, so duplicate
        // events are harmless.
        if (event.selected)
        {
            String id = event.memo.getObjectId();
            if (!mSelected.contains(id))
            {
                mSelected.add(id);
            }
        }
        else
        {
            mSelected.remove(event.memo.getObjectId());
        }

        checkDeleteContentVisibility();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(PARAMETER_SELECTED_IDS, mSelected);
    }

    private DataSetObserver mDataSetObserver = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            super.onChanged();

            if (mMemoAdapter == null || mOptionContainer == null)
            {
                return;
            }

            // Hides the options row when the adapter has no rows; the null checks cover
            // notifications that arrive before the adapter or view exist.
            mOptionContainer.setVisibility(mMemoAdapter.getCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    };

    @Override
    public void onPause()
    {
        super.onPause();
        // Pairs with onResume, so the delete receiver and mBus are only attached while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMemoListDeleteReceiver);
        mBus.unregister(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMemoListDeleteReceiver, new IntentFilter("MEMO_DELETE_POPUP_CONFIRM"));
        mBus.register(this);
    }

    /**
     * The flag is written before the overlay is shown, so the tutorial appears at most once while
     * the default preferences keep the flag, even if it is never tapped away.
     */
    public void showTutoPull2refreshIfNeeded() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean alreadyShown = pref.getBoolean(PREFERENCE_TUTO_ALREADY_SHOWN, false);
        if(!alreadyShown) {
            pref.edit().putBoolean(PREFERENCE_TUTO_ALREADY_SHOWN, true).apply();
            mTutoLayout.setVisibility(View.VISIBLE);
            mTutoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTutoLayout.setVisibility(View.GONE);
                }
            });
        }
    }
}
