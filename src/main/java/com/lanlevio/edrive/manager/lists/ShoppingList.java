/*
 * Holds one shopping list's identifier, name, display order and update date, and lets it pass
 * between Android components as a Parcelable. Equality and hashing consider identifier, updateDate
 * and order, but not name.
 */
package com.lanlevio.edrive.manager.lists;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ShoppingList implements Parcelable {
    public static final Creator CREATOR;
    private String identifier;
    private String name;
    private int order;
    private String updateDate;

    static {
        // Android uses CREATOR to rebuild instances and arrays when it reads them from a Parcel.
        CREATOR = new Creator() {
            public ShoppingList createFromParcel(Parcel source) {
                return new ShoppingList(source);
            }

            public ShoppingList[] newArray(int size) {
                return new ShoppingList[size];
            }
        };
    }

    public ShoppingList() {
    }

    public ShoppingList(String identifier, String name, int order, String updateDate) {
        this.identifier = identifier;
        this.name = name;
        this.order = order;
        this.updateDate = updateDate;
    }

    /**
     * The fields are read in the same order that writeToParcel writes them: identifier, name,
     * order, updateDate. Changing one side without the other would shift every value that follows.
     */
    public ShoppingList(Parcel source) {
        this.identifier = source.readString();
        this.name = source.readString();
        this.order = source.readInt();
        this.updateDate = source.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * This write order must mirror the Parcel constructor exactly.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.identifier);
        dest.writeString(this.name);
        dest.writeInt(this.order);
        dest.writeString(this.updateDate);
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrder() {
        return this.order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getUpdateDate() {
        return this.updateDate;
    }

    /**
     * Name is not compared. For example, two lists with identifier "a", the same updateDate and
     * order 2 are equal even when their names differ. TextUtils.equals treats two null strings as
     * equal.
     */
    public boolean equals(Object o) {
        if (!(o instanceof ShoppingList)) {
            return false;
        }
        ShoppingList other = (ShoppingList) o;
        if (TextUtils.equals(other.getIdentifier(), this.identifier) && TextUtils.equals(other.getUpdateDate(), this.updateDate) && other.order == this.order) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same three fields as equals, so equal lists hash alike. For example, a null
     * identifier, a null updateDate and order 3 give 31*(31*0+0)+3 = 3.
     */
    public int hashCode() {
        int result = this.identifier != null ? this.identifier.hashCode() : 0;
        result = 31 * result + (this.updateDate != null ? this.updateDate.hashCode() : 0);
        return 31 * result + this.order;
    }
}
