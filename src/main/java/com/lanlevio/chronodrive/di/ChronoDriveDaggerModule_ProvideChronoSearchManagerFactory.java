/*
 * Provides ChronoSearchManager by delegating to the module's provideChronoSearchManager each time
 * get() runs. The static provideInstance and proxyProvideChronoSearchManager let the same lookup
 * be done with just a module, without a factory object.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.search.ChronoSearchManager;

public final class ChronoDriveDaggerModule_ProvideChronoSearchManagerFactory implements Factory<ChronoSearchManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideChronoSearchManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ChronoSearchManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideChronoSearchManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideChronoSearchManagerFactory(module);
  }

  public static ChronoSearchManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideChronoSearchManager(module);
  }

  public static ChronoSearchManager proxyProvideChronoSearchManager(
      ChronoDriveDaggerModule instance) {
    // A null search manager from the module causes a NullPointerException with this message
    // instead of a return.
    return Preconditions.checkNotNull(instance.provideChronoSearchManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
