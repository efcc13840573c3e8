/*
 * Wraps EdriveDaggerModule.provideShelvesManager in a Factory<ShelvesManager>. get() passes
 * through provideInstance to the proxy, which calls the module and refuses a null result.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideShelvesManagerFactory implements Factory<ShelvesManager> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideShelvesManagerFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideShelvesManagerFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideShelvesManagerFactory(module);
  }

  /**
   * The static methods let callers build a ShelvesManager straight from a module without creating
   * a factory. The result is the same as calling get() on an instance that holds that module.
   */
  public static ShelvesManager provideInstance(EdriveDaggerModule module) {
    return proxyProvideShelvesManager(module);
  }

  public static ShelvesManager proxyProvideShelvesManager(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideShelvesManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ShelvesManager get() {
    return provideInstance(module);
  }
}
