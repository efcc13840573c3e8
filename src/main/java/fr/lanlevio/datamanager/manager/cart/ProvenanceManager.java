package fr.lanlevio.datamanager.manager.cart;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.lanlevio.chronodrive.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Tracks the current and previous screen provenance, plus origin tags for the discover cart keyed
 * by product CUG.
 */
public class ProvenanceManager {

    private static final String CART_SCREEN_NAME = "";

    private Provenance mCurrentProvenance;
    private Provenance mLastProvenance;
    private Map<String, String> mDiscoverOrigins = new HashMap<>();

    /**
     * Add appropriate origines tags to the discover cart.
     *
     * @param context     : current application context.
     * @param productCug  : the cug of the product added to the cart.
     * @param newQuantity : the new quantity of the product in the cart.
     */
    public void updateDiscoverOrigins(Context context, String productCug, int newQuantity) {
        // A quantity of zero drops the product's origin. Any other quantity overwrites it with one
        // built from the current provenance.
        if (newQuantity == 0) {
            mDiscoverOrigins.remove(productCug);
        } else {
            // Save origin to mDiscoverOrigins
            Provenance provenance = getLastProvenance();
            // add device type
            String origins = "";
            if (provenance != null) {
                // Example: screen "SEARCH" with value "milk" on a phone gives
                // "MOBILE[Android_phone]|SEARCH|milk".
                StringBuilder sb = new StringBuilder();
                sb.append("MOBILE[Android_");
                if (context.getResources().getBoolean(R.bool.isTablet)) {
                    sb.append("tab]|");
                } else {
                    sb.append("phone]|");
                }
                sb.append(provenance.getScreenName() == null ? "" : provenance.getScreenName());

                // A non-null value is appended even when empty, leaving a trailing separator.
                if (provenance.getValue() != null) {
                    sb.append("|").append(provenance.getValue());
                }

                // Without a screen name or value, or without any provenance, the product is stored
                // with an empty origin.
                if ((provenance.getScreenName() != null && !provenance.getScreenName().isEmpty())
                        || ((provenance.getValue() != null && !provenance.getValue().isEmpty()))) {
                    origins = sb.toString();
                }
            }
            mDiscoverOrigins.put(productCug, origins);
        }
    }

    public void clearDiscoverOrigins() {
        mDiscoverOrigins.clear();
    }

    /**
     * Returns the live map, so later updates and clears are visible to holders of it.
     */
    public Map<String, String> getDiscoverOrigins() {
        return mDiscoverOrigins;
    }

    public void setProvenance(Provenance provenance) {
        this.mCurrentProvenance = provenance;
    }

    /**
     * Returns the current provenance, the one most recently set.
     */
    public Provenance getLastProvenance() {
        return mCurrentProvenance;
    }

    /**
     * Returns the provenance saved when the cart drawer or a suggestions section was opened.
     */
    public Provenance getLastLastProvenance() {
        return mLastProvenance;
    }

    /**
     * The cart is opened.
     * We set the provenance to the cart screen name with null value.
     * And we save into last provenance the old provenance.
     */
    public void cartDrawerOpened() {
        // With no current provenance, the previously saved one is kept.
        if (mCurrentProvenance != null) {
            mLastProvenance = new Provenance(mCurrentProvenance.getScreenName(), mCurrentProvenance.getValue());
        }
        setProvenance(new Provenance(CART_SCREEN_NAME, null));
    }

    /**
     * The cart is closed.
     * We get the last provenance and set the current provenance with it.
     */
    public void cartDrawerClosed() {
        // The current provenance becomes the saved one, or null if none was saved. The saved one
        // is not cleared, so closing again restores the same value.
        setProvenance(mCurrentProvenance = mLastProvenance);
    }

    /**
     * One of the "suggestions" section of the cart is visible.
     * We save the current provenance into the last provenance.
     * The current provenance keep it's value.
     */
    public void suggestOpened() {
        if (mCurrentProvenance != null) {
            mLastProvenance = new Provenance(mCurrentProvenance.getScreenName(), mCurrentProvenance.getValue());
        }
    }

    /**
     * One of the "suggestions" section of the cart is not visible.
     * We get the current provenance from the last provenance.
     */
    public void suggestClose() {
        setProvenance(mCurrentProvenance = mLastProvenance);
    }

    /**
     * Immutable pair. The parcel order is screen name then value, and reading must follow the same
     * order.
     */
    public static class Provenance implements Parcelable {
        private final String screenName;
        private final String value;

        public Provenance(String screenName, @Nullable String value) {
            this.screenName = screenName;
            this.value = value;
        }

        private Provenance(Parcel in) {
            screenName = in.readString();
            value = in.readString();
        }

        public String getScreenName() {
            return screenName;
        }

        public String getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(screenName);
            dest.writeString(value);
        }

        @SuppressWarnings("unused")
        public static final Creator<Provenance> CREATOR = new Creator<Provenance>() {
            @Override
            public Provenance createFromParcel(Parcel in) {
                return new Provenance(in);
            }

            @Override
            public Provenance[] newArray(int size) {
                return new Provenance[size];
            }
        };
    }
}
