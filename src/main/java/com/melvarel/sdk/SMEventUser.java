/*
 * Builds a user event keyed by one lookup value, held in both Profile and the deprecated Email
 * field. Serialization writes a version number and that single string after the base event's
 * fields. Deserialization reads the string back into both fields.
 */
package com.melvarel.sdk;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * A user event, identified by a profile value
 */
class SMEventUser extends SMEvent {

    /**
     * The protocol version
     */
    public double protocolVersion = 4.5;
    /**
     * @deprecated Holds the same value as Profile.
     */
    @Deprecated public String Email;

    /**
     * @see java.io.Externalizable
     */
    @SuppressWarnings("unused")
    public SMEventUser() {
    }

    public SMEventUser(String eventName, @NotNull String primaryLookupValue, Hashtable<String, String> dataMap, SMCallback callback) {
        super(eventName, dataMap, callback);
        // Both fields get the same value, as they do again in readExternal.
        Profile = Email = primaryLookupValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SMEventUser that = (SMEventUser) o;
        return Objects.equals(Email, that.Email) && Objects.equals(Profile, that.Profile);
    }

    @Override
    public int hashCode() {
        // Combines the base hash, Email (0 when null) and Profile, each step multiplying by 31.
        return 31 * (31 * super.hashCode() + (Email != null ? Email.hashCode() : 0)) + Profile.hashCode();
    }

    /**
     * Override method of the Serialize interface
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        try {
            // The version is read only to move past it; no field depends on it.
            double version = (double) in.readObject();
            Profile = Email = (String) in.readObject();
        } catch (Exception ex) {
            SMLog.e("SM_SDK", "Error while deserializing user event", ex);
        }
    }

    /**
     * Override method of the Serialize interface
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);

        out.writeObject(protocolVersion);
        // Falls back to Email when Profile is the empty string: with Profile "" and Email "x", the
        // stream gets "x".
        out.writeObject(Profile.equals("") ? Email : Profile);
    }
}
