/*
 * Wraps android.util.Log behind a static ENABLE switch. Each tag-based method forwards to the Log
 * method of the same name only when ENABLE is true, and otherwise does nothing. ENABLE starts
 * false, so nothing is logged until some code sets it. time is the one method that ignores the
 * switch.
 */
package com.lanlevio.edrive.utils;

import android.util.Log;

import java.util.Calendar;

public class Logger {

    /**
     * Mutable and shared by all callers. Set it before logging, because calls made while it is
     * false are dropped, not queued.
     */
    public static boolean ENABLE;

    /**
     * Same values as the Log priority constants, so they can be passed straight to isLoggable.
     */
    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    public static final int ASSERT = Log.ASSERT;

    public static void d(String tag, String msg) {
        if (ENABLE) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (ENABLE) {
            Log.d(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (ENABLE) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (ENABLE) {
            Log.e(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (ENABLE) {
            Log.i(tag, msg);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (ENABLE) {
            Log.i(tag, msg, tr);
        }
    }

    /**
     * True only if ENABLE is set and Log.isLoggable accepts the level for that tag.
     */
    public static boolean isLoggable(String tag, int level) {
        return ENABLE && Log.isLoggable(tag, level);
    }

    /**
     * Always logs at error level with tag TIME, appending minute and second without padding. For
     * example, "load 5:7" means 5 minutes 7 seconds past the hour.
     */
    public static void time(String message) {
        Calendar cal = Calendar.getInstance();
        Log.e("TIME", message+" "+cal.get(Calendar.MINUTE)+":"+cal.get(Calendar.SECOND));
    }

    public static void v(String tag, String msg) {
        if (ENABLE) {
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (ENABLE) {
            Log.v(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (ENABLE) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (ENABLE) {
            Log.w(tag, msg, tr);
        }
    }

    /**
     * Overloads taking only a Throwable log it with no message text.
     */
    public static void w(String tag, Throwable tr) {
        if (ENABLE) {
            Log.w(tag, tr);
        }
    }

    public static void wtf(String tag, String msg) {
        if (ENABLE) {
            Log.wtf(tag, msg);
        }
    }

    public static void wtf(String tag, String msg, Throwable tr) {
        if (ENABLE) {
            Log.wtf(tag, msg, tr);
        }
    }

    public static void wtf(String tag, Throwable tr) {
        if (ENABLE) {
            Log.wtf(tag, tr);
        }
    }

}
