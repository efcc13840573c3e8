/*
 * Builds a ChronoShelvesManager for Dagger by handing a Context from the injected provider to the
 * module's provideChronoShelvesManager. The Context is fetched in provideInstance on each get(),
 * and then proxyProvideChronoShelvesManager calls the module and refuses a null result.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

public final class DataManagerOverridableModule_ProvideChronoShelvesManagerFactory implements Factory<ChronoShelvesManager> {
  private final DataManagerOverridableModule module;

  private final Provider<Context> contextProvider;

  public DataManagerOverridableModule_ProvideChronoShelvesManagerFactory(
      DataManagerOverridableModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChronoShelvesManager get() {
    return provideInstance(module, contextProvider);
  }

  public static DataManagerOverridableModule_ProvideChronoShelvesManagerFactory create(
      DataManagerOverridableModule module, Provider<Context> contextProvider) {
    // create is the same as calling the constructor, and each call yields a separate factory
    // sharing the given module and provider.
    return new DataManagerOverridableModule_ProvideChronoShelvesManagerFactory(module, contextProvider);
  }

  public static ChronoShelvesManager provideInstance(DataManagerOverridableModule module,
      Provider<Context> contextProvider) {
    return proxyProvideChronoShelvesManager(module, contextProvider.get());
  }

  public static ChronoShelvesManager proxyProvideChronoShelvesManager(
      DataManagerOverridableModule instance, Context context) {
    // Callers with a Context already in hand can call this static method directly, and a null
    // module result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChronoShelvesManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
