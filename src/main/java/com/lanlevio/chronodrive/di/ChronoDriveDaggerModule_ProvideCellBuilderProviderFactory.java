/*
 * Provides the nested CellBuilder.Provider type, a binding separate from CellBuilder itself, by
 * calling the module's provideCellBuilderProvider. get() calls provideInstance, which calls
 * proxyProvideCellBuilderProvider, and the chain adds nothing beyond the null check.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory implements Factory<CellBuilder.Provider> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory(
      ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public CellBuilder.Provider get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideCellBuilderProviderFactory(module);
  }

  public static CellBuilder.Provider provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideCellBuilderProvider(module);
  }

  public static CellBuilder.Provider proxyProvideCellBuilderProvider(
      ChronoDriveDaggerModule instance) {
    // checkNotNull turns a null return into a NullPointerException with this message, so callers
    // can rely on a non-null CellBuilder.Provider.
    return Preconditions.checkNotNull(instance.provideCellBuilderProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
