package com.lanlevio.edrive.manager;

/**
 * Checks the plain-text status of a web service that answers "ok" or "nok".
 */
public class ShortStatusParser implements Parser<Void> {

    public static final String NAME = "ShortStatusParser";

    @Override
    public Void parse(String response) throws Exception {
        if (response == null || !"ok".equalsIgnoreCase(response.trim())) {
            throw new Exception("Response of the webservice didn't return ok status: " + response);
        }
        return null;
    }
}
