/*
 * Injects the five fields of an existing TopCartAction. The user manager, config and request queue
 * it inherits from BaseAction are set through BaseAction_MembersInjector, and its own parser and
 * top cart manager through the static methods here. The providers are stored at creation and
 * resolved on every injectMembers call, so each injection gets whatever they return at that
 * moment.
 */
package com.lanlevio.edrive.manager.topcart.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import java.util.Collection;

import javax.inject.Provider;

public final class TopCartAction_MembersInjector implements MembersInjector<TopCartAction> {
    private final Provider<Config> configProvider;
    private final Provider<Parser<Collection<CartElement>>> parserProvider;
    private final Provider<RequestQueue> requestQueueProvider;
    private final Provider<TopCartManager> topCartManagerProvider;
    private final Provider<UserManager> userManagerProvider;

    public TopCartAction_MembersInjector(Provider<UserManager> userManagerProvider, Provider<Config> configProvider, Provider<RequestQueue> requestQueueProvider, Provider<Parser<Collection<CartElement>>> parserProvider, Provider<TopCartManager> topCartManagerProvider) {
        this.userManagerProvider = userManagerProvider;
        this.configProvider = configProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.parserProvider = parserProvider;
        this.topCartManagerProvider = topCartManagerProvider;
    }

    public static MembersInjector<TopCartAction> create(Provider<UserManager> userManagerProvider, Provider<Config> configProvider, Provider<RequestQueue> requestQueueProvider, Provider<Parser<Collection<CartElement>>> parserProvider, Provider<TopCartManager> topCartManagerProvider) {
        return new TopCartAction_MembersInjector(userManagerProvider, configProvider, requestQueueProvider, parserProvider, topCartManagerProvider);
    }

    /**
     * The base class fields are written first, then the subclass fields;
     * TopCartAction_Factory.provideInstance makes the same assignments in the same order.
     */
    public void injectMembers(TopCartAction instance) {
        BaseAction_MembersInjector.injectUserManager(instance, this.userManagerProvider.get());
        BaseAction_MembersInjector.injectConfig(instance, this.configProvider.get());
        BaseAction_MembersInjector.injectRequestQueue(instance, this.requestQueueProvider.get());
        injectParser(instance, this.parserProvider.get());
        injectTopCartManager(instance, this.topCartManagerProvider.get());
    }

    /**
     * Static, so the factory can set a single field without building an injector. The parser and
     * topCartManager fields have package access, and these setters share the package with them.
     */
    public static void injectParser(TopCartAction instance, Parser<Collection<CartElement>> parser) {
        instance.parser = parser;
    }

    public static void injectTopCartManager(TopCartAction instance, TopCartManager topCartManager) {
        instance.topCartManager = topCartManager;
    }
}
