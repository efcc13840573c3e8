/*
 * Supplies a ShelvesDao for injection; get forwards through provideInstance to the proxy method,
 * whose only work is calling provideShelvesDao and checking the result for null.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideShelvesDaoFactory implements Factory<ShelvesDao> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideShelvesDaoFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public ShelvesDao get() {
    // Each call re-enters the module; any single shared instance must come from the module side.
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideShelvesDaoFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideShelvesDaoFactory(module);
  }

  public static ShelvesDao provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideShelvesDao(module);
  }

  public static ShelvesDao proxyProvideShelvesDao(ChronoDriveDaggerModule instance) {
    // A null return raises NullPointerException instead of being injected.
    return Preconditions.checkNotNull(
        instance.provideShelvesDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
