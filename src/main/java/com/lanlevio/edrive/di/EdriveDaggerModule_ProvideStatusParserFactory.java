/*
 * Provides the Parser<Void> from EdriveDaggerModule.provideStatusParser. get() calls
 * provideInstance, which calls proxyProvideStatusParser, which calls the module.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideStatusParserFactory implements Factory<Parser<Void>> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideStatusParserFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideStatusParserFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideStatusParserFactory(module);
  }

  public static Parser<Void> provideInstance(EdriveDaggerModule module) {
    return proxyProvideStatusParser(module);
  }

  public static Parser<Void> proxyProvideStatusParser(EdriveDaggerModule instance) {
    // A null from provideStatusParser becomes a NullPointerException carrying this message,
    // instead of a null parser reaching the code that asked for it.
    return Preconditions.checkNotNull(instance.provideStatusParser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Parser<Void> get() {
    return provideInstance(module);
  }
}
