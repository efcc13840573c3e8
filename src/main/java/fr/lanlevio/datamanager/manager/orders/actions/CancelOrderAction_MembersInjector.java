/*
 * Fills a CancelOrderAction's injected fields from four providers. It sets the three fields
 * declared on BaseAction through the BaseAction_MembersInjector helpers, then sets the class's own
 * config and parser. The constructor and create only keep the providers, and nothing is fetched
 * until injectMembers runs.
 */
package fr.lanlevio.datamanager.manager.orders.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

public final class CancelOrderAction_MembersInjector implements MembersInjector<CancelOrderAction> {
    /**
     * This one provider serves both the inherited chronoConfig and the class's config field.
     * Whether they get the same instance depends on the provider's scope, because get() is called
     * separately for each field.
     */
    private final Provider<ChronoConfig> chronoConfigAndConfigProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<RequestQueue> queueProvider;

    private final Provider<Parser<Void>> parserProvider;

    public CancelOrderAction_MembersInjector(
            Provider<ChronoConfig> chronoConfigAndConfigProvider,
            Provider<UserManager> userManagerProvider,
            Provider<RequestQueue> queueProvider,
            Provider<Parser<Void>> parserProvider) {
        this.chronoConfigAndConfigProvider = chronoConfigAndConfigProvider;
        this.userManagerProvider = userManagerProvider;
        this.queueProvider = queueProvider;
        this.parserProvider = parserProvider;
    }

    public static MembersInjector<CancelOrderAction> create(
            Provider<ChronoConfig> chronoConfigAndConfigProvider,
            Provider<UserManager> userManagerProvider,
            Provider<RequestQueue> queueProvider,
            Provider<Parser<Void>> parserProvider) {
        return new CancelOrderAction_MembersInjector(
                chronoConfigAndConfigProvider, userManagerProvider, queueProvider, parserProvider);
    }

    @Override
    public void injectMembers(CancelOrderAction instance) {
        // The base-class fields are filled before the subclass fields, and each provider is
        // queried once per injected instance.
        BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigAndConfigProvider.get());
        BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
        injectConfig(instance, chronoConfigAndConfigProvider.get());
        injectParser(instance, parserProvider.get());
    }

    /**
     * These static setters write package-private fields directly, so they only work from the
     * action's own package.
     */
    public static void injectConfig(CancelOrderAction instance, ChronoConfig config) {
        instance.config = config;
    }

    public static void injectParser(CancelOrderAction instance, Parser<Void> parser) {
        instance.parser = parser;
    }
}
