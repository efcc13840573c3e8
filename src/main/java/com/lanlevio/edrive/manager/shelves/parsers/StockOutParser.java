/*
 * Turns a JSON stock-out description into a map from each cug to its quantity by walking the
 * top-level "cugs" array and reading one key and integer value from each entry.
 */
package com.lanlevio.edrive.manager.shelves.parsers;

import com.lanlevio.edrive.manager.Parser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockOutParser implements Parser<Map<String, Integer>> {

	public static final String NAME = "StockOutParser";
	
	public Map<String, Integer> parse(String jsonString) throws JSONException {
		
		Map<String, Integer> descriptionAsHashMap = new HashMap<String, Integer>();
		
		JSONObject descriptionAsJson = new JSONObject(jsonString);
		JSONArray cugs = descriptionAsJson.getJSONArray("cugs");
		
		String cug;
		int quantity;
		// Each entry is a single-key object mapping a cug to its quantity
		for (int i = 0; i < cugs.length(); i++) {
			String name = String.valueOf(cugs.getJSONObject(i).names().get(0));
			// getInt throws JSONException when the value cannot be read as an int, for example
			// {"A1": "x"}.
			quantity = cugs.getJSONObject(i).getInt(name);
			cug = name;
			// A cug repeated later in the array overwrites the earlier quantity, so
			// [{"A1":2},{"A1":5}] yields A1=5.
			descriptionAsHashMap.put(cug, quantity);
		}
		return descriptionAsHashMap;
		
	}
	
}
