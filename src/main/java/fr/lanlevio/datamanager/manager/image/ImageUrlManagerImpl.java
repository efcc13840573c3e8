/*
 * Builds image URLs from three parts: a base chosen by width, a path segment for the kind of item,
 * and the item's image name or id. getUrlForWidth picks one of seven bases by width band. onServer
 * may then move that base onto a configured server. The four public methods append /0/, /1/ or /2/
 * and the item part.
 */
package fr.lanlevio.datamanager.manager.image;

import com.lanlevio.chronodrive.globals.ChronoConfigImpl;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.recipes.model.ShelveRecipe;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;

public class ImageUrlManagerImpl implements ImageUrlManager {

    private static final boolean Compatible_HEIC = false;

    private static final String PREFIX_URL = "https://images.example/Image/";
    private static final String URL_400 = PREFIX_URL + "iPh400Webp";
    private static final String URL_350 = PREFIX_URL + "iPh350Webp";
    private static final String URL_300 = PREFIX_URL + "iPh300Webp";
    private static final String URL_200 = PREFIX_URL + "iPh200Webp";
    private static final String URL_120 = PREFIX_URL + "iPh4Webp";
    private static final String URL_100 = PREFIX_URL + "iPh100Webp";
    private static final String URL_60 = PREFIX_URL + "iPh3Webp";
    private static final String SUFFIX_URL_PRODUCT = "/0/";
    private static final String SUFFIX_URL_CATEGORY = "/1/";
    private static final String SUFFIX_URL_SHELVE_RECIPE = "/2/";

    private final Config config;

    public ImageUrlManagerImpl(Config config) {
        this.config = config;
    }

    /**
     * The url as is, or on the pictures of the server that a server URL setting points the
     * configuration at (PREFIX_URL swapped for that server's).
     */
    private String onServer(String url) {
        // The rewrite happens only for a ChronoConfigImpl whose server URL is non-null. No
        // separator is added after the server URL, so a server URL of S/ with URL_200 gives
        // S/images/Image/iPh200Webp. The substring works because every base constant starts with
        // PREFIX_URL.
        if (config instanceof ChronoConfigImpl && ((ChronoConfigImpl) config).getServerUrl() != null) {
            return ((ChronoConfigImpl) config).getServerUrl() + "images/Image/" + url.substring(PREFIX_URL.length());
        }
        return url;
    }

    private String getUrlForWidth(int clientWidth) {
        String url;
        // Upper bounds are inclusive. 0 to 60 gives URL_60, 61 to 100 gives URL_100, 101 to 120
        // gives URL_120, 121 to 200 gives URL_200, 201 to 300 gives URL_300, 301 to 350 gives
        // URL_350, and anything larger gives URL_400. Zero or negative widths fall in the first
        // band. For example, a width of 150 fails the first three tests and stops at the fourth,
        // giving URL_200.
        if (clientWidth < 61) {
            url = URL_60;
        } else if (clientWidth < 101) {
            url = URL_100;
        } else if (clientWidth < 121) {
            url = URL_120;
        } else if (clientWidth < 201) {
            url = URL_200;
        } else if (clientWidth < 301) {
            url = URL_300;
        } else if (clientWidth < 351) {
            url = URL_350;
        } else {
            url = URL_400;
        }
        return onServer(url);
    }

    /**
     * Ignores width and uses the largest base, still passing it through onServer.
     */
    private String getUrlForMaxRes() {
        return onServer(URL_400);
    }

    @Override
    public String getImageForProduct(Product product, int clientWidth) {
        // A width of 80 yields the URL_100 base, then /0/, then product.getImage(). A null product
        // throws NullPointerException at the getImage call.
        String urlPrefixe = getUrlForWidth(clientWidth);
        urlPrefixe += SUFFIX_URL_PRODUCT;
        return urlPrefixe + product.getImage();
    }

    @Override
    public String getImageForCategory(Category category, int clientWidth) {
        String urlPrefixe = getUrlForWidth(clientWidth);
        urlPrefixe += SUFFIX_URL_CATEGORY;
        return urlPrefixe + category.getImage();
    }
    @Override
    public String getImageForCategoryWithMaxRes(Category category) {
        String urlPrefixe = getUrlForMaxRes();
        urlPrefixe += SUFFIX_URL_CATEGORY;
        return urlPrefixe + category.getImage();
    }

    @Override
    public String getImageForShelveRecipe(ShelveRecipe shelveRecipe, int clientWidth) {
        String urlPrefixe = getUrlForWidth(clientWidth);
        urlPrefixe += SUFFIX_URL_SHELVE_RECIPE;
        // The last segment is the recipe id, not an image name.
        return urlPrefixe + shelveRecipe.getId();
    }
}
