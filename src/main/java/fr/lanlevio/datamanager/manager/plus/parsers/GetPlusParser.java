/*
 * Turns a JSON response body into a Plus, reading the balance, the saved amount and up to two
 * dated balances.
 */
package fr.lanlevio.datamanager.manager.plus.parsers;

import com.lanlevio.edrive.manager.Parser;

import fr.lanlevio.datamanager.manager.plus.Plus;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPlusParser implements Parser<Plus> {

    public static final String NAME = "GetPlusParser";

    @Override
    public Plus parse(String httpResponse) throws JSONException {
        JSONObject response = new JSONObject(httpResponse);
        Plus plus = new Plus();
        // getInt throws JSONException if Solde or Montant_economise is missing or non-numeric, so
        // both keys are required.
        plus.setSolde(response.getInt("Solde"));
        plus.setSavedAmount(response.getInt("Montant_economise"));
        // A pair is filled only when both of its keys exist; Solde1 without Echeance1 leaves the
        // first pair unset.
        if(response.has("Solde1") && response.has("Echeance1")) {
            plus.setSolde1(response.getInt("Solde1"));
            plus.setDeadline1(response.getString("Echeance1"));
        }
        if (response.has("Solde2") && response.has("Echeance2")) {
            plus.setSolde2(response.getInt("Solde2"));
            plus.setDeadline2(response.getString("Echeance2"));
        }
        return plus;
    }
}
