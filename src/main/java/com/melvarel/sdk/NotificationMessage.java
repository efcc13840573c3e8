/*
 * Builds a push message from its payload, which arrives as an Android Bundle, a WorkManager Data
 * object or a JSON string. Each constructor pulls the same six keys (aps, pushType, btn,
 * pushMedia, mainAction, sm) and hands them to initNotif. initNotif fills the alert fields,
 * buttons, media, main action and display type, lets the inherited populateFromJson read sm, and
 * then decrypts or masks the content when sm carries an encryption token. Static helpers copy the
 * six keys between the three shapes. readExternal and writeExternal store the object in a
 * versioned stream whose field order must stay in step.
 */
package com.melvarel.sdk;

import android.os.Bundle;

import androidx.work.Data;

import com.google.gson.Gson;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * This class holds the data of a push.
 */
class NotificationMessage extends InternalInAppMessage implements Externalizable {
    /**
     * Written first by writeExternal and compared by readExternal to decide which optional fields
     * follow; an object made by the no-arg constructor before readExternal keeps 4.5 here.
     */
    public double version2 = 4.5; // Increase this version if you make serialization changes

    public String title = "";
    public String body = "";
    public int badge = 0;
    public String sound = "";

    /**
     * Parsed by Gson from the btn JSON array and kept apart from the inherited buttons array; both
     * are decrypted or masked.
     */
    public SMNotificationButton[] buttons2;
    public String url = "";
    public String mediaType = "";
    public SMNotificationButton actionButton;
    public DisplayType displayType;
    /**
     * Set when sm holds an encryption token but no security key is stored. It is not written by
     * writeExternal, so a deserialised object has false.
     */
    public boolean needsDecryption = false;

    public NotificationMessage() {
    }

    /**
     * Creates an object from a Bundle
     *
     * @param bundle the push bundle
     */
    public NotificationMessage(Bundle bundle) {
        // getJSONObject yields null for a missing, empty or invalid aps; initNotif then fails on
        // its first line, logs, and leaves every field at its default.
        JSONObject pushApsData = this.getJSONObject(bundle.getString("aps"));
        String pushType = bundle.getString("pushType") != null ? bundle.getString("pushType") : null;
        String buttons = bundle.getString("btn");
        JSONObject pushMedia = this.getJSONObject(bundle.getString("pushMedia"));
        String mainTapAction = bundle.getString("mainAction");
        JSONObject smJsonData = this.getJSONObject(bundle.getString("sm"));

        this.initNotif(pushApsData, pushType, buttons, pushMedia, mainTapAction, smJsonData);
        this.logicalType = LogicalType.push;
    }

    /**
     * Creates a notification message from work Data
     *
     * @param data the push Data
     */
    public NotificationMessage(Data data) {
        JSONObject pushApsData = this.getJSONObject(data.getString("aps")); // aps
        String pushType = data.getString("pushType");
        String buttons = data.getString("btn");
        JSONObject pushMedia = this.getJSONObject(data.getString("pushMedia"));
        String mainTapAction = data.getString("mainAction");
        JSONObject smJsonData = this.getJSONObject(data.getString("sm"));

        this.initNotif(pushApsData, pushType, buttons, pushMedia, mainTapAction, smJsonData);
        this.logicalType = LogicalType.push;
    }

    /**
     * Copies the six payload keys into a Bundle; a key absent from data becomes a null string,
     * which the Bundle constructor treats like a missing key.
     */
    public static Bundle dataToBundle(Data data) {
        Bundle bundle = new Bundle();

        bundle.putString("aps", data.getString("aps"));
        bundle.putString("pushType", data.getString("pushType"));
        bundle.putString("pushMedia", data.getString("pushMedia"));
        bundle.putString("btn", data.getString("btn"));
        bundle.putString("mainAction", data.getString("mainAction"));
        bundle.putString("sm", data.getString("sm"));
        return bundle;
    }

