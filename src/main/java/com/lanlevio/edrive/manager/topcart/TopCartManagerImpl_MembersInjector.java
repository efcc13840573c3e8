/*
 * Sets the four injected fields of TopCartManagerImpl from providers. create and the constructor
 * only keep the providers. injectMembers resolves them at injection time and writes the results
 * through the static inject methods, which other injection code can also call directly to set a
 * single field.
 */
package com.lanlevio.edrive.manager.topcart;

import android.content.Context;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.topcart.actions.TopCartAction;
import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopCartManagerImpl_MembersInjector implements MembersInjector<TopCartManagerImpl> {
    private final Provider<Context> contextProvider;
    private final Provider<TopCartAction> getTopCartActionProvider;
    private final Provider<ShelvesManager> shelvesManagerProvider;
    private final Provider<TopCartDao> topCartDaoProvider;

    /**
     * The arguments are stored unresolved; nothing is fetched from a provider until injectMembers
     * runs.
     */
    public TopCartManagerImpl_MembersInjector(Provider<Context> contextProvider, Provider<TopCartDao> topCartDaoProvider, Provider<ShelvesManager> shelvesManagerProvider, Provider<TopCartAction> getTopCartActionProvider) {
        this.contextProvider = contextProvider;
        this.topCartDaoProvider = topCartDaoProvider;
        this.shelvesManagerProvider = shelvesManagerProvider;
        this.getTopCartActionProvider = getTopCartActionProvider;
    }

    public static MembersInjector<TopCartManagerImpl> create(Provider<Context> contextProvider, Provider<TopCartDao> topCartDaoProvider, Provider<ShelvesManager> shelvesManagerProvider, Provider<TopCartAction> getTopCartActionProvider) {
        return new TopCartManagerImpl_MembersInjector(contextProvider, topCartDaoProvider, shelvesManagerProvider, getTopCartActionProvider);
    }

    /**
     * Context, DAO and shelves manager are resolved once here. The action is injected as its
     * provider itself, so TopCartManagerImpl.getAction can ask it for an action on every call.
     */
    public void injectMembers(TopCartManagerImpl instance) {
        injectContext(instance, this.contextProvider.get());
        injectTopCartDao(instance, this.topCartDaoProvider.get());
        injectShelvesManager(instance, this.shelvesManagerProvider.get());
        injectGetTopCartAction(instance, this.getTopCartActionProvider);
    }

    public static void injectContext(TopCartManagerImpl instance, Context context) {
        instance.context = context;
    }

    public static void injectTopCartDao(TopCartManagerImpl instance, TopCartDao topCartDao) {
        instance.topCartDao = topCartDao;
    }

    public static void injectShelvesManager(TopCartManagerImpl instance, ShelvesManager shelvesManager) {
        instance.shelvesManager = shelvesManager;
    }

    /**
     * This takes the Provider rather than a TopCartAction, which matches the Provider-typed field
     * it writes.
     */
    public static void injectGetTopCartAction(TopCartManagerImpl instance, Provider<TopCartAction> getTopCartAction) {
        instance.getTopCartAction = getTopCartAction;
    }
}
