/*
 * One node of the recipe shelve tree, holding its id, display order, parent id, name and image.
 * The manager finds a shelve's children by matching their parentId to its id, and finds top-level
 * shelves by a fixed parent id. Like Recipe, it is compared on all fields and can be sent through
 * a Parcel with a fixed field order. Unlike Recipe, its fields can be changed after construction.
 */
package com.lanlevio.edrive.manager.recipes.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShelveRecipe implements Parcelable {

    /**
     * Must be non-null, since equals and hashCode dereference it without a check.
     */
    private String id;
    private Integer ordre;
    private String parentId;
    private String name;
    private String image;

    public ShelveRecipe(final String id, final Integer ordre, final String parentId,
                        final String name, final String image) {
        this.id = id;
        this.ordre = ordre;
        this.parentId = parentId;
        this.name = name;
        this.image = image;
    }

    /**
     * Reads back in the order writeToParcel writes: id, ordre, parentId, name, image.
     */
    private ShelveRecipe(final Parcel parcel) {
        this.id = parcel.readString();
        this.ordre = parcel.readInt();
        this.parentId = parcel.readString();
        this.name = parcel.readString();
        this.image = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShelveRecipe)) return false;

        ShelveRecipe that = (ShelveRecipe) o;

        if (!id.equals(that.id)) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (ordre != null ? !ordre.equals(that.ordre) : that.ordre != null) return false;
        if (parentId != null ? !parentId.equals(that.parentId) : that.parentId != null)
            return false;

        return true;
    }

    public String getId() {
        return id;
    }

    public Integer getOrdre() {
        return ordre;
    }

    public String getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int hashCode() {
        // Mixes all five fields, so any setter call changes the hash. A shelve changed while it
        // sits in a HashSet, or while it is a HashMap key, can no longer be found there.
        int result = id.hashCode();
        result = 31 * result + (ordre != null ? ordre.hashCode() : 0);
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        return result;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setOrdre(final Integer ordre) {
        this.ordre = ordre;
    }

    public void setParentId(final String parentId) {
        this.parentId = parentId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setImage(final String image) {
        this.image = image;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {
        destination.writeString(id);
        destination.writeInt(ordre);
        destination.writeString(parentId);
        destination.writeString(name);
        destination.writeString(image);
    }

    public static final Creator<ShelveRecipe> CREATOR = new Creator<ShelveRecipe>() {
        @Override
        public ShelveRecipe createFromParcel(Parcel source) {
            return new ShelveRecipe(source);
        }

        @Override
        public ShelveRecipe[] newArray(int size) {
            return new ShelveRecipe[size];
        }
    };
}
