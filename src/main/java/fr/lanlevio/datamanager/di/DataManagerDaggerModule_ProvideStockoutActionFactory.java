/*
 * Provides StockoutAction from DataManagerDaggerModule.provideStockoutAction, passing each request
 * through provideInstance and the proxy, which refuses null.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.shelves.actions.StockoutAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideStockoutActionFactory implements Factory<StockoutAction> {
  /**
   * Set once by the constructor or create; never reassigned.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideStockoutActionFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  /**
   * Every call asks the module again; reuse of one StockoutAction depends on the module.
   */
  @Override
  public StockoutAction get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideStockoutActionFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideStockoutActionFactory(module);
  }

  public static StockoutAction provideInstance(DataManagerDaggerModule module) {
    return proxyProvideStockoutAction(module);
  }

  /**
   * A null result raises NullPointerException with the fixed message.
   */
  public static StockoutAction proxyProvideStockoutAction(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideStockoutAction(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
