/*
 * Keeps a ParcelableBus for child fragments: it is made fresh on first creation, written to the
 * state Bundle under STATE_CHILD_BUS, and read back on recreation.
 */
package com.lanlevio.bus;

import android.os.Bundle;

import roboguice.fragment.RoboFragment;

@Deprecated
public class RoboBusFragment extends RoboFragment {
	
	private ParcelableBus mBusForChild;
	private static final String STATE_CHILD_BUS = "STATE_CHILD_BUS";
	
	/**
	 * @return the {@link ParcelableBus} to be used by child fragments to communicate with this
	 */
	protected ParcelableBus getBusForChild() {
		return mBusForChild;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			mBusForChild = new ParcelableBus();
		} else {
			// When the Bundle was parceled, this goes through ParcelableBus.CREATOR, and it yields
			// null if that bus has been garbage collected.
			mBusForChild = savedInstanceState.getParcelable(STATE_CHILD_BUS);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(STATE_CHILD_BUS, mBusForChild);
	}
	
	protected void setBusForChild(ParcelableBus bus) {
		mBusForChild = bus;
	}
}
