/*
 * Parses the {"lists":[[order, id, name, date], ...]} reply into ShoppingList objects, keeping the
 * server's order. Note that order comes first here, unlike in the detail reply.
 */
package com.lanlevio.edrive.manager.lists.parsers;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.lists.ShoppingList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetListOfListsParser implements Parser<Collection<ShoppingList>> {
    public static final String NAME = "GetListOfListsParser";

    @Override
    public Collection<ShoppingList> parse(String result) throws JSONException {
        JSONObject jObject = new JSONObject(result);
        List<ShoppingList> shoppingLists = new ArrayList<>();
        JSONArray jArray = jObject.getJSONArray("lists");
        // An empty "lists" array gives an empty list. A missing key throws JSONException.
        for (int i = 0; i < jArray.length(); i++) {
            JSONArray jList = jArray.getJSONArray(i);
            int order = jList.getInt(0);
            String identifier = jList.getString(1);
            String name = jList.getString(2);
            String date = jList.getString(3);
            // For example, [3,"L1","Weekly","d"] becomes ShoppingList("L1","Weekly",3,"d").
            shoppingLists.add(new ShoppingList(identifier, name, order, date));
        }
        return shoppingLists;
    }
}
