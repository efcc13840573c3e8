package fr.lanlevio.datamanager.manager.orders.parser;

import com.lanlevio.edrive.manager.Parser;

import org.json.JSONObject;

/**
 * This class implements the parser for the cancel order request; it checks the returned status.
 *
 * @see Parser
 */
public class CancelOrderStatusParser implements Parser<Void> {

    public static final String NAME = "CancelOrderStatusParser";

    /**
     * {@inheritDoc}
     */
    @Override
    public Void parse(String data) throws Exception {
        JSONObject obj = new JSONObject(data);
        String ok = obj.getString("Retour");
        // Leading and trailing spaces and case are ignored, so " ok " passes. A missing "Retour"
        // key throws JSONException.
        if (!"OK".equalsIgnoreCase(ok.trim())) {
            throw new Exception("Response of the webservice didn't return ok status.");
        }
        return null;
    }
}
