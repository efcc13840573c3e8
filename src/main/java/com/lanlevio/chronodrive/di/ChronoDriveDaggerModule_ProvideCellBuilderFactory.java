/*
 * Provides CellBuilder by calling provideCellBuilder on the stored module whenever get() is
 * invoked, with the static provideInstance and proxy methods usable without constructing a
 * factory.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideCellBuilderFactory implements Factory<CellBuilder> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideCellBuilderFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public CellBuilder get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideCellBuilderFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideCellBuilderFactory(module);
  }

  public static CellBuilder provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideCellBuilder(module);
  }

  public static CellBuilder proxyProvideCellBuilder(ChronoDriveDaggerModule instance) {
    // Throws NullPointerException carrying this message if the module returns null; a non-null
    // CellBuilder is returned unchanged.
    return Preconditions.checkNotNull(instance.provideCellBuilder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
