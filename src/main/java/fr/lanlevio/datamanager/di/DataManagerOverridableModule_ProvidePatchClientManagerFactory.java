/*
 * Builds a PatchClientManager by pulling a Context from the injected provider and passing it to
 * the module's providePatchClientManager. It fails with a NullPointerException if the module
 * returns null. The Context is fetched on each request rather than captured at construction.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;

import com.lanlevio.patchclient.PatchClientManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataManagerOverridableModule_ProvidePatchClientManagerFactory implements Factory<PatchClientManager> {
  private final DataManagerOverridableModule module;

  /**
   * Queried once per get call, so the Context supplied depends on that provider's own scoping.
   */
  private final Provider<Context> contextProvider;

  public DataManagerOverridableModule_ProvidePatchClientManagerFactory(DataManagerOverridableModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PatchClientManager get() {
    return provideInstance(module, contextProvider);
  }

  public static PatchClientManager provideInstance(DataManagerOverridableModule module,
      Provider<Context> contextProvider) {
    return proxyProvidePatchClientManager(module, contextProvider.get());
  }

  public static DataManagerOverridableModule_ProvidePatchClientManagerFactory create(
      DataManagerOverridableModule module, Provider<Context> contextProvider) {
    return new DataManagerOverridableModule_ProvidePatchClientManagerFactory(module, contextProvider);
  }

  public static PatchClientManager proxyProvidePatchClientManager(DataManagerOverridableModule instance,
      Context context) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
    // module returns null.
    return Preconditions.checkNotNull(instance.providePatchClientManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
