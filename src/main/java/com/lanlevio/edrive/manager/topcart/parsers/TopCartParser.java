/*
 * Turns a JSON response into cart elements and accepts two shapes. The first is a "list" array of
 * [order, identifier, quantity] triples. The second is a "Fav" object whose "cugs" entries each
 * carry an identifier, a quantity and an "lv" list of further identifiers. When neither key is
 * present the result is an empty collection, and a missing or mistyped field makes org.json throw
 * JSONException.
 */
package com.lanlevio.edrive.manager.topcart.parsers;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.shelves.Product;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopCartParser implements Parser<Collection<CartElement>> {

    public static final String NAME = "TopCartParser";

    @Override
    public Collection<CartElement> parse(String result) throws JSONException {
        Collection<CartElement> productQuantities = new ArrayList<>();

        JSONObject object = new JSONObject(result);

        if (object.has("list")) {
            JSONArray elemArray = object.getJSONArray("list");
            for (int i = 0; i < elemArray.length(); i++) {
                JSONArray json = elemArray.getJSONArray(i);
                // Positions 0, 1 and 2 of each inner array hold the order, identifier and
                // quantity, so a shorter inner array throws.
                int order = json.getInt(0);
                String identifier = json.getString(1);
                int quantity = json.getInt(2);
                Product product = new Product();
                product.setIdentifier(identifier);
                product.setOrder(order);

                CartElement productQuantity = new CartElement(product, quantity);
                productQuantities.add(productQuantity);
            }
        } else if (object.has("Fav")) {
            JSONArray elemArray = object.getJSONObject("Fav").getJSONArray("cugs");
            // Order is not read from the input in this shape; one counter is shared by main
            // entries and their "lv" entries, so each option directly follows its parent: a first
            // entry with two "lv" values gets orders 0, 1, 2 and the next entry gets 3.
            int order = 0;
            for (int i = 0; i < elemArray.length(); i++) {
                JSONObject json = elemArray.getJSONObject(i);
                String identifier = json.getString("cug");
                int quantity = json.getInt("qte");
                Product product = new Product();
                product.setIdentifier(identifier);

                product.setOrder(order++);
                productQuantities.add(new CartElement(product, quantity));

                JSONArray options = json.getJSONArray("lv");
                for (int o = 0; o < options.length(); o++) {
                    Product option = new Product();
                    option.setIdentifier(options.getString(o));
                    option.setOrder(order++);
                    // Entries taken from "lv" are stored with quantity 0.
                    productQuantities.add(new CartElement(option, 0));
                }

            }
        }

        return productQuantities;
    }
}
