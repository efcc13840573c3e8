/*
 * Contract for requesting and showing a hello bar and a popin and for building their image and
 * parameter URLs.
 */
package fr.lanlevio.datamanager.manager.PopinNHellobar;

import android.content.Context;

public interface PopinNHellobarManager {

    /**
     * The listener type is nested in PopinNHellobarManagerImpl, so this interface depends on its
     * implementation class at compile time.
     */
    void doShowHelloBar(PopinNHellobarManagerImpl.PopinNHellobarListener listener, String activity, String view, String homePage, String version, String osId, String locale, boolean visiteurSession);

    void doShowPopin(PopinNHellobarManagerImpl.PopinNHellobarListener listener, String activity, String view, String homePage, String version, String osId, String locale, boolean visiteurSession);

    String getHelloBgImgUrl(Context context, String locale);

    String getHelloIconUrl(Context context, String locale);

    String getPopinImageUrl(Context context, String locale, String displayKey, boolean FRlang);

    String getParameterdUrl(Context context, String locale, boolean FRlang);

    boolean isPopinHellobarRedirectionvalid(String host, String urlDrivePort, String path, String defaultPath);

    PopinNHellobarWebService getPopinNHellobarService();

}
