/*
 * A Filter that acts as a select-all / deselect-all toggle: its name switches between two
 * localized labels according to isSelectAll, and it always reports itself as not activated. Both
 * labels are kept in fields and parcelled after the base fields, so the toggle can be rebuilt from
 * a Parcel.
 */
package com.lanlevio.chronodrive.main.product.filter.model;

import android.content.Context;
import android.os.Parcel;

import com.lanlevio.chronodrive.R;

public class SelectFilter extends Filter {

    private boolean isSelectAll;

    private String selectAll;

    private String deselectAll;

    public SelectFilter(Context context) {
        // Starts with the select-all label and isSelectAll false, the same state that
        // setSelectAll(false) would produce.
        super(context.getResources().getString(R.string.widget_filter_tv_select_all), null);

        this.isSelectAll = false;
        selectAll = context.getResources().getString(R.string.widget_filter_tv_select_all);
        deselectAll = context.getResources().getString(R.string.widget_filter_tv_deselect_all);
    }

    public static final Creator<SelectFilter> CREATOR = new Creator<SelectFilter>() {
        @Override
        public SelectFilter createFromParcel(Parcel in) {
            return new SelectFilter(in);
        }

        @Override
        public SelectFilter[] newArray(int size) {
            return new SelectFilter[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes: the base name, catId and activation first, then the
     * flag, the select label and the deselect label.
     */
    protected SelectFilter(Parcel in) {
        super(in);
        isSelectAll = in.readInt() == 1;
        selectAll = in.readString();
        deselectAll = in.readString();
    }

    public boolean isSelectAll() {
        return isSelectAll;
    }

    public void setSelectAll(boolean selectAll) {
        isSelectAll = selectAll;
        // Once everything is selected, the row offers the opposite action: setSelectAll(true) sets
        // the name to the deselect label, and false sets it back to the select label.
        this.name = isSelectAll ? this.deselectAll : this.selectAll;
    }

    /**
     * Only the getter is overridden; super.writeToParcel still writes the stored activation field.
     */
    @Override
    public boolean isActivated() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeInt(isSelectAll ? 1 : 0);
        dest.writeString(selectAll);
        dest.writeString(deselectAll);
    }

}