    /**
     * Creates an object from a json string
     *
     * @param pushPayload The json string payload of the push notification
     */
    public NotificationMessage(String pushPayload) {

        // Unlike the Bundle path, aps and sm are required here: a missing one throws before
        // initNotif and the message keeps its defaults. The other keys use isNull, which is true
        // for a missing key and for a JSON null alike.
        try {
            JSONObject nMessage = new JSONObject(pushPayload);
            JSONObject apsObject = nMessage.getJSONObject("aps");
            String pushType = nMessage.isNull("pushType") ? null : nMessage.getString("pushType");
            String buttons = nMessage.isNull("btn") ? null : nMessage.getString("btn");
            JSONObject pushMedia = nMessage.isNull("pushMedia") ? null : nMessage.getJSONObject("pushMedia");
            String mainTapAction = nMessage.isNull("mainAction") ? null : nMessage.getString("mainAction");
            JSONObject smPayload = nMessage.getJSONObject("sm");

            this.initNotif(apsObject, pushType, buttons, pushMedia, mainTapAction, smPayload);
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Error while deserializing", e);
        }
        this.logicalType = LogicalType.push;
    }

    /**
     * org.json's getString returns nested objects as their JSON text, so aps, sm and pushMedia go
     * into the Bundle as strings that the Bundle constructor parses back. Keys added before an
     * error stay: a missing aps gives an empty Bundle, and a missing sm gives one holding only
     * aps.
     */
    public static Bundle bundleFromJson(String pushPayload) {
        Bundle bundle = new Bundle();
        try {
            JSONObject nMessage = new JSONObject(pushPayload);
            bundle.putString("aps", nMessage.getString("aps"));
            bundle.putString("sm", nMessage.getString("sm"));

            if (!nMessage.isNull("pushType")) {
                bundle.putString("pushType", nMessage.getString("pushType"));
            }
            if (!nMessage.isNull("pushMedia")) {
                bundle.putString("pushMedia", nMessage.getString("pushMedia"));
            }
            if (!nMessage.isNull("btn")) {
                bundle.putString("btn", nMessage.getString("btn"));
            }
            if (!nMessage.isNull("mainAction")) {
                bundle.putString("mainAction", nMessage.getString("mainAction"));
            }
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Could not create a bundle from the json string", e);
        }

        return bundle;
    }
    public static Data.Builder bundleToDataBuilder(Bundle bundle) {
        Data.Builder builder = new Data.Builder();
        builder.putString("aps", bundle.getString("aps"));
        builder.putString("pushType", bundle.getString("pushType"));
        builder.putString("pushMedia", bundle.getString("pushMedia"));
        builder.putString("btn", bundle.getString("btn"));
        builder.putString("mainAction", bundle.getString("mainAction"));
        builder.putString("sm", bundle.getString("sm"));
        return builder;
    }

    /**
     * Extract Json Object
     */
    private JSONObject getJSONObject(String json) {
        JSONObject jsonObject = null;
        try {
            // Null and empty input return null without logging; only text that fails to parse is
            // logged.
            if (json != null && !json.equals("")) {
                jsonObject = new JSONObject(json);
            }
        } catch (Exception e) {
            SMLog.e("SM_SDK", "Error while deserializing \"" + json + "\"", e);
        }
        return jsonObject;
    }

