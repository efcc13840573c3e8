/*
 * Pairs a Product with a quantity change so that both can travel in a Parcel. The Parcel
 * constructor must read the fields in the order writeToParcel writes them: the product first, then
 * the int.
 */
package com.lanlevio.edrive.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlevio.edrive.manager.shelves.Product;

public class ParcelableDeltaPair implements Parcelable {

    public Product product;
    /**
     * Must be non-null when written, because writeInt unboxes it.
     */
    public Integer quantityDifference;

    public ParcelableDeltaPair(Product product, Integer quantityDifference) {
        this.product = product;
        this.quantityDifference = quantityDifference;
    }

    public ParcelableDeltaPair(Parcel parcel) {
        this.product = parcel.readParcelable(Product.class.getClassLoader());
        this.quantityDifference = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // Not used
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(product, flags);
        dest.writeInt(quantityDifference);
    }

    /**
     * Required by Parcelable so that the framework can rebuild single instances and arrays of
     * them.
     */
    public static final Parcelable.Creator<ParcelableDeltaPair> CREATOR
            = new Parcelable.Creator<ParcelableDeltaPair>() {
        public ParcelableDeltaPair createFromParcel(Parcel in) {
            return new ParcelableDeltaPair(in);
        }

        public ParcelableDeltaPair[] newArray(int size) {
            return new ParcelableDeltaPair[size];
        }
    };


}
