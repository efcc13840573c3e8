package com.lanlevio.rating;

import android.content.Context;

/**
 * Counts application launches and decides when to ask the user to rate the application.
 */
public interface RatingManager {

	void clearLaunchTimes(Context context);

	void incrementLaunchTimes(Context context);

	void setOptOut(Context context, boolean optOut);

	boolean shouldShowRateDialog(int launchTimesMinimum);
}
