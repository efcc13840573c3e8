/*
 * Extends Product with a lotPack string that goes into a Parcel after Product's own fields and is
 * read back in that order. fromProduct returns the given object itself when it is already a
 * ChronoProduct; otherwise it builds a new one through ChronoProduct(Product), which does not set
 * lotPack.
 */
package fr.lanlevio.datamanager.manager.shelves.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlevio.edrive.manager.shelves.Product;

public class ChronoProduct extends Product{

    //region Constants
    public static final String TAG = "ChronoProduct";
    public static final Parcelable.Creator<ChronoProduct> CREATOR = new Parcelable.Creator<ChronoProduct>() {
        public ChronoProduct createFromParcel(Parcel in) {
            return new ChronoProduct(in);
        }

        public ChronoProduct[] newArray(int size) {
            return new ChronoProduct[size];
        }
    };
    //endregion

    //region Fields
    protected String lotPack;
    //endregion

    //region Constructor
    public ChronoProduct() {
    }

    protected ChronoProduct(Parcel in) {
        super(in);
        // Reads in the order writeToParcel writes, parent fields first and then lotPack; a null
        // lotPack written with writeString comes back as null.
        this.lotPack = in.readString();
    }

    public ChronoProduct(Product product) {
        super(product);
    }
    //endregion

    //region Custom
    public static ChronoProduct fromProduct(Product product){
        ChronoProduct chronoProduct = null;

        try {
            // A plain Product fails this cast with ClassCastException, which is caught and printed
            // and leaves chronoProduct null, so the next step builds a new object; a null product
            // casts to null and reaches that step too.
            chronoProduct = (ChronoProduct)product;
        } catch(Exception e) {
            e.printStackTrace();
        }

        if(chronoProduct == null){
            chronoProduct = new ChronoProduct(product);
        }

        return chronoProduct;
    }
    //endregion

    //region Getter/Setter
    public String getLotPack() {
        return lotPack;
    }

    public void setLotPack(String lotPack) {
        this.lotPack = lotPack;
    }
    //endregion


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.lotPack);
    }
}
