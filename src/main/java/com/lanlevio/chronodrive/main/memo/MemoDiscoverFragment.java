/*
 * Shows the discover panel, whose start button posts a MemoStartEvent to the parent's bus, which
 * it finds by an id passed in its arguments. The parent relays that event to its memo list.
 */
package com.lanlevio.chronodrive.main.memo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.lanlevio.bus.IkoBus;
import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.memo.events.MemoStartEvent;

/**
 * Discover fragment
 */
public class MemoDiscoverFragment extends BaseFragment {
    /**
     * Argument key for the bus id. newInstance sets it, and onCreate reads it back.
     */
    protected static final String PARAMETER_PARENT_BUS_ID = "PARAMETER_PARENT_BUS_ID";

    private IkoBus mParentBus;

    public static MemoDiscoverFragment newInstance(String mParentBusId) {
        MemoDiscoverFragment fragment = new MemoDiscoverFragment();
        Bundle args = new Bundle();
        args.putString(PARAMETER_PARENT_BUS_ID, mParentBusId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bus is found by id rather than held directly, so the same bus is found again after
        // the fragment is recreated from its arguments.
        mParentBus = IkoBus.getById(getArguments().getString(PARAMETER_PARENT_BUS_ID));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_memo_discover, container, false);

        Button startButton = layout.findViewById(R.id.memo_start_button);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries no data, so the receiver decides what starting means.
                mParentBus.post(new MemoStartEvent());
            }
        });

        return layout;
    }
}
