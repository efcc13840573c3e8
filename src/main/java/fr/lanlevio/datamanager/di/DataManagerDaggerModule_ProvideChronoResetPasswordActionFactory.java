/*
 * Provides ChronoResetPasswordAction by its concrete class: get() passes through provideInstance
 * and the proxy to the module, which creates a new action per call. The proxy rejects a null
 * result.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.users.actions.ChronoResetPasswordAction;

public final class DataManagerDaggerModule_ProvideChronoResetPasswordActionFactory
        implements Factory<ChronoResetPasswordAction> {
    private final DataManagerDaggerModule module;

    public DataManagerDaggerModule_ProvideChronoResetPasswordActionFactory(
            DataManagerDaggerModule module) {
        this.module = module;
    }

    @Override
    public ChronoResetPasswordAction get() {
        return provideInstance(module);
    }

    public static ChronoResetPasswordAction provideInstance(DataManagerDaggerModule module) {
        return proxyProvideChronoResetPasswordAction(module);
    }

    /**
     * Equivalent to the public constructor; callers can use either to tie the factory to one
     * module instance.
     */
    public static DataManagerDaggerModule_ProvideChronoResetPasswordActionFactory create(DataManagerDaggerModule module) {
        return new DataManagerDaggerModule_ProvideChronoResetPasswordActionFactory(module);
    }

    public static ChronoResetPasswordAction proxyProvideChronoResetPasswordAction(DataManagerDaggerModule module) {
        // Throws a NullPointerException with this message if provideChronoResetPasswordAction
        // returns null.
        return Preconditions.checkNotNull(
                module.provideChronoResetPasswordAction(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
