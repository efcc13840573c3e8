/*
 * Produces a Parser<List<Order>> by calling EdriveDaggerModule.provideGetListOfOrdersParser. The
 * factory owns only the module reference, and get() delegates through provideInstance to the
 * proxy. The proxy throws NullPointerException instead of returning a null parser, and no List or
 * Order values are touched here.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.orders.Order;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class EdriveDaggerModule_ProvideGetListOfOrdersParserFactory
    implements Factory<Parser<List<Order>>> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideGetListOfOrdersParserFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public Parser<List<Order>> get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideGetListOfOrdersParserFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideGetListOfOrdersParserFactory(module);
  }

  public static Parser<List<Order>> provideInstance(EdriveDaggerModule module) {
    return proxyProvideGetListOfOrdersParser(module);
  }

  /**
   * Only checks for null; what the parser returns is not inspected.
   */
  public static Parser<List<Order>> proxyProvideGetListOfOrdersParser(
      EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGetListOfOrdersParser(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
