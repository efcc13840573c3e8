package com.lanlevio.edrive.manager;

import org.json.JSONObject;

/**
 * Checks the JSON status of a web service that returns no data: {"Retour":"OK"}.
 */
public class StatusParser implements Parser<Void> {

    public static final String NAME = "StatusParser";

    @Override
    public Void parse(String response) throws Exception {
        final String status = new JSONObject(response).getString("Retour");
        if (!"OK".equalsIgnoreCase(status.trim())) {
            throw new Exception("Response of the webservice didn't return ok status: " + status);
        }
        return null;
    }
}
