package com.lanlevio.chronodrive.main.shelve;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlevio.chronodrive.R;

import fr.lanlevio.datamanager.BaseFragment;

/**
 * The right pane of the shelves on tablets before a shelf is chosen: asks to choose one.
 */
public class PlaceholderShelvesFragment extends BaseFragment {

    public static PlaceholderShelvesFragment newInstance() {
        return new PlaceholderShelvesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.shelves_placeholder);
        return view;
    }
}
