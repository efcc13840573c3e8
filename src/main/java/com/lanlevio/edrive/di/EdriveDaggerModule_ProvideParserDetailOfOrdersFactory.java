/*
 * Exposes the Parser<Map<Order, List<OrderProduct>>> from
 * EdriveDaggerModule.provideParserDetailOfOrders() as a Dagger Factory. The factory only forwards:
 * it stores the module, calls its provides method on demand and converts a null result into a
 * NullPointerException.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

public final class EdriveDaggerModule_ProvideParserDetailOfOrdersFactory
    implements Factory<Parser<Map<Order, List<OrderProduct>>>> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideParserDetailOfOrdersFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<Map<Order, List<OrderProduct>>> get() {
    // No memoisation: two get() calls make two module calls.
    return Preconditions.checkNotNull(
        module.provideParserDetailOfOrders(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EdriveDaggerModule_ProvideParserDetailOfOrdersFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideParserDetailOfOrdersFactory(module);
  }

  /**
   * Gives the same result as get() on a factory built with this module, since both paths end in
   * the module's provideParserDetailOfOrders() under an identical null check.
   */
  public static Parser<Map<Order, List<OrderProduct>>> provideInstance(EdriveDaggerModule module) {
    return proxyProvideParserDetailOfOrders(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideParserDetailOfOrders()}. */
  public static Parser<Map<Order, List<OrderProduct>>> proxyProvideParserDetailOfOrders(
      EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideParserDetailOfOrders(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
