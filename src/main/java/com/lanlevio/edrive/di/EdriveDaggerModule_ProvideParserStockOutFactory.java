/*
 * Provides a Parser<Map<String, Integer>> to Dagger by forwarding to
 * EdriveDaggerModule.provideParserStockOut(). The factory holds just the module and checks the
 * returned parser for null on each request.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class EdriveDaggerModule_ProvideParserStockOutFactory
    implements Factory<Parser<Map<String, Integer>>> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideParserStockOutFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<Map<String, Integer>> get() {
    // Without this check a null parser would pass silently into injected classes; here it throws
    // NullPointerException at the point of lookup.
    return Preconditions.checkNotNull(
        module.provideParserStockOut(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a fresh factory around the module, the same as calling the constructor.
   */
  public static EdriveDaggerModule_ProvideParserStockOutFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideParserStockOutFactory(module);
  }

  public static Parser<Map<String, Integer>> provideInstance(EdriveDaggerModule module) {
    return proxyProvideParserStockOut(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideParserStockOut()}. */
  public static Parser<Map<String, Integer>> proxyProvideParserStockOut(
      EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideParserStockOut(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
