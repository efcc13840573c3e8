package com.melvarel.sdk;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;

/**
 * Parent Event associated to an action on Push notification.
 * Represents a user action on a push notification.
 *
 */
class SMEventAction extends SMEvent {
    /**
     * Version of the class serialized.
     */
    public double actionVersion = 1.4;

    /**
     * Constructor.
     */
    public SMEventAction() {
        super();
        logicalType = BaseMessage.LogicalType.push;
    }

    /**
     * Unique id for the push notification.
     */
    public String PushID;
    public BaseMessage.LogicalType logicalType = BaseMessage.LogicalType.push;

    /**
     * Create a new SMEventAction object.
     * @param PushID Unique id for the push notification.
     * @param data Parameters of the event.
     * @param logicalType Describes the logical subType of the push notification.
     */
    public SMEventAction(String PushID, BaseMessage.LogicalType logicalType, Hashtable<String, String> data) {
        // Uses the two-argument constructor, so eventName keeps its default.
        super(data, null);
        this.PushID = PushID;
        this.logicalType = logicalType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SMEventAction that = (SMEventAction) o;

        if (logicalType != that.logicalType) return false;
        // PushID is dereferenced here and in hashCode, so it has to be set before events are
        // compared or hashed.
        return PushID.equals(that.PushID);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + PushID.hashCode();
        result = 31 * result + logicalType.hashCode();
        return result;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The SMEvent block is read first, then this class's own version and fields, matching the
        // order in writeExternal.
        super.readExternal(in);
        try {
            double originalVersion = (double) in.readObject();
            PushID = (String) in.readObject();
            // Before 1.4 a boolean was stored instead of logicalType. true maps to inAppMessage
            // and false maps to push.
            if(originalVersion >= 1.4) {
                logicalType = (BaseMessage.LogicalType) in.readObject();
            } else {
                boolean isInAppMessage = (boolean) in.readObject();
                if(isInAppMessage) {
                    logicalType = BaseMessage.LogicalType.inAppMessage;
                }  else {
                    logicalType = BaseMessage.LogicalType.push;
                }
            }
        } catch(Exception exception) {
            SMLog.e("SM_SDK", "Error while deserializing action event", exception);
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // This class's block starts with its own version, written after the SMEvent block.
        out.writeObject(actionVersion);
        out.writeObject(PushID);
        out.writeObject(logicalType);
    }
}
