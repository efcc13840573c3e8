/*
 * Comparator that orders shelf Product objects by a numeric sort type, and can be parcelled
 * together with its display name. Arguments that are not both Products compare as equal. Products
 * whose identifier starts with promo_button_ go after all others. Among the rest, types 1 and 2
 * sort by name, 3 and 4 by price, and 5 and 6 by price per quantity, each pair in opposite
 * directions; any other type leaves the order unchanged.
 */
package com.lanlevio.chronodrive.main.product.filter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlevio.edrive.manager.shelves.Product;

import java.util.Comparator;

public class Sorter implements Parcelable, Comparator<Object> {

    private String name;

    private int type;

    /**
     * Reads name then type, the order that writeToParcel writes them.
     */
    protected Sorter(Parcel in) {
        name = in.readString();
        type = in.readInt();
    }

    public static final Creator<Sorter> CREATOR = new Creator<Sorter>() {
        @Override
        public Sorter createFromParcel(Parcel in) {
            return new Sorter(in);
        }

        @Override
        public Sorter[] newArray(int size) {
            return new Sorter[size];
        }
    };

    public Sorter(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (!(o1 instanceof Product && o2 instanceof Product)) {
            return 0;
        }

        Product p1 = (Product) o1;
        Product p2 = (Product) o2;

        boolean promo1 = p1.getIdentifier().startsWith("promo_button_");
        boolean promo2 = p2.getIdentifier().startsWith("promo_button_");
        // Example: when only p1 is a promo button, the method returns 1, so p1 sorts after p2
        // whatever the sort type.
        if (promo1 != promo2) {
            return promo1 ? 1 : -1;
        }

        switch (type) {
            case 1:
                // Type 1 sorts names ascending and type 2 swaps the operands to sort descending.
                return p1.getName().compareTo(p2.getName());
            case 2:
                return p2.getName().compareTo(p1.getName());
            case 3:
                // The price gap is scaled by 100 and then truncated to an int. Example: 1.20
                // against 1.50 gives about -30, so the cheaper product comes first; type 4 swaps
                // the operands.
                return (int) ((p1.getPrice() - p2.getPrice()) * 100.0F);
            case 4:
                return (int) ((p2.getPrice() - p1.getPrice()) * 100.0F);
            case 5:
                // Same scaling as the price cases, applied to the price per quantity; type 6 sorts
                // in reverse.
                return (int) ((p1.getPriceQuantity() - p2.getPriceQuantity()) * 100.0);
            case 6:
                return (int) ((p2.getPriceQuantity() - p1.getPriceQuantity()) * 100.0);
            default:
                return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(type);
    }

}
