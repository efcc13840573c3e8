/*
 * Supplies the Parser<Void> built by EdriveDaggerModule.provideSendCartActionParser. get()
 * forwards to provideInstance, which forwards to the proxy method, which calls the module and
 * rejects a null result.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideSendCartActionParserFactory implements Factory<Parser<Void>> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideSendCartActionParserFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  public static EdriveDaggerModule_ProvideSendCartActionParserFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideSendCartActionParserFactory(module);
  }

  public static Parser<Void> provideInstance(EdriveDaggerModule module) {
    return proxyProvideSendCartActionParser(module);
  }

  public static Parser<Void> proxyProvideSendCartActionParser(EdriveDaggerModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.provideSendCartActionParser(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Parser<Void> get() {
    return provideInstance(module);
  }
}
