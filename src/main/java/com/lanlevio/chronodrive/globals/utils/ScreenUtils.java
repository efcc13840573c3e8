package com.lanlevio.chronodrive.globals.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;

import com.lanlevio.chronodrive.R;

/**
 * Screen facts the screens pick their layouts by: tablet (the bool resource is_tablet, true from
 * sw600dp), orientation, and dp to pixel conversion.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
