/*
 * Hands out a ShelvesManager taken from the module on every request, with a null check between the
 * module and the caller.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideShelvesManagerFactory
    implements Factory<ShelvesManager> {
  /**
   * Final and set once, so all lookups through this factory reach the same module object.
   */
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideShelvesManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ShelvesManager get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideShelvesManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideShelvesManagerFactory(module);
  }

  public static ShelvesManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideShelvesManager(module);
  }

  public static ShelvesManager proxyProvideShelvesManager(ChronoDriveDaggerModule instance) {
    // checkNotNull passes a non-null ShelvesManager straight through and throws
    // NullPointerException otherwise.
    return Preconditions.checkNotNull(
        instance.provideShelvesManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
