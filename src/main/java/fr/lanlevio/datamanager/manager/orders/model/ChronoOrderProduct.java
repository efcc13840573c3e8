package fr.lanlevio.datamanager.manager.orders.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlevio.edrive.manager.orders.OrderProduct;

import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;

/**
 * An order product carrying the Chrono-specific product fields.
 */
public class ChronoOrderProduct extends OrderProduct {
    protected String lotPack;

    /**
     * Leaves lotPack and the copied product fields null.
     */
    public ChronoOrderProduct() {
    }

    /**
     * The parent fills in the common fields first. The rest are copied from the product; all
     * except lotPack are declared in the parent.
     */
    public ChronoOrderProduct(ChronoProduct product, OrderProductInfo info) {
        super(product, info);
        lotPack = product.getLotPack();
        quantityLot = product.getQuantityLot();
        libelleFormat = product.getLibelleFormat();
        accroche = product.getAccroche();
        accrocheLongue = product.getAccrocheLongue();
        millesime = product.getMillesime();
        icon_id = product.getIcon_id();
    }

    /**
     * Getter for the lot pack field
     *
     * @return lot pack.
     */
    public String getLotPack() {
        return lotPack;
    }

    /**
     * Setter for the lot pack field
     *
     * @param lotPack lot pack.
     */
    public void setLotPack(String lotPack) {
        this.lotPack = lotPack;
    }


    /**
     * Parcel related.
     *
     * @param dest  a parcel to write to.
     * @param flags parcel write flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data comes first. The seven strings must keep exactly this order, because
        // the parcel constructor reads them back by position.
        super.writeToParcel(dest, flags);
        dest.writeString(lotPack);
        dest.writeString(quantityLot);
        dest.writeString(libelleFormat);
        dest.writeString(accroche);
        dest.writeString(accrocheLongue);
        dest.writeString(millesime);
        dest.writeString(icon_id);
    }

    /**
     * Reads in the same order as writeToParcel. Adding, removing or reordering a field on only one
     * side shifts every value after it.
     */
    protected ChronoOrderProduct(Parcel in) {
        super(in);
        lotPack = in.readString();
        quantityLot = in.readString();
        libelleFormat = in.readString();
        accroche = in.readString();
        accrocheLongue = in.readString();
        millesime = in.readString();
        icon_id = in.readString();
    }

    /**
     * Tool used to extract the object from the parcel received.
     */
    public static final Parcelable.Creator<ChronoOrderProduct> CREATOR = new Parcelable.Creator<ChronoOrderProduct>() {
        // Android uses CREATOR to rebuild instances from a parcel.
        @Override
        public ChronoOrderProduct createFromParcel(Parcel in) {
            return new ChronoOrderProduct(in);
        }

        @Override
        public ChronoOrderProduct[] newArray(int size) {
            return new ChronoOrderProduct[size];
        }
    };
}
