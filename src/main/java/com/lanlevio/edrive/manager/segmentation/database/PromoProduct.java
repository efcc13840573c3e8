/*
 * Maps one row of the segmentation_products table through ORMLite annotations. Most setters take
 * raw strings and convert them as they store them: prices and values become floats, with 0 when
 * parsing fails, and flags become booleans, true only for "1". Rebate, LVD id and reward type are
 * kept as the raw strings and converted on each read instead. Every setter returns this, so a row
 * can be filled in one chained expression. Only the cug and idLVD column names are public, so
 * other code can refer to them.
 */
package com.lanlevio.edrive.manager.segmentation.database;

import android.util.Log;

import com.lanlevio.edrive.manager.shelves.Product;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Represents a promo segmented product.
 */
@DatabaseTable(tableName = "segmentation_products")
public class PromoProduct implements PromoItem {

    private static final String TAG = PromoProduct.class.getCanonicalName();

    public static final String CUG_COLUMN    = "cug";
    public static final String LVD_ID_COLUMN = "idLVD";

    private static final String PRICE_COLUMN            = "prix";
    private static final String REBATE_COLUMN           = "coupon_reduction";
    private static final String REWARD_TYPE_COLUMN      = "type_cagnotage";
    private static final String REWARD_VALUE_COLUMN     = "val_cagnotage";
    private static final String BASE_PRICE_COLUMN       = "prix_barre";
    private static final String HOOK_COLUMN             = "accroche";
    private static final String LONG_HOOK_COLUMN        = "accroche_longue";
    private static final String QUANTITY_PRICE_COLUMN   = "prix_quantite";
    private static final String EXP_DATE_COLUMN         = "fin_validite";
    private static final String EXP_DATE_1970_COLUMN    = "fin_validite_since_1970";
    private static final String LOT_COLUMN              = "lot_pack";
    private static final String LVD_SHELF_COLUMN        = "rayon_appartenance_LVD";
    private static final String PROMO_COLUMN            = "promo";
    private static final String NEW_ITEM_COLUMN         = "nouveau";
    private static final String ORIGIN_COLUMN           = "origine";
    private static final String DELIVERY_DATE_COLUMN    = "date_de_livraison";


    /**
     * Already parsed by setPrice, so an unparsable input is stored as 0.0 and can't be told apart
     * from a real price of 0.
     */
    @DatabaseField(columnName = PRICE_COLUMN)
    private float price;

    /**
     * Stored as the raw text, so a malformed value reaches the database unchanged and only reads
     * as 0 through getRebate.
     */
    @DatabaseField(columnName = REBATE_COLUMN)
    private String rebate;

    @DatabaseField(columnName = REWARD_TYPE_COLUMN)
    private String rewardType;

    @DatabaseField(columnName = REWARD_VALUE_COLUMN)
    private float rewardValue;

    @DatabaseField(columnName = BASE_PRICE_COLUMN)
    private float basePrice;

    @DatabaseField(columnName = HOOK_COLUMN)
    private String hook;

    @DatabaseField(columnName = LONG_HOOK_COLUMN)
    private String longHook;

    @DatabaseField(columnName = QUANTITY_PRICE_COLUMN)
    private float quantityPrice;

    @DatabaseField(columnName = EXP_DATE_COLUMN)
    private String expirationDate;

    @DatabaseField(columnName = EXP_DATE_1970_COLUMN)
    private String expirationDate1970;

    @DatabaseField(columnName = LOT_COLUMN)
    private String lot;

    @DatabaseField(columnName = LVD_SHELF_COLUMN)
    private String lvdShelf;

    @DatabaseField(columnName = PROMO_COLUMN)
    private boolean promo;

    @DatabaseField(columnName = NEW_ITEM_COLUMN)
    private boolean newItem;

    /**
     * Kept as a string in the database; getLvdId converts it to an int on every read.
     */
    @DatabaseField(columnName = LVD_ID_COLUMN)
    private String lvdId;

    @DatabaseField(columnName = ORIGIN_COLUMN)
    private String origin;

    @DatabaseField(columnName = DELIVERY_DATE_COLUMN)
    private String deliveryDate;

    /**
     * index = true makes ORMLite create an index on the cug column when the table is created.
     */
    @DatabaseField(columnName = CUG_COLUMN, index = true)
    private String cug;


