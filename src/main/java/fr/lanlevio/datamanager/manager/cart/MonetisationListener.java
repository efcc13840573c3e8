/*
 * Callback interface with one no-argument method, called when monetisation succeeds.
 */
package fr.lanlevio.datamanager.manager.cart;

public interface MonetisationListener {
    void monetisationSuccess();
}
