/*
 * Supplies the SearchDaoImpl type from DataManagerDaggerModule.provideSearchDaoImpl; each request
 * passes from get() to provideInstance to the proxy, and a null result is rejected.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.search.sql.SearchDaoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideSearchDaoImplFactory implements Factory<SearchDaoImpl> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideSearchDaoImplFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public SearchDaoImpl get() {
    return provideInstance(module);
  }

  /**
   * Static construction entry; equivalent to calling the constructor.
   */
  public static DataManagerDaggerModule_ProvideSearchDaoImplFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideSearchDaoImplFactory(module);
  }

  public static SearchDaoImpl provideInstance(DataManagerDaggerModule module) {
    return proxyProvideSearchDaoImpl(module);
  }

  /**
   * If provideSearchDaoImpl yields null, checkNotNull throws NullPointerException with this
   * message; otherwise the value passes through.
   */
  public static SearchDaoImpl proxyProvideSearchDaoImpl(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideSearchDaoImpl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
