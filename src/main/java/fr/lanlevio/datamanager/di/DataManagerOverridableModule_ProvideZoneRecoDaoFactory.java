/*
 * Supplies a ZoneRecoDao by calling provideZoneRecoDao on a DataManagerOverridableModule. The call
 * runs through the chain get, provideInstance, proxyProvideZoneRecoDao, and the last step rejects
 * a null result.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.zonereco.sql.ZoneRecoDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * To overriding class
 * 
 */
public final class DataManagerOverridableModule_ProvideZoneRecoDaoFactory implements Factory<ZoneRecoDao> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideZoneRecoDaoFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public ZoneRecoDao get() {
    return provideInstance(module);
  }

  /**
   * This has the same effect as the constructor: the module is stored, and it is not called until
   * get runs.
   */
  public static DataManagerOverridableModule_ProvideZoneRecoDaoFactory create(DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideZoneRecoDaoFactory(module);
  }

  public static ZoneRecoDao provideInstance(DataManagerOverridableModule module) {
    return proxyProvideZoneRecoDao(module);
  }

  public static ZoneRecoDao proxyProvideZoneRecoDao(DataManagerOverridableModule instance) {
    // Null from the module throws a NullPointerException with this message. Each call reaches the
    // module again.
    return Preconditions.checkNotNull(instance.provideZoneRecoDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
