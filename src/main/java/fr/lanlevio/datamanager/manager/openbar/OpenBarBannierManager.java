/*
 * Contract for requesting banner content from a web service and reporting the outcome to a
 * listener.
 */
package fr.lanlevio.datamanager.manager.openbar;

public interface OpenBarBannierManager {

    void doShowOpenBar(OpenBarBannierManagerImpl.OpenBarBannierListener openBarBannierListener, String userId, String code, String shopId, String applicationType);

    OpenBarBannierWebService getPopinNHellobarService();
}
