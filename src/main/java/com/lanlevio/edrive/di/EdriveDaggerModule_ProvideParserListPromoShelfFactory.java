/*
 * Supplies Dagger with the Parser<List<PromoShelf>> returned by
 * EdriveDaggerModule.provideParserListPromoShelf(), checking that it is not null on every path.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.segmentation.database.PromoShelf;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class EdriveDaggerModule_ProvideParserListPromoShelfFactory
    implements Factory<Parser<List<PromoShelf>>> {
  /**
   * The only state; get() reads it on each call.
   */
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideParserListPromoShelfFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<List<PromoShelf>> get() {
    // Repeated get() calls invoke the module repeatedly; any sharing of the parser instance is up
    // to provideParserListPromoShelf().
    return Preconditions.checkNotNull(
        module.provideParserListPromoShelf(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EdriveDaggerModule_ProvideParserListPromoShelfFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideParserListPromoShelfFactory(module);
  }

  public static Parser<List<PromoShelf>> provideInstance(EdriveDaggerModule module) {
    return proxyProvideParserListPromoShelf(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideParserListPromoShelf()}. */
  public static Parser<List<PromoShelf>> proxyProvideParserListPromoShelf(EdriveDaggerModule instance) {
    // Takes the module as an argument, so it works with any EdriveDaggerModule, not only the one a
    // factory holds; the null check mirrors get().
    return Preconditions.checkNotNull(
        instance.provideParserListPromoShelf(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
