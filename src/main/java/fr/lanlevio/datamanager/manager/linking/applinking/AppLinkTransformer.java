/*
 * Turns an app link Uri into a JSON object of the form {"type": tag, "value": {...}}. toDeepLink
 * reads the path segments, getLinkType picks a Segment from the first segment and the segment
 * count, and getLinkValue picks which segment index feeds the single key of the value object.
 * Missing indexes become empty strings, and JSON put failures are logged rather than thrown.
 */
package fr.lanlevio.datamanager.manager.linking.applinking;

import android.net.Uri;

import fr.lanlevio.datamanager.manager.linking.Segment;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppLinkTransformer {

    /**
     * The caller must pass a non-empty list. The first segment is refined by path length, with the
     * RECIPE checks first: /recipe/a/b becomes RECIPE_SHELVE and /recipe/HOME (any case) becomes
     * RECIPE_HOME. /boutique/x and a bare /home become SCREEN. A three-segment boutique path
     * ending in the fixed value tested below becomes BOUTIQUE_ONE_CLIC. Any other count keeps the
     * plain type.
     */
    private static Segment getLinkType(List<String> segments) {
        Segment segment = Segment.from(segments.get(0));
        if (Segment.RECIPE == segment && segments.size() == 3) {
            segment = Segment.RECIPE_SHELVE;
        } else if (Segment.RECIPE == segment && segments.size() == 2 && segments.get(segments.size() - 1)
                                                                                .equalsIgnoreCase(Segment.HOME.tag)) {
            segment = Segment.RECIPE_HOME;
        } else if (Segment.BOUTIQUE == segment && segments.size() == 2) {
            segment = Segment.SCREEN;
        } else if (Segment.BOUTIQUE == segment && segments.size() == 3 && segments.get(segments.size() - 1)
                                                                                  .equalsIgnoreCase("12639216")) {
            segment = Segment.BOUTIQUE_ONE_CLIC;
        } else if (Segment.HOME == segment) {
            segment = Segment.SCREEN;
        }
        return segment;
    }

    /**
     * Builds the value object with one key. For example, [category, 42] gives
     * {"categoryIdentifier": "42"}; [recipe, a, b] as RECIPE_SHELVE gives {"id": "b"}; [recipe,
     * home] gives {"id": "home"}; [home] as SCREEN gives {"id": ""}. Types with no case here, such
     * as PRODUCT, URL or UNKNOWN, get {"": ""}.
     */
    private static JSONObject getLinkValue(Segment valueType, List<String> segments) {
        JSONObject value = new JSONObject();
        switch (valueType) {
            case CATEGORY:
                put(value, Segment.CATEGORY_ID.tag, getValueOrEmpty(segments, 1));
                break;
            case CONTAINER:
                put(value, Segment.CATEGORY_ID.tag, getValueOrEmpty(segments, 1));
                break;
            case RECIPE:
                // Plain RECIPE is only left for paths of one segment, four or more, or two not
                // ending in home, so index 3 is empty unless the path has at least four segments.
                put(value, Segment.ID.tag, getValueOrEmpty(segments, 3));
                break;
            case BOUTIQUE:
                // BOUTIQUE stays only for paths of one segment, four or more, or three not ending
                // in the fixed value, and the third segment becomes the identifier.
                put(value, Segment.CATEGORY_ID.tag, getValueOrEmpty(segments, 2));
                break;
            case BOUTIQUE_ONE_CLIC:
                // For BOUTIQUE_ONE_CLIC, index 2 is the fixed last segment itself, so the
                // identifier always equals it.
                put(value, Segment.CATEGORY_ID.tag, getValueOrEmpty(segments, 2));
                break;
            case RECIPE_SHELVE:
                put(value, Segment.ID.tag, getValueOrEmpty(segments, 2));
                break;
            case SEARCH:
                put(value, Segment.CUG.tag, getValueOrEmpty(segments, 1));
                break;
            case SCREEN:
                put(value, Segment.ID.tag, getValueOrEmpty(segments, 1));
                break;
            case RECIPE_HOME:
                put(value, Segment.ID.tag, getValueOrEmpty(segments, 1));
                break;
            case FAVORIS:
                put(value, Segment.ID.tag, getValueOrEmpty(segments, 1));
                break;
            default:
                put(value, "", "");
                break;
        }
        return value;
    }

    /**
     * Bounds-checks the index, so short paths yield "" instead of an IndexOutOfBoundsException.
     */
    private static String getValueOrEmpty(List<String> segments, int index) {
        return segments.size() > index ? segments.get(index) : "";
    }

    /**
     * Logs a JSONException and leaves the object without that key instead of propagating it.
     */
    private static void put(JSONObject data, String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty object {} when the path has no segments, because getLinkType reads the
     * first one; otherwise both the type and value keys are set.
     */
    public static JSONObject toDeepLink(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        JSONObject deepLink = new JSONObject();
        if (pathSegments.isEmpty()) return deepLink;

        Segment linkType = getLinkType(pathSegments);

        put(deepLink, Segment.TYPE.tag, linkType.tag);

        JSONObject linkValue = getLinkValue(linkType, pathSegments);
        put(deepLink, Segment.VALUE.tag, linkValue);

        return deepLink;
    }

}
