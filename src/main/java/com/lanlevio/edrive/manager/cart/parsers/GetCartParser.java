/*
 * Parses a cart response into cug-to-quantity pairs, kept in the order of the "products" array.
 * Each product is an object keyed by its cug, and the quantity is the first element of its value
 * array.
 */
package com.lanlevio.edrive.manager.cart.parsers;

import com.lanlevio.edrive.manager.Parser;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCartParser implements Parser<Map<String, Integer>> {
    public static final String NAME = "GetCartParser";

    @Override
    public Map<String, Integer> parse(String response) throws JSONException {
        Map<String, Integer> result = new LinkedHashMap<>();

        JSONObject jsonResponse = new JSONObject(response);
        JSONArray productsArray = jsonResponse.getJSONArray("products");
        JSONObject artJObject;
        JSONArray artArray;
        String cug;

        for (int i = 0; i < productsArray.length(); i++) {
            artJObject = productsArray.getJSONObject(i);
            // Only the first name reported is used, so each product object is expected to hold a
            // single key.
            cug = artJObject.names().getString(0);
            artArray = artJObject.getJSONArray(cug);

            // A repeated cug overwrites the quantity but keeps its first position in the
            // LinkedHashMap.
            result.put(cug, artArray.getInt(0));
        }

        return result;
    }
}
