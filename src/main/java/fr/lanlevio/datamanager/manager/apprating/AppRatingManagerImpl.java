/*
 * Decides whether to show an app rating popup from values kept in a shared preferences file that
 * every method opens by the same name, so separate instances share state. The constructor resets
 * the rating state whenever the installed version name differs from the stored one. countNewOrder
 * raises a counter capped at 2. canShowAppRatingPopup needs exactly 2 and no seen flag, plus
 * either no postponement or a postponement whose day has come.
 */
package fr.lanlevio.datamanager.manager.apprating;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Calendar;

public class AppRatingManagerImpl implements AppRatingManager {

    @SuppressWarnings("unused")
    private static final String TAG = AppRatingManagerImpl.class.getSimpleName();

    private static final String APP_VERSION_NAME_PREF = "APP_VERSION_NAME_PREF";
    private static final String APP_RATING_MARKED_AS_SEEN_PREF = "APP_RATING_MARKED_AS_SEEN_PREF";
    private static final String ORDER_COUNT_PREF = "ORDER_COUNT_PREF";
    private static final String POSTPONED_TIME_PREF = "POSTPONED_TIME_PREF";
    private static final String POSTPONED_PREF = "POSTPONED_PREF";

    public AppRatingManagerImpl(Context context) {
        try {
            // The package name plus _preferences is the name Android gives the default shared
            // preferences file.
            SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String savedVersionName = sharedPreferences.getString(APP_VERSION_NAME_PREF, "");
            // On a first launch no name is stored, so the default differs and the reset writes the
            // initial values plus this version; a null versionName skips the reset.
            if (pInfo.versionName != null && !savedVersionName.equals(pInfo.versionName)) {
                resetAppRatingPreferences(sharedPreferences, pInfo.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }
    }

    /**
     * True from the calendar day of the stored time onwards, in the default time zone. Earlier days
     * return false, as does -1 (no postponement stored).
     */
    private boolean isPostponedDateReached(SharedPreferences sharedPreferences) {
        long postponedTimeFromPrefs = sharedPreferences.getLong(POSTPONED_TIME_PREF, -1);
        if (postponedTimeFromPrefs != -1) {
            // compare current time with the postpone time, if same day or later return true
            Calendar todayDate = Calendar.getInstance();
            Calendar postponedTime = Calendar.getInstance();
            postponedTime.setTimeInMillis(postponedTimeFromPrefs);
            // Example within one year: a stored day-of-year of 300 gives false on day 299 and true
            // on day 300 at any hour; any later year gives true.
            return todayDate.get(Calendar.YEAR) > postponedTime.get(Calendar.YEAR) ||
                    (todayDate.get(Calendar.YEAR) == postponedTime.get(Calendar.YEAR) &&
                    todayDate.get(Calendar.DAY_OF_YEAR) >= postponedTime.get(Calendar.DAY_OF_YEAR));
        } else {
            return false;
        }
    }

    /**
     * Starting values are: not seen, not postponed, postpone time -1, and order count -1 meaning
     * none counted. apply() updates memory at once and writes to disk in the background, so later
     * reads in this process see them.
     */
    private void resetAppRatingPreferences(SharedPreferences sharedPreferences, String versionName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(APP_RATING_MARKED_AS_SEEN_PREF, false);
        editor.putBoolean(POSTPONED_PREF, false);
        editor.putLong(POSTPONED_TIME_PREF, -1);
        editor.putInt(ORDER_COUNT_PREF, -1);
        editor.putString(APP_VERSION_NAME_PREF, versionName);
        editor.apply();
    }

    /**
     * Once the postponed day arrives, the result stays true until markAppRatingPopupAsSeen, a new
     * postponement or a version reset, since later days still pass the date check and the count
     * stays at 2.
     */
    @Override
    public boolean canShowAppRatingPopup(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        boolean markedAsSeen = sharedPreferences.getBoolean(APP_RATING_MARKED_AS_SEEN_PREF, false);
        int orderCount = sharedPreferences.getInt(ORDER_COUNT_PREF, -1);
        boolean isPostponed = sharedPreferences.getBoolean(POSTPONED_PREF, false);

        // The popup needs exactly two counted orders and must not be marked as seen. When it is
        // postponed, it shows only from the postponed day onwards.
        return (!markedAsSeen && orderCount == 2 && !isPostponed) ||
                (!markedAsSeen && orderCount == 2 && isPostponedDateReached(sharedPreferences));
    }

    @Override
    public void countNewOrder(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        int savedOrderCount = sharedPreferences.getInt(ORDER_COUNT_PREF, -1);
        // Capped at 2 so the count stays equal to the value canShowAppRatingPopup compares
        // against; from a reset, orders take it from -1 to 1, then to 2.
        if (savedOrderCount < 2) {
            int newOrderCount = savedOrderCount == -1 ? 1 : ++savedOrderCount;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(ORDER_COUNT_PREF, newOrderCount);
            editor.apply();
        }
    }

    @Override
    public void markAppRatingPopupAsSeen(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(APP_RATING_MARKED_AS_SEEN_PREF, true);
        // With the postponed flag cleared, a leftover postpone time no longer matters; the seen
        // flag alone blocks the popup until the next version reset.
        editor.putBoolean(POSTPONED_PREF, false);
        editor.apply();
    }

    @Override
    public void postponeAppRating(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends; as the date check compares whole days, the
        // popup may return from the start of the seventh day after today.
        calendar.add(Calendar.DAY_OF_MONTH, 7); // add a week.
        long postponeTime = calendar.getTimeInMillis();
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(POSTPONED_PREF, true);
        editor.putLong(POSTPONED_TIME_PREF, postponeTime);
        editor.apply();
    }
}
