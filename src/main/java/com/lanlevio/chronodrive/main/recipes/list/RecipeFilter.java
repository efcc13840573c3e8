/*
 * Pairs a shelve recipe with a selection status and makes the pair parcelable, so that lists of
 * filters can pass through Android parcels. The creator rebuilds instances through the private
 * parcel constructor, which must read the fields in the same order that writeToParcel writes them.
 */
package com.lanlevio.chronodrive.main.recipes.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;

public class RecipeFilter implements Parcelable {

    public static final Parcelable.Creator<RecipeFilter> CREATOR = new Parcelable.Creator<RecipeFilter>() {
        @Override
        public RecipeFilter createFromParcel(Parcel source) {
            return new RecipeFilter(source);
        }

        @Override
        public RecipeFilter[] newArray(int size) {
            return new RecipeFilter[size];
        }
    };
    private ShelveRecipe shelveRecipe;
    private Status status;

    public RecipeFilter(ShelveRecipe shelveRecipe, Status status) {
        this.shelveRecipe = shelveRecipe;
        this.status = status;
    }

    /**
     * Copies both references, so the new filter shares the same ShelveRecipe object as the source.
     * Only the status can then differ between the two filters.
     */
    public RecipeFilter(RecipeFilter filter) {
        this.shelveRecipe = filter.shelveRecipe;
        this.status = filter.status;
    }

    private RecipeFilter(Parcel in) {
        // Reads the recipe first and the status second, mirroring writeToParcel. Swapping either
        // side breaks unparcelling.
        shelveRecipe = in.readParcelable(ShelveRecipe.class.getClassLoader());
        status = (Status) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ShelveRecipe getShelveRecipe() {
        return shelveRecipe;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Status is the only mutable field. The recipe is fixed when the filter is constructed.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "Filter{" +
                "shelveRecipe='" + shelveRecipe + '\'' +
                ", status=" + status +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shelveRecipe, 0);
        dest.writeSerializable(status);
    }

    /**
     * Only CHECKED filters are gathered as selected shelves by RecipeFilterListView. UNCHECKED and
     * INACTIVE are both left out there.
     */
    public enum Status {
        CHECKED, UNCHECKED, INACTIVE
    }
}
