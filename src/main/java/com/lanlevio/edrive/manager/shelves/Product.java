/*
 * Holds one catalogue product: identity and name come from Element, and this class adds pricing,
 * promotion, reward, labelling and related-product fields. Prices are stored in hundredths and the
 * price getters divide by 100, while the setters store whatever they are given. A Product crosses
 * Android components through writeToParcel and the Parcel constructor, which must keep the same
 * field order; fields outside that sequence come back as defaults. cloneFrom builds a promotional
 * variant by copying this product and overwriting its identifier, prices and offer fields from a
 * PromoProduct.
 */
package com.lanlevio.edrive.manager.shelves;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lanlevio.edrive.manager.segmentation.database.PromoProduct;
import com.lanlevio.edrive.utils.NullUtil;

import java.util.List;

public class Product extends Element implements Parcelable {

    /**
     * Required by Parcelable to rebuild instances; createFromParcel delegates to the Parcel
     * constructor, so that constructor's read order must match writeToParcel.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
    /**
     * Kind of reward attached to jackpotValue; it is parcelled through writeSerializable, which
     * Java enums support by constant name.
     */
    public enum JackpotType {
        NONE,
        CM,
        CT
    }
    protected double unitQuantity;
    protected String unit;
    /**
     * Stored in hundredths: getPrice returns this value divided by 100, while isAvailableInStore
     * and toString use the raw value.
     */
    protected float price;
    /**
     * Same hundredths scaling as price, read back through getCrossedPrice.
     */
    protected float crossedPrice;
    protected String categoryIdentifier;
    protected double jackpotValue;
    protected JackpotType jackpotType;
    protected String teaser;
    protected String lineProduct;
    protected double priceQuantity;
    protected String origin;
    protected String brand;
    protected String millesime;
    protected boolean poidsVariable;
    protected String description;
    protected String icon;
    protected String icon_id;
    protected boolean isPromo;
    protected boolean isNew;
    protected String startPromo;
    protected String endPromo;
    protected boolean isCouponAssociated;
    protected String libelleQuantity;
    protected String date;
    protected float reduction;
    protected String message;
    protected boolean hasSubstitute;
    protected boolean hasComplement;
    protected boolean hasVariant;
    protected List<String> idealAvec;
    protected String recetteAssociee;
    protected boolean isSushi;
    protected String idPacPicto;
    protected String dateOnOrder;
    protected String libelleFormat;
    protected String quantityLot;
    protected String accroche;
    protected String accrocheLongue;
    protected String rayonLvd;
    protected int idLvd;
    /**
     * Not part of the parcel; only the copy constructor carries it, and the copy shares the same
     * array.
     */
    protected String[] dlcCategories;
    /**
     * A non-empty value marks the product as local; see isLocalProduct.
     */
    private String timeLimitDelivery;

    public Product() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after Element's own data; one
     * mismatch shifts every later value. Fields not read here, such as accroche, rayonLvd, idLvd,
     * millesime, libelleFormat, quantityLot, icon_id and dlcCategories, keep their defaults.
     */
    protected Product(Parcel in) {
        super(in);
        brand = in.readString();
        lineProduct = in.readString();
        description = in.readString();
        icon = in.readString();
        unitQuantity = in.readDouble();
        unit = in.readString();
        categoryIdentifier = in.readString();
        crossedPrice = in.readFloat();
        price = in.readFloat();
        isPromo = in.readInt() != 0;
        startPromo = in.readString();
        endPromo = in.readString();
        isCouponAssociated = in.readInt() != 0;
        isNew = in.readInt() != 0;
        jackpotValue = in.readDouble();
        // The cast expects the written Serializable to be a JackpotType or null.
        jackpotType = (JackpotType) in.readSerializable();
        teaser = in.readString();
        priceQuantity = in.readDouble();
        origin = in.readString();
        dateOnOrder = in.readString();
        poidsVariable = in.readInt() != 0;
        libelleQuantity = in.readString();
        date = in.readString();
        reduction = in.readFloat();
        message = in.readString();
        hasSubstitute = in.readInt() != 0;
        hasComplement = in.readInt() != 0;
        hasVariant = in.readInt() != 0;
        timeLimitDelivery = in.readString();
        // Gives null back when writeStringList was handed null.
        idealAvec = in.createStringArrayList();

        recetteAssociee = in.readString();
        isSushi = in.readInt() != 0;
        idPacPicto = in.readString();

    }

