/*
 * Recognises links that carry the internal-redirection marker and turns them into navigation
 * events on the default EventBus. A caller checks isInternalRedirection first, then hands the same
 * string to parseDeeplink. parseDeeplink strips the marker, reads the type, id and keyword query
 * parameters and posts exactly one event. An unknown or missing type, or a container or search
 * link without its parameter, falls back to the home screen event.
 */
package fr.lanlevio.datamanager.manager.webview;

import android.net.Uri;

import com.lanlevio.edrive.manager.shelves.Category;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.linking.deeplinking.model.FavoritesEvent;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.HomeScreenDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.NewProductsScreenDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.PromoScreenDeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.SearchEvent;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.ShelfDeepLink;

public class WebviewDeeplinkManagerImpl implements WebviewDeeplinkManager {

    private static final String INTERNAL_REDIRECTION = "#internalredirection";


    private static final String TYPE_CONTAINER = "container";

    private static final String KEYWORD = "keyword";
    private static final String ID = "id";

    private static final String TYPE = "type";
    private static final String TYPE_PROMOTION = "promotion";
    private static final String TYPE_NEWS = "news";


    private static final String TYPE_FAVORITES = "favoris";
    private static final String TYPE_HOMEPAGE = "homepage";
    private static final String TYPE_SEARCH = "search";

    @Override
    public boolean isInternalRedirection(String entry) {
        // Matches the marker anywhere in the string and is case-sensitive. A null entry throws
        // NullPointerException.
        return entry.contains(INTERNAL_REDIRECTION);
    }

    @Override
    public void parseDeeplink(String entry) {
        // Every occurrence of the marker is removed before parsing. If the marker stood before the
        // "?", Uri would read the rest as a fragment and find no query parameters.
        entry = entry.replace(INTERNAL_REDIRECTION, "");
        Uri uri = Uri.parse(entry);

        // Values come back decoded. An empty value such as "id=" is an empty string, not null, so
        // it counts as present.
        String type = uri.getQueryParameter(TYPE);
        String id = uri.getQueryParameter(ID);
        String keyword = uri.getQueryParameter(KEYWORD);

        // Needed because a switch on a null String throws NullPointerException.
        if (type == null) {
            EventBus.getDefault().post(new HomeScreenDeepLink());
            return;
        }

        // The match is case-sensitive, so "Promotion" falls to the default branch. For example,
        // "?type=search&keyword=milk" posts SearchEvent("milk"), while "?type=search" alone posts
        // the home event.
        switch (type) {
            case TYPE_PROMOTION:
                EventBus.getDefault().post(new PromoScreenDeepLink());
                break;
            case TYPE_NEWS:
                EventBus.getDefault().post(new NewProductsScreenDeepLink());
                break;
            case TYPE_CONTAINER:
                if (id != null) {
                    EventBus.getDefault().post(new ShelfDeepLink(new Category(id)));
                } else {
                    EventBus.getDefault().post(new HomeScreenDeepLink());
                }
                break;
            case TYPE_FAVORITES:
                EventBus.getDefault().post(new FavoritesEvent());
                break;
            case TYPE_HOMEPAGE:
                EventBus.getDefault().post(new HomeScreenDeepLink());
                break;
            case TYPE_SEARCH:
                if (keyword != null) {
                    EventBus.getDefault().post(new SearchEvent(keyword));
                } else {
                    EventBus.getDefault().post(new HomeScreenDeepLink());
                }
                break;
            default:
                EventBus.getDefault().post(new HomeScreenDeepLink());
                break;
        }
    }
}
