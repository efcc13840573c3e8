/*
 * Parcelable creator that rebuilds an AutocompleteActivityMode constant from its name string and
 * makes typed arrays of it.
 */
package com.google.android.libraries.places.widget.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Preconditions;

final class zzb implements Parcelable.Creator {
    public zzb() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // An unknown name makes valueOf throw IllegalArgumentException.
        return AutocompleteActivityMode.valueOf(Preconditions.checkNotNull(parcel.readString()));
    }

    @Override
    public final Object[] newArray(int i) {
        return new AutocompleteActivityMode[i];
    }
}