    /**
     * Used by every float setter and by getRebate. For example, "3.5" gives 3.5, while "3,5"
     * throws NumberFormatException and null throws NullPointerException; both failures are logged
     * and give 0.
     */
    private float toFloat(String value) {
        float result;
        try {
            result = Float.valueOf(value);
        } catch (NumberFormatException | NullPointerException e) {
            Log.e(TAG, "Error converting value (" + value + ") into a float. Returning 0 :: " + e.toString());
            result = 0;
        }
        return result;
    }


    public float getBasePrice() {
        return basePrice;
    }

    public String getCug() {
        return cug;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getExpirationDate1970() {
        return expirationDate1970;
    }

    public String getHook() {
        return hook;
    }

    public String getLongHook() {
        return longHook;
    }

    public String getLot() {
        return lot;
    }

    /**
     * For example, "42" gives 42, while "A7", an empty string or null each throw
     * NumberFormatException and give 0, so 0 also means "no valid id".
     */
    public int getLvdId() {
        int id;
        try {
            id = Integer.valueOf(lvdId);
        } catch (NumberFormatException e) {
            Log.e(TAG, "Error converting the id LVD (" + lvdId + ") into an int. Returning 0 :: " + e.toString());
            id = 0;
        }
        return id;
    }

    public String getLvdShelf() {
        return lvdShelf;
    }

    public String getOrigin() {
        return origin;
    }

    public float getPrice() {
        return price;
    }

    public float getQuantityPrice() {
        return quantityPrice;
    }

    /**
     * Parsed on each call, so a stored value of "2.5" reads as 2.5 and a non-numeric one as 0.
     */
    public float getRebate() {
        return toFloat(rebate);
    }

    /**
     * The match is exact and case-sensitive: only "CT" and "CM" map to their types; "ct", an empty
     * string or null all give NONE. Calling equals on the literal keeps a null field from
     * throwing.
     */
    public Product.JackpotType getRewardType() {
        Product.JackpotType type;
        if ("CT".equals(rewardType)) {
            type = Product.JackpotType.CT;
        } else if ("CM".equals(rewardType)) {
            type = Product.JackpotType.CM;
        } else {
            type = Product.JackpotType.NONE;
        }
        return type;
    }

    public float getRewardValue() {
        return rewardValue;
    }

    public boolean isNewItem() {
        return newItem;
    }

    public boolean isPromo() {
        return promo;
    }

    public PromoProduct setBasePrice(String basePrice) {
        this.basePrice = toFloat(basePrice);
        return this;
    }

    public PromoProduct setCug(String cug) {
        this.cug = cug;
        return this;
    }

    public PromoProduct setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
        return this;
    }

    public PromoProduct setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
        return this;
    }

    public PromoProduct setExpirationDate1970(String expirationDate1970) {
        this.expirationDate1970 = expirationDate1970;
        return this;
    }

    public PromoProduct setHook(String hook) {
        this.hook = hook;
        return this;
    }

    public PromoProduct setLongHook(String longHook) {
        this.longHook = longHook;
        return this;
    }

    public PromoProduct setLot(String lot) {
        this.lot = lot;
        return this;
    }

    public PromoProduct setLvdId(String lvdId) {
        this.lvdId = lvdId;
        return this;
    }

    public PromoProduct setLvdShelf(String lvdShelf) {
        this.lvdShelf = lvdShelf;
        return this;
    }

    /**
     * Only the exact string "1" sets true; "0", "true", an empty string or null all give false.
     */
    public PromoProduct setNewItem(String newItem) {
        this.newItem = "1".equals(newItem);
        return this;
    }

    public PromoProduct setOrigin(String origin) {
        this.origin = origin;
        return this;
    }

    public PromoProduct setPrice(String price) {
        this.price = toFloat(price);
        return this;
    }

    /**
     * Same rule as setNewItem: only "1" marks the product as promo.
     */
    public PromoProduct setPromo(String promo) {
        this.promo = "1".equals(promo);
        return this;
    }

    public PromoProduct setQuantityPrice(String quantityPrice) {
        this.quantityPrice = toFloat(quantityPrice);
        return this;
    }

    public PromoProduct setRebate(String rebate) {
        this.rebate = rebate;
        return this;
    }

    /**
     * Stored as the raw code; getRewardType turns it into a JackpotType when the value is read.
     */
    public PromoProduct setRewardType(String rewardType) {
        this.rewardType = rewardType;
        return this;
    }

    public PromoProduct setRewardValue(String rewardValue) {
        this.rewardValue = toFloat(rewardValue);
        return this;
    }
}
