/*
 * Produces a Parser<Map<String, Integer>> by calling EdriveDaggerModule.provideAddProductsParser.
 * The cart parser factory yields the same generic type but calls provideCartParser, so the two can
 * hand out different parsers despite identical signatures. Requests flow through get(),
 * provideInstance and the proxy, with a null check on the way out.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class EdriveDaggerModule_ProvideAddProductsParserFactory
    implements Factory<Parser<Map<String, Integer>>> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideAddProductsParserFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public Parser<Map<String, Integer>> get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideAddProductsParserFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideAddProductsParserFactory(module);
  }

  public static Parser<Map<String, Integer>> provideInstance(EdriveDaggerModule module) {
    return proxyProvideAddProductsParser(module);
  }

  /**
   * Only nullness is checked; the generic type is erased and not verified at run time.
   */
  public static Parser<Map<String, Integer>> proxyProvideAddProductsParser(
      EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAddProductsParser(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
