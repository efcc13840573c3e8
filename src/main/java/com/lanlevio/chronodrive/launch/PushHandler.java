/*
 * Broadcast receiver that copies a push's URL and campaign extras into a Push and saves it as JSON
 * under PREF_PUSH in the prefs_tag preferences. It then posts one of two EventBus events,
 * depending on whether a URL was present. Intents without extras are ignored.
 */
package com.lanlevio.chronodrive.launch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

public class PushHandler extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();

        if (extras == null) {
            return;
        }

        Push push = new Push();
        // The lowercase key wins, the uppercase key is the fallback, and an empty string is the
        // last resort; extras holding only URL=x give url x. Every field therefore ends up
        // non-null.
        push.setUrl(extras.getString("url", extras.getString("URL", "")));
        push.setUtm_content(extras.getString("utm_content", extras.getString("UTM_CONTENT", "")));
        push.setUtm_campaign(extras.getString("utm_campaign", extras.getString("UTM_CAMPAIGN", "")));
        push.setUtm_medium(extras.getString("utm_medium", extras.getString("UTM_MEDIUM", "")));
        push.setUtm_source(extras.getString("utm_source", extras.getString("UTM_SOURCE", "")));
        push.setUtm_gclid(extras.getString("utm_gclid", extras.getString("UTM_GCLID", "")));
        push.setReferrer(extras.getString("referrer", extras.getString("REFERRER", "")));

        Gson gson = new Gson();
        SharedPreferences preferences = context.getSharedPreferences("prefs_tag", Context.MODE_PRIVATE);
        // apply writes asynchronously and replaces any previously stored push.
        preferences.edit().putString(DeepLinkingActivity.PREF_PUSH, gson.toJson(push)).apply();

        // url cannot be null here, given the empty-string default above.
        if (push.getUrl().isEmpty()) {
            EventBus.getDefault().post(new MelvarelNoRedirectionEvent());
        } else {
            EventBus.getDefault().post(new MelvarelRedirectionEvent());
        }
    }
}
