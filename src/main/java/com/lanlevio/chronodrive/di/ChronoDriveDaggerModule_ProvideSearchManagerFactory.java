/*
 * Provides a SearchManager by delegating each request to the module's provideSearchManager and
 * throwing NullPointerException on a null return.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.search.SearchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideSearchManagerFactory implements Factory<SearchManager> {
  /**
   * Captured at construction; the only state this factory holds.
   */
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideSearchManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public SearchManager get() {
    // Delegates to the static path, so instance and static callers get identical behaviour,
    // including the null check.
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideSearchManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideSearchManagerFactory(module);
  }

  public static SearchManager provideInstance(ChronoDriveDaggerModule module) {
    // Takes the module explicitly, so it works without a factory instance.
    return proxyProvideSearchManager(module);
  }

  public static SearchManager proxyProvideSearchManager(ChronoDriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
