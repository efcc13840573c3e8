/*
 * Combines three SortView controls and a filter/cancel button into one sort-and-filter bar. A tap
 * on a SortView reaches onSortSelected, which matches the view and its direction against a fixed
 * table of six sort entries. It then stores the matching Sorter, sends it as a broadcast and
 * records an analytics tag for the current screen. Once isCancel is set, the button shows its
 * cancel look, and tapping it clears every SortView, falls back to the default sorter and asks the
 * FilterListener to reset; otherwise a tap asks the listener to open the filter panel. setIsOpen
 * blocks sort changes while that panel is open.
 */
package com.lanlevio.chronodrive.main.product.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.product.filter.listener.FilterListener;
import com.lanlevio.chronodrive.main.product.filter.model.Filter;
import com.lanlevio.chronodrive.main.product.filter.model.Sorter;
import com.lanlevio.chronodrive.main.product.filter.model.SorterExtended;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import java.util.ArrayList;

import javax.inject.Inject;

public class FiltersView extends LinearLayout implements SortView.SortViewListener {
    private static final String TAG = FiltersView.class.getSimpleName();
    @Inject
    Context mContext;
    @Inject
    TagManager mTagManager;
    /**
     * Screen the bar is shown on; when it or its screen name is null, no analytics tag is sent.
     */
    private ProvenanceManager.Provenance mProvenance;
    /**
     * Sort last applied; it is null until a SortView matches, reset() runs or setCurrentSort is
     * called, and sort() reads its name.
     */
    private Sorter currentSort;
    /**
     * Six entries, each pairing a SortView id and a direction with a name and a numeric type;
     * filled once in initSorter.
     */
    private ArrayList<SorterExtended> sorterArrayList;
    private FilterListener filterListener;
    private TextView filterTv;
    /**
     * True while a sort or filter is applied; it selects the cancel look and makes a button tap
     * clear everything.
     */
    private boolean isCancel;
    /**
     * While true, taps on a SortView are undone instead of applied.
     */
    private boolean isOpen;
    /**
     * When false, the button is enabled only while isCancel is true, so an applied sort can still
     * be cleared.
     */
    private boolean enableFilterBtn;

