/*
 * Decides whether a failure counts as an HTTP 401. A VolleyError is judged by its response status;
 * any other exception is judged by its message read as an integer.
 */
package fr.lanlevio.datamanager.util;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class VolleyUtils {

    public static final int STATUS_CODE_401 = 401;

    private VolleyUtils() {
    }

    public static boolean isInterruptingException(Exception e) {
        if(e instanceof VolleyError) {
            NetworkResponse networkResponse = ((VolleyError) e).networkResponse;
            return networkResponse != null && networkResponse.statusCode == STATUS_CODE_401;
        }
        try{
            // A message of "401" returns true. A null or non-numeric message, such as " 401",
            // throws NumberFormatException and so returns false.
            int errorCode = Integer.valueOf(e.getMessage());
            return errorCode == STATUS_CODE_401;
        }catch (NumberFormatException e2) {
            return false;
        }
    }
}
