/*
 * Hands XmlCatCellProvider objects to Dagger by calling
 * DataManagerDaggerModule.provideXmlCatCellProvider through the static provideInstance and proxy
 * chain. A null from the module fails fast inside Preconditions.checkNotNull with a
 * NullPointerException. Nothing is stored between calls, so any reuse of one provider depends on
 * the module method itself.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.xmlcat.XmlCatCellProvider;

public final class DataManagerDaggerModule_ProvideXmlCatCellProviderFactory implements Factory<XmlCatCellProvider> {
    private final DataManagerDaggerModule module;

    public DataManagerDaggerModule_ProvideXmlCatCellProviderFactory(DataManagerDaggerModule module) {
        this.module = module;
    }

    /**
     * Static counterpart of the constructor; it returns a new factory on every call, even for the
     * same module.
     */
    public static DataManagerDaggerModule_ProvideXmlCatCellProviderFactory create(DataManagerDaggerModule module) {
        return new DataManagerDaggerModule_ProvideXmlCatCellProviderFactory(module);
    }

    public static XmlCatCellProvider provideInstance(DataManagerDaggerModule module) {
        return proxyProvideXmlCatCellProvider(module);
    }

    public static XmlCatCellProvider proxyProvideXmlCatCellProvider(DataManagerDaggerModule instance) {
        return Preconditions.checkNotNull(instance.provideXmlCatCellProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public XmlCatCellProvider get() {
        return provideInstance(module);
    }
}
