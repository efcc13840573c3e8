package com.lanlevio.edrive.utils;

import android.util.Log;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Utility class to handle Date parsing in the app
 */
public class DateUtils {

    private static final String TAG = DateUtils.class.getCanonicalName();

    private static final SimpleDateFormat SHORT_SCREEN_DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy", Locale.FRANCE);

    /**
     * Handles date parsing in the app, with logging and a null value in case of error
     */
    @Nullable
    public static Date parseDate(String dateString) {
        try {
            return SHORT_SCREEN_DATE_FORMAT.parse(dateString);
        } catch (ParseException e) {
            Log.d(TAG, "Error parsing date : " + dateString +
                    ". Returning a null date");
        }
        return null;
    }

}
