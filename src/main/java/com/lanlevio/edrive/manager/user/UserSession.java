/*
 * Holds the mutable fields of one user session, with chained setters, null-safe getters for ID and
 * token, and a reset that clears everything except ID, shop ID and email. Logged-in status depends
 * on the ID and token being non-empty, and segments can be replaced as a list or appended from a
 * JSON array.
 */
package com.lanlevio.edrive.manager.user;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class UserSession {

    private static final String TAG = UserSession.class.getName();

    private String email;
    private String login;
    private String name;
    private String surname;
    private String title;
    private String token;
    /**
     * Starts as an empty list, but setSegments(List) can replace it with any list, null included.
     */
    private List<String> segments = new ArrayList<>();

    private String ID;

    private int shopID;

    private boolean fromVisit;

    public UserSession() {
    }

    public UserSession(String userId) {
        ID = userId;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns an empty string instead of null, so callers that store the ID never receive null.
     */
    public String getID() {
        return (ID == null) ? "" : ID;
    }

    public String getLogin() {
        return login;
    }

    public String getName() {
        return name;
    }

    public int getShopID() {
        return shopID;
    }

    public String getSurname() {
        return surname;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return (token == null) ? "" : token;
    }

    public List<String> getUserSegments() {
        return segments;
    }

    public boolean hasLogin(){
        return !TextUtils.isEmpty(login);
    }

    public boolean isFromVisit() {
        return fromVisit;
    }

    /**
     * Checks the raw fields, so a null or empty ID or token both count as logged out; reset
     * empties the token and so logs the session out while keeping its ID.
     */
    public boolean isLogged() {
        return !TextUtils.isEmpty(ID) && !TextUtils.isEmpty(token);
    }

    /**
     * ID, shopID and email are left unchanged; segments gets a new empty list rather than being
     * cleared, so a list obtained earlier from getUserSegments keeps its old entries.
     */
    public void reset() {
        name = "";
        surname = "";
        title = "";
        token = "";
        login = "";
        fromVisit = false;
        segments = new ArrayList<>();
    }

    public UserSession setEmail(String email) {
        this.email = email;
        return this;
    }

    public void setFromVisit(boolean fromVisit) {
        this.fromVisit = fromVisit;
    }

    public UserSession setLogin(String login) {
        this.login = login;
        return this;
    }

    public UserSession setName(String name) {
        this.name = name;
        return this;
    }

    public UserSession setSegments(List<String> segments) {
        this.segments = segments;
        return this;
    }

    /**
     * Appends to the current list instead of replacing it; an entry that cannot be read as a
     * string is logged and skipped, so three entries with one bad one add two.
     */
    public UserSession setSegments(JSONArray segments) {
        if (segments != null) {
            for (int i = 0; i < segments.length(); i ++) {
                try {
                    this.segments.add(segments.getString(i));
                } catch (JSONException e) {
                    Log.w(TAG, "Error getting a segment, skipping it");
                }
            }
        }
        return this;
    }

    public UserSession setShopID(int shopID) {
        this.shopID = shopID;
        return this;
    }

    public UserSession setSurname(String surname) {
        this.surname = surname;
        return this;
    }

    public UserSession setTitle(String title) {
        this.title = title;
        return this;
    }

    public UserSession setToken(String token) {
        this.token = token;
        return this;
    }
}
