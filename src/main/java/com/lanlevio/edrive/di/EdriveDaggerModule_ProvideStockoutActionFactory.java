/*
 * Supplies the StockoutAction from EdriveDaggerModule.provideStockoutAction. get() is the only
 * instance path and ends in the static proxy, which calls the module and null-checks the result.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.shelves.actions.StockoutAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideStockoutActionFactory implements Factory<StockoutAction> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideStockoutActionFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideStockoutActionFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideStockoutActionFactory(module);
  }

  public static StockoutAction provideInstance(EdriveDaggerModule module) {
    return proxyProvideStockoutAction(module);
  }

  public static StockoutAction proxyProvideStockoutAction(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideStockoutAction(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public StockoutAction get() {
    // Each call runs the module method anew, because this class holds only the module and keeps no
    // previously returned action.
    return provideInstance(module);
  }
}
