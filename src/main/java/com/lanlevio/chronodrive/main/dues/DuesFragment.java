/*
 * Shows the dues list that DuesContainerFragment stored in ParcelableArrayListManager, as one
 * cell_due row per due plus the sum of their amounts. onCreate injects and copies the stored list,
 * so the list has to be stored before this fragment is created. onCreateView binds the views,
 * onViewCreated fills them, and onDestroyView unbinds. The rows are rebuilt from the copy each
 * time the view is recreated.
 */
package com.lanlevio.chronodrive.main.dues;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fr.lanlevio.datamanager.BaseFragment;
import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.ui.PriceView;

import fr.lanlevio.datamanager.manager.dues.Due;

import java.util.ArrayList;

import javax.inject.Inject;

public class DuesFragment extends BaseFragment {

    public static final String TAG = "DuesFragment";
    private static final String ARG_DUES = "ARG_DUES";

    @Inject
    ParcelableArrayListManager parcelableArrayListManager;

    @BindView(R.id.dues_list)
    LinearLayout dueList;
    @BindView(R.id.dues_total)
    PriceView totalPrice;

    private ArrayList<Due> dues;
    private Unbinder mUnbinder;

    /**
     * The arguments bundle is empty; the data comes from the shared manager instead.
     */
    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new DuesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DIManagerChronoDrive.getComponent().inject(this);
        // new ArrayList copies the list, so later changes to the manager's list do not alter the
        // rows built here.
        dues = new ArrayList<>(parcelableArrayListManager.getDuesList());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dues, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls dueList and totalPrice, so they must not be used after the view is
        // destroyed.
        mUnbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clearing first keeps rows from an earlier pass from being added twice.
        dueList.removeAllViews();
        double total = 0;
        for (Due due : dues) {
            View cellDue = LayoutInflater.from(getActivity()).inflate(R.layout.cell_due, dueList, false);
            // "avoir" dues use the dues_cell_due label and the unlimited validity text. Any other
            // type, null included, uses the dues_cell_ba label and the due's own validity; calling
            // equals on the literal avoids a null check.
            if ("avoir".equals(due.getType())) {
                ((TextView)cellDue.findViewById(R.id.cell_due_number))
                        .setText(String.format(getString(R.string.dues_cell_due), due.getReference()));
                ((TextView) cellDue.findViewById(R.id.cell_due_validity_date))
                        .setText(R.string.dues_cell_due_unlimited);
            } else {
                ((TextView) cellDue.findViewById(R.id.cell_due_number))
                        .setText(String.format(getString(R.string.dues_cell_ba), due.getReference()));
                ((TextView)cellDue.findViewById(R.id.cell_due_validity_date))
                        .setText(due.getValidity());
            }
            ((PriceView)cellDue.findViewById(R.id.cell_due_price))
                    .setText(due.getAmount());
            ((TextView)cellDue.findViewById(R.id.cell_due_status))
                    .setText(due.getStatus());

            dueList.addView(cellDue);
            // Amounts add up as a double; for dues of 5.0 and 12.5 the total shown in dues_total
            // is 17.5, and an empty list shows 0.
            total += due.getAmount();
        }
        totalPrice.setText(total);
    }
}
