/*
 * Holds the settings of one product list and carries them across Parcel boundaries. Instances come
 * from the nested Builder or from a Parcel. The Builder writes fields straight onto a private
 * instance. build() then checks that a queried category or cache key is present and fills in a
 * default DLC position. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order and width, with enums written as ordinals and -1 for null.
 */
package com.lanlevio.chronodrive.main.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;
import com.lanlevio.edrive.manager.search.SearchMonetization;
import com.lanlevio.edrive.manager.shelves.Category;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

public class ProductListConfiguration implements Parcelable {

    /**
     * True if the list shows category headers.
     */
    private boolean hasCategoryHeaders;

    /**
     * Represents which type of empty page to use when there are no results.
     */
    private EmptyContext emptyContext;

    /**
     * Category being queried, e.g.: "Légumes"
     */
    private Category queriedCategory;

    /**
     * Position of the DLC products in the list.
     */
    private ChronoShelvesManager.DlcProductsPosition dlcPosition;

    /**
     * Shared key of the cached product list, used when the list of products
     * was already fetched.
     */
    private String productCacheSharedKey;

    /**
     * Configuration of the list cells
     */
    private CellConfig cellConfig;

    /**
     * Defines whether this list is of search items
     */
    private boolean isASearch;

    /**
     * Defines if unavailable products are shown in the list.
     */
    private boolean showUnavailableProducts = true;

    /**
     * Defines if the favouriteButton is shown in the list.
     */
    private boolean showFavouriteButton;

    /**
     * Flag indicating whether this list was loaded from a banner
     */
    private boolean fromBanner;
    /**
     * Set through Builder.fromPromo and written last in the parcel, as an int like fromBanner.
     */
    private boolean fromPromo;

    /**
     * The search query
     */
    private String query;

    /**
     * The search Banner Monetization
     */
    private SearchMonetization searchMonetizationBanner;

    /**
     * Private, so instances come only from the Builder or the Parcel constructor.
     */
    private ProductListConfiguration() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go at the same
     * position in both, or every later field is read from the wrong bytes.
     */
    protected ProductListConfiguration(Parcel in) {
        hasCategoryHeaders = in.readByte() != 0;
        int tmpEmptyContext = in.readInt();
        // -1 stands for null. Any other value is an EmptyContext ordinal, so reordering that enum
        // changes the meaning of parcelled values.
        emptyContext = tmpEmptyContext == -1 ? null : EmptyContext.values()[tmpEmptyContext];
        queriedCategory = in.readParcelable(Category.class.getClassLoader());
        int tmpDlcPosition = in.readInt();
        // -1 reads as null, and an ordinal of 4 or more also reads as null.
        dlcPosition = (tmpDlcPosition != -1 && tmpDlcPosition < 4) ? ChronoShelvesManager.DlcProductsPosition.values()[tmpDlcPosition] : null;
        productCacheSharedKey = in.readString();
        cellConfig = in.readParcelable(CellConfig.class.getClassLoader());
        isASearch = in.readByte() != 0;
        showUnavailableProducts = in.readByte() != 0;
        showFavouriteButton = in.readByte() != 0;
        // fromBanner and fromPromo are written with writeInt, unlike the other booleans, so they
        // must be read with readInt to stay aligned.
        fromBanner = in.readInt() == 1;
        query = in.readString();
        searchMonetizationBanner = in.readParcelable(SearchMonetization.class.getClassLoader
                ());
        fromPromo = in.readInt() == 1;
    }

    /**
     * Required by Parcelable. It delegates to the Parcel constructor and sizes arrays for the
     * framework.
     */
    public static final Creator<ProductListConfiguration> CREATOR = new Creator<ProductListConfiguration>() {
        @Override
        public ProductListConfiguration createFromParcel(Parcel in) {
            return new ProductListConfiguration(in);
        }

        @Override
        public ProductListConfiguration[] newArray(int size) {
            return new ProductListConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (hasCategoryHeaders ? 1 : 0));
        // Enums are written as ordinals with -1 for null, the encoding the Parcel constructor
        // expects.
        dest.writeInt(emptyContext != null ? emptyContext.ordinal() : -1);
        dest.writeParcelable(queriedCategory, flags);
        dest.writeInt(dlcPosition != null ? dlcPosition.ordinal() : -1);
        dest.writeString(productCacheSharedKey);
        dest.writeParcelable(cellConfig, flags);
        dest.writeByte((byte) (isASearch ? 1 : 0));
        dest.writeByte((byte) (showUnavailableProducts ? 1 : 0));
        dest.writeByte((byte) (showFavouriteButton ? 1 : 0));
        // Written as an int, not a byte, matching the readInt in the Parcel constructor.
        dest.writeInt(fromBanner ? 1 : 0);
        dest.writeString(query);
        dest.writeParcelable(searchMonetizationBanner, flags);
        dest.writeInt(fromPromo ? 1 : 0);
    }

