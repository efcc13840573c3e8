/*
 * Hands Dagger the Parser<Map<String, Integer>> bound by DataManagerDaggerModule: get() calls
 * provideInstance, which calls the proxy, which calls provideAddProductsParser and fails on null.
 * Each get() returns a fresh AddProductsParser because the module method constructs one per call.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class DataManagerDaggerModule_ProvideAddProductsParserFactory
        implements Factory<Parser<Map<String, Integer>>> {
    private final DataManagerDaggerModule module;

    public DataManagerDaggerModule_ProvideAddProductsParserFactory(DataManagerDaggerModule module) {
        this.module = module;
    }

    @Override
    public Parser<Map<String, Integer>> get() {
        return provideInstance(module);
    }

    public static Parser<Map<String, Integer>> provideInstance(DataManagerDaggerModule module) {
        return proxyProvideAddProductsParser(module);
    }

    /**
     * Static counterpart of the constructor; both only keep the module for later get() calls.
     */
    public static DataManagerDaggerModule_ProvideAddProductsParserFactory create(DataManagerDaggerModule module) {
        return new DataManagerDaggerModule_ProvideAddProductsParserFactory(module);
    }

    public static Parser<Map<String, Integer>> proxyProvideAddProductsParser(DataManagerDaggerModule module) {
        // A null parser from the module becomes a NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNull(
                module.provideAddProductsParser(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
