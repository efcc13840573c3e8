/*
 * Supplies Picasso instances to the dependency graph by asking DataManagerDaggerModule on each
 * request; get() goes through provideInstance and the proxy to providePicasso, and a null result
 * becomes an exception.
 */
package fr.lanlevio.datamanager.di;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvidePicassoFactory implements Factory<Picasso> {
  /**
   * Module whose providePicasso is called on every get(); nothing is cached here.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvidePicassoFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public Picasso get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvidePicassoFactory create(DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvidePicassoFactory(module);
  }

  public static Picasso provideInstance(DataManagerDaggerModule module) {
    return proxyProvidePicasso(module);
  }

  /**
   * checkNotNull throws NullPointerException with the quoted message if providePicasso returns
   * null.
   */
  public static Picasso proxyProvidePicasso(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.providePicasso(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
