/*
 * Gives the graph a ChronoCartManager taken from the module's provideChronoCartManager. This
 * factory holds no manager itself, so whether repeated get() calls share one instance depends
 * entirely on that module method.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.cart.ChronoCartManager;

public final class ChronoDriveDaggerModule_ProvideChronoCartManagerFactory implements Factory<ChronoCartManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideChronoCartManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ChronoCartManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideChronoCartManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideChronoCartManagerFactory(module);
  }

  public static ChronoCartManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideChronoCartManager(module);
  }

  public static ChronoCartManager proxyProvideChronoCartManager(ChronoDriveDaggerModule instance) {
    // If provideChronoCartManager returns null, a NullPointerException with this message is thrown
    // here instead of a value being returned.
    return Preconditions.checkNotNull(instance.provideChronoCartManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
