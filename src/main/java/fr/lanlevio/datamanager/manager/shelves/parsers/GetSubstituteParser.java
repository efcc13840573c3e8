/*
 * Reads a JSON object with a cug string and a cugs array. Returns them as an Android Pair of that
 * source value and a list of the array's entries in their original order.
 */
package fr.lanlevio.datamanager.manager.shelves.parsers;

import android.util.Pair;

import com.lanlevio.edrive.manager.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSubstituteParser implements Parser<Pair<String, List<String>>> {
    public final static String NAME = "GetSubstituteParser";

    public Pair<String, List<String>> parse(String json) throws JSONException{

        List<String> result = new ArrayList<>();

        JSONObject jsonObject = new JSONObject(json);
        String source = jsonObject.getString("cug");
        JSONArray cugs = jsonObject.getJSONArray("cugs");

        // An empty cugs array yields an empty list rather than an error.
        for(int i = 0; i < cugs.length(); i++){
            result.add(cugs.getString(i));
        }

        return Pair.create(source, result);
    }
}
