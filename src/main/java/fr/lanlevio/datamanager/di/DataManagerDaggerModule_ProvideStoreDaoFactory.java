/*
 * Obtains a StoreDao from DataManagerDaggerModule on each request, through get(), provideInstance
 * and the proxy, and throws rather than return null.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.store.sql.StoreDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideStoreDaoFactory implements Factory<StoreDao> {
  /**
   * Module whose provideStoreDao backs every get().
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideStoreDaoFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public StoreDao get() {
    return provideInstance(module);
  }

  /**
   * Static counterpart of the constructor.
   */
  public static DataManagerDaggerModule_ProvideStoreDaoFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideStoreDaoFactory(module);
  }

  public static StoreDao provideInstance(DataManagerDaggerModule module) {
    return proxyProvideStoreDao(module);
  }

  /**
   * checkNotNull gives back a non-null StoreDao and otherwise throws NullPointerException with
   * this message.
   */
  public static StoreDao proxyProvideStoreDao(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideStoreDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
