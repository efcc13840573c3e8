/*
 * Turns a JSON reply into a map from each shopping list to its product entries. The reply is read
 * by position: {"lists":[[id, name, updateDate, order, [[order, cug, qty], ...]], ...]}. A missing
 * key, a short array or a wrong type makes the org.json getters throw JSONException, which parse
 * passes on to its caller. The map is a HashMap, so its iteration order does not follow the reply,
 * and a list whose key equals an earlier one replaces that earlier list's products.
 */
package com.lanlevio.edrive.manager.lists.parsers;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.shelves.Product;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDetailOfListsParser implements Parser<Map<ShoppingList, List<CartElement>>> {
    public static final String NAME = "GetDetailOfListsParser";

    @Override
    public Map<ShoppingList, List<CartElement>> parse(String result) throws JSONException {
        Map<ShoppingList, List<CartElement>> listsCart = new HashMap<>();
        JSONObject jObject = new JSONObject(result);
        JSONArray jArray = jObject.getJSONArray("lists");
        for (int i = 0; i < jArray.length(); i++) {
            // Each list is a positional array, so the index order below must match the server's
            // layout exactly.
            JSONArray sList = jArray.getJSONArray(i);
            String identifier = sList.getString(0);
            String name = sList.getString(1);
            String updateDate = sList.getString(2);
            int order = sList.getInt(3);
            List<CartElement> products = new ArrayList<>();
            JSONArray pArray = sList.getJSONArray(4);
            for (int j = 0; j < pArray.length(); j++) {
                JSONArray pList = pArray.getJSONArray(j);
                int orderP = pList.getInt(0);
                String cug = pList.getString(1);
                int qty = pList.getInt(2);
                // Products built here carry only their order and identifier. The quantity goes on
                // the CartElement.
                Product product = new Product();
                product.setOrder(orderP);
                product.setIdentifier(cug);
                products.add(new CartElement(product, qty));
            }
            // For example, ["L1","Weekly","d",2,[[0,"X",3]]] maps
            // ShoppingList("L1","Weekly",2,"d") to one element: product X with quantity 3.
            listsCart.put(
                    new ShoppingList(identifier, name, order, updateDate),
                    products
            );
        }


        return listsCart;
    }
}
