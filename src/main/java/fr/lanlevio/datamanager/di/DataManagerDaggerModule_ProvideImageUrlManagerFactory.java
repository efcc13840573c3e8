/*
 * Supplies an ImageUrlManager by asking DataManagerDaggerModule.provideImageUrlManager() each time
 * get() is called, going through provideInstance() and proxyProvideImageUrlManager().
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

public final class DataManagerDaggerModule_ProvideImageUrlManagerFactory implements Factory<ImageUrlManager> {
  /**
   * Assigned once and never null-checked here; a null module causes a NullPointerException on the
   * first get().
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideImageUrlManagerFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public ImageUrlManager get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideImageUrlManagerFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideImageUrlManagerFactory(module);
  }

  public static ImageUrlManager provideInstance(DataManagerDaggerModule module) {
    return proxyProvideImageUrlManager(module);
  }

  public static ImageUrlManager proxyProvideImageUrlManager(DataManagerDaggerModule instance) {
    // A non-null manager is passed back untouched; null throws with the message below.
    return Preconditions.checkNotNull(instance.provideImageUrlManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
