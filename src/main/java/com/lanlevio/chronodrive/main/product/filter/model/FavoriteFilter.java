/*
 * A Filter named with the localized favorite label and a null catId. Filter.equals treats any two
 * FavoriteFilter instances as equal, and Filter.hashCode gives them 0, whatever their names.
 */
package com.lanlevio.chronodrive.main.product.filter.model;

import android.content.Context;
import android.os.Parcel;

import com.lanlevio.chronodrive.R;

public class FavoriteFilter extends Filter {

    private boolean isActivated;

    private String name;

    private String catId;

    public FavoriteFilter(Context context) {
        super(context.getResources().getString(R.string.widget_filter_tv_favorite), null);
    }

    protected FavoriteFilter(Parcel in) {
        super(in);
    }

    /**
     * This creator keeps the subclass type when the filter is unparcelled, and the type is what
     * the favorite check in equals depends on.
     */
    public static final Creator<FavoriteFilter> CREATOR = new Creator<FavoriteFilter>() {
        @Override
        public FavoriteFilter createFromParcel(Parcel in) {
            return new FavoriteFilter(in);
        }

        @Override
        public FavoriteFilter[] newArray(int size) {
            return new FavoriteFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
