/*
 * An EventBus that crosses a Parcel by reference: writeToParcel stores the instance in a static
 * map under its hashCode and writes only that int, and CREATOR turns the int back into the same
 * object.
 */
package com.lanlevio.bus;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.MapMaker;

import de.greenrobot.event.EventBus;

import java.util.concurrent.ConcurrentMap;

@Deprecated
public class ParcelableBus extends EventBus implements Parcelable {

	/**
	 * Weak values let an unreferenced bus be collected, after which CREATOR returns null for its
	 * id.
	 */
	private static ConcurrentMap<Integer, ParcelableBus> eventBusMap = new MapMaker().weakValues().makeMap();

	public static final Parcelable.Creator<ParcelableBus> CREATOR= new Parcelable.Creator<ParcelableBus>() {
		@Override
		public ParcelableBus createFromParcel(Parcel parcel) {
			int id= parcel.readInt();
			return eventBusMap.get(id);
		}

		@Override
		public ParcelableBus[] newArray(int size) {
			return new ParcelableBus[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		int id = this.hashCode();
		eventBusMap.put(id, this);
		parcel.writeInt(id);
	}
}
