/*
 * Returns the ChronoConfig the module was built with: get() goes through provideInstance to the
 * proxy, which calls provideChronoConfig and checks for null. Unlike most factories here, repeated
 * get() calls return the same object.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.globals.ChronoConfig;

public final class DataManagerDaggerModule_ProvideChronoConfigFactory
        implements Factory<ChronoConfig> {
    private final DataManagerDaggerModule module;

    public DataManagerDaggerModule_ProvideChronoConfigFactory(DataManagerDaggerModule module) {
        this.module = module;
    }

    @Override
    public ChronoConfig get() {
        return provideInstance(module);
    }

    public static ChronoConfig provideInstance(DataManagerDaggerModule module) {
        return proxyProvideChronoConfig(module);
    }

    public static DataManagerDaggerModule_ProvideChronoConfigFactory create(DataManagerDaggerModule module) {
        return new DataManagerDaggerModule_ProvideChronoConfigFactory(module);
    }

    public static ChronoConfig proxyProvideChronoConfig(DataManagerDaggerModule module) {
        // If the module was constructed with a null ChronoConfig, the failure shows up here on the
        // first request, as a NullPointerException.
        return Preconditions.checkNotNull(
                module.provideChronoConfig(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
