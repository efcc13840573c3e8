/*
 * Gives Dagger a SearchDao through Factory.get() by calling EdriveDaggerModule.provideSearchDao()
 * and refusing null; the static helpers do the same when given a module.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.search.sql.SearchDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideSearchDaoFactory implements Factory<SearchDao> {
  /**
   * Bound once at construction; every get() calls provideSearchDao() on this same module.
   */
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideSearchDaoFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public SearchDao get() {
    // A null from the module ends here as NullPointerException, so no null SearchDao leaves the
    // factory.
    return Preconditions.checkNotNull(
        module.provideSearchDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EdriveDaggerModule_ProvideSearchDaoFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideSearchDaoFactory(module);
  }

  public static SearchDao provideInstance(EdriveDaggerModule module) {
    return proxyProvideSearchDao(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideSearchDao()}. */
  public static SearchDao proxyProvideSearchDao(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
