/*
 * Bridge exposed to WebView JavaScript: each annotated method forwards to TagManager, and logEvent
 * first converts its JSON parameter string into a Bundle.
 */
package com.lanlevio.chronodrive;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.lanlevio.chronodrive.globals.trackers.TagManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsWebInterface {

  public static final String TAG = "AnalyticsWebInterface";

  private TagManager tagManager;
  private Context context;

  public AnalyticsWebInterface(Context context, TagManager tagManager) {
    this.context = context;
    this.tagManager = tagManager;
  }

  /**
   * Converts a JSON object representation into a Bundle instance.
   */
  private Bundle bundleFromJson(String effect) {
    // Null or empty input gives an empty Bundle, so the event is still logged, just without
    // parameters.
    if (TextUtils.isEmpty(effect)) {
      return new Bundle();
    }

    Bundle bundle = new Bundle();

    try {
      JSONObject json = new JSONObject(effect);
      Iterator keys = json.keys();

      while (keys.hasNext()) {
        String key = (String) keys.next();
        Object value = json.get(key);

        // Only String, Integer and Double values are copied. org.json yields Long for integers
        // beyond int range, Boolean for true/false and JSONObject.NULL for null, and those are
        // dropped with a warning. For example, {"a":"x","b":2,"c":1.5,"d":true} gives a, b and c.
        if (value instanceof String) {
          bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
          bundle.putInt(key, (Integer) value);
        } else if (value instanceof Double) {
          bundle.putDouble(key, (Double) value);
        } else {
          Log.w(TAG, "Value for key " + key + " not one of [String, Integer, Double]");
        }
      }
    } catch (JSONException exception) {
      // Keys already copied are discarded, so a malformed string never yields a partial Bundle.
      Log.w(TAG, "Failed to parse JSON, returning empty Bundle.", exception);
      return new Bundle();
    }

    return bundle;
  }

  @JavascriptInterface
  public void logEvent(String name, String effect) {
    Bundle bundle = bundleFromJson(effect);
    tagManager.logEvent(name, bundle);
  }

  @JavascriptInterface
  public void setScreenName(String screenName) {
    // Throws ClassCastException unless the context given to the constructor is an Activity.
    tagManager.setScreenName((Activity) context, screenName);
  }

  @JavascriptInterface
  public void setUserProperty(String key, String value) {
    tagManager.setUserProperty(key, value);
  }

}
