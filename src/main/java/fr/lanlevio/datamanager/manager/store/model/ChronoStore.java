/*
 * Extends the base store with three nullable Double amounts and carries them through an Android
 * Parcel. The Parcel constructor reads, and writeToParcel writes, the base fields first and then
 * the three amounts, so both sides must keep the same order. CREATOR is what Android uses to
 * rebuild single instances and arrays from a Parcel.
 */
package fr.lanlevio.datamanager.manager.store.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlevio.edrive.manager.store.Store;

public class ChronoStore extends Store {

    /**
     * Boxed Double rather than double, so a missing amount stays null; readValue and writeValue
     * carry that null through the Parcel.
     */
    private Double charges;
    private Double minIncentive;
    private Double minNoCharges;

    public ChronoStore() {}

    public Double getCharges() {
        return charges;
    }

    public Double getMinIncentive() {
        return minIncentive;
    }

    public Double getMinNoCharges() {
        return minNoCharges;
    }

    public void setCharges(Double charges) {
        this.charges = charges;
    }

    public void setMinIncentive(Double minIncentive) {
        this.minIncentive = minIncentive;
    }

    public void setMinNoCharges(Double minNoCharges) {
        this.minNoCharges = minNoCharges;
    }

    /**
     * Reads in exactly the order writeToParcel writes: base fields through super, then charges,
     * minIncentive and minNoCharges. Reordering either side shifts every later value.
     */
    protected ChronoStore(Parcel in) {
        super(in);
        charges = (Double) in.readValue(Double.class.getClassLoader());
        minIncentive = (Double) in.readValue(Double.class.getClassLoader());
        minNoCharges = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeValue(charges);
        parcel.writeValue(minIncentive);
        parcel.writeValue(minNoCharges);
    }

    public static final Parcelable.Creator<ChronoStore> CREATOR = new Parcelable.Creator<ChronoStore>() {

        @Override
        public ChronoStore createFromParcel(Parcel in) {
            return new ChronoStore(in);
        }

        @Override
        public ChronoStore[] newArray(int size) {
            return new ChronoStore[size];
        }
    };
}
