/*
 * Receives an incoming link or push payload and hands it to the injected DeepLinkingManager for
 * parsing and posting. It reports any campaign values through TagManager, then closes itself. A
 * VIEW intent is routed by its content: a string containing the custom scheme goes to
 * handleDeepLink, while a URI whose authority matches the app-links host resource first starts
 * LaunchActivity and then goes to handleAppLink. Any other intent is read as a push whose JSON
 * payload sits in the com.parse.Data extra.
 */
package com.lanlevio.chronodrive.launch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanlevio.chronodrive.R;
import com.lanlevio.chronodrive.di.DIManagerChronoDrive;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.globals.trackers.UtmTag;
import com.lanlevio.chronodrive.main.ChronoDefaultActivity;

import fr.lanlevio.datamanager.manager.linking.applinking.AppLinkTransformer;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.DeepLink;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DeepLinkingActivity extends ChronoDefaultActivity {

    /**
     * Shared-preferences key under which PushHandler stores the serialized Push.
     */
    public static final String PREF_PUSH = "PREF_PUSH";
    public static final String PREF_FROM_PUSH = "PREF_FROM_PUSH";

    private static final String TAG = DeepLinkingActivity.class.getSimpleName();
    private final String DEEP_LINK_SCHEME = "chronodrive://";
    /**
     * Filled by the component injection in onCreate and null until then.
     */
    @Inject
    DeepLinkingManager mDeepLinkingManager;
    @Inject
    TagManager mTagManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before any handler below, since all of them use the two injected
        // managers.
        DIManagerChronoDrive.getComponent().inject(this);

        if (getIntent() != null) {
            if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
                String deepLink = getIntent().getDataString();
                Uri appLink = getIntent().getData();
                String appLinkHost = getString(R.string.app_links_host);

                // DEEP LINKING
                if (deepLink.contains(DEEP_LINK_SCHEME)) {
                    // Deep links do not start LaunchActivity here, unlike the app-link and push
                    // paths.
                    handleDeepLink(deepLink);
                }
                // APP LINKING
                else if (appLink.getAuthority().equals(appLinkHost)) {
                    startActivity(LaunchActivity.getBaseIntent(this));
                    handleAppLink(appLink);
                }

            } else {
                // The push payload is a JSON string. getJSONObject throws JSONException when the
                // behavior key is absent or is not an object, and the catch only logs it.
                String dataExtra = getIntent().getStringExtra("com.parse.Data");
                if (dataExtra != null) {
                    try {
                        JSONObject pushData = new JSONObject(dataExtra);
                        JSONObject behavior = pushData.getJSONObject("behavior");
                        if (behavior != null) {
                            startActivity(LaunchActivity.getBaseIntent(this));
                            mDeepLinkingManager.parseDeepLinkAndPost(behavior.toString());
                        }
                    } catch (JSONException e) {
                        Timber.e(e);
                    }
                }
            }
        }
        // Runs on every path, including unmatched or failed intents, so the activity never stays
        // on screen; the fade transition replaces the default finish animation.
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private void handleAppLink(Uri appLink) {
        // The app link is converted to deep-link form so both paths share one parser, while the
        // UTM values are read from the original URI.
        String appLinkUri = AppLinkTransformer.toDeepLink(appLink).toString();
        DeepLink deepLink = mDeepLinkingManager.parseDeepLinkAndPost(appLinkUri);
        UtmTag tag = UtmTag.fromUri(appLink);
        if (!tag.isEmpty()) {
            mTagManager.sendTagEventApplinkAndDeeplink(tag, deepLink);
        }
    }

    private void handleDeepLink(String deepLink) {
        String deepLinkEncoded;
        try {
            deepLinkEncoded = URLDecoder.decode(deepLink, "UTF-8").replaceAll("chronodrive://", "");
            DeepLink parsedDeepLink = mDeepLinkingManager.parseDeepLinkAndPost(deepLinkEncoded);
            if (deepLink.contains("?")) {
                // The query is taken from the raw, undecoded string. Index 1 keeps only the text
                // between the first question mark and a second one, if there is one.
                String utmPart = deepLink.split("\\?", -1)[1];
                String[] utmCampaigns = utmPart.split("&");
                UtmTag utmTag = new UtmTag();
                for (String utmCampaign : utmCampaigns) {
                    String key = utmCampaign.split("=")[0];
                    // Pairs without a value are dropped, because split removes trailing empty
                    // strings and utm_source= yields one element. For utm_source=a=b the value is
                    // a, since only index 1 is kept.
                    if (utmCampaign.split("=").length < 2) {
                        continue;
                    }
                    // Unknown keys fall through the switch and are ignored; a repeated key calls
                    // addValue again with the later value.
                    switch (key) {
                        case "utm_content":
                            utmTag.addValue(UtmTag.Key.CONTENT, utmCampaign.split("=")[1]);
                            break;
                        case "utm_campaign":
                            utmTag.addValue(UtmTag.Key.CAMPAIGN, utmCampaign.split("=")[1]);
                            break;
                        case "utm_medium":
                            utmTag.addValue(UtmTag.Key.MEDIUM, utmCampaign.split("=")[1]);
                            break;
                        case "utm_source":
                            utmTag.addValue(UtmTag.Key.SOURCE, utmCampaign.split("=")[1]);
                            break;
                        case "utm_gclid":
                            utmTag.addValue(UtmTag.Key.GCLID, utmCampaign.split("=")[1]);
                            break;
                        case "referrer":
                            utmTag.addValue(UtmTag.Key.REFERRER, utmCampaign.split("=")[1]);
                            break;
                    }
                }
                // The tag event is sent only when at least one recognised key carried a value.
                if (!utmTag.isEmpty()) {
                    mTagManager.sendTagEventApplinkAndDeeplink(utmTag, parsedDeepLink);
                }
            }
            Timber.d("onCreate: deeplink / %s", deepLinkEncoded);
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            Timber.e(e);
        }
    }
}
