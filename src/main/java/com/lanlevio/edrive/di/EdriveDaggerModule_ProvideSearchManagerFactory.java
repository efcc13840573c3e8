/*
 * Supplies the SearchManager built by EdriveDaggerModule.provideSearchManager() to Dagger, either
 * via get() on a factory holding the module or via static helpers taking it as a parameter. Each
 * path checks the result for null.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.search.SearchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideSearchManagerFactory
    implements Factory<SearchManager> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideSearchManagerFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public SearchManager get() {
    // Calls the module on every request without caching; a null return throws NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module.provideSearchManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the public constructor.
   */
  public static EdriveDaggerModule_ProvideSearchManagerFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideSearchManagerFactory(module);
  }

  public static SearchManager provideInstance(EdriveDaggerModule module) {
    return proxyProvideSearchManager(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideSearchManager()}. */
  public static SearchManager proxyProvideSearchManager(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
