/*
 * Holds a shared duration, where three minutes converts to 180000 milliseconds.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeConstants {
    public static final long THREE_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(3);
}
