/*
 * Dagger member injector that fills the injected fields of UserManagerImpl from ten providers.
 * create and the constructor take the providers in one fixed order: context, orders, lists, top
 * cart, cart, search, segmentation, login, update user, DAO. injectMembers resolves eight
 * providers into instances right away, but passes the LoginAction and UpdateUser providers through
 * unresolved, so UserManagerImpl asks for those actions only when a call needs one. Each static
 * inject method sets one field and can be called alone, for example by code that builds the object
 * by hand.
 */
package com.lanlevio.edrive.manager.user;

import android.content.Context;

import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lists.ListsManager;
import com.lanlevio.edrive.manager.orders.OrdersManager;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.actions.LoginAction;
import com.lanlevio.edrive.manager.user.actions.UpdateUser;
import com.lanlevio.edrive.manager.user.sql.UserDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserManagerImpl_MembersInjector implements MembersInjector<UserManagerImpl> {
    /**
     * Each field holds the source for the UserManagerImpl field of the matching type, stored
     * unchanged until injectMembers runs.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ListsManager> listsManagerProvider;
    private final Provider<OrdersManager> ordersManagerProvider;
    private final Provider<TopCartManager> topCartManagerProvider;
    private final Provider<CartManager> cartManagerProvider;
    private final Provider<SearchManager> searchManagerProvider;
    private final Provider<SegmentationPromoMngr> segmentationPromoMngrProvider;
    /**
     * Kept as a Provider and passed as one, never resolved here, matching the Provider-typed field
     * in UserManagerImpl.
     */
    private final Provider<LoginAction> loginProvider;
    /**
     * Also handed over unresolved, for the same reason as loginProvider.
     */
    private final Provider<UpdateUser> updateUserProvider;
    private final Provider<UserDao> userDaoProvider;

    /**
     * The parameter order differs from the field order above, with ordersManagerProvider ahead of
     * listsManagerProvider, so callers must follow this signature rather than the field list.
     */
    public UserManagerImpl_MembersInjector(Provider<Context> contextProvider,
                                           Provider<OrdersManager> ordersManagerProvider,
                                           Provider<ListsManager> listsManagerProvider,
                                           Provider<TopCartManager> topCartManagerProvider,
                                           Provider<CartManager> cartManagerProvider,
                                           Provider<SearchManager> searchManagerProvider,
                                           Provider<SegmentationPromoMngr> segmentationPromoMngrProvider,
                                           Provider<LoginAction> loginProvider,
                                           Provider<UpdateUser> updateUserProvider,
                                           Provider<UserDao> userDaoProvider) {
        this.contextProvider = contextProvider;
        this.ordersManagerProvider = ordersManagerProvider;
        this.listsManagerProvider = listsManagerProvider;
        this.topCartManagerProvider = topCartManagerProvider;
        this.cartManagerProvider = cartManagerProvider;
        this.searchManagerProvider = searchManagerProvider;
        this.segmentationPromoMngrProvider = segmentationPromoMngrProvider;
        this.loginProvider = loginProvider;
        this.updateUserProvider = updateUserProvider;
        this.userDaoProvider = userDaoProvider;
    }

    /**
     * Static factory with the same parameter order as the constructor; it only forwards to the
     * constructor and shares no state between the injectors it returns.
     */
    public static MembersInjector<UserManagerImpl> create(Provider<Context> contextProvider,
                                                          Provider<OrdersManager> ordersManagerProvider,
                                                          Provider<ListsManager> listsManagerProvider,
                                                          Provider<TopCartManager> topCartManagerProvider,
                                                          Provider<CartManager> cartManagerProvider,
                                                          Provider<SearchManager> searchManagerProvider,
                                                          Provider<SegmentationPromoMngr> segmentationPromoMngrProvider,
                                                          Provider<LoginAction> loginProvider,
                                                          Provider<UpdateUser> updateUserProvider,
                                                          Provider<UserDao> userDaoProvider) {
        return new UserManagerImpl_MembersInjector(contextProvider,
                ordersManagerProvider,
                listsManagerProvider,
                topCartManagerProvider,
                cartManagerProvider,
                searchManagerProvider,
                segmentationPromoMngrProvider,
                loginProvider,
                updateUserProvider,
                userDaoProvider);
    }

    @Override
    public void injectMembers(UserManagerImpl instance) {
        injectContext(instance, contextProvider.get());
        injectOrdersManager(instance, ordersManagerProvider.get());
        injectListsManager(instance, listsManagerProvider.get());
        injectTopCartManager(instance, topCartManagerProvider.get());
        injectCartManager(instance, cartManagerProvider.get());
        injectSearchManager(instance, searchManagerProvider.get());
        injectSegmentationPromoMngr(instance, segmentationPromoMngrProvider.get());
        // No get() here, so the action objects are obtained later inside UserManagerImpl, once per
        // login or update call.
        injectLoginProvider(instance, loginProvider);
        injectUpdateUserProvider(instance, updateUserProvider);
        injectUserDao(instance, userDaoProvider.get());
    }

    /**
     * Plain field assignment with no null check; the field is package-visible through protected
     * access in the same package.
     */
    public static void injectContext(UserManagerImpl instance, Context context) {
        instance.context = context;
    }

    public static void injectOrdersManager(UserManagerImpl instance, OrdersManager ordersManager) {
        instance.ordersManager = ordersManager;
    }

    public static void injectListsManager(UserManagerImpl instance, ListsManager listsManager) {
        instance.listsManager = listsManager;
    }

    public static void injectTopCartManager(UserManagerImpl instance, TopCartManager topCartManager) {
        instance.topCartManager = topCartManager;
    }

    public static void injectCartManager(UserManagerImpl instance, CartManager cartManager) {
        instance.cartManager = cartManager;
    }

    public static void injectSearchManager(UserManagerImpl instance, SearchManager searchManager) {
        instance.searchManager = searchManager;
    }

    public static void injectSegmentationPromoMngr(UserManagerImpl instance, SegmentationPromoMngr segmentationPromoMngr) {
        instance.segmentationPromoMngr = segmentationPromoMngr;
    }

    /**
     * Stores the provider itself, so each loginProvider.get() in UserManagerImpl is resolved
     * through Dagger when it runs.
     */
    public static void injectLoginProvider(UserManagerImpl instance, Provider<LoginAction> loginProvider) {
        instance.loginProvider = loginProvider;
    }

    public static void injectUpdateUserProvider(UserManagerImpl instance, Provider<UpdateUser> updateUserProvider) {
        instance.updateUserProvider = updateUserProvider;
    }

    /**
     * The DAO is the only way UserManagerImpl reads and writes the stored session, so
     * getUserSession and saveUserSession depend on this having run first.
     */
    public static void injectUserDao(UserManagerImpl instance, UserDao userDao) {
        instance.userDao = userDao;
    }
}
