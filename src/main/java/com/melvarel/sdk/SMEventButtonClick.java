package com.melvarel.sdk;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;

/**
 * Parent Event associated to an action button on Push notification.
 * Represents a user action on a push notification.
 *
 */
class SMEventButtonClick extends SMEventAction {

    /**
     * Version of the class serialized.
     */
    public double buttonClickVersion = 1.3;

    /**
     * Constructor.
     */
    public SMEventButtonClick() {
        super();
    }

    /**
     * ID of the button clicked on the popup.
     */
    public String BtnID;

    /**
     * Label of the button clicked on the popup.
     */
    public String BtnLabel;

    /**
     * Data of the button clicked on the popup.
     */
    public Hashtable<String, String> BtnData;

    /**
     * Create a new SMEventButtonClick object.
     * @param BtnID ID of the button clicked on the popup.
     * @param BtnLabel Label of the button clicked on the popup.
     * @param PushID Unique id for the push notification.
     * @param data Parameters of the event.
     * @param logicalType Describes the logical subType of the push notification.
     * @param buttonData Optional parameters set when creating the push.
     */
    public SMEventButtonClick(String BtnID, String BtnLabel, String PushID, BaseMessage.LogicalType logicalType, Hashtable<String, String> data, Hashtable<String, String> buttonData) {
        super(PushID, logicalType, data);
        // Set after super so it replaces the default UserCustomEvent.
        this.actionType = SMEventActionEnum.ClickButton;
        this.BtnID = BtnID;
        this.BtnLabel = BtnLabel;
        this.BtnData = buttonData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SMEventButtonClick that = (SMEventButtonClick) o;

        // The button fields are compared null-safely. Two null values count as equal.
        if (BtnID != null ? !BtnID.equals(that.BtnID) : that.BtnID != null) return false;
        if (BtnLabel != null ? !BtnLabel.equals(that.BtnLabel) : that.BtnLabel != null)
            return false;
        return BtnData != null ? BtnData.equals(that.BtnData) : that.BtnData == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (BtnID != null ? BtnID.hashCode() : 0);
        result = 31 * result + (BtnLabel != null ? BtnLabel.hashCode() : 0);
        result = 31 * result + (BtnData != null ? BtnData.hashCode() : 0);
        return result;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // The SMEvent and SMEventAction blocks are read first. Their order has to match
        // writeExternal.
        super.readExternal(in);
        try {
            // The stored version is read to keep the stream aligned. The three button fields
            // follow it in every stored version.
            double originalVersion = (double) in.readObject();
			BtnID = (String) in.readObject();
			BtnLabel = (String) in.readObject();
			BtnData = (Hashtable<String, String>) in.readObject();
        } catch(Exception exception) {
            SMLog.e("SM_SDK", "Error while deserializing button clicked event", exception);
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
		// Written after both parent blocks, in the same order readExternal reads them.
		out.writeObject(buttonClickVersion);
        out.writeObject(BtnID);
        out.writeObject(BtnLabel);
        out.writeObject(BtnData);
    }
}
