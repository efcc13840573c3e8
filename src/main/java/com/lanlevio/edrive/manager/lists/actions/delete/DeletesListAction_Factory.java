/*
 * Creates fully populated DeletesListAction instances for Dagger. It holds providers for the user
 * manager, config, request queue and status parser. Each get() call constructs a new action and
 * then sets its base-class fields and its parser, in that order.
 */
package com.lanlevio.edrive.manager.lists.actions.delete;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeletesListAction_Factory implements Factory<DeletesListAction> {
    private final Provider<Config> configProvider;
    private final Provider<Parser<Void>> parserProvider;
    private final Provider<RequestQueue> requestQueueProvider;
    private final Provider<UserManager> userManagerProvider;

    public DeletesListAction_Factory(Provider<UserManager> userManagerProvider, Provider<Config> configProvider, Provider<RequestQueue> requestQueueProvider, Provider<Parser<Void>> parserProvider) {
        this.userManagerProvider = userManagerProvider;
        this.configProvider = configProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.parserProvider = parserProvider;
    }

    /**
     * Every call returns a new instance; nothing is cached here.
     */
    public DeletesListAction get() {
        return provideInstance(this.userManagerProvider, this.configProvider, this.requestQueueProvider, this.parserProvider);
    }

    public static DeletesListAction provideInstance(Provider<UserManager> userManagerProvider, Provider<Config> configProvider, Provider<RequestQueue> requestQueueProvider, Provider<Parser<Void>> parserProvider) {
        // Constructing the action already triggers component injection in its constructor. The
        // four assignments below then overwrite those fields with values from this factory's
        // providers.
        DeletesListAction instance = new DeletesListAction();
        BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
        BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
        // The parser is set through the members injector's static method, so the field is written
        // in one place.
        DeletesListAction_MembersInjector.injectParser(instance, parserProvider.get());
        return instance;
    }

    public static DeletesListAction_Factory create(Provider<UserManager> userManagerProvider, Provider<Config> configProvider, Provider<RequestQueue> requestQueueProvider, Provider<Parser<Void>> parserProvider) {
        return new DeletesListAction_Factory(userManagerProvider, configProvider, requestQueueProvider, parserProvider);
    }

    /**
     * Returns an action built only by its own constructor, without the provider values this
     * factory would set.
     */
    public static DeletesListAction newDeletesListAction() {
        return new DeletesListAction();
    }
}
