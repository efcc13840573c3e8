/*
 * Serves the Parser<Void> that the module names CancelOrderStatusParser: get() chains through
 * provideInstance and the proxy to the module's method, which builds a new CancelOrderStatusParser
 * each time.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * The type Parser<Void> alone does not identify this binding, since the module has several
 * Parser<Void> methods; the module method called by the proxy fixes which one is served.
 */
public final class DataManagerDaggerModule_ProvideCancelOrderStatusParserFactory

        implements Factory<Parser<Void>> {
    private final DataManagerDaggerModule module;

    public DataManagerDaggerModule_ProvideCancelOrderStatusParserFactory(
            DataManagerDaggerModule module) {
        this.module = module;
    }

    @Override
    public Parser<Void> get() {
        return provideInstance(module);
    }

    public static Parser<Void> provideInstance(DataManagerDaggerModule module) {
        return proxyProvideCancelOrderStatusParser(module);
    }

    public static DataManagerDaggerModule_ProvideCancelOrderStatusParserFactory create(DataManagerDaggerModule module) {
        return new DataManagerDaggerModule_ProvideCancelOrderStatusParserFactory(module);
    }

    public static Parser<Void> proxyProvideCancelOrderStatusParser(DataManagerDaggerModule module) {
        // A null from the module fails here with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                module.provideCancelOrderStatusParser(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
