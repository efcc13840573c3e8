/*
 * A Filter whose name is the localized DLC label and whose catId is null, parcelled through the
 * inherited name, catId and activation fields. Filter.equals has no special case for this type, so
 * two DlcFilters match only through their equal name and null catId.
 */
package com.lanlevio.chronodrive.main.product.filter.model;

import android.content.Context;
import android.os.Parcel;

import com.lanlevio.chronodrive.R;

public class DlcFilter extends Filter {

    /**
     * This creator makes an unparcelled DlcFilter come back as a DlcFilter and not as a plain
     * Filter.
     */
    public static final Creator<DlcFilter> CREATOR = new Creator<DlcFilter>() {
        @Override
        public DlcFilter createFromParcel(Parcel in) {
            return new DlcFilter(in);
        }

        @Override
        public DlcFilter[] newArray(int size) {
            return new DlcFilter[size];
        }
    };

    public DlcFilter(Context context) {
        super(context.getResources().getString(R.string.widget_filter_tv_dlc), null);
    }

    protected DlcFilter(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
