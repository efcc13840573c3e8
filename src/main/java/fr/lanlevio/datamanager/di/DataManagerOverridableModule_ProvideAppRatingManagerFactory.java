/*
 * Gives Dagger AppRatingManager objects built by
 * DataManagerOverridableModule.provideAppRatingManager with a Context taken from contextProvider.
 * Each get() resolves a new Context from the provider, calls the module through the static proxy
 * and returns the result only if it is non-null. Otherwise a NullPointerException with the fixed
 * message is thrown. The class holds only the module and the provider.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;

import javax.inject.Provider;

public final class DataManagerOverridableModule_ProvideAppRatingManagerFactory implements Factory<AppRatingManager> {
    private final DataManagerOverridableModule module;
    private final Provider<Context> contextProvider;

    public DataManagerOverridableModule_ProvideAppRatingManagerFactory(DataManagerOverridableModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DataManagerOverridableModule_ProvideAppRatingManagerFactory create(DataManagerOverridableModule module, Provider<Context> contextProvider) {
        return new DataManagerOverridableModule_ProvideAppRatingManagerFactory(module, contextProvider);
    }

    public static AppRatingManager provideInstance(DataManagerOverridableModule module, Provider<Context> contextProvider) {
        // The Context is looked up at call time, not in the constructor, so this static method
        // works with any provider passed to it.
        return proxyProvideAppRatingManager(module, contextProvider.get());
    }

    public static AppRatingManager proxyProvideAppRatingManager(DataManagerOverridableModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideAppRatingManager(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppRatingManager get() {
        return provideInstance(module, contextProvider);
    }
}
