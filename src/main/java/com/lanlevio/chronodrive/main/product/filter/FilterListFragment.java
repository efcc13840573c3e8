/*
 * Shows a checklist of filters passed in as arguments and lets the user toggle them one by one or
 * all at once. Validating posts the list on the default EventBus. The adapter receives this same
 * list object, so toggles change the Filter objects in place and the posted FilterEvent carries
 * those changes. selectAll tracks the state of the select-all button. The valid button follows
 * either the single-toggle checks or the select-all state, whichever ran last.
 */
package com.lanlevio.chronodrive.main.product.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.main.product.filter.adapter.FilterListAdapter;
import com.lanlevio.chronodrive.main.product.filter.event.FilterEvent;
import com.lanlevio.chronodrive.main.product.filter.event.OpenListFilterEvent;
import com.lanlevio.chronodrive.main.product.filter.listener.FilterListListener;
import com.lanlevio.chronodrive.main.product.filter.model.Filter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class FilterListFragment extends Fragment implements FilterListListener {

    private static final String TAG = "FilterListFragment";

    private static final String ARG_FILTER_LIST = "ARG_FILTER_LIST";
    private ArrayList<Filter> filters;
    private FilterListAdapter filterListAdapter;
    private boolean selectAll;

    @BindView(R.id.filter_list_rv)
    RecyclerView filterListRv;

    @BindView(R.id.filter_list_select_all)
    TextView selectAllBtn;

    @BindView(R.id.filter_list_valid)
    TextView validBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must not be null, which newInstance ensures; a fragment built another way
        // would fail here.
        filters = getArguments().getParcelableArrayList(ARG_FILTER_LIST);
        initRecyclerView();
        // selectAll starts false, so the valid button starts disabled even when some filters
        // arrive already activated.
        validBtn.setEnabled(selectAll);
    }

    private void initRecyclerView() {
        filterListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        filterListAdapter = new FilterListAdapter(filters, this);
        filterListRv.setAdapter(filterListAdapter);
    }

    public static FilterListFragment newInstance(ArrayList<Filter> filters) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_FILTER_LIST, filters);
        FilterListFragment fragment = new FilterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the model flags are cleared; the adapter is not notified and neither button is updated.
     */
    public void closeFilters() {
        for (Filter filter : filters) {
            filter.setActivated(false);
        }
    }

    @Override
    public void onFilterClicked(int position, Filter filter) {
        // Favorite filters match one another whatever their names, and other filters match by
        // case-insensitive name. Only the first match is toggled before the loop stops. A
        // non-favorite clicked filter with a null name matches nothing and toggles nothing.
        for (Filter filter1 : filters) {
            if (filter.isFavoriteFilter() && filter1.isFavoriteFilter() || filter.getName() != null && filter.getName().equalsIgnoreCase(filter1.getName())) {
                filter1.setActivated(!filter1.isActivated());
                // The clicked position is refreshed, not the index of the matched filter.
                filterListAdapter.notifyItemChanged(position);
                break;
            }
        }

        // With an empty list both button updates are skipped.
        if (filters.size() > 0) {
            /* CHECK ALL FILTERS ACTIVATED */
            boolean allActivated = true;
            for (Filter filter1 : filters) {
                if (!filter1.isActivated()) {
                    allActivated = false;
                    break;
                }
            }
            // For example, three filters that are all active after the toggle set selectAll to
            // true and switch the label to the deselect text.
            selectAll = allActivated;
            selectAllBtn.setText(getString(allActivated ? R.string.filter_all_deselect : R.string.filter_all_select));

            /* CHECK ONE FILTER ACTIVATED */
            boolean noFilter = true;
            for (Filter filter1 : filters) {
                if (filter1.isActivated()) {
                    noFilter = false;
                    break;
                }
            }
            validBtn.setEnabled(!noFilter);
        }
    }

    @OnClick(R.id.filter_list_select_all)
    void onClickBtnSelectAll() {
        // Flips the state and applies it to every filter. Deselecting all also disables the valid
        // button.
        selectAll = !selectAll;
        selectAllBtn.setText(getString(selectAll ? R.string.filter_all_deselect : R.string.filter_all_select));
        validBtn.setEnabled(selectAll);
        for (Filter filter : filters) {
            filter.setActivated(selectAll);
        }
        filterListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.filter_list_valid)
    void onClickBtnValid() {
        // The filters event is posted before OpenListFilterEvent(true), so subscribers receive
        // them in that order.
        EventBus.getDefault().post(new FilterEvent(filters));
        EventBus.getDefault().post(new OpenListFilterEvent(true));
    }
}
