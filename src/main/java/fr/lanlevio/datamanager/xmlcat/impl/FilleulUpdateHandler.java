/*
 * Volley listener for a server call: errors are passed straight to the result handler, and each
 * successful response string is scanned for `filleul="<digit>"` attributes, with each match
 * reported as a boolean.
 */
package fr.lanlevio.datamanager.xmlcat.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import fr.lanlevio.datamanager.xmlcat.FilleulResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FilleulUpdateHandler implements Response.Listener<String>, Response.ErrorListener {


    // les attributs
    private final FilleulResult resultHandler;
    /**
     * Captures exactly one digit, and the match ignores case. For example `filleul="1"` gives true
     * and `filleul="0"` gives false, while `filleul="12"` does not match at all.
     */
    private static String FILLEUL_PATTERN  = "filleul=\"(\\d)\"";


    /**
     * constructeur
     */
    public FilleulUpdateHandler(FilleulResult resultHandler) {
        this.resultHandler = resultHandler;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        resultHandler.onError(error);
    }

    @Override
    public void onResponse(String response) {

        Pattern p = Pattern.compile(FILLEUL_PATTERN,Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(response);
        // The callback fires once per match, so a response can produce zero or several calls.
        while(m.find()) {
            int filleulValue = Integer.parseInt(m.group(1));
            resultHandler.onFilleulResul(filleulValue == 1);
        }



    }

}
