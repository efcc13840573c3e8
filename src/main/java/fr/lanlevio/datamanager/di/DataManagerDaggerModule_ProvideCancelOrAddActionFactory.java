/*
 * Supplies CancelOrderAction to Dagger by passing get() through provideInstance and the proxy to
 * the module's provideCancelOrAddAction. The factory and proxy names follow that method's name
 * rather than the type it returns.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.orders.actions.CancelOrderAction;

public final class DataManagerDaggerModule_ProvideCancelOrAddActionFactory
        implements Factory<CancelOrderAction> {
    private final DataManagerDaggerModule module;

    public DataManagerDaggerModule_ProvideCancelOrAddActionFactory(DataManagerDaggerModule module) {
        this.module = module;
    }

    @Override
    public CancelOrderAction get() {
        return provideInstance(module);
    }

    public static CancelOrderAction provideInstance(DataManagerDaggerModule module) {
        return proxyProvideCancelOrAddAction(module);
    }

    public static DataManagerDaggerModule_ProvideCancelOrAddActionFactory create(DataManagerDaggerModule module) {
        return new DataManagerDaggerModule_ProvideCancelOrAddActionFactory(module);
    }

    public static CancelOrderAction proxyProvideCancelOrAddAction(DataManagerDaggerModule module) {
        // Rejects null with a NullPointerException; the module returns a new CancelOrderAction on
        // each call, so every get() gives a separate instance.
        return Preconditions.checkNotNull(
                module.provideCancelOrAddAction(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