    /**
     * Copies through the getters, so getter transforms reach the copy: a null description becomes
     * "" and a category identifier of "-1" becomes "". rayonLvd is not copied.
     */
    public Product(Product p) {
        super(p);
        this.brand = p.getBrand();
        this.categoryIdentifier = p.getCategoryIdentifier();
        this.crossedPrice = p.getCrossedPrice() * 100;
        this.date = p.getDate();
        this.dateOnOrder = p.getDateOnOrder();
        this.description = p.getDescription();
        this.endPromo = p.getEndPromo();
        this.hasComplement = p.hasComplement();
        this.hasSubstitute = p.hasSubstitute();
        this.hasVariant = p.hasVariant();
        this.icon = p.getIcon();
        this.isCouponAssociated = p.isCouponAssociated();
        this.isNew = p.isNew();
        this.isPromo = p.isPromo();
        this.jackpotType = p.getJackpotType();
        this.jackpotValue = p.getJackpotValue();
        this.libelleQuantity = p.getLibelleQuantity();
        this.libelleFormat = p.getLibelleFormat();
        this.message = p.getMessage();
        this.origin = p.getOrigin();
        this.poidsVariable = p.isPoidsVariable();
        // Multiplying by 100 undoes getPrice's division, so the stored value survives: stored 250
        // reads as 2.5 and is stored as 250 again; crossedPrice is handled the same way.
        this.price = p.getPrice() * 100;
        this.priceQuantity = p.getPriceQuantity();
        this.quantityLot = p.getQuantityLot();
        this.startPromo = p.getStartPromo();
        this.teaser = p.getTeaser();
        this.unit = p.getUnit();
        this.unitQuantity = p.getUnitQuantity();
        this.timeLimitDelivery = p.getTimeLimitDelivery();
        this.accroche = p.getAccroche();
        this.accrocheLongue = p.getAccrocheLongue();
        this.reduction = p.getReduction();
        this.idLvd = p.getIdLvd();
        // Shares the same list object, so a change through either product is visible in both.
        this.idealAvec = p.getIdealAvec();
        this.recetteAssociee = p.getRecetteAssociee();
        this.isSushi = p.isSushi();
        this.idPacPicto = p.getIdPacPicto();
        this.lineProduct = p.getLineProduct();
        this.millesime = p.getMillesime();
        this.icon_id = p.getIcon_id();
        this.dlcCategories = p.getDlcCategories();
    }

    /**
     * True as soon as the code contains an underscore anywhere, so "123_" counts, although the
     * instance isDLC returns false for it.
     */
    public static boolean isDLC(String cug) {
        return cug.contains("_");
    }

    /**
     * Returns the part before the first underscore: "123_4" gives "123" and "123" gives "123". For
     * "_", split drops the trailing empty pieces and yields an empty array, so "_" is returned
     * unchanged.
     */
    public static String splitCug(String cug) {
        String[] cugSplit = cug.split("_");
        if (cugSplit.length >= 1) {
            return cugSplit[0];
        }
        return cug;
    }