    private void initNotif(JSONObject pushApsData, String pushType, String buttons, JSONObject pushMedia, String mainTapAction, JSONObject smPayload) {
        Gson gson = new Gson();
        try {
            // aps must contain an alert object, otherwise the outer catch is reached and nothing
            // further is read. Title, body, badge and sound replace the defaults only when present
            // and not null.
            JSONObject alert = pushApsData.getJSONObject("alert");
            if (!alert.isNull("title")) {
                this.title = alert.getString("title");
            }
            if (!alert.isNull("body")) {
                this.body = alert.getString("body");
            }
            if (!pushApsData.isNull("badge")) {
                this.badge = pushApsData.getInt("badge");
            }
            if (!pushApsData.isNull("sound")) {
                this.sound = pushApsData.getString("sound");
            }

            // Get buttons
            if (buttons != null && !buttons.equals("")) {
                this.buttons2 = gson.fromJson(buttons, SMNotificationButton[].class);
            }

            if (pushMedia != null) {
                // Once pushMedia exists, url is required: a missing url throws to the outer catch
                // and skips the rest. A bad type only logs and leaves mediaType empty; a valid
                // type 2 is stored as the text "2".
                this.url = pushMedia.getString("url");
                try {
                    this.mediaType = String.valueOf(pushMedia.getInt("type"));
                } catch (Exception mediaTypeException) {
                    SMLog.e("SM_SDK", "Could not retrieve push media type from " + pushMedia, mediaTypeException);
                }
            }

            if (mainTapAction != null && !mainTapAction.equals("")) {
                SMNotificationButton mainTapActionButton = gson.fromJson(mainTapAction, SMNotificationButton.class);
                // A main action whose action is simple is dropped, so actionButton stays null for
                // plain taps.
                if (mainTapActionButton.action != SMLinkAction.simple) {
                    this.actionButton = mainTapActionButton;
                }
            }
            if (pushType != null && !pushType.equals("")) {
                // pushType is numeric text: "1" gives ShowInApp, "0" NotificationOnly, "-1"
                // Hidden, and any other number null. Non-numeric text throws to the outer catch,
                // skipping sm parsing and decryption.
                this.displayType = DisplayType.fromInteger(Integer.parseInt(pushType));
            }

            // sm must be present here; a null payload throws to the outer catch.
            this.populateFromJson(smPayload);

            // When sm has no title, the alert title becomes defaultTitle; for example, alert title
            // "Sale" with no sm title gives defaultTitle "Sale".
            if (smPayload.isNull("title")) {
                if (this.title != null && !this.title.equals("")) {
                    this.defaultTitle = this.title;
                }
            }

            // Fall back to the default title when the title is empty
            if (!this.defaultTitle.equals("") && this.title != null && this.title.equals("")) {
                this.title = this.defaultTitle;
            }

            // Only defaultBody is filled from the body; unlike the title, an empty body is not
            // refilled from defaultBody.
            if (smPayload.isNull("body")) {
                if (this.body != null && !this.body.equals("")) {
                    this.defaultBody = this.body;
                }
            }

            // Handle push encryption
            if (!smPayload.isNull("encrypt")) {
                JSONObject encryptContainer = smPayload.getJSONObject("encrypt");
                if (!encryptContainer.isNull("token")) {

                    // The key is read from SMManager when the object is built, so rebuilding a
                    // message from the same payload after a key is stored takes the decryption
                    // branch.
                    if (SMManager.securityKey == null || SMManager.securityKey.isEmpty()) {
                        // The message is encrypted and the application may not have a key yet, mask the fields and set the message as encrypted
                        this.needsDecryption = true;
                        this.maskContent();

                    } else {
                        // Try decrypting the message with the stored security key, mask the fields on errors
                        try {
                            CryptographyHelper cryptographyHelper = new CryptographyHelper();
                            // One helper is set up per message from the stored key and the payload
                            // token, then applied field by field. A failure on any field masks
                            // everything, including fields already decrypted.
                            cryptographyHelper.initDecryption(SMManager.securityKey, encryptContainer.getString("token"));

                            // Update the title and body that were encrypted
                            this.title = cryptographyHelper.decrypt(this.title);
                            this.body = cryptographyHelper.decrypt(this.body);

                            // Update the action buttons
                            if (this.actionButton != null) {
                                // Only the action button's value is decrypted, not its label.
                                this.actionButton.value = cryptographyHelper.decrypt(this.actionButton.value);
                            }
                            if (this.buttons2 != null) {
                                for (SMNotificationButton button : this.buttons2) {
                                    button.label = cryptographyHelper.decrypt(button.label);
                                    button.value = cryptographyHelper.decrypt(button.value);
                                }
                            }

                            this.defaultTitle = cryptographyHelper.decrypt(this.defaultTitle);
                            this.defaultBody = cryptographyHelper.decrypt(this.defaultBody);

                            if (this.buttons != null) {
                                for (SMNotificationButton button : this.buttons) {
                                    button.label = cryptographyHelper.decrypt(button.label);
                                    button.value = cryptographyHelper.decrypt(button.value);
                                }
                            }
                        } catch (Exception e) {
                            this.maskContent();
                        }
                    }
                }
            }
        } catch (Exception e) {
            SMLog.e("SM_SDK", e.getMessage(), e);
        }
    }

