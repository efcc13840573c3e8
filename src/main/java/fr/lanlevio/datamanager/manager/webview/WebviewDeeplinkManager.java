/*
 * Contract for spotting marked web-view links and turning them into in-app navigation.
 */
package fr.lanlevio.datamanager.manager.webview;

public interface WebviewDeeplinkManager {

    boolean isInternalRedirection(String entry);

    void parseDeeplink(String entry);

}
