package com.melvarel.sdk;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;
import java.util.Objects;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

/**
 * Parent action object.
 * Represents an action to save or send to the platform.
 *
 */
public class SMEvent implements Externalizable {
    /**
     * Version of the class serialized.
     */
    public double version = 4.5;

    /**
     * Priority of the event.
     */
    public int priority = 1;
    /**
     * New events start as Sending. Every event restored by readExternal becomes Failed.
     */
    public Status status = Status.Sending;
    public UUID uuid = UUID.randomUUID();
    public String eventName = "SLGNT_CUSTOM_EVENT";
    @NotNull public String Profile = "";

    /**
     * Callback that receives the result of the call.
     */
    public SMCallback Callback;

    /**
     * Enum used to describe the event's status.
     */
    public enum Status {
        Failed, Sending
    }

    /**
     * Creates a default action event to set or save an action.
     * <p>This event cannot be sent to the platform until you changed fields.</p>
     */
    public SMEvent() {
        // Milliseconds since the epoch, taken at construction.
        timestamp = currentTime();
    }

    /**
     * Represents the action to record or to send.
     */
    public SMEventActionEnum actionType = SMEventActionEnum.UserCustomEvent;

    public SMEventActionEnum getActionType() {
        return actionType;
    }

    /**
     * Date when the action was performed in UTC time in ms.
     */
    public long timestamp;

    /**
     * All informations related to the event.
     */
    public Hashtable<String, String> Data;

    /**
     * Creates an action event to set or save an action.
     * @param data Event informations.
     * @param callback Method called once the request is sent.
     */
    //Deprecated => use SMEvent(String eventName, Hashtable<String, String> data, SMCallback callback)
    @Deprecated
    public SMEvent(Hashtable<String, String> data, SMCallback callback) {
        this.Data = data;
        this.Callback = callback;
        this.timestamp = currentTime();
    }

    /**
     * Creates an action event to set or save an action.
     * @param eventName Name of the event. A default value is defined
     * @param data Event data that will be sent with the event
     * @param callback Callback triggered when the event has been processed by the SDK
     */
    public SMEvent(String eventName, Hashtable<String, String> data, SMCallback callback) {
        this.Data = data;
        this.Callback = callback;
        this.timestamp = currentTime();
        // A null or empty name keeps the default "SLGNT_CUSTOM_EVENT".
        if(eventName != null && !eventName.equals("")) {
            this.eventName = eventName;
        }
    }

    /**
     * Creates an action event to set or save an action for a user profile
     * @param eventName Name of the event. A default value is defined
     * @param profile Name of the user profile
     * @param data Event data that will be sent with the event
     * @param callback Callback triggered when the event has been processed by the SDK
     */
    public SMEvent(String eventName, @NotNull String profile, Hashtable<String, String> data, SMCallback callback) {
        this.Data = data;
        this.Callback = callback;
        this.timestamp = currentTime();
        if(eventName != null && !eventName.equals("")) {
            this.eventName = eventName;
        }
        this.Profile = profile;
    }

    /**
     * Return the timestamp for the event.
     */
    public long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Returns the status of the event.
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Sets the status of the event.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SMEvent smEvent = (SMEvent) o;

        // Priority, status and Callback do not take part in equality.
        if (timestamp != smEvent.timestamp) return false;
        if (actionType != smEvent.actionType) return false;
        if (!Objects.equals(uuid, smEvent.uuid)) return false;
        if(!eventName.equals(smEvent.eventName)) return false;
        if(!Profile.equals(smEvent.Profile)) return false;
        return Objects.equals(this.Data, smEvent.Data);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit timestamp into an int by XOR-ing its high and low halves.
        int result = (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + actionType.hashCode();
        result = 31 * result + (Data != null ? Data.hashCode() : 0);
        result = 31 * result + (uuid.hashCode());
        result = 31 * result + (eventName.hashCode());
        result = 31 * result + Profile.hashCode();
        return result;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        try {
            // Fields are read in the order writeExternal writes them. A field added later is read
            // only when the stored version is at least the version that introduced it: priority at
            // 1.43, uuid and eventName at 4, Profile at 4.5. For example, data stored at version 4
            // gets no Profile, so Profile stays "".
            double originalVersion = (double) in.readObject();
            actionType = (SMEventActionEnum) in.readObject();
            Data = (Hashtable<String, String>) in.readObject();
            timestamp = (long) in.readObject();
            if(originalVersion >= 1.43) {
                priority = (int)in.readObject();
            }
            if(originalVersion >= 4) {
                uuid = (UUID) in.readObject();
                eventName = (String) in.readObject();
            }
            if(originalVersion >= 4.5) {
                Profile = (String) in.readObject();
            }
        } catch(Exception exception) {
            // Errors are logged and swallowed. Fields read before the error keep their values, and
            // the rest keep their defaults.
            SMLog.e("SM_SDK", "Error while deserializing event", exception);
        }
        // Every restored event is marked Failed, whether or not reading succeeded.
        this.status = Status.Failed;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // Always writes the current version first. A new field needs a higher version and a
        // matching check in readExternal. Subclasses append their own blocks after these fields.
        out.writeObject(version);
        out.writeObject(actionType);
        out.writeObject(Data);
        out.writeObject(timestamp);
        out.writeObject(priority);
        out.writeObject(uuid);
        out.writeObject(eventName);
        out.writeObject(Profile);
    }
}
