/*
 * Hands Dagger the SegmentationPromoMngr from EdriveDaggerModule.provideSegmentationPromoMngr(),
 * either through Factory.get() on a factory that stores the module or through static helpers that
 * receive it directly.
 */
package com.lanlevio.edrive.di;

import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EdriveDaggerModule_ProvideSegmentationPromoMngrFactory
    implements Factory<SegmentationPromoMngr> {
  private final EdriveDaggerModule module;

  public EdriveDaggerModule_ProvideSegmentationPromoMngrFactory(EdriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public SegmentationPromoMngr get() {
    // The module method runs on each get(); a null result throws NullPointerException carrying the
    // message below rather than reaching callers.
    return Preconditions.checkNotNull(
        module.provideSegmentationPromoMngr(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EdriveDaggerModule_ProvideSegmentationPromoMngrFactory create(
      EdriveDaggerModule module) {
    return new EdriveDaggerModule_ProvideSegmentationPromoMngrFactory(module);
  }

  public static SegmentationPromoMngr provideInstance(EdriveDaggerModule module) {
    // Ends in proxyProvideSegmentationPromoMngr, so the static and instance paths apply the same
    // null rule.
    return proxyProvideSegmentationPromoMngr(module);
  }

  /** Proxies {@link EdriveDaggerModule#provideSegmentationPromoMngr()}. */
  public static SegmentationPromoMngr proxyProvideSegmentationPromoMngr(
      EdriveDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSegmentationPromoMngr(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