    /**
     * Starts from a full copy, so fields the PromoProduct does not set keep this product's values.
     * Prices go through the raw setters, so the promo values land directly in the hundredths
     * fields. The result is a plain Product even when called on a subclass, and it is returned as
     * Object.
     */
    public Object cloneFrom(PromoProduct promoProduct) {
        Product clonedProduct = new Product(this);
        clonedProduct.setIdentifier(promoProduct.getCug());
        clonedProduct.setCrossedPrice(promoProduct.getBasePrice());
        clonedProduct.setPrice(promoProduct.getPrice());
        clonedProduct.setPromo(promoProduct.isPromo());
        clonedProduct.setNew(promoProduct.isNewItem());
        clonedProduct.setJackpotValue(promoProduct.getRewardValue());
        clonedProduct.setJackpotType(promoProduct.getRewardType());
        clonedProduct.setAccroche(promoProduct.getHook());
        clonedProduct.setAccrocheLongue(promoProduct.getLongHook());
        clonedProduct.setPriceQuantity(promoProduct.getQuantityPrice());
        clonedProduct.setOrigin(promoProduct.getOrigin());
        clonedProduct.setDateOnOrder(promoProduct.getDeliveryDate());
        clonedProduct.setQuantityLot(promoProduct.getLot());
        clonedProduct.setIdLvd(promoProduct.getLvdId());
        clonedProduct.setRayonLvd(promoProduct.getLvdShelf());
        clonedProduct.setDate(promoProduct.getExpirationDate());
        clonedProduct.setReduction(promoProduct.getRebate());
        return clonedProduct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Product)) {
            return false;
        }

        Product other = (Product) o;
        return other.getIdentifier().equals(this.getIdentifier());
    }

    @Override
    public int hashCode() {
        return getIdentifier() != null ? getIdentifier().hashCode() : 0;
    }

    public String getAccroche() {
        return accroche;
    }

    public String getAccrocheLongue() {
        return accrocheLongue;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Maps the value "-1" to an empty string; anything else, null included, is returned as is.
     */
    public String getCategoryIdentifier() {
        return "-1".equals(categoryIdentifier) ? "":categoryIdentifier;
    }

    public void setCategoryIdentifier(String categoryIdentifier) {
        this.categoryIdentifier = categoryIdentifier;
    }

    /**
     * Divides the stored hundredths value, so 199 becomes 1.99.
     */
    public float getCrossedPrice() {
        return crossedPrice / 100;
    }

    public void setCrossedPrice(float crossedPrice) {
        this.crossedPrice = crossedPrice;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateOnOrder() {
        return dateOnOrder;
    }

    /**
     * Never returns null; a missing description reads as an empty string.
     */
    public String getDescription() {
        return this.description == null ? "" : this.description;
    }

    public String getEndPromo() {
        return endPromo;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_id() {
        return icon_id;
    }

    public String getIdPacPicto() {
        return idPacPicto;
    }

    public void setIdPacPicto(String idPacPicto) {
        this.idPacPicto = idPacPicto;
    }

    public List<String> getIdealAvec() {
        return idealAvec;
    }

    @Override
    public String getIdentifier() {
        return super.getIdentifier();
    }

    public JackpotType getJackpotType() {
        return jackpotType;
    }

    public void setJackpotType(JackpotType jackpotType) {
        this.jackpotType = jackpotType;
    }

    public double getJackpotValue() {
        return jackpotValue;
    }

    public void setJackpotValue(double jackpotValue) {
        this.jackpotValue = jackpotValue;
    }

    public String getLibelleFormat() {
        return libelleFormat;
    }

    public String getLibelleQuantity() {
        return libelleQuantity;
    }

    public String getLineProduct() {
        return lineProduct;
    }

    public void setLineProduct(String lineProduct) {
        this.lineProduct = lineProduct;
    }

    public String getMessage() {
        return message;
    }

    public String getMillesime() {
        return millesime;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public float getPrice() {
        return price / 100;
    }

    public double getPriceQuantity() {
        return priceQuantity;
    }

    public void setPriceQuantity(double priceQuantity) {
        this.priceQuantity = priceQuantity;
    }

    public String getQuantityLot() {
        return quantityLot;
    }

    public String getRayonLvd() {
        return rayonLvd;
    }

    public String getRecetteAssociee() {
        return recetteAssociee;
    }

    public float getReduction() {
        return reduction;
    }

    /**
     * Strips any underscore suffix from the identifier via splitCug, e.g. "123_4" yields "123".
     */
    public String getSplitedIdentifier() {
        return splitCug(super.getIdentifier());
    }

    public String getStartPromo() {
        return startPromo;
    }

    public String getTeaser() {
        return this.teaser;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getUnitQuantity() {
        return unitQuantity;
    }

    public void setUnitQuantity(double unitQuantity) {
        this.unitQuantity = unitQuantity;
    }

    public boolean hasComplement() {
        return hasComplement;
    }

    /**
     * True when NullUtil reports the list as neither null nor empty and its first entry is
     * non-empty; later entries are not checked.
     */
    public boolean hasIdealWithProducts() {
        return !NullUtil.isNullOrEmpty(idealAvec) && !idealAvec.get(0).isEmpty();
    }

    /**
     * A reward counts only when strictly positive; zero or negative values mean none.
     */
    public boolean hasJackpot() {
        return jackpotValue > 0;
    }

    public boolean hasMessage() {
        return !NullUtil.isNullOrEmpty(getMessage());
    }

    public boolean hasPriceQuantityUnit() {
        return priceQuantity > 0;
    }

    public boolean hasProductsAssociatedToRecipe() {
        return !NullUtil.isNullOrEmpty(recetteAssociee);
    }

    public boolean hasSubstitute() {
        return hasSubstitute;
    }

    /**
     * A null teaser and an empty teaser both count as absent.
     */
    public boolean hasTeaser() {
        return this.teaser != null && this.teaser.length() > 0;
    }

    public boolean hasVariant() {
        return hasVariant;
    }

    /**
     * Checks the raw hundredths field, so any positive value, even 1 (0.01 once scaled), makes the
     * product available.
     */
    public boolean isAvailableInStore() {
        return this.price > 0.0f;
    }

    public boolean isCouponAssociated() {
        return isCouponAssociated;
    }

    /**
     * Splits on underscores and needs more than one piece: "123_4" is true, while "123_" yields
     * just "123" and is false.
     */
    public boolean isDLC() {
        return getIdentifier().split("_").length > 1;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one makes the product non-local.
     */
    public boolean isLocalProduct() {
        return !TextUtils.isEmpty(getTimeLimitDelivery());
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isPoidsVariable() {
        return poidsVariable;
    }

    public boolean isPromo() {
        return isPromo;
    }

    public boolean isSushi() {
        return isSushi;
    }

    public void setAccroche(String accroche) {
        this.accroche = accroche;
    }

    public void setAccrocheLongue(String accrocheLongue) {
        this.accrocheLongue = accrocheLongue;
    }

    public void setDateOnOrder(String dateOnOrder) {
        this.dateOnOrder = dateOnOrder;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndPromo(String endPromo) {
        this.endPromo = endPromo;
    }

    public void setHasComplement(boolean hasComplement) {
        this.hasComplement = hasComplement;
    }

    public void setHasSubstitute(boolean hasSubstitute) {
        this.hasSubstitute = hasSubstitute;
    }

    public void setHasVariant(boolean hasVariant) {
        this.hasVariant = hasVariant;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon_id(String icon_id) {
        this.icon_id = icon_id;
    }

    public void setIdealAvec(List<String> idealAvec) {
        this.idealAvec = idealAvec;
    }

    public void setLibelleFormat(String libelleFormat) {
        this.libelleFormat = libelleFormat;
    }

    public void setLibelleQuantity(String libelleQuantity) {
        this.libelleQuantity = libelleQuantity;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMillesime(String millesime) {
        this.millesime = millesime;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setPoidsVariable(boolean poidsVariable) {
        this.poidsVariable = poidsVariable;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setPromo(boolean promo) {
        isPromo = promo;
    }

    public void setQuantityLot(String quantityLot) {
        this.quantityLot = quantityLot;
    }

    public void setRayonLvd(String rayonLvd) {
        this.rayonLvd = rayonLvd;
    }

    public void setRecetteAssociee(String recetteAssociee) {
        this.recetteAssociee = recetteAssociee;
    }

    public void setReduction(float reduction) {
        this.reduction = reduction;
    }

    public void setStartPromo(String startPromo) {
        this.startPromo = startPromo;
    }

    public void setSushi(boolean sushi) {
        isSushi = sushi;
    }

    public void setTeaser(String teaser) {
        this.teaser = teaser;
    }

    public void setCouponAssociated(boolean couponAssociated) {
        isCouponAssociated = couponAssociated;
    }

    public String getTimeLimitDelivery() {
        return timeLimitDelivery;
    }

    public void setTimeLimitDelivery(String timeLimitDelivery) {
        this.timeLimitDelivery = timeLimitDelivery;
    }

    public int getIdLvd() {
        return idLvd;
    }

    public void setIdLvd(int idLvd) {
        this.idLvd = idLvd;
    }

    public String[] getDlcCategories() {
        return dlcCategories;
    }

    public void setDlcCategories(String[] dlcCategories) {
        this.dlcCategories = dlcCategories;
    }

    @Override
    public String toString() {
        // Prints the raw hundredths price, not the scaled getPrice value.
        return "Product{" + "name='" + name + "',price=" + price + "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(brand);
        out.writeString(lineProduct);
        out.writeString(description);
        out.writeString(icon);
        out.writeDouble(unitQuantity);
        out.writeString(unit);
        out.writeString(categoryIdentifier);
        out.writeFloat(crossedPrice);
        out.writeFloat(price);
        out.writeInt(isPromo ? 1 : 0);
        out.writeString(startPromo);
        out.writeString(endPromo);
        out.writeInt(isCouponAssociated ? 1 : 0);
        out.writeInt(isNew ? 1 : 0);
        out.writeDouble(jackpotValue);
        out.writeSerializable(jackpotType);
        out.writeString(teaser);
        out.writeDouble(priceQuantity);
        out.writeString(origin);
        out.writeString(dateOnOrder);
        out.writeInt(poidsVariable ? 1 : 0);
        out.writeString(libelleQuantity);
        out.writeString(date);
        out.writeFloat(reduction);
        out.writeString(message);
        out.writeInt(hasSubstitute ? 1 : 0);
        out.writeInt(hasComplement ? 1 : 0);
        out.writeInt(hasVariant ? 1 : 0);
        out.writeString(timeLimitDelivery);
        out.writeStringList(idealAvec);
        out.writeString(recetteAssociee);
        out.writeInt(isSushi ? 1 : 0);
        out.writeString(idPacPicto);
    }
}
