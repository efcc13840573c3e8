/*
 * DeepLink carrying a Category, a fromBanner flag and an optional SearchMonetization banner, all
 * final. The three shorter constructors delegate to the full one and fill in false for fromBanner
 * and null for the banner where these are omitted, so a banner may be present while fromBanner is
 * false.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking.model;

import com.lanlevio.edrive.manager.search.SearchMonetization;
import com.lanlevio.edrive.manager.shelves.Category;

// Event to open the shelf page (screen)
public class ShelfDeepLink implements DeepLink {
    private final Category category;
    private final boolean fromBanner;
    private final SearchMonetization searchMonetizationBanner;

    /**
     * Category only: fromBanner is false and the banner is null, so callers of
     * getSearchMonetizationBanner must handle null.
     */
    public ShelfDeepLink(Category category) {
        this(category, false, null);
    }

    /**
     * Passes the banner through but keeps fromBanner false.
     */
    public ShelfDeepLink(Category category, SearchMonetization searchMonetizationBanner) {
        this(category, false, searchMonetizationBanner);
    }

    public ShelfDeepLink(Category category, boolean fromBanner) {
        this(category, fromBanner, null);
    }

    public ShelfDeepLink(Category category, boolean fromBanner, SearchMonetization searchMonetizationBanner) {
        this.category = category;
        this.fromBanner = fromBanner;
        this.searchMonetizationBanner = searchMonetizationBanner;
    }

    public Category getCategory() {
        return category;
    }

    public SearchMonetization getSearchMonetizationBanner() {
        return searchMonetizationBanner;
    }

    public boolean isFromBanner() {
        return fromBanner;
    }
}
