/*
 * Contract for parsing a link string into a DeepLink and posting it on a bus that getBus exposes
 * to subscribers.
 */
package fr.lanlevio.datamanager.manager.linking.deeplinking;

import de.greenrobot.event.EventBus;

import fr.lanlevio.datamanager.manager.linking.deeplinking.model.DeepLink;

public interface DeepLinkingManager {
    DeepLink parseDeepLinkAndPost(String link);

    EventBus getBus();
}
