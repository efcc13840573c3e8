/*
 * Serves the Parser<Void> built by EdriveDaggerModule.provideParserShortStatus() to Dagger, both
 * through Factory.get() and through static helpers, refusing a null parser.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideParserShortStatusFactory
    implements Factory<Parser<Void>> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideParserShortStatusFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<Void> get() {
    // The Void type argument applies to the parser's type; the check here is on the parser object
    // itself, which must be non-null.
    return Preconditions.checkNotNull(
        module.provideParserShortStatus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EdriveDaggerModule_ProvideParserShortStatusFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideParserShortStatusFactory(module);
  }

  /**
   * Does not touch any factory instance; it forwards the given module to
   * proxyProvideParserShortStatus.
   */
  public static Parser<Void> provideInstance(EdriveDaggerModule module) {
    return proxyProvideParserShortStatus(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideParserShortStatus()}. */
  public static Parser<Void> proxyProvideParserShortStatus(EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideParserShortStatus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
