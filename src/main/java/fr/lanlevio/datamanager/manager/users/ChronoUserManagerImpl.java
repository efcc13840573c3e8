/*
 * Extends the base user manager with an email cached in memory and kept in private shared
 * preferences, password reset through a fresh action per call, and search-history clearing on
 * logout. The constructor injects fields through the shared component, so the managers are set
 * before any method runs. saveUserSession writes the email to both places, and getUserSession
 * falls back to it when the session has none.
 */
package fr.lanlevio.datamanager.manager.users;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManagerImpl;
import com.lanlevio.edrive.manager.user.UserSession;
import com.lanlevio.edrive.utils.ActionDelegate;

import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.search.ChronoSearchManager;
import fr.lanlevio.datamanager.manager.users.actions.ChronoResetPasswordAction;

import javax.inject.Inject;
import javax.inject.Provider;

public class ChronoUserManagerImpl extends UserManagerImpl implements ChronoUserManager {

    private static final String TAG_SP = "USER";
    private String email;
    @Inject
    TopCartManager mTopCartManager;
    @Inject
    ChronoSearchManager chronoSearchManager;

    @Inject
    Provider<ChronoResetPasswordAction> resetPasswordActionProvider;

    public ChronoUserManagerImpl() {
        DIManagerDataManager.getComponent().inject(this);
    }

    /**
     * Reads preferences only while the cache is null; a missing key yields an empty string, which
     * is then cached.
     */
    private String getEmail() {
        if (email == null) {
            email = getSharedPreferences().getString("email", "");
        }
        return email;
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(TAG_SP, Context.MODE_PRIVATE);
    }

    @Override
    public TopCartManager getTopCartManager() {
        return mTopCartManager;
    }

    @Override
    public UserSession getUserSession() {
        UserSession userSession = super.getUserSession();
        // A session with a null or empty email gets the stored one, so the email survives when the
        // base session lacks it.
        if (userSession.getEmail() == null || userSession.getEmail().isEmpty()) {
            userSession.setEmail(getEmail());
        }
        return userSession;
    }

    @Override
    public boolean hasShopId() {
        // Reads the inherited field directly, so this is false until a session exists; IDs of zero
        // or below count as absent.
        return userSession != null && userSession.getShopID() > 0;
    }


    @Override
    public void logout() {
        super.logout();

        chronoSearchManager.clearHistory();
    }

    @Override
    public void resetPassword(ActionDelegate<Void> delegate, String email) {
        // A new action comes from the provider on every call, because each action keeps the
        // delegate of its last request.
        resetPasswordActionProvider.get().perform(delegate, email);
    }

    @Override
    public void saveUserSession(UserSession userSession) {
        super.saveUserSession(userSession);
        // The cache is set before the asynchronous apply, so getEmail returns the new value at
        // once.
        email = userSession.getEmail();
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString("email", userSession.getEmail());
        editor.apply();
    }
}
