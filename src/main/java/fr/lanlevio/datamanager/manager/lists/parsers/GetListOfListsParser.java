package fr.lanlevio.datamanager.manager.lists.parsers;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.lists.ShoppingList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the shopping-list overview. Each list arrives as a positional array, not as an object.
 */
public class GetListOfListsParser implements Parser<Collection<ShoppingList>> {
    public static final String NAME = "GetListOfListsParser";

    @Override
    public Collection<ShoppingList> parse(String response) throws JSONException {
        List<ShoppingList> shoppingLists = new ArrayList<>();

        // On transforme en json
        JSONObject jsonObject = new JSONObject(response);

        // On récupère la liste des listes de courses
        JSONArray jsonArray = jsonObject.getJSONArray("lists");

        // On parcours la liste des listes de courses
        for (int i = 0; i < jsonArray.length(); i++) {
            // Every entry must itself be an array; an object at this position throws.
            JSONArray jsonShoppingListArray = jsonArray.getJSONArray(i);
            // On récupère les éléments qui nous intéssent
            // 0 => Identifiant de la liste
            // 1 => Nom de la liste
            // 2 => ObjectId
            // 3 => Nombre de produits dans la liste

            // +--------------------------------------------------------------------+
            // |                     On récupère les informations                   |
            // +--------------------------------------------------------------------+

            int id = jsonShoppingListArray.getInt(0);
            String name = jsonShoppingListArray.getString(1);
            String objectId = jsonShoppingListArray.getString(2);
            // The product count is kept as a string. getString also accepts a numeric JSON value,
            // so 12 becomes "12".
            String numberOfProducts = jsonShoppingListArray.getString(3);

            // +--------------------------------------------------------------------+
            // |                On transforme les informations en objet               |
            // +--------------------------------------------------------------------+

            ShoppingList shoppingList = new ShoppingList(objectId, name, id, numberOfProducts);

            // +--------------------------------------------------------------------+
            // |                     On ajoute l'objet à la liste                   |
            // +--------------------------------------------------------------------+

            shoppingLists.add(shoppingList);
        }

        return shoppingLists;
    }
}
