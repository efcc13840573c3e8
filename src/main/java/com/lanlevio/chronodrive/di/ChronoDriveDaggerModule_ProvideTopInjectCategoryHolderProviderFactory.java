/*
 * Supplies TopInjectCategoryHolder.Provider values by delegating to
 * ChronoDriveDaggerModule.provideTopInjectCategoryHolderProvider. The object form wraps a module
 * for get, and the static methods let a caller that already holds the module skip building a
 * factory.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.main.shelve.holder.TopInjectCategoryHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideTopInjectCategoryHolderProviderFactory
    implements Factory<TopInjectCategoryHolder.Provider> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideTopInjectCategoryHolderProviderFactory(
      ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public TopInjectCategoryHolder.Provider get() {
    // There is no memoisation here; repeated get calls reach the module method again.
    return provideInstance(module);
  }

  public static TopInjectCategoryHolder.Provider provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideTopInjectCategoryHolderProvider(module);
  }

  public static ChronoDriveDaggerModule_ProvideTopInjectCategoryHolderProviderFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideTopInjectCategoryHolderProviderFactory(module);
  }

  public static TopInjectCategoryHolder.Provider proxyProvideTopInjectCategoryHolderProvider(
      ChronoDriveDaggerModule instance) {
    // The module must not return null: a null here fails at once with NullPointerException and
    // this message.
    return Preconditions.checkNotNull(
        instance.provideTopInjectCategoryHolderProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
