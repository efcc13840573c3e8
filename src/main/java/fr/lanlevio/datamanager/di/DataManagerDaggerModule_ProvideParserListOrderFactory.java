/*
 * Provides a Parser<List<Order>> by calling provideParserListOrder() on the held module. Requests
 * run from get() to provideInstance() to proxyProvideParserListOrder(), which null-checks the
 * parser before returning it. Nothing is cached, so each get() consults the module again.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.orders.Order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class DataManagerDaggerModule_ProvideParserListOrderFactory implements Factory<Parser<List<Order>>> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideParserListOrderFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<List<Order>> get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideParserListOrderFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideParserListOrderFactory(module);
  }

  /**
   * Static path usable without constructing the factory; it applies the same null check as get().
   */
  public static Parser<List<Order>> provideInstance(DataManagerDaggerModule module) {
    return proxyProvideParserListOrder(module);
  }

  public static Parser<List<Order>> proxyProvideParserListOrder(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideParserListOrder(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
