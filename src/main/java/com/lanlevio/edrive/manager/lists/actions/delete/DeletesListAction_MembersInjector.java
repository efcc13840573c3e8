/*
 * Sets the injected fields of an already created DeletesListAction. The base-class fields go
 * through BaseAction_MembersInjector, and the parser goes through this class's own static
 * injectParser. The factory also uses injectParser, so that method is the single place where the
 * parser field is written.
 */
package com.lanlevio.edrive.manager.lists.actions.delete;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeletesListAction_MembersInjector implements MembersInjector<DeletesListAction> {
    private final Provider<Config> configProvider;
    private final Provider<Parser<Void>> parserProvider;
    private final Provider<RequestQueue> requestQueueProvider;
    private final Provider<UserManager> userManagerProvider;

    /**
     * The providers are kept and queried again on every injectMembers call.
     */
    public DeletesListAction_MembersInjector(Provider<UserManager> userManagerProvider, Provider<Config> configProvider, Provider<RequestQueue> requestQueueProvider, Provider<Parser<Void>> parserProvider) {
        this.userManagerProvider = userManagerProvider;
        this.configProvider = configProvider;
        this.requestQueueProvider = requestQueueProvider;
        this.parserProvider = parserProvider;
    }

    public static MembersInjector<DeletesListAction> create(Provider<UserManager> userManagerProvider, Provider<Config> configProvider, Provider<RequestQueue> requestQueueProvider, Provider<Parser<Void>> parserProvider) {
        return new DeletesListAction_MembersInjector(userManagerProvider, configProvider, requestQueueProvider, parserProvider);
    }

    /**
     * Each call takes fresh values from all four providers. The base-class fields are set first,
     * then the parser.
     */
    public void injectMembers(DeletesListAction instance) {
        BaseAction_MembersInjector.injectUserManager(instance, this.userManagerProvider.get());
        BaseAction_MembersInjector.injectConfig(instance, this.configProvider.get());
        BaseAction_MembersInjector.injectRequestQueue(instance, this.requestQueueProvider.get());
        injectParser(instance, this.parserProvider.get());
    }

    /**
     * This writes the package-visible field directly, so the field must stay non-private and in
     * this package.
     */
    public static void injectParser(DeletesListAction instance, Parser<Void> parser) {
        instance.parser = parser;
    }
}
