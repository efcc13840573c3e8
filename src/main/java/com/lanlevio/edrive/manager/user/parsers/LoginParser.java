package com.lanlevio.edrive.manager.user.parsers;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.manager.user.actions.LoginResultType;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the login answer: "login" holds the result code, "infos" the customer by position (0 id,
 * 1 token, 2 surname, 3 name, 4 shop id, 5 title, 6 e-mail) and "segment" the promotion segments.
 * A code other than OK is thrown as the message of an exception.
 */
public class LoginParser implements Parser<UserSession> {

    public static final String NAME = "LoginParser";

    @Override
    public UserSession parse(String response) throws Exception {
        JSONObject jsonObject = new JSONObject(response);
        String code = jsonObject.getString("login");
        if (LoginResultType.forCode(code) != LoginResultType.OK) {
            throw new Exception(code);
        }
        JSONArray infos = jsonObject.getJSONArray("infos");
        UserSession userSession = new UserSession(infos.getString(0));
        userSession.setToken(infos.getString(1))
                .setSurname(infos.getString(2))
                .setName(infos.getString(3))
                .setShopID(infos.optInt(4, -1))
                .setTitle(infos.optString(5, ""))
                .setEmail(infos.optString(6, null));
        userSession.setSegments(jsonObject.optJSONArray("segment"));
        return userSession;
    }
}
