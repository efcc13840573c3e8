package com.melvarel.sdk;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What every message of the platform carries: push notifications, in-app messages and in-app
 * contents. The data travels back to the platform with the events the message raises.
 */
public class BaseMessage implements Serializable {
    /**
     * What kind of message this is, reported with its events.
     */
    public enum LogicalType {
        push, inAppMessage, inAppContent
    }

    public String id;
    public String title;
    public String body;
    /**
     * The title and body a notification shows when the message itself has none.
     */
    public String defaultTitle = "";
    public String defaultBody = "";
    public Hashtable<String, String> data;
    public LogicalType logicalType;

    /**
     * The title shown for this message: its own, else the default.
     */
    public String titleOrDefault() {
        return (title == null || title.isEmpty()) ? defaultTitle : title;
    }

    /**
     * The body shown for this message: its own, else the default.
     */
    public String bodyOrDefault() {
        return (body == null || body.isEmpty()) ? defaultBody : body;
    }

    /**
     * Reads a platform date (ISO 8601, UTC unless the text names a zone) as milliseconds since the
     * epoch; 0 when the text is empty or not a date.
     */
    public long parseDate(String date) {
        if (date == null || date.isEmpty()) {
            return 0;
        }
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(date).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        SMLog.d("SM_SDK", "Could not read the date " + date);
        return 0;
    }
}
