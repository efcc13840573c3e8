/*
 * Parses an add-to-cart response into a map from cug to status code. Each entry of the "infos"
 * array is itself an array whose index 0 holds the cug and index 3 the status.
 */
package com.lanlevio.edrive.manager.cart.parsers;

import com.lanlevio.edrive.manager.Parser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddProductsParser implements Parser<Map<String, Integer>> {
    public static final String NAME = "AddProductsParser";

    /**
     * Both markers are negative, which keeps them apart from zero and from the positive counts a
     * numeric status gives.
     */
    public static final int RESULT_OK = -1;
    public static final int RESULT_NOK = -2;

    @Override
    public Map<String, Integer> parse(String response) throws JSONException {
        Map<String, Integer> result = new HashMap<>();

        JSONObject jsonObject = new JSONObject(response);
        JSONArray infosArray = jsonObject.getJSONArray("infos");
        JSONArray tempArray;
        String cug;
        String status;

        for (int i = 0; i < infosArray.length(); i++) {
            tempArray = infosArray.getJSONArray(i);
            cug = tempArray.getString(0);
            status = tempArray.getString(3);

            int value;
            if ("ok".equals(status)) {
                value = RESULT_OK;
            } else if ("nok".equals(status)) {
                value = RESULT_NOK;
            } else {
                // A status that is neither "ok", "nok" nor numeric throws NumberFormatException,
                // not JSONException.
                value = Integer.parseInt(status);
            }

            // A repeated cug keeps only its last status, and HashMap order does not follow the
            // response.
            result.put(cug, value);
        }

        return result;
    }
}