    // Replace all the content with a static text
    public void maskContent() {
        // Overwrites the title, body, both default texts, every buttons2 label, and the label and
        // value of each inherited button; buttons2 values and actionButton keep what they held.
        String encryptedString = "(Encrypted)";
        this.title = encryptedString;
        this.body = encryptedString;
        if (this.buttons2 != null) {
            for (SMNotificationButton button : this.buttons2) {
                button.label = encryptedString;
            }
        }
        this.defaultTitle = encryptedString;
        this.defaultBody = encryptedString;
        if (this.buttons != null) {
            for (SMNotificationButton button : this.buttons) {
                button.label = encryptedString;
                button.value = encryptedString;
            }
        }
    }

    @Override
    public void readExternal(ObjectInput in) {
        try {
            // Fields are read in the order writeExternal writes them, with version deciding which
            // ones exist. For example, a 1.4 stream has the old Boolean flag after data and a
            // LogicalType after badge, which replaces the flag's value; a 4.5 stream has no flag
            // and carries every later field.
            double version = (Double) in.readObject();

            this.title = (String) in.readObject();
            this.body = (String) in.readObject();
            this.defaultTitle = (String) in.readObject();
            this.defaultBody = (String) in.readObject();
            this.id = (String) in.readObject();
            this.messageType = (SMMessageType) in.readObject();
            this.receptionDate = (Long) in.readObject();

            this.buttons = (SMNotificationButton[]) in.readObject();
            this.data = (Hashtable<String, String>) in.readObject();

            if (version < 1.5) {
                this.logicalType = ((Boolean) in.readObject()) ? LogicalType.inAppMessage : LogicalType.push;
            }

            this.sound = (String) in.readObject();
            this.badge = (Integer) in.readObject();

            if (version >= 1.4) {
                this.logicalType = (LogicalType) in.readObject();
            }

            if (version >= 1.5) {
                this.url = (String) in.readObject();
                this.mediaType = (String) in.readObject();
                this.buttons2 = (SMNotificationButton[]) in.readObject();
                this.actionButton = (SMNotificationButton) in.readObject();
                this.displayType = (DisplayType) in.readObject();
            }

            if (version >= 3.4) {
                this.mapMarkers = (SMMapMarker[]) in.readObject();
            }

            if (version >= 4.5) {
                this.profile = (String) in.readObject();
                this.metadata = (String) in.readObject();
                this.tags = (String[]) in.readObject();
            }

        } catch (Exception e) {
            // Any failure, including a wrong cast, stops reading and leaves the remaining fields
            // at their defaults.
            SMLog.e("SM_SDK", "NotificationMessage : error while deserializing", e);
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Always writes the current layout: version2, then every field, with no legacy flag. A
        // change here needs a matching read and version check in readExternal.
        out.writeObject(this.version2);

        out.writeObject(this.title);
        out.writeObject(this.body);
        out.writeObject(this.defaultTitle);
        out.writeObject(this.defaultBody);
        out.writeObject(this.id);
        out.writeObject(this.messageType);
        out.writeObject(this.receptionDate);

        out.writeObject(this.buttons);
        out.writeObject(this.data);

        out.writeObject(this.sound);
        out.writeObject(this.badge);
        out.writeObject(this.logicalType);
        out.writeObject(this.url);
        out.writeObject(this.mediaType);
        out.writeObject(this.buttons2);
        out.writeObject(this.actionButton);
        out.writeObject(this.displayType);
        out.writeObject(this.mapMarkers);

        out.writeObject(this.profile);
        out.writeObject(this.metadata);
        out.writeObject(this.tags);
    }

    public enum DisplayType {
        Hidden(-1),
        NotificationOnly(0),
        ShowInApp(1);

        private final int id;

        DisplayType(int id) {
            this.id = id;
        }

        /**
         * Maps the pushType number to a constant; values outside -1 to 1 give null.
         */
        public static DisplayType fromInteger(int displayTypeNumber) {
            switch (displayTypeNumber) {
                case -1:
                    return Hidden;
                case 0:
                    return NotificationOnly;
                case 1:
                    return ShowInApp;
            }
            return null;
        }

        public int getValue() {
            return id;
        }
    }
}
