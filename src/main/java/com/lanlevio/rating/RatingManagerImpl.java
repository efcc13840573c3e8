/*
 * Counts app launches in a private SharedPreferences file and decides from that count and an
 * opt-out flag whether to offer a rating dialog. Both values are cached in static fields that only
 * incrementLaunchTimes refreshes, so shouldShowRateDialog reflects storage as of the last
 * increment.
 */
package com.lanlevio.rating;

import android.content.Context;
import android.content.SharedPreferences;

public class RatingManagerImpl implements RatingManager {
	
	private static final String KEY_LAUNCH_TIMES = "shared_preferences_launch_times";
	private static final String PREF_NAME = "shared_preferences_app_rater";
	private static final String KEY_OPT_OUT = "shared_preferences_opt_out";
	
	/**
	 * Static, so the cached values are shared by every instance in the process.
	 */
	private static int mLaunchTimes = 0;
    private static  boolean mOptOut = false;
	
    public void clearLaunchTimes(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = sharedPreferences.edit();
    	editor.remove(KEY_LAUNCH_TIMES);
    	editor.commit();
	}
    public void incrementLaunchTimes(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_LAUNCH_TIMES, sharedPreferences.getInt(KEY_LAUNCH_TIMES, 0) + 1);
        editor.commit();
        // Re-reads after the synchronous commit so the cache matches what was stored, and also
        // picks up any opt-out written earlier by setOptOut.
        mLaunchTimes = sharedPreferences.getInt(KEY_LAUNCH_TIMES, 0);
        mOptOut = sharedPreferences.getBoolean(KEY_OPT_OUT, false);
	}

    public void setOptOut(Context context, boolean optOut) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    	SharedPreferences.Editor editor = sharedPreferences.edit();
    	editor.putBoolean(KEY_OPT_OUT, optOut);
    	editor.commit();
	}
	
    public boolean shouldShowRateDialog(int launchTimesMinimum) {
    	if (mOptOut) {
			return false;
		}else{
            // Example: after five increments mLaunchTimes is 5, so a minimum of 5 returns true and
            // 6 returns false.
            return mLaunchTimes >= launchTimesMinimum;
        }
	}


}
