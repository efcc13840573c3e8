/*
 * Broadcast receiver that opens the promotions screen. openPromos builds an intent with the same
 * action that getFilter matches. On receipt it clears the back stack and scroll state and then
 * opens a fresh PromoFragmentContainer in R.id.container.
 */
package com.lanlevio.chronodrive.main.promo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.globals.receivers.AbstractFragmentActionReceiver;

import javax.inject.Inject;

public class PromosActionReceiver extends AbstractFragmentActionReceiver {

	private static final String FILTER = "PromosActionReceiver";
	private static final String ACTION_OPEN_PROMOS = FILTER + ".ACTION_OPEN_PROMOS";

	public static Intent openPromos() {
		return new Intent(ACTION_OPEN_PROMOS);
	}

	@Inject
	public PromosActionReceiver() {}

	@Override
	public IntentFilter getFilter() {
		return new IntentFilter(ACTION_OPEN_PROMOS);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		clearBackStack();
		doClearScrollState();
		// false makes the cell provenance suffix empty rather than "shelves".
		openFragment(PromoFragmentContainer.newInstance(false), R.id.container, CHRONO_ANIM, null);
	}

}
