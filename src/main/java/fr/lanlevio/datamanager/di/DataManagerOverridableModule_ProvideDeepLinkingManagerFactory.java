/*
 * Supplies a DeepLinkingManager for Dagger from the module's provideDeepLinkingManager. get() goes
 * through provideInstance to proxyProvideDeepLinkingManager, where a null result is rejected.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;

public final class DataManagerOverridableModule_ProvideDeepLinkingManagerFactory implements Factory<DeepLinkingManager> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideDeepLinkingManagerFactory(
      DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public DeepLinkingManager get() {
    // Each call asks the module again, and this factory keeps no instance.
    return provideInstance(module);
  }

  public static DataManagerOverridableModule_ProvideDeepLinkingManagerFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideDeepLinkingManagerFactory(module);
  }

  public static DeepLinkingManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideDeepLinkingManager(module);
  }

  public static DeepLinkingManager proxyProvideDeepLinkingManager(
      DataManagerOverridableModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so get() never yields null.
    return Preconditions.checkNotNull(instance.provideDeepLinkingManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
