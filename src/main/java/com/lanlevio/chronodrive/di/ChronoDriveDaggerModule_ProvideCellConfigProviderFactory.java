/*
 * Supplies CellConfig.Provider, bound apart from CellConfig, through the module's
 * provideCellConfigProvider. get() forwards to the static provideInstance, which forwards to
 * proxyProvideCellConfigProvider, so all three reach the same module call.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideCellConfigProviderFactory implements Factory<CellConfig.Provider> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideCellConfigProviderFactory(
      ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public CellConfig.Provider get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideCellConfigProviderFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideCellConfigProviderFactory(module);
  }

  public static CellConfig.Provider provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideCellConfigProvider(module);
  }

  public static CellConfig.Provider proxyProvideCellConfigProvider(
      ChronoDriveDaggerModule instance) {
    // Null from the module is turned into a NullPointerException with this message; non-null
    // values are returned as given.
    return Preconditions.checkNotNull(instance.provideCellConfigProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
