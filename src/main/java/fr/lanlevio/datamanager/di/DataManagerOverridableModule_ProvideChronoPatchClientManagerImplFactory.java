/*
 * Builds a ChronoPatchClientManagerImpl for Dagger by passing a Context from the injected provider
 * to the module's provideChronoPatchClientManagerImpl. get() goes through provideInstance, which
 * resolves the Context, and then to proxyProvideChronoPatchClientManagerImpl, which rejects a null
 * result.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.synchro.ChronoPatchClientManagerImpl;

import javax.inject.Provider;

public final class DataManagerOverridableModule_ProvideChronoPatchClientManagerImplFactory implements Factory<ChronoPatchClientManagerImpl> {
  private final DataManagerOverridableModule module;

  /**
   * Held as a provider, so the Context is looked up only when get() runs, not when the factory is
   * built.
   */
  private final Provider<Context> contextProvider;

  public DataManagerOverridableModule_ProvideChronoPatchClientManagerImplFactory(
      DataManagerOverridableModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChronoPatchClientManagerImpl get() {
    return provideInstance(module, contextProvider);
  }

  public static DataManagerOverridableModule_ProvideChronoPatchClientManagerImplFactory create(
      DataManagerOverridableModule module, Provider<Context> contextProvider) {
    return new DataManagerOverridableModule_ProvideChronoPatchClientManagerImplFactory(module, contextProvider);
  }

  public static ChronoPatchClientManagerImpl provideInstance(DataManagerOverridableModule module,
      Provider<Context> contextProvider) {
    // The Context is resolved before the module is called, so a failure in the provider stops the
    // module method from running.
    return proxyProvideChronoPatchClientManagerImpl(module, contextProvider.get());
  }

  public static ChronoPatchClientManagerImpl proxyProvideChronoPatchClientManagerImpl(
      DataManagerOverridableModule instance, Context context) {
    // A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChronoPatchClientManagerImpl(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
