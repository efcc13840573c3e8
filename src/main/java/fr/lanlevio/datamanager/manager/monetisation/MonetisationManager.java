/*
 * Contract for loading cart banners asynchronously for a user and shop, looking up a loaded
 * Monetisation by idRayon, and discarding the loaded set.
 */
package fr.lanlevio.datamanager.manager.monetisation;

import fr.lanlevio.datamanager.manager.cart.MonetisationListener;
import fr.lanlevio.datamanager.manager.monetisation.model.Monetisation;

public interface MonetisationManager {
	
	public Monetisation hasMonetisation(String idRayon);
	
	public void cleanMonetisation();
	
	void loadCartBanner(String userId, int shopId, MonetisationListener monetisationListener);
}
