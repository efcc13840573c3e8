/*
 * Holds a login and a password and turns them into an HTTP Basic Authorization header value.
 */
package com.lanlevio.edrive.globals;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * HTTP Basic credentials of a protected server; toString gives the Authorization header value.
 */
public class Auth {

    private final String login;
    private final String password;

    public Auth(String username, String password) {
        this.login = username;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String toString() {
        // Joins login and password with a colon, takes the UTF-8 bytes and encodes them in Base64
        // with NO_WRAP, so the header stays on one line. For example "a" and "b" give "a:b", which
        // becomes "Basic YTpi". A null login or password is written as the text "null" by the
        // string concatenation.
        return "Basic " + Base64.encodeToString((login + ":" + password).getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP);
    }
}
