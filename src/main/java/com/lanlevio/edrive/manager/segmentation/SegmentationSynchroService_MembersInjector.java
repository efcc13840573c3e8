/*
 * Fills the segmentationPromoMngr field of SegmentationSynchroService from a provider, resolving
 * it with get() each time injectMembers runs. The static method assigns the package-private field
 * directly.
 */
package com.lanlevio.edrive.manager.segmentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SegmentationSynchroService_MembersInjector implements MembersInjector<SegmentationSynchroService> {
  private final Provider<SegmentationPromoMngr> segmentationPromoMngrProvider;

  public SegmentationSynchroService_MembersInjector(Provider<SegmentationPromoMngr> segmentationPromoMngrProvider) {
    this.segmentationPromoMngrProvider = segmentationPromoMngrProvider;
  }

  /**
   * Static factory that only forwards its argument to the constructor.
   */
  public static MembersInjector<SegmentationSynchroService> create(
      Provider<SegmentationPromoMngr> segmentationPromoMngrProvider) {
    return new SegmentationSynchroService_MembersInjector(segmentationPromoMngrProvider);
  }

  @Override
  public void injectMembers(SegmentationSynchroService instance) {
    injectSegmentationPromoMngr(instance, segmentationPromoMngrProvider.get());
  }

  public static void injectSegmentationPromoMngr(SegmentationSynchroService instance,
      SegmentationPromoMngr segmentationPromoMngr) {
    instance.segmentationPromoMngr = segmentationPromoMngr;
  }
}
