/*
 * Dagger members injector that fills the activity's public warnManager field from a Provider.
 * injectMembers calls provider.get() on each injection, and the static injectWarnManager lets
 * other generated code assign an instance directly.
 */
package com.lanlevio.chronodrive.globals;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractChronoActivity_MembersInjector implements MembersInjector<AbstractChronoActivity> {
    private final Provider<WarnManager> warnManagerProvider;

    public AbstractChronoActivity_MembersInjector(Provider<WarnManager> warnManagerProvider) {
        this.warnManagerProvider = warnManagerProvider;
    }

    public static MembersInjector<AbstractChronoActivity> create(Provider<WarnManager> warnManagerProvider) {
        return new AbstractChronoActivity_MembersInjector(warnManagerProvider);
    }

    public static void injectWarnManager(AbstractChronoActivity instance, WarnManager warnManager) {
        // Direct field assignment works only because warnManager is not private.
        instance.warnManager = warnManager;
    }

    @Override
    public void injectMembers(AbstractChronoActivity instance) {
        injectWarnManager(instance, this.warnManagerProvider.get());
    }
}
