package com.melvarel.sdk;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * An in-app message as the app sees it: the message received from the platform (or copied from a
 * push) plus the state kept on the device, whether it was seen and whether the user deleted it.
 */
public class SMInAppMessage extends InternalInAppMessage {
    /**
     * Version of the block this class appends after InternalInAppMessage's.
     */
    public double inAppVersion = 1.0;

    public boolean seen = false;
    public boolean dismissed = false;

    /**
     * Empty constructor, needed by Externalizable
     */
    public SMInAppMessage() {
        super();
    }

    public SMInAppMessage(String realTimeMessageJson) {
        super(realTimeMessageJson);
    }

    /**
     * Copies a received message into an in-app message. A push without its own in-app title or
     * body keeps the notification's.
     */
    public SMInAppMessage(InternalInAppMessage source) {
        super();
        id = source.id;
        title = source.titleOrDefault();
        body = source.bodyOrDefault();
        defaultTitle = source.defaultTitle;
        defaultBody = source.defaultBody;
        data = source.data;
        messageType = source.messageType;
        buttons = source.buttons;
        mapMarkers = source.mapMarkers;
        creationDate = source.creationDate;
        expirationDate = source.expirationDate;
        receptionDate = source.receptionDate;
        profile = source.profile;
        metadata = source.metadata;
        tags = source.tags;
        logicalType = LogicalType.inAppMessage;
        if (source instanceof SMInAppMessage) {
            seen = ((SMInAppMessage) source).seen;
            dismissed = ((SMInAppMessage) source).dismissed;
        }
    }

    public boolean hasBeenSeen() {
        return seen;
    }

    @Override
    public void readExternal(ObjectInput objectInput) throws IOException, ClassNotFoundException {
        super.readExternal(objectInput);
        objectInput.readObject(); // this block's version
        seen = (Boolean) objectInput.readObject();
        dismissed = (Boolean) objectInput.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput) throws IOException {
        super.writeExternal(objectOutput);
        objectOutput.writeObject(inAppVersion);
        objectOutput.writeObject(seen);
        objectOutput.writeObject(dismissed);
    }
}
