/*
 * Converts status strings to integer status codes and picks a fallback for empty messages. Both
 * methods are static and keep no state.
 */
package unnamed;

import android.text.TextUtils;

public final class PlacesStatusMapper {
    public static int toStatusCode(String status) {
        int i;
        // Null gives 13, the same code as any unrecognized string.
        if (status == null) {
            i = 13;
        } else {
            switch (status) {
                case "REQUEST_DENIED":
                    i = 9011;
                    break;
                case "INVALID_REQUEST":
                    i = 9012;
                    break;
                // ZERO_RESULTS shares code 0 with OK, so an empty result counts as success.
                case "ZERO_RESULTS":
                case "OK":
                    i = 0;
                    break;
                case "NOT_FOUND":
                    i = 9013;
                    break;
                case "OVER_QUERY_LIMIT":
                    i = 9010;
                    break;
                default:
                    i = 13;
                    break;
            }
        }
        return i;
    }

    public static String defaultIfEmpty(String defaultValue, String msg) {
        // TextUtils.isEmpty is true for null or zero length: ("x", "") returns "x", ("x", "y")
        // returns "y".
        return true == TextUtils.isEmpty(msg) ? defaultValue : msg;
    }
}
