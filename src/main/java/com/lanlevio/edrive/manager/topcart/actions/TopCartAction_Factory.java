/*
 * Builds fully injected TopCartAction instances for the DI graph. Each call to get creates a new
 * instance through provideInstance. provideInstance first runs the constructor, then sets the
 * three BaseAction fields and the two TopCartAction fields from the providers. newTopCartAction
 * only runs the constructor.
 */
package com.lanlevio.edrive.manager.topcart.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import java.util.Collection;

import javax.inject.Provider;

public final class TopCartAction_Factory implements Factory<TopCartAction> {
    private final Provider<Config> configProvider;
    private final Provider<Parser<Collection<CartElement>>> parserProvider;
    private final Provider<RequestQueue> requestQueueProvider;
    private final Provider<TopCartManager> topCartManagerProvider;
    private final Provider<UserManager> userManagerProvider;

    /**
     * The providers are kept unresolved, and each get resolves all five again.
     */
    public TopCartAction_Factory(Provider<UserManager> userManagerProvider, Provider<Config> configProvider, Provider<RequestQueue> requestQueueProvider, Provider<Parser<Collection<CartElement>>> parserProvider, Provider<TopCartManager> topCartManagerProvider) {
        this.userManagerProvider = userManagerProvider;
        this.configProvider = configProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.parserProvider = parserProvider;
        this.topCartManagerProvider = topCartManagerProvider;
    }

    public TopCartAction get() {
        return provideInstance(this.userManagerProvider, this.configProvider, this.requestQueueProvider, this.parserProvider, this.topCartManagerProvider);
    }

    public static TopCartAction provideInstance(Provider<UserManager> userManagerProvider, Provider<Config> configProvider, Provider<RequestQueue> requestQueueProvider, Provider<Parser<Collection<CartElement>>> parserProvider, Provider<TopCartManager> topCartManagerProvider) {
        // The constructor already injects itself through DIManagerEDrive. The assignments below
        // then overwrite those fields with values from this factory's providers, so the instance
        // keeps the latter.
        TopCartAction instance = new TopCartAction();
        BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
        BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
        TopCartAction_MembersInjector.injectParser(instance, parserProvider.get());
        TopCartAction_MembersInjector.injectTopCartManager(instance, topCartManagerProvider.get());
        return instance;
    }

    public static TopCartAction_Factory create(Provider<UserManager> userManagerProvider, Provider<Config> configProvider, Provider<RequestQueue> requestQueueProvider, Provider<Parser<Collection<CartElement>>> parserProvider, Provider<TopCartManager> topCartManagerProvider) {
        return new TopCartAction_Factory(userManagerProvider, configProvider, requestQueueProvider, parserProvider, topCartManagerProvider);
    }

    /**
     * Returns an instance holding only what the constructor's own injection sets, without the
     * provider assignments of provideInstance.
     */
    public static TopCartAction newTopCartAction() {
        return new TopCartAction();
    }
}
