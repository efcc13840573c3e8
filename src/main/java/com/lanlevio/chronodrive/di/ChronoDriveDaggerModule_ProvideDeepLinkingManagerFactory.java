/*
 * Hands out the DeepLinkingManager returned by the module's provideDeepLinkingManager and takes no
 * other dependencies. get passes through provideInstance to proxyProvideDeepLinkingManager. The
 * module is called again on each request, because the factory stores nothing except the module.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;

public final class ChronoDriveDaggerModule_ProvideDeepLinkingManagerFactory implements Factory<DeepLinkingManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideDeepLinkingManagerFactory(
      ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public DeepLinkingManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideDeepLinkingManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideDeepLinkingManagerFactory(module);
  }

  public static DeepLinkingManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideDeepLinkingManager(module);
  }

  public static DeepLinkingManager proxyProvideDeepLinkingManager(ChronoDriveDaggerModule instance) {
    // Throws NullPointerException with this message if the module returns null, so get never
    // yields null.
    return Preconditions.checkNotNull(instance.provideDeepLinkingManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
