/*
 * Turns a JSON object whose cugs member is an array of arrays into a list of Product objects, one
 * per inner array, in array order. Positions 0 to 4 of each inner array give identifier, date,
 * reduction, message and a semicolon-separated category list.
 */
package fr.lanlevio.datamanager.manager.shelves.parsers;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.shelves.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDLCProductParser implements Parser<List<Product>> {
    public final static String NAME = "GetDLCProductParser";

    public List<Product> parse(String json) throws JSONException{

        List<Product> result = new ArrayList<>();

        JSONObject jsonObject = new JSONObject(json);
        JSONArray cugs = jsonObject.getJSONArray("cugs");

        for(int i = 0; i < cugs.length(); i++){
            // Each entry must be an array with at least five items, or getJSONArray or getString
            // throws JSONException and the whole parse fails with no partial list.
            JSONArray dlcObject = cugs.getJSONArray(i);

            String cug = dlcObject.getString(0);
            String date = dlcObject.getString(1);
            String reduction = dlcObject.getString(2);
            String message = dlcObject.getString(3);
            String categoryDlc = dlcObject.getString(4);

            Product product = new Product();
            product.setIdentifier(cug);
            product.setDate(date);
            // Text such as "0.15" becomes 0.15f; non-numeric text throws NumberFormatException,
            // which is not a JSONException.
            product.setReduction(Float.parseFloat(reduction));
            product.setMessage(message);
            // String.split drops trailing empty pieces, so "a;b;" gives two categories.
            product.setDlcCategories(categoryDlc.split(";"));

            result.add(product);

        }

        return result;
    }
}
