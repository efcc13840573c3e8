/*
 * Supplies TopCategoryHolder.Provider values from ChronoDriveDaggerModule. The instance get goes
 * through the static provideInstance, which calls the static proxy method that reads the module.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.main.shelve.holder.TopCategoryHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideTopCategoryHolderProviderFactory
    implements Factory<TopCategoryHolder.Provider> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideTopCategoryHolderProviderFactory(
      ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public TopCategoryHolder.Provider get() {
    // Each call asks the module afresh; whether callers share one provider depends on what
    // provideTopCategoryHolderProvider returns.
    return provideInstance(module);
  }

  public static TopCategoryHolder.Provider provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideTopCategoryHolderProvider(module);
  }

  public static ChronoDriveDaggerModule_ProvideTopCategoryHolderProviderFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideTopCategoryHolderProviderFactory(module);
  }

  public static TopCategoryHolder.Provider proxyProvideTopCategoryHolderProvider(
      ChronoDriveDaggerModule instance) {
    // A null result is turned into a NullPointerException here, so callers of get never see null.
    return Preconditions.checkNotNull(
        instance.provideTopCategoryHolderProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
