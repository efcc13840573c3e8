/*
 * Connects Dagger to EdriveDaggerModule.provideParserLong(), returning its Parser<Long> from get()
 * and from the static helpers, with a null result turned into a NullPointerException.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideParserLongFactory
    implements Factory<Parser<Long>> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideParserLongFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<Long> get() {
    // The message states the contract: the provides method is not marked @Nullable, so null is
    // treated as an error instead of being injected.
    return Preconditions.checkNotNull(
        module.provideParserLong(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EdriveDaggerModule_ProvideParserLongFactory create(EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideParserLongFactory(module);
  }

  /**
   * Static shortcut that ends in proxyProvideParserLong.
   */
  public static Parser<Long> provideInstance(EdriveDaggerModule module) {
    return proxyProvideParserLong(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideParserLong()}. */
  public static Parser<Long> proxyProvideParserLong(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideParserLong(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