    public CellConfig getCellConfig() {
        return cellConfig;
    }

    public ChronoShelvesManager.DlcProductsPosition getDlcPosition() {
        return dlcPosition;
    }

    public EmptyContext getEmptyContext() {
        return emptyContext;
    }

    public String getProductCacheSharedKey() {
        return productCacheSharedKey;
    }

    public Category getQueriedCategory() {
        return queriedCategory;
    }

    public String getQuery() {
        return query;
    }

    public SearchMonetization getSearchMonetizationBanner() {
        return searchMonetizationBanner;
    }

    public boolean hasCategoryHeaders() {
        return hasCategoryHeaders;
    }

    public boolean isASearchResultList() {
        return isASearch;
    }

    public boolean isFromBanner() {
        return fromBanner;
    }

    public boolean isFromPromo() {
        return fromPromo;
    }

    public boolean mustShowFavouriteButton() {
        return showFavouriteButton;
    }

    public boolean mustShowUnavailableProducts() {
        return showUnavailableProducts;
    }

    /**
     * Every setter writes to one shared instance, and build() returns that same instance. Setters
     * called after build() therefore change a configuration already handed out.
     */
    public static class Builder {

        private ProductListConfiguration configuration;

        public Builder() {
            configuration = new ProductListConfiguration();
        }

        private ChronoShelvesManager.DlcProductsPosition getDefaultDlcPosition() {
            // With no queried category, an empty identifier is passed to getPositionByCategory.
            return ChronoShelvesManager.DlcProductsPosition.getPositionByCategory(configuration.queriedCategory == null ? "" : configuration.queriedCategory.getIdentifier());
        }

        private void requireCompulsoryFields() {
            // Only checks that a queried category or a product cache key is set. Otherwise it
            // throws IllegalStateException, and no other field is checked.
            if (configuration == null ||
                    (configuration.queriedCategory == null && configuration.productCacheSharedKey == null)) {
                throw new IllegalStateException("You must specify at least a cell config and either a queriedCategory or a productList.");
            }
        }

        public ProductListConfiguration build() {
            requireCompulsoryFields();
            // An explicitly set dlcPosition is kept. Only a null one is replaced by the default
            // derived from the queried category.
            if (configuration.dlcPosition == null) {
                configuration.dlcPosition = getDefaultDlcPosition();
            }
            return configuration;
        }

        public Builder cellConfig(CellConfig cellConfig) {
            configuration.cellConfig = cellConfig;
            return this;
        }

        public Builder dlcPosition(ChronoShelvesManager.DlcProductsPosition dlcPosition) {
            configuration.dlcPosition = dlcPosition;
            return this;
        }

        public Builder emptyContext(EmptyContext emptyContext) {
            configuration.emptyContext = emptyContext;
            return this;
        }

        public Builder fromBanner(boolean fromBanner) {
            configuration.fromBanner = fromBanner;
            return this;
        }

        public Builder fromPromo(boolean fromPromo) {
            configuration.fromPromo = fromPromo;
            return this;
        }

        public Builder hasCategoryHeaders(boolean value) {
            configuration.hasCategoryHeaders = value;
            return this;
        }

        public Builder isASearchResultList(boolean value) {
            configuration.isASearch = value;
            return this;
        }

        public Builder productCacheSharedKey(String productCacheSharedKey) {
            configuration.productCacheSharedKey = productCacheSharedKey;
            return this;
        }

        public Builder queriedCategory(Category queriedCategory) {
            configuration.queriedCategory = queriedCategory;
            return this;
        }

        public Builder query(String query){
            configuration.query = query;
            return this;
        }

        public Builder searchMonetizationBanner(SearchMonetization
                                                        searchMonetizationBanner){
            configuration.searchMonetizationBanner = searchMonetizationBanner;
            return this;
        }

        public Builder showFavouriteButton(boolean showFavouriteButton) {
            configuration.showFavouriteButton = showFavouriteButton;
            return this;
        }

        public Builder showUnavailableProducts(boolean showUnavailableProducts) {
            // The field already defaults to true, so this setter only matters when hiding
            // unavailable products.
            configuration.showUnavailableProducts = showUnavailableProducts;
            return this;
        }
    }
}
