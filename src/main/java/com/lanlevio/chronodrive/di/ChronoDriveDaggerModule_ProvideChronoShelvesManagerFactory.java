/*
 * Hands ChronoShelvesManager to the graph by calling provideChronoShelvesManager on the module
 * stored at construction. get() forwards to provideInstance, which forwards to
 * proxyProvideChronoShelvesManager; no value is kept between calls.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

public final class ChronoDriveDaggerModule_ProvideChronoShelvesManagerFactory implements Factory<ChronoShelvesManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideChronoShelvesManagerFactory(
      ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ChronoShelvesManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideChronoShelvesManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideChronoShelvesManagerFactory(module);
  }

  public static ChronoShelvesManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideChronoShelvesManager(module);
  }

  public static ChronoShelvesManager proxyProvideChronoShelvesManager(
      ChronoDriveDaggerModule instance) {
    // Throws NullPointerException with this message if the module gives null; otherwise returns
    // the module's value directly to the caller.
    return Preconditions.checkNotNull(instance.provideChronoShelvesManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
