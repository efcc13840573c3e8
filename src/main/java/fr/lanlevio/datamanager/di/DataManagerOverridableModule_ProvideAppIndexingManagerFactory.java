/*
 * Supplies AppIndexingManager objects by passing a Context from contextProvider into
 * DataManagerOverridableModule.provideAppIndexingManager. The order is always get() to
 * provideInstance, which resolves the Context, then the proxy, which calls the module and checks
 * the result for null. Nothing is cached here, so any single-instance behaviour comes from the
 * component's scoping of this factory, not from this class.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;

import javax.inject.Provider;

public final class DataManagerOverridableModule_ProvideAppIndexingManagerFactory implements Factory<AppIndexingManager> {
    private final DataManagerOverridableModule module;
    /**
     * Provider for the Context dependency; it is queried once per get() call.
     */
    private final Provider<Context> contextProvider;

    public DataManagerOverridableModule_ProvideAppIndexingManagerFactory(DataManagerOverridableModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DataManagerOverridableModule_ProvideAppIndexingManagerFactory create(DataManagerOverridableModule module, Provider<Context> contextProvider) {
        return new DataManagerOverridableModule_ProvideAppIndexingManagerFactory(module, contextProvider);
    }

    public static AppIndexingManager provideInstance(DataManagerOverridableModule module, Provider<Context> contextProvider) {
        return proxyProvideAppIndexingManager(module, contextProvider.get());
    }

    public static AppIndexingManager proxyProvideAppIndexingManager(DataManagerOverridableModule instance, Context context) {
        // The module is called on the instance passed in, so an overriding subclass's version
        // runs, and its result must be non-null or Preconditions throws.
        return Preconditions.checkNotNull(instance.provideAppIndexingManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppIndexingManager get() {
        return provideInstance(module, contextProvider);
    }
}
