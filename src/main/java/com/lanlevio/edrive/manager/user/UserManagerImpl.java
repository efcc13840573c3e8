/*
 * Keeps the current UserSession in memory, writes it to UserDao whenever it is set or logged out,
 * and sends each login-type call to a LoginAction taken from an injected Provider. Each login
 * variant wraps the caller's callback in LoginActionDelegate, which on success stores the session,
 * broadcasts, and only then signals the caller. Logout wipes local data held by the cart, top
 * cart, lists, orders, search and promotion managers before resetting and saving the session. Sync
 * timestamps live in the default SharedPreferences, apart from the session store. Every dependency
 * arrives by field injection, so no method can run before injection completes.
 */
package com.lanlevio.edrive.manager.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lanlevio.edrive.broadcast.BroadcastAction;
import com.lanlevio.edrive.manager.cart.CartDelta;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.actions.LoginAction;
import com.lanlevio.edrive.manager.user.actions.UpdateUser;
import com.lanlevio.edrive.manager.user.sql.UserDao;
import com.lanlevio.edrive.utils.ActionDelegate;
import com.lanlevio.edrive.utils.ProgressActionDelegate;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class UserManagerImpl implements UserManager {

    private static final String TIMESTAMP_END_SYNCHRO = "TIMESTAMP_END_SYNCHRO";
    private static final String TIMESTAMP_START_SYNCHRO = "TIMESTAMP_START_SYNCHRO";

    @Inject
    protected CartManager cartManager;

    @Inject
    protected Context context;

    @Inject
    protected ListsManager listsManager;

    @Inject
    protected Provider<LoginAction> loginProvider;

    @Inject
    protected OrdersManager ordersManager;

    @Inject
    protected SearchManager searchManager;

    @Inject
    protected SegmentationPromoMngr segmentationPromoMngr;

    @Inject
    protected TopCartManager topCartManager;

    @Inject
    protected Provider<UpdateUser> updateUserProvider;

    /**
     * In-memory cache of the session; stays null until getUserSession or setUserSession fills it.
     */
    protected UserSession userSession;

    @Inject
    protected UserDao userDao;

    /**
     * Turns a LoginAction result into stored state, then hands control back to the caller's Void
     * callback.
     */
    protected class LoginActionDelegate implements ActionDelegate<UserSession> {

        private final ActionDelegate<Void> next;

        private String login;

        /**
         * Leaves login null, so onSuccess sets a null login and saveUserSession then stores an
         * empty login.
         */
        public LoginActionDelegate(ActionDelegate<Void> next) {
            this.next = next;
        }

        public LoginActionDelegate(ActionDelegate<Void> next, String login) {
            this.next = next;
            this.login = login;
        }

        @Override
        public void onError(Exception e) {
            next.onError(e);
        }

        @Override
        public void onSuccess(UserSession userSession) {
            userSession.setLogin(login);
            setUserSession(userSession);
            context.sendBroadcast(new Intent(BroadcastAction.ACTION_LOGIN));
            next.onSuccess(null);
        }
    }

    /**
     * Both keys default to 0, so with nothing stored the result is 0; start 1000 and end 4500 give
     * 3500.
     */
    @Override
    public long getTimestampSynchro() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        long end = pref.getLong(TIMESTAMP_END_SYNCHRO, 0);
        long start = pref.getLong(TIMESTAMP_START_SYNCHRO, 0);
        return end - start;
    }

    @Override
    public TopCartManager getTopCartManager() {
        return topCartManager;
    }

    @Override
    public UserSession getUserSession() {
        if(userSession == null){
            userSession = userDao.get();
        }

        if(userSession == null) {
            userSession = new UserSession();
        }
        return userSession;
    }

    @Override
    public boolean isUserLoggedIn() {
        return userSession != null && userSession.isLogged();
    }

    @Override
    public void login(ActionDelegate<Void> next, String login, String password) {
        loginProvider.get().performLogin(new LoginActionDelegate(next, login), login, password);
    }

    @Override
    public void loginCreate(ActionDelegate<Void> next) {
        loginProvider.get().performLogin(new LoginActionDelegate(next));
    }

    @Override
    public void logout() {
        cartManager.cleanLocal();
        topCartManager.removeAllProducts();
        listsManager.removeAllLists();
        ordersManager.removeAllOrders();
        searchManager.clearHistory();
        segmentationPromoMngr.clearPromotions();
        // getUserSession never returns null, so reset always runs here, and it fills the field
        // that the next two lines use.
        if (getUserSession() != null) {
            userSession.reset();
        }
        saveUserSession(userSession);
        context.sendBroadcast(new Intent(BroadcastAction.ACTION_LOGOUT));
    }

    protected void notifyWithBroadcast() {
        context.sendBroadcast(new Intent(BroadcastAction.ACTION_USER));
    }

    @Override
    public void refreshName(ActionDelegate<Void> next, String login, String state) {
        loginProvider.get().performLoginWithTokenForName(new LoginActionDelegate(next, login), login, state);
    }

    @Override
    public void refreshToken(ActionDelegate<Void> next, String login, String password) {
        loginProvider.get().performRefreshToken(new LoginActionDelegate(next, login), login, password);
    }

    @Override
    public void saveUserSession(UserSession userSession) {
        userDao.remove();
        String tempLogin = (userSession.hasLogin()) ? userSession.getLogin() : "";
        userDao.save(userSession.getID(), userSession.getName(), userSession.getSurname(), userSession.getTitle(), userSession.getShopID(), "", userSession.getToken(), tempLogin, userSession.getUserSegments());
    }

    @Override
    public void setShopId(String shopId) {
        // Throws NumberFormatException when shopId is not a decimal integer, before the session is
        // touched or the broadcast is sent.
        int shop_id = Integer.parseInt(shopId);
        userSession.setShopID(shop_id);
        context.sendBroadcast(new Intent(BroadcastAction.ACTION_CHANGE_SHOP));
    }

    @Override
    public void setTimestampEndSynchro(long timestamp) {
        // apply() writes asynchronously, so a read made straight after may still see the in-memory
        // value rather than the one on disk.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(TIMESTAMP_END_SYNCHRO, timestamp).apply();
    }

    @Override
    public void setTimestampStartSynchro(long timestamp) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong(TIMESTAMP_START_SYNCHRO, timestamp).apply();
    }

    @Override
    public void setUserSession(UserSession userSession) {
        this.userSession = userSession;
        saveUserSession(userSession);
        notifyWithBroadcast();
    }

    @Override
    public void updateUserInfoAction(ProgressActionDelegate<List<CartDelta>> next) {
        // A new UpdateUser is requested for each call, and the delegate is passed through
        // unchanged.
        updateUserProvider.get().perform(next);
    }

    @Override
    public boolean userHasPromoSegments() {
        List<String> segments = getUserSession().getUserSegments();
        return (segments != null && !segments.isEmpty());
    }
}
