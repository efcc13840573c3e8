/*
 * Supplies a Parser<Map<String, Integer>> from EdriveDaggerModule.provideCartParser. It matches
 * the add-products parser factory in type, so the method named in the proxy is the only thing
 * telling the two apart. Changing that call would inject the other parser with no type error, and
 * each request still ends in a non-null check.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class EdriveDaggerModule_ProvideCartParserFactory
    implements Factory<Parser<Map<String, Integer>>> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideCartParserFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override public Parser<Map<String, Integer>> get() {
    return provideInstance(module);
  }

  public static EdriveDaggerModule_ProvideCartParserFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideCartParserFactory(module);
  }

  /**
   * Needs only a module, not a factory instance.
   */
  public static Parser<Map<String, Integer>> provideInstance(
      EdriveDaggerModule module) {
    return proxyProvideCartParser(module);
  }

  public static Parser<Map<String, Integer>> proxyProvideCartParser(
      EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideCartParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
