/*
 * Turns the dues JSON reply into Due objects, one per row of the "liste" array, in the server's
 * order.
 */
package fr.lanlevio.datamanager.manager.dues.parsers;

import com.lanlevio.edrive.manager.Parser;

import fr.lanlevio.datamanager.manager.dues.Due;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDuesParser implements Parser<List<Due>> {

	public static final String NAME = "GetDuesParser";

	//_________________________________________________________________________________________________
	// PARSING

	@Override
	public List<Due> parse(String response) throws JSONException {

		// Formatage JSON
		JSONObject json = new JSONObject(response);
		List<Due> dues = new ArrayList<>();
		// A missing "liste" key or a row that is not an array throws JSONException, which the
		// action reports as an error.
		JSONArray liste = json.getJSONArray("liste");

		// Récuperation des échéances
		for(int i = 0; i < liste.length(); i++){

			JSONArray item = liste.getJSONArray(i);

			Due due = new Due();
			due.setType(item.getString(0));
			// Row positions are fixed: 0 type, 1 amount, 2 validity, 3 reference, 4 status. The
			// integer amount is divided by 100f, so 1250 becomes 12.5.
			due.setAmount(item.getInt(1) / 100f);
			due.setValidity(item.getString(2));
			due.setReference(item.getString(3));
			due.setStatus(item.getString(4));

			// Ajout dans la liste
			dues.add(due);
		}

		return dues;
	}
}
