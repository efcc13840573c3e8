/*
 * Carries the SetInfo action with an enabled flag and a pending flag as an SMEvent. Serialization
 * appends a version number, then pending, then enabled after the base event's fields.
 * Deserialization reads them back in that order and skips any field the stored version predates.
 * Equality and hashing extend the base event's with the two flags.
 */
package com.melvarel.sdk;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Event sending the SetInfo action.
 */
@SuppressWarnings("unused")
class SMEventSetInfo extends SMEvent {
    /**
     * @see java.io.Externalizable
     */
    public SMEventSetInfo() {
        // Used by deserialization; actionType is set here as in the other constructor, so both
        // paths produce a SetInfo event.
        super("SetInfo", null, null);
        actionType = SMEventActionEnum.SetInfo;
    }

    public SMEventSetInfo(SMCallback callback, boolean enabled) {
        super("SetInfo", null, callback);
        actionType = SMEventActionEnum.SetInfo;

        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SMEventSetInfo that = (SMEventSetInfo) o;

        // protocolVersion is left out, so events differing only in the version they were built
        // with compare equal.
        return pending == that.pending && enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (pending ? 1 : 0);
        result = 31 * result + (enabled ? 1 : 0);
        return result;
    }

    /**
     * The protocol version
     */
    public double protocolVersion = 4.0;

    public boolean pending = false;
    public boolean enabled;

    /**
     * Override method of the Serialize interface
     */
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        try {
            double version = (double) in.readObject();
            // Each field is gated on the stored version: a stream written at 1.41 yields pending
            // but leaves enabled false, while the current 4.0 yields both. A failure here is
            // logged and leaves the remaining fields at their defaults.
            if (version >= 1.41d) {
                pending = (boolean) in.readObject();
            }
            if (version >= 1.5d) {
                enabled = in.readBoolean();
            }
        } catch (Exception ex) {
            SMLog.d("SM_SDK", "Deserialization of setInfo event");
        }
    }

    /**
     * Override methode of the Serialize Interface
     */
    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);

        out.writeObject(protocolVersion);
        out.writeObject(pending);
        out.writeBoolean(enabled);
    }
}
