/*
 * Supplies a Parser<Map<String, Integer>> from the module's provideCartParser; the full generic
 * type is the binding key, so injection points must request exactly this parameterised type. Each
 * get() goes through provideInstance and proxyProvideCartParser to the module.
 */
package com.lanlevio.chronodrive.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class ChronoDriveDaggerModule_ProvideCartParserFactory implements Factory<Parser<Map<String, Integer>>> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideCartParserFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<Map<String, Integer>> get() {
    return provideInstance(module);
  }

  public static ChronoDriveDaggerModule_ProvideCartParserFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideCartParserFactory(module);
  }

  public static Parser<Map<String, Integer>> provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideCartParser(module);
  }

  public static Parser<Map<String, Integer>> proxyProvideCartParser(
      ChronoDriveDaggerModule instance) {
    // A null parser triggers a NullPointerException with this message rather than reaching the
    // consumer.
    return Preconditions.checkNotNull(instance.provideCartParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
