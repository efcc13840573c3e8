/*
 * A Filter named with the localized promo label and a null catId. Filter.equals treats any two
 * PromoFilters as equal, and hashCode gives them 0.
 */
package com.lanlevio.chronodrive.main.product.filter.model;

import android.content.Context;
import android.os.Parcel;

import com.lanlevio.chronodrive.R;

public class PromoFilter extends Filter {

    public PromoFilter(Context context) {
        super(context.getResources().getString(R.string.widget_filter_tv_promo), null);
    }

    protected PromoFilter(Parcel in) {
        super(in);
    }

    /**
     * The creator rebuilds a PromoFilter rather than a plain Filter, which keeps the promo check
     * in Filter.equals working after parcelling.
     */
    public static final Creator<PromoFilter> CREATOR = new Creator<PromoFilter>() {
        @Override
        public PromoFilter createFromParcel(Parcel in) {
            return new PromoFilter(in);
        }

        @Override
        public PromoFilter[] newArray(int size) {
            return new PromoFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
