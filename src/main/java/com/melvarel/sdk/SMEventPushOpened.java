package com.melvarel.sdk;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;

/**
 * Parent Event associated to an open on Push notification.
 * Represents a tap on the push notification in the notification bar.
 *
 */
class SMEventPushOpened extends SMEventAction {
	/**
	 * The version of this class's block, written just before displayMode.
	 */
	private double smVersion = 1.4;

	/**
	 * Constructor.
	 */
	public SMEventPushOpened() {
		super();
	}

	/**
	 * Create a new SMEventPushOpened object.
	 * @param PushID Unique id for the push notification.
	 * @param data Parameters of the event.
	 * @param logicalType Describes the logical subType of the push notification.
	 */
	public SMEventPushOpened(String PushID, BaseMessage.LogicalType logicalType, Hashtable<String, String> data) {
		super(PushID, logicalType, data);
		this.actionType = SMEventActionEnum.PushOpened ;
	}

	/**
	 * The display mode chosen for the push when created on the platform.
	 */
	public SMInAppContent.DisplayMode displayMode;

	public SMEventPushOpened(String PushID, Hashtable<String, String> data, SMInAppContent.DisplayMode displayMode) {
		// This constructor always uses the inAppContent logical type.
		super(PushID, BaseMessage.LogicalType.inAppContent, data);
		this.actionType = SMEventActionEnum.PushOpened ;
		this.displayMode = displayMode;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		SMEventPushOpened that = (SMEventPushOpened) o;

		// Enum identity comparison. Two null display modes count as equal.
		return displayMode == that.displayMode;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + (displayMode != null ? displayMode.hashCode() : 0);
		return result;
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		super.readExternal(in);
		try {
			double originalVersion = (double) in.readObject();
			// displayMode is stored only from version 1.4. Older data leaves it null.
			if(originalVersion >= 1.4) {
				displayMode = (SMInAppContent.DisplayMode) in.readObject();
			}
		} catch(Exception exception) {
			SMLog.e("SM_SDK", "Error while deserializing push opened event", exception);
		}
	}

	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeExternal(out);
		// Appended after the SMEventAction block.
		out.writeObject(smVersion);
		out.writeObject(displayMode);
	}
}
