/*
 * Obtains CellConfig from the module's provideCellConfig on each get(); the only state is the
 * final module field set by the constructor, which create() also uses.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChronoDriveDaggerModule_ProvideCellConfigFactory implements Factory<CellConfig> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideCellConfigFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public CellConfig get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideCellConfigFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideCellConfigFactory(module);
  }

  public static CellConfig provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideCellConfig(module);
  }

  public static CellConfig proxyProvideCellConfig(ChronoDriveDaggerModule instance) {
    // A null CellConfig makes this throw NullPointerException with the quoted message instead of
    // returning; any other value is passed on as given.
    return Preconditions.checkNotNull(instance.provideCellConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
