/*
 * Maps one row of the segmentation_lvd table, which links an LVD id to a shelf id along with an
 * index value. All three columns are stored as strings, and the idRayon column is indexed. Setters
 * return this so calls can be chained.
 */
package com.lanlevio.edrive.manager.segmentation.database;

import com.annimon.stream.Optional;
import com.lanlevio.edrive.utils.Logger;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "segmentation_lvd")
public class PromoShelf implements PromoItem {

    private static final String TAG = PromoShelf.class.getCanonicalName();

    public static final String ID_LVD_COLUMN = "idLvd";
    public static final String ID_SHELF_COLUMN = "idRayon";
    private static final String INDEX_COLUMN = "index";

    @DatabaseField(columnName = ID_LVD_COLUMN)
    private String idLvd;

    @DatabaseField(columnName = ID_SHELF_COLUMN, index = true)
    private String idShelf;

    @DatabaseField(columnName = INDEX_COLUMN)
    private String index;

    public String getIdLvd() {
        return idLvd;
    }

    /**
     * For example, "12" gives Optional.of(12). A non-numeric value or null makes Integer.valueOf
     * throw NumberFormatException, which is logged as a warning and gives an empty Optional, so
     * callers must check isPresent.
     */
    public Optional<Integer> getIdShelf() {
        Integer id = null;
        try {
            id = Integer.valueOf(idShelf);
        } catch (NumberFormatException e) {
            Logger.w(TAG, "Cannot convert shelf id " + idShelf + " into Integer");
        }
        return Optional.ofNullable(id);
    }

    public String getIndex() {
        return index;
    }

    public PromoShelf setIdLvd(final String idLvd) {
        this.idLvd = idLvd;
        return this;
    }

    public PromoShelf setIdShelf(final String idShelf) {
        this.idShelf = idShelf;
        return this;
    }

    public PromoShelf setIndex(final String index) {
        this.index = index;
        return this;
    }
}
