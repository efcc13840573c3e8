/*
 * Supplies a Parser whose result type maps String keys to Integer values, taken from the module's
 * provideParserStockOut. On every call, get delegates through provideInstance to
 * proxyProvideParserStockOut. The factory keeps only the module reference, so no parser is stored
 * between calls.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class ChronoDriveDaggerModule_ProvideParserStockOutFactory implements Factory<Parser<Map<String, Integer>>> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideParserStockOutFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<Map<String, Integer>> get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideParserStockOutFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideParserStockOutFactory(module);
  }

  public static Parser<Map<String, Integer>> provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideParserStockOut(module);
  }

  public static Parser<Map<String, Integer>> proxyProvideParserStockOut(
      ChronoDriveDaggerModule instance) {
    // Rejects a null parser from the module with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideParserStockOut(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
