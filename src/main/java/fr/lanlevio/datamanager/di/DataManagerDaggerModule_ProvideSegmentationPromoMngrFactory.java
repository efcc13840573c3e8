/*
 * Provides SegmentationPromoMngr from DataManagerDaggerModule on demand; each get() walks
 * provideInstance and the proxy down to provideSegmentationPromoMngr, and a null answer stops with
 * an exception.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideSegmentationPromoMngrFactory implements Factory<SegmentationPromoMngr> {
  /**
   * Module supplying the object; it must be non-null before get() runs, since the proxy calls a
   * method on it directly.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideSegmentationPromoMngrFactory(
      DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public SegmentationPromoMngr get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideSegmentationPromoMngrFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideSegmentationPromoMngrFactory(module);
  }

  public static SegmentationPromoMngr provideInstance(DataManagerDaggerModule module) {
    return proxyProvideSegmentationPromoMngr(module);
  }

  /**
   * Throws NullPointerException with the given message when the module returns null.
   */
  public static SegmentationPromoMngr proxyProvideSegmentationPromoMngr(
      DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideSegmentationPromoMngr(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
