/*
 * Parses link strings with an injected Parser and posts each result as a sticky event on its own
 * private EventBus, so subscribers must register on getBus, not the default bus. Sticky posting
 * keeps the latest result, so a subscriber registering later still receives it. Parse or post
 * failures are logged and answered with an EmptyDeepLink, which is not posted.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking;

import android.util.Log;

import com.lanlevio.edrive.manager.Parser;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.DeepLink;
import fr.lanlevio.datamanager.manager.linking.deeplinking.model.EmptyDeepLink;

import javax.inject.Inject;
import javax.inject.Named;

public class DeepLinkingManagerImpl implements DeepLinkingManager {
    public final static String TAG = "DeepLinkingManagerImpl";
    private final EventBus mDeepLinkBus = new EventBus();

    @Inject @Named("DeepLinkingParser") Parser<DeepLink> mDeepLinkParser;

    public DeepLinkingManagerImpl() {
        // Injection runs in the constructor, so mDeepLinkParser is set before parseDeepLinkAndPost
        // can be called.
        DIManagerDataManager.getComponent().inject(this);
    }

    @Override
    public EventBus getBus() {
        return mDeepLinkBus;
    }

    @Override public DeepLink parseDeepLinkAndPost(String link) {
        DeepLink result = null;
        try {
            result = mDeepLinkParser.parse(link);
            mDeepLinkBus.postSticky(result);
        } catch (Exception e) {
            Log.e(TAG, ""+e.getMessage(), e);
            result = new EmptyDeepLink();
        }

        return result;
    }
}
