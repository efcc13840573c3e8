/*
 * Exposes the fields inherited from NotificationMessage through public getters, with constructors
 * that pass a Bundle or a string straight to the parent.
 */
package com.melvarel.sdk;

import android.os.Bundle;

/**
 * @noinspection unused
 */
public class SMNotificationMessage extends NotificationMessage {
    /**
     * @noinspection unused
     */
    public SMNotificationMessage() {
    }

    /**
     * @noinspection unused
     */
    public SMNotificationMessage(Bundle bundle) {
        super(bundle);
    }

    /**
     * @noinspection unused
     */
    public SMNotificationMessage(String cString) {
        super(cString);
    }

    /**
     * @noinspection unused
     */
    public SMNotificationButton getMainAction() {
        return actionButton;
    }

    /**
     * @noinspection unused
     */
    public String getIAMBody() {
        // Reads through an InternalInAppMessage cast, which throws ClassCastException unless this
        // object also is one; getIAMTitle works the same way.
        return ((InternalInAppMessage) this).body;
    }

    /**
     * @noinspection unused
     */
    public SMNotificationButton[] getIAMButtons() {
        // Returns buttons, a different array from the buttons2 that getNotificationButtons returns
        // and that the notification manager turns into up to three actions.
        return buttons;
    }

    /**
     * @noinspection unused
     */
    public SMMapMarker[] getIAMMarkers() {
        return mapMarkers;
    }

    /**
     * @noinspection unused
     */
    public String getIAMTitle() {
        return ((InternalInAppMessage) this).title;
    }

    /**
     * @noinspection unused
     */
    public SMMessageType getIAMType() {
        return messageType;
    }

    /**
     * @noinspection unused
     */
    public String getId() {
        return id;
    }

    /**
     * @noinspection unused
     */
    public String getMediaType() {
        return mediaType;
    }

    /**
     * @noinspection unused
     */
    public String getMediaUrl() {
        // The url that the notification manager downloads as a big picture when mediaType is "3".
        return url;
    }

    /**
     * @noinspection unused
     */
    public String getNotificationBody() {
        return body;
    }

    /**
     * @noinspection unused
     */
    public SMNotificationButton[] getNotificationButtons() {
        return buttons2;
    }

    /**
     * @noinspection unused
     */
    public String getNotificationTitle() {
        return title;
    }
}
