/*
 * Holds the settings that drive CellBuilder (cell type, style, bus id and provenance) and can be
 * written to and rebuilt from a Parcel. Enums are stored by ordinal, with -1 for null, and fields
 * must be read back in the order they were written. Instances are normally obtained through the DI
 * component, either via Provider or via CellBuilder.Provider.
 */
package com.lanlevio.chronodrive.main.product.holder.cellbuilder;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlevio.chronodrive.di.DIManagerChronoDrive;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

public class CellConfig implements Parcelable {

    //<editor-fold desc="Constructors">
    public CellConfig() {
    }

    private CellConfig(Parcel source) {
        // -1 restores a null type; any other value indexes values(), so a parcel written before a
        // reordering of CellType would map to a different constant.
        int r = source.readInt();
        this.cellType = r == -1 ? null : CellType.values()[r];

        r = source.readInt();
        this.cellStyle = r == -1 ? null : CellStyle.values()[r];

        // Reads follow the write order exactly: type, style, bus id, provenance; changing one side
        // without the other corrupts every later field.
        this.busId = source.readString();

        // Provenance's class loader is passed so the nested Parcelable can be instantiated on
        // unparcelling.
        this.provenance = source.readParcelable(ProvenanceManager.Provenance.class.getClassLoader());
    }
    //</editor-fold>

    //<editor-fold desc="Public methods">
    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    String getBusId() {
        return busId;
    }

    CellStyle getCellStyle() {
        return cellStyle;
    }

    public CellType getCellType() {
        return cellType;
    }

    ProvenanceManager.Provenance getProvenance() {
        return provenance;
    }

    void setBusId(String busId) {
        this.busId = busId;
    }

    void setCellStyle(CellStyle cellStyle) {
        this.cellStyle = cellStyle;
    }

    void setCellType(CellType cellType) {
        this.cellType = cellType;
    }

    void setProvenance(ProvenanceManager.Provenance provenance) {
        this.provenance = provenance;
    }

    //</editor-fold>

    //<editor-fold desc="Class methods">

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ordinals are written, not names: for example CartCell is written as 3, and -1 marks a
        // null field.
        dest.writeInt(this.cellType == null ? -1 : this.cellType.ordinal());
        dest.writeInt(this.cellStyle == null ? -1 : this.cellStyle.ordinal());
        dest.writeString(this.busId);
        dest.writeParcelable(this.provenance, 0);
    }
    //</editor-fold>

    //<editor-fold desc="Variables">
    private CellType cellType = CellType.ListCell;
    /**
     * The defaults ListCell and Simple apply until a builder setter changes them; busId and
     * provenance start as null.
     */
    private CellStyle cellStyle = CellStyle.Simple;
    private String busId;
    private ProvenanceManager.Provenance provenance;
    //</editor-fold>

    //<editor-fold desc="Parcel">
    public static final Creator<CellConfig> CREATOR = new Creator<CellConfig>() {
        @Override
        public CellConfig createFromParcel(Parcel source) {
            return new CellConfig(source);
        }

        @Override
        public CellConfig[] newArray(int size) {
            return new CellConfig[size];
        }
    };
    //</editor-fold>

    //<editor-fold desc="Provider">
    public static class Provider {

        //<editor-fold desc="Methods">
        public CellConfig get() {
            // Returns whatever config the DI component supplies.
            return DIManagerChronoDrive.getComponent()
                                       .getCellConfig();
        }
        //</editor-fold>
    }
    //</editor-fold>
}
