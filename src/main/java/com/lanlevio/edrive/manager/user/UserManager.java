/*
 * Declares the user-account operations: reading, storing and replacing the current session, login,
 * token refresh and name refresh that report back through ActionDelegate callbacks, logout, shop
 * selection, sync timestamps, and a user info update that reports progress with CartDelta lists.
 */
package com.lanlevio.edrive.manager.user;

import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.ProgressActionDelegate;

import java.util.List;

public interface UserManager {
    /**
     * Sync duration derived from the values given to setTimestampStartSynchro and
     * setTimestampEndSynchro.
     */
    long getTimestampSynchro();

    TopCartManager getTopCartManager();

    UserSession getUserSession();

    boolean isUserLoggedIn();

    /**
     * The callback receives null on success, since the new session is read through getUserSession.
     */
    void login(ActionDelegate<Void> next, String login, String password);

    void loginCreate(ActionDelegate<Void> next);

    void logout();

    void refreshName(ActionDelegate<Void> next, String login, String state);

    void refreshToken(ActionDelegate<Void> next, String login, String password);

    void saveUserSession(UserSession userSession);

    void setShopId(String shopId);

    void setTimestampEndSynchro(long timestamp);

    void setTimestampStartSynchro(long timestamp);

    void setUserSession(UserSession userSession);

    void updateUserInfoAction(ProgressActionDelegate<List<CartDelta>> progressActionDelegate);

    boolean userHasPromoSegments();
}
