/*
 * Wraps EdriveDaggerModule.provideParserListPromoProduct() so Dagger can request a
 * Parser<List<PromoProduct>> through Factory.get(). The static create, provideInstance and proxy
 * methods offer the same lookup, with or without a factory object.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.segmentation.database.PromoProduct;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class EdriveDaggerModule_ProvideParserListPromoProductFactory
    implements Factory<Parser<List<PromoProduct>>> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideParserListPromoProductFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public Parser<List<PromoProduct>> get() {
    // A null parser from the module fails here with NullPointerException, so consumers of this
    // binding never receive null from get().
    return Preconditions.checkNotNull(
        module.provideParserListPromoProduct(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Produces a new factory on each call; it does not reuse an earlier one for the same module.
   */
  public static EdriveDaggerModule_ProvideParserListPromoProductFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideParserListPromoProductFactory(module);
  }

  /**
   * Delegates to the proxy below rather than repeating the check.
   */
  public static Parser<List<PromoProduct>> provideInstance(EdriveDaggerModule module) {
    return proxyProvideParserListPromoProduct(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideParserListPromoProduct()}. */
  public static Parser<List<PromoProduct>> proxyProvideParserListPromoProduct(
      EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideParserListPromoProduct(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
