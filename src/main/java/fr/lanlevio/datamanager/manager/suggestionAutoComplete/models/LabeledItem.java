package fr.lanlevio.datamanager.manager.suggestionAutoComplete.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shelf or recipe suggested with a search: its identifier and the label shown. Gson fills the
 * fields from the JSON keys "id" and "label".
 */
public class LabeledItem implements Parcelable {

	private String id;

	private String label;

	public static final Creator<LabeledItem> CREATOR = new Creator<LabeledItem>() {
		@Override
		public LabeledItem createFromParcel(Parcel in) {
			LabeledItem item = new LabeledItem();
			item.id = in.readString();
			item.label = in.readString();
			return item;
		}

		@Override
		public LabeledItem[] newArray(int size) {
			return new LabeledItem[size];
		}
	};

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(label);
	}
}
