/*
 * Produces ChronoOrdersManager on demand from the module's provideChronoOrdersManager. The factory
 * keeps only the module passed in at construction, and each get() call reaches the module method
 * again through provideInstance and proxyProvideChronoOrdersManager.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.orders.ChronoOrdersManager;

public final class ChronoDriveDaggerModule_ProvideChronoOrdersManagerFactory implements Factory<ChronoOrdersManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideChronoOrdersManagerFactory(
      ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ChronoOrdersManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideChronoOrdersManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideChronoOrdersManagerFactory(module);
  }

  public static ChronoOrdersManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideChronoOrdersManager(module);
  }

  public static ChronoOrdersManager proxyProvideChronoOrdersManager(
      ChronoDriveDaggerModule instance) {
    // Null here raises NullPointerException with the message shown; anything else is returned
    // unchanged.
    return Preconditions.checkNotNull(instance.provideChronoOrdersManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