    public FiltersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Injection must come before the init calls, because setCancelBackground, reached from
        // initFilter, reads the injected mContext.
        DIManagerChronoDrive.getComponent().inject(this);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_sort_filter, this, true);
        // initSorter runs first so the sort table exists before any click can reach
        // onSortSelected.
        initSorter();
        initFilter();
    }

    /**
     * Init Filter
     */
    private void initFilter() {
        filterTv = findViewById(R.id.widget_sort_filter_filer_tv);
        setCancelBackground();
        filterTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel path: onSortSelected(null, null) skips the isOpen check and deselects
                // every SortView; deselecting sets NOT_SELECTED, which does not call back into
                // this listener.
                if (isCancel) {
                    onSortSelected(null, null);
                    reset();
                    // The default sorter from reset() is broadcast and tagged, then the listener
                    // clears its filters; filterListener must already be set before the button is
                    // tapped.
                    sort();
                    filterListener.resetFilter();
                    isCancel = !isCancel;
                    setCancelBackground();
                } else {
                    filterListener.openFilter();
                }
            }
        });
    }

    /**
     * Init Sorter
     */
    private void initSorter() {
        SortView az = findViewById(R.id.widget_sort_filter_az);
        az.setListener(this);
        SortView price = findViewById(R.id.widget_sort_filter_price);
        price.setListener(this);
        SortView priceQuantity = findViewById(R.id.widget_sort_filter_price_quantity);
        priceQuantity.setListener(this);

        // Index 0 of the name array is not used here; entries 1 to 6 name the types 1 to 6.
        String[] listOrderNames = getResources().getStringArray(R.array.widget_order_filter);
        sorterArrayList = new ArrayList<>();
        // Each view appears twice, once per direction; e.g. the price view in UP maps to type 3
        // and in DOWN to type 4.
        sorterArrayList.add(new SorterExtended(listOrderNames[1], 1, az.getId(), SortView.SortMode.UP));
        sorterArrayList.add(new SorterExtended(listOrderNames[2], 2, az.getId(), SortView.SortMode.DOWN));
        sorterArrayList.add(new SorterExtended(listOrderNames[3], 3, price.getId(), SortView.SortMode.UP));
        sorterArrayList.add(new SorterExtended(listOrderNames[4], 4, price.getId(), SortView.SortMode.DOWN));
        sorterArrayList.add(new SorterExtended(listOrderNames[5], 5, priceQuantity.getId(), SortView.SortMode.UP));
        sorterArrayList.add(new SorterExtended(listOrderNames[6], 6, priceQuantity.getId(), SortView.SortMode.DOWN));
    }

    /**
     * Send tag with event type (Sort)
     *
     * @param sortName
     */
    private void sendEventTypeFilter(String sortName) {
        if (mProvenance == null || mProvenance.getScreenName() == null) {
            return;
        }
        String page = null;
        switch (mProvenance.getScreenName()) {
            case "ARBO":
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
                String shelves1 = preferences.getString("SHELVES_PAGE1", null);
                String shelves2 = preferences.getString("SHELVES_PAGE2", null);
                String shelves3 = preferences.getString("SHELVES_PAGE3", null);
                // The shelf path starts at the highest level that is set: with page 1 null, page 2
                // A and page 3 B, the label is A/B.
                if (shelves1 != null) {
                    mTagManager.sendTagEventClick("tri", sortName, String.format("%s/%s/%s", shelves1, shelves2, shelves3), null);
                } else if (shelves2 != null) {
                    mTagManager.sendTagEventClick("tri", sortName, String.format("%s/%s", shelves2, shelves3), null);
                } else {
                    mTagManager.sendTagEventClick("tri", sortName, String.format("%s", shelves3), null);
                }
                break;
            case "PUSH_HOME":
                page = "Shop home";
                mTagManager.sendTagEventClick("tri", sortName, page, null);
                break;
            case "LIST":
                page = "mes listes";
                mTagManager.sendTagEventClick("tri", sortName, page, null);
                break;
            case "PROMO":
                page = "Promo";
                mTagManager.sendTagEventClick("tri", sortName, page, null);
                break;
            case "NEWS":
                page = "News";
                mTagManager.sendTagEventClick("tri", sortName, page, null);
                break;
            // Other screen names send no tag.
            default:
                break;
        }
    }

    /**
     * Set Views according to current state
     */
    private void setCancelBackground() {
        if (isCancel) {
            openView();
        } else {
            cancelView();
        }
        // When filtering is otherwise disabled, the button stays usable only to cancel.
        if (!enableFilterBtn) {
            filterTv.setEnabled(isCancel);
        }
    }

    /**
     * Send broadcast with the current sorter to apply
     */
    private void sort() {
        // currentSort must be non-null here, since its name is read for the tag right after the
        // broadcast.
        getContext().sendBroadcast(FilterBroadcast.getSorterBroadcast(currentSort));
        sendEventTypeFilter(currentSort.getName());
    }

    /**
     * Cancel the view
     */
    public void cancelView() {
        // Filter look: filter title, with black text only when filtering is enabled and faded
        // black otherwise.
        filterTv.setBackgroundDrawable(mContext.getDrawable(R.drawable.spinner_background));
        filterTv.setText(mContext.getString(R.string.filter_title));
        filterTv.setTextColor(mContext.getResources().getColor(enableFilterBtn ? R.color.black : R.color.black_transparent_25));
    }

    /**
     * Returns null if no sort has been chosen, reset or set yet.
     */
    public Sorter getCurrentSorter() {
        return currentSort;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only the superclass state is restored; the filters and sorter fields of SavedState are
        // not read.
        if (!(state instanceof FiltersView.SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        FiltersView.SavedState ss = (FiltersView.SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The returned SavedState carries the superclass state with an empty filter list and a
        // null sorter.
        Parcelable superState = super.onSaveInstanceState();
        return new FiltersView.SavedState(superState);
    }

    /**
     * Callback from SortView
     *
     * @param sortView SortView that was clicked, null if resetting
     * @param sortMode SortView's mode
     */
    @Override
    public void onSortSelected(SortView sortView, SortView.SortMode sortMode) {
        // While the filter panel is open, the tapped SortView is put back to NOT_SELECTED and
        // nothing is applied.
        if (isOpen && sortView != null) {
            sortView.resetMode();
        } else {
            // Walks all six entries: entries of the tapped view apply the one whose direction
            // matches, and the rest deselect their views. E.g. tapping price once gives UP, entry
            // 3 applies type 3, entry 4 is skipped, and the other two views are each deselected
            // twice.
            for (int i = 0; i < sorterArrayList.size(); i++) {
                SorterExtended sorter = sorterArrayList.get(i);
                SortView updatedSortView = findViewById(sorter.getSortViewId());
                if (sortView != null && updatedSortView == sortView) {
                    // A matching direction first marks the bar as applied, then stores and
                    // broadcasts the new sorter.
                    if (sortMode != null && sortMode == sorter.getSortMode()) {
                        sortOrFilterApplied();
                        currentSort = new Sorter(sorter.getName(), sorter.getType());
                        sort();
                    }
                } else
                    updatedSortView.setSelected(false);
            }
        }
    }

    /**
     * Applied look: green rounded background with the cancel text in white.
     */
    public void openView() {
        filterTv.setBackgroundDrawable(mContext.getDrawable(R.drawable.spinner_rounded_green));
        filterTv.setText(mContext.getString(R.string.filter_cancel));
        filterTv.setTextColor(mContext.getResources().getColor(R.color.white));
    }

    /**
     * Reset
     */
    public void reset() {
        // Type 0 lies outside the 1 to 6 range of the sort table, so no SortView entry matches
        // this default.
        currentSort = new Sorter("Trier", 0);
    }

    public void setCurrentSort(Sorter currentSort) {
        this.currentSort = currentSort;
    }

    /**
     * enable filter
     *
     * @param b
     */
    public void setFilterEnable(boolean b) {
        // setCancelBackground may override the enabled state set here: when b is false, the button
        // stays enabled while isCancel is true.
        enableFilterBtn = b;
        filterTv.setEnabled(enableFilterBtn);
        setCancelBackground();
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setProvenance(ProvenanceManager.Provenance provenance) {
        mProvenance = provenance;
    }

    /**
     * Update state of cancel button
     */
    public void sortOrFilterApplied() {
        // Can also be called from outside when a filter is applied, so the button switches to
        // cancel even without a sort.
        isCancel = true;
        setCancelBackground();
    }

    /**
     * Saved state holding the filters and the sorter
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<FiltersView.SavedState> CREATOR
                = new Parcelable.Creator<FiltersView.SavedState>() {
            public FiltersView.SavedState createFromParcel(Parcel in) {
                return new FiltersView.SavedState(in);
            }

            public FiltersView.SavedState[] newArray(int size) {
                return new FiltersView.SavedState[size];
            }
        };
        public ArrayList<Filter> filters;
        public Sorter sorter;

        /**
         * Reads in the same order that writeToParcel writes: superclass state, filter list,
         * sorter; changing one side alone breaks the parcel.
         */
        private SavedState(Parcel in) {
            super(in);
            filters = new ArrayList<>();
            in.readList(filters, Filter.class.getClassLoader());
            sorter = in.readParcelable(Sorter.class.getClassLoader());
        }

        SavedState(Parcelable superState) {
            super(superState);
            filters = new ArrayList<>();
        }

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeList(filters);
            out.writeParcelable(sorter, flags);
        }
    }
}
