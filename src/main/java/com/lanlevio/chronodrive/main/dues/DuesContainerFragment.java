/*
 * Loads the dues in the background, then either shows a no-content panel or stores the list in
 * ParcelableArrayListManager and broadcasts the intent that opens DuesFragment. Loading uses
 * loader id 0. It starts when the view is created and starts again on each ReloadEvent from
 * EventBus. Between onResume and onPause the fragment registers its injected action receivers,
 * each set up with the child fragment manager, and itself on the event bus, so broadcasts and
 * reloads only act while it is resumed. Injection runs in onCreate, before any injected field is
 * used.
 */
package com.lanlevio.chronodrive.main.dues;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.lanlevio.chronodrive.BaseActivity;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.events.ReloadEvent;
import com.lanlevio.chronodrive.globals.receivers.AbstractActionReceiver;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.TagScreen;
import com.lanlevio.loader.SimpleAsyncTaskLoader;
import com.lanlevio.chronodrive.main.MainActionReceiver;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.dues.Due;
import fr.lanlevio.datamanager.manager.dues.DuesManager;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class DuesContainerFragment extends BaseFragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<List<Due>> {

    public static final String TAG = "DuesContainerFragment";

    @Inject
    @Named(TAG) Collection<AbstractActionReceiver> actionReceivers;
    @Inject
    DuesManager dues;
    @Inject
    TagManager mTagManager;
    @Inject
    ParcelableArrayListManager parcelableArrayListManager;

    private View root;

    public static DuesContainerFragment newInstance() {
        return new DuesContainerFragment();
    }

    /**
     * Call the dues loader
     */
    private void reloadDues() {
        Loader loader = getLoaderManager().getLoader(0);
        // initLoader on an existing loader would only redeliver its cached result, so the first
        // call creates loader 0 and later calls restart it to force a new load.
        if (loader == null) {
            getLoaderManager().initLoader(0, getArguments(), this);
        } else {
            getLoaderManager().restartLoader(0, getArguments(), this);
        }
    }

    @Override
    public void onClick(View v) {
        // The no-content button sends the user home by broadcasting the main receiver's intent.
        if (v.getId() == R.id.dues_no_content_btn) {
            getActivity().sendBroadcast(MainActionReceiver.openHome());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);
    }

    @Override
    public Loader<List<Due>> onCreateLoader(int id, Bundle args) {
        return createDuesLoader(getActivity(), dues);
    }

    /**
     * Being static, the anonymous loader captures only the context and manager, not the fragment;
     * manager.getAll runs in loadInBackground, off the main thread.
     */
    private static Loader<List<Due>> createDuesLoader(Context context, final DuesManager manager) {
        return new SimpleAsyncTaskLoader<List<Due>>(context) {
            @Override
            public List<Due> loadInBackground() {
                return manager.getAll();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((BaseActivity)getActivity()).getSupportActionBar().setTitle(R.string.navigation_tv_dues_plus);
        root = inflater.inflate(R.layout.fragment_dues_container, container, false);
        root.findViewById(R.id.dues_no_content_btn).setOnClickListener(this);
        // Stays hidden until a load reports an empty list.
        root.findViewById(R.id.dues_no_content_fl).setVisibility(View.GONE);
        return root;
    }

    /******************
     * EVENTBUS
     *****************/

    public void onEventMainThread(final ReloadEvent event) {
        reloadDues();
    }

    @Override
    public void onLoadFinished(Loader<List<Due>> loader, List<Due> data) {
        // An empty list shows the no-content panel. A non-empty list hides it, is saved for
        // DuesFragment, and triggers the broadcast. The save must come before the broadcast
        // because DuesFragment copies the list in its onCreate.
        root.findViewById(R.id.dues_no_content_fl)
                .setVisibility((data.isEmpty() ? View.VISIBLE : View.GONE));
        if (!data.isEmpty()) {
            parcelableArrayListManager.setDuesList(data);
            getActivity().sendBroadcast(DuesActionReceiver.openDues());

        }
    }

    @Override
    public void onLoaderReset(Loader<List<Due>> loader) {

    }

    /******************************
     * METHODS MANAGE FRAGMENTS
     ******************************/

    @Override
    public void onPause() {
        super.onPause();

        // Unregister Receiver
        for(AbstractActionReceiver receiver : actionReceivers){
            // Each unregister matches a register in onResume; Android throws
            // IllegalArgumentException for a receiver that is not registered.
            getActivity().unregisterReceiver(receiver);
        }

        // Unregister event
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Register Receiver
        for(AbstractActionReceiver receiver : actionReceivers){
            // setup runs before registration so the receiver already has the activity and child
            // fragment manager when a broadcast arrives.
            receiver.setup(getActivity(), getChildFragmentManager());
            getActivity().registerReceiver(receiver, receiver.getFilter());
        }

        // Register bus event
        EventBus.getDefault().register(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads on a fresh start; on restore, reattaches to the existing loader.
        if (savedInstanceState == null) {
            reloadDues();
        } else {
            getLoaderManager().initLoader(0, getArguments(), this);
        }
        // Sends a vouchers screen view each time the view is created, restores included.
        mTagManager.sendTagScreenView("compte", TagScreen.get(TagScreen.Type.VOUCHERS), "compte",
                "mes avoirs et bons d'achat", null, getActivity());
    }

}
