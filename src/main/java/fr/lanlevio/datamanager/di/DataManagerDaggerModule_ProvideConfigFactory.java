/*
 * Supplies the base Config type by calling the module's provideConfig through provideInstance and
 * the proxy, with a null check. Because the module returns its ChronoConfig field, this factory
 * and the ChronoConfig factory hand out the same object.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.globals.Config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideConfigFactory implements Factory<Config> {
    private final DataManagerDaggerModule module;

    public DataManagerDaggerModule_ProvideConfigFactory(DataManagerDaggerModule module) {
        this.module = module;
    }

    @Override
    public Config get() {
        return provideInstance(module);
    }

    public static Config provideInstance(DataManagerDaggerModule module) {
        return proxyProvideConfig(module);
    }

    public static DataManagerDaggerModule_ProvideConfigFactory create(DataManagerDaggerModule module) {
        return new DataManagerDaggerModule_ProvideConfigFactory(module);
    }

    public static Config proxyProvideConfig(DataManagerDaggerModule module) {
        // A null ChronoConfig given to the module fails here as well, since the Config binding
        // returns that same field.
        return Preconditions.checkNotNull(
                module.provideConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
