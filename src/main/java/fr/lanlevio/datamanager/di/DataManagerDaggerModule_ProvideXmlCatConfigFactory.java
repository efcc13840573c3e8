/*
 * Exposes DataManagerDaggerModule.provideXmlCatConfig to Dagger as a Factory. get() goes through
 * provideInstance to the proxy, which calls the module and throws NullPointerException if the
 * result is null. No instance is kept between calls.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;

public final class DataManagerDaggerModule_ProvideXmlCatConfigFactory implements Factory<XmlCatConfig> {
    private final DataManagerDaggerModule module;

    public DataManagerDaggerModule_ProvideXmlCatConfigFactory(DataManagerDaggerModule module) {
        this.module = module;
    }

    public static DataManagerDaggerModule_ProvideXmlCatConfigFactory create(DataManagerDaggerModule module) {
        return new DataManagerDaggerModule_ProvideXmlCatConfigFactory(module);
    }

    public static XmlCatConfig provideInstance(DataManagerDaggerModule module) {
        return proxyProvideXmlCatConfig(module);
    }

    /**
     * The static proxy can also be called directly with any module instance, bypassing a factory
     * object, and it keeps the same null check.
     */
    public static XmlCatConfig proxyProvideXmlCatConfig(DataManagerDaggerModule instance) {
        return Preconditions.checkNotNull(instance.provideXmlCatConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public XmlCatConfig get() {
        return provideInstance(module);
    }
}
