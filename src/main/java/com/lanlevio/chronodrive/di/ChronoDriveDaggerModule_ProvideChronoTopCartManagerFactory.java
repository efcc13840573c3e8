/*
 * Yields ChronoTopCartManager by asking the held module via provideChronoTopCartManager whenever
 * get() is called. create() wraps a module in a new factory; provideInstance and
 * proxyProvideChronoTopCartManager do the same lookup statically.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

public final class ChronoDriveDaggerModule_ProvideChronoTopCartManagerFactory implements Factory<ChronoTopCartManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideChronoTopCartManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ChronoTopCartManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideChronoTopCartManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideChronoTopCartManagerFactory(module);
  }

  public static ChronoTopCartManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideChronoTopCartManager(module);
  }

  public static ChronoTopCartManager proxyProvideChronoTopCartManager(
      ChronoDriveDaggerModule instance) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // rather than passing null on.
    return Preconditions.checkNotNull(instance.provideChronoTopCartManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
