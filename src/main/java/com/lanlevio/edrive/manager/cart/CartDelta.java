/*
 * Pairs a local and a remote CartElement for one product so cart synchronisation results can be
 * passed between Android components as a Parcelable. getDifference reports how far the remote
 * quantity exceeds the local one, and getProduct falls back from the local side to the remote
 * side. Both elements are written to and read from the parcel local first, an order the private
 * constructor depends on.
 */
package com.lanlevio.edrive.manager.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlevio.edrive.manager.shelves.Product;

/**
 * Elément contenant la différence entre 2 éléments de panier.
 */
public class CartDelta implements Parcelable {
    public static final Parcelable.Creator<CartDelta> CREATOR = new Parcelable.Creator<CartDelta>() {
        @Override
        public CartDelta createFromParcel(Parcel source) {
            return new CartDelta(source);
        }

        @Override
        public CartDelta[] newArray(int size) {
            return new CartDelta[size];
        }
    };
    /**
     * Either element may be null, which getProduct handles. getDifference dereferences both sides,
     * so it needs both to be present.
     */
    private final CartElement localElement;
    private final CartElement remoteElement;

    private CartDelta(Parcel pParcel) {
        localElement = pParcel.readParcelable(CartElement.class.getClassLoader());
        remoteElement = pParcel.readParcelable(CartElement.class.getClassLoader());
    }

    public CartDelta(CartElement pLocalElement, CartElement pRemoteElement) {
        localElement = pLocalElement;
        remoteElement = pRemoteElement;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Accède à la différence des deux
     *
     * @return la différence en quantité
     */
    public int getDifference() {
        // Uses clamped quantities. Example: local 2 and remote 5 give 3; local 4 and remote 0 give
        // -4.
        return getRemoteElement().getQuantity() - getLocalElement().getQuantity();
    }

    public CartElement getLocalElement() {
        return localElement;
    }

    /**
     * Accède au produit concerné de quelque côté qu'il soit.
     *
     * @return le produit
     */
    public Product getProduct() {
        if (localElement != null) {
            return localElement.getProduct();
        }
        if (remoteElement != null) {
            return remoteElement.getProduct();
        }
        return null;
    }

    public CartElement getRemoteElement() {
        return remoteElement;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(localElement, flags);
        dest.writeParcelable(remoteElement, flags);
    }
}
