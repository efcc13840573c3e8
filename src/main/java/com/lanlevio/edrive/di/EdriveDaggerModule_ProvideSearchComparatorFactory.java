/*
 * Provides a SearchComparator to Dagger from EdriveDaggerModule.provideSearchComparator(). The
 * factory forwards to the module on each request and turns a null return into a
 * NullPointerException.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.search.SearchComparator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideSearchComparatorFactory
    implements Factory<SearchComparator> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideSearchComparatorFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public SearchComparator get() {
    // No comparator is kept between calls, so any reuse of one instance comes from the module
    // method.
    return Preconditions.checkNotNull(
        module.provideSearchComparator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EdriveDaggerModule_ProvideSearchComparatorFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideSearchComparatorFactory(module);
  }

  public static SearchComparator provideInstance(EdriveDaggerModule module) {
    // Static path with the same null check via proxyProvideSearchComparator, usable without a
    // factory object.
    return proxyProvideSearchComparator(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideSearchComparator()}. */
  public static SearchComparator proxyProvideSearchComparator(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchComparator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
