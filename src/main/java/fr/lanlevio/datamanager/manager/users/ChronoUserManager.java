/*
 * Extends the user manager contract with a password-reset request that reports to a callback, and
 * a check for whether a shop ID is set.
 */
package fr.lanlevio.datamanager.manager.users;

import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.utils.ActionDelegate;

public interface ChronoUserManager extends UserManager {

	void resetPassword(ActionDelegate<Void> delegate, String email);

	boolean hasShopId();

	@Override
	boolean isUserLoggedIn();
}
