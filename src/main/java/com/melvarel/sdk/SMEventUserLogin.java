package com.melvarel.sdk;

import java.util.Hashtable;

import org.jetbrains.annotations.NotNull;

/**
 * Tells the platform that the user identified by the profile value (the e-mail) logged in.
 */
public class SMEventUserLogin extends SMEventUser {
    public SMEventUserLogin() {
        actionType = SMEventActionEnum.UserLogin;
    }

    public SMEventUserLogin(@NotNull String email, Hashtable<String, String> data, SMCallback callback) {
        super(null, email, data, callback);
        actionType = SMEventActionEnum.UserLogin;
    }
}
