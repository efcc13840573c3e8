/*
 * Holds one product with a requested quantity and an optional ceiling, and is Parcelable so it can
 * cross Android components. getQuantity clamps the raw value into 0..maxQuantity, while
 * getRealQuantity returns it unclamped. equals and hashCode compare the product and the raw
 * quantity but ignore the ceiling.
 */
package com.lanlevio.edrive.manager.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlevio.edrive.manager.shelves.Product;

/**
 * Elément du panier contenant la quantité.
 */
public class CartElement implements Parcelable {
    public static final Parcelable.Creator<CartElement> CREATOR = new Parcelable.Creator<CartElement>() {

        @Override
        public CartElement createFromParcel(Parcel source) {
            return new CartElement(source);
        }

        @Override
        public CartElement[] newArray(int size) {
            return new CartElement[size];
        }
    };
    private final Product product;
    private int quantity;
    /**
     * Defaults to no limit. The public constructor keeps this default, and the parcel constructor
     * restores the stored value.
     */
    private int maxQuantity = Integer.MAX_VALUE;

    /**
     * The read order must match writeToParcel: quantity, then maxQuantity, then product.
     */
    private CartElement(Parcel pParcel) {
        quantity = pParcel.readInt();
        maxQuantity = pParcel.readInt();
        product = pParcel.readParcelable(Product.class.getClassLoader());
    }

    public CartElement(Product product, int pQuantity) {
        this.product = product;
        quantity = pQuantity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CartElement)) {
            return false;
        }

        CartElement that = (CartElement) o;

        if (quantity != that.quantity) {
            return false;
        }
        return product != null ? product.equals(that.product) : that.product == null;

    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public Product getProduct() {
        return product;
    }

    public int getQuantity() {
        // Example: raw -2 gives 0, raw 7 with max 5 gives 5, and raw 3 with the default max gives
        // 3.
        if (quantity < 0) {
            return 0;
        }
        return Math.min(quantity, maxQuantity);
    }

    public int getRealQuantity() {
        return quantity;
    }

    @Override
    public int hashCode() {
        int result = product != null ? product.hashCode() : 0;
        // Hashes the same two fields that equals compares, so equal elements get equal hashes.
        result = 31 * result + quantity;
        return result;
    }

    public void setMaxQuantity(int max) {
        maxQuantity = max;
    }

    /**
     * Stored unclamped; values above the max or below zero are kept and only clamped when read
     * through getQuantity.
     */
    public void setQuantity(int pQuantity) {
        quantity = pQuantity;
    }

    @Override
    public String toString() {
        return "CartElement{" +
                "quantity=" + quantity +
                ", product=" + product +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(quantity);
        dest.writeInt(maxQuantity);
        dest.writeParcelable(product, flags);
    }
}
