/*
 * Fragment that only inflates a fixed empty-state layout and keeps no arguments or state.
 */
package com.lanlevio.chronodrive.main.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;

/**
 * Default page shown when the product list is empty.
 */
public class EmptyDefaultFragment extends BaseFragment {

    /**
     * Takes no arguments, so no Bundle is attached to the new instance.
     */
    public static EmptyDefaultFragment newInstance() {
        return new EmptyDefaultFragment();
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_empty_default, container, false);
    }

}
