package com.melvarel.sdk;

import java.util.Hashtable;

/**
 * Reports that a push, an in-app message or a Plot notification reached the device.
 */
public class SMEventPushReceived extends SMEventAction {
    public SMEventPushReceived() {
        super();
        this.actionType = SMEventActionEnum.PushReceived;
    }

    public SMEventPushReceived(String PushID, BaseMessage.LogicalType logicalType, Hashtable<String, String> data) {
        super(PushID, logicalType, data);
        this.actionType = SMEventActionEnum.PushReceived;
    }
}
