/*
 * Base model of a product filter: a display name, an optional category id and an activation flag,
 * parcelled in that order. Instances of FavoriteFilter, PromoFilter and SelectFilter are
 * recognised with instanceof, and equals and hashCode make each of those kinds act as a single
 * value. Any other pair of filters matches on catId and name.
 */
package com.lanlevio.chronodrive.main.product.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Filter implements Parcelable {

    protected String name;

    protected String catId;

    /**
     * The read order must match writeToParcel: name, catId, then the activation flag stored as an
     * int, 1 or 0.
     */
    protected Filter(Parcel in) {
        name = in.readString();
        catId = in.readString();
        isActivated = in.readInt() == 1;
    }

    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };

    /**
     * A new filter starts deactivated, since isActivated defaults to false.
     */
    public Filter(String name, String catId) {
        this.name = name;
        this.catId = catId;
    }

    private boolean isActivated;

    public String getName() {
        return name;
    }

    public String getCatId() {
        return catId;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public boolean isFavoriteFilter() {
        return this instanceof FavoriteFilter;
    }

    public boolean isPromoFiler() {
        return this instanceof PromoFilter;
    }

    public boolean isSelectionFilter() {
        return this instanceof SelectFilter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(catId);
        dest.writeInt(isActivated ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof Filter)) {
            return false;
        }

        Filter other = (Filter) obj;

        // Two filters of the same special kind are equal even when their names differ, so a list
        // lookup finds that kind's single entry.
        if (other.isFavoriteFilter() && this.isFavoriteFilter()) {
            return true;
        }

        if (other.isPromoFiler() && this.isPromoFiler()) {
            return true;
        }

        if (other.isSelectionFilter() && this.isSelectionFilter()) {
            return true;
        }

        // This null-safe comparison lets two null catIds fall through to the name check. Example:
        // ("Fruits", "12") against ("Fruit", "12") passes here and then fails on the name.
        if (this.catId != null ? !this.catId.equals(other.catId) : other.catId != null) {
            return false;
        }

        return this.name != null ? this.name.equals(other.name) : other.name == null;
    }

    @Override
    public int hashCode() {
        // Favorite, promo and selection filters equal others of their kind whatever their name or catId.
        if (this.isFavoriteFilter() || this.isPromoFiler() || this.isSelectionFilter()) {
            return 0;
        }
        // Uses the usual 31-multiplier combination of name and catId, so filters that equals
        // accepts get the same hash.
        int result = this.name != null ? this.name.hashCode() : 0;
        result = 31 * result + (this.catId != null ? this.catId.hashCode() : 0);

        return result;
    }
}
