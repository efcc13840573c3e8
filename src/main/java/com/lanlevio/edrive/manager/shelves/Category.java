/*
 * Represents a catalogue category on top of Element's identifier, name, image and order, adding a
 * products flag, a level and a pattern that pulls leading digits from an identifier. Static
 * factories build two fixed categories. duplicateForOpeningShelf makes a copy whose identifier
 * carries a suffix, and getSplitIdentifier strips that suffix back off. Equality and hashing go by
 * identifier, except that when the argument is the fixed shelves category, the result depends on
 * whether this one is too. Parcelling adds only the products flag after Element's data.
 */
package com.lanlevio.edrive.manager.shelves;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Category extends Element implements Parcelable, Comparable<Category> {

    /* Static attributes */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
    /**
     * Appended by duplicateForOpeningShelf; getSplitIdentifier removes it again for identifiers
     * that start with digits.
     */
    public static final String SUFFIX_FOR_OPENING_SHELVE = "_SEL";
    private static final String OTHER_PRODUCTS_CATEGORY_ID = "autres";
    private static final String DLC_CATEGORY_ID = "dlc";
    private static final String SHELVES_CATEGORY_ID = "0";
    private static final String OTHER_PRODUCTS_CATEGORY = "Autres produits";
    private static final String SHELVES_CATEGORY = "Rayons";
    private static final String DLC_CATEGORY = "À consommer rapidement";

    /* Attributes */
    protected boolean hasProducts;
    protected int level;
    /**
     * Matches leading digits only, and is compiled once per instance.
     */
    protected Pattern splitIdentifierPattern = Pattern.compile("^\\d+");    // TODO: See if universal

    /* Constructors */
    public Category() {
        hasProducts = false;
    }

    /**
     * Reads Element's data and then the products flag, mirroring writeToParcel; level is not
     * parcelled and reads back as 0.
     */
    public Category(Parcel in) {
        super(in);
        hasProducts = in.readInt() != 0;
    }

    public Category(String identifier) {
        setIdentifier(identifier);
    }

    public static Category getDlcCategory() {
        Category dlcCategory = new Category(DLC_CATEGORY_ID);
        dlcCategory.setName(DLC_CATEGORY);
        return dlcCategory;
    }

    /**
     * Returns identifier "0" with name "Rayons", the exact pair isOtherProductsCategory tests, so
     * the result is recognised by that check and by equals.
     */
    public static Category getOtherProductsCategory() {
        Category otherProducts = new Category(SHELVES_CATEGORY_ID);
        otherProducts.setName(SHELVES_CATEGORY);
        return otherProducts;
    }

    /**
     * Compares the argument's name to this one's, so sorting puts names in descending order, e.g.
     * "Pain" before "Lait".
     */
    public int compareTo(Category category) {
        return category.getName().compareTo(getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Category duplicate() {
        Category category = new Category(identifier);
        category.setName(name);
        category.setHasProducts(hasProducts);
        category.setLevel(level);
        category.setImage(image);
        category.setOrder(order);
        return category;
    }

    /**
     * Example: identifier "42" becomes "42_SEL", and every other copied field stays the same.
     */
    public Category duplicateForOpeningShelf() {
        Category category = new Category(identifier + SUFFIX_FOR_OPENING_SHELVE);
        category.setName(name);
        category.setHasProducts(hasProducts);
        category.setLevel(level);
        category.setImage(image);
        category.setOrder(order);
        return category;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Category)) {
            return false;
        }
        Category other = (Category) o;
        if (other.isOtherProductsCategory()) {
            return this.isOtherProductsCategory();
        }
        return other.identifier.equals(this.identifier);
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns the identifier's leading digits, e.g. "42_SEL" gives "42"; an identifier that does
     * not start with a digit, such as "dlc", comes back whole.
     */
    public String getSplitIdentifier() {
        Matcher m = splitIdentifierPattern.matcher(getIdentifier());
        if (m.find()) {
            return m.group();
        }
        return getIdentifier();
    }

    @Override
    public int hashCode() {
        // Uses only the identifier, consistent with equals; a null identifier hashes to 119.
        int result = 17;
        result = 7 * result + (getIdentifier() == null ? 0 : getIdentifier().hashCode());
        return result;
    }

    public boolean isHasProducts() {
        return hasProducts;
    }

    /**
     * Both identifier and name must match; both fields are dereferenced, so a null in either
     * throws NullPointerException.
     */
    public boolean isOtherProductsCategory() {
        return identifier.equals(SHELVES_CATEGORY_ID) && name.equals(SHELVES_CATEGORY);
    }

    public void setHasProducts(boolean hasProducts) {
        this.hasProducts = hasProducts;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(hasProducts ? 1 : 0);
    }
}
