/*
 * Obtains a SearchDao from DataManagerDaggerModule through get(), provideInstance and the proxy,
 * throwing instead of handing out null.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.search.sql.SearchDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideSearchDaoFactory implements Factory<SearchDao> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideSearchDaoFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  /**
   * No caching: every call reaches provideSearchDao, so any reuse of one instance depends on the
   * module or on the code holding this factory.
   */
  @Override
  public SearchDao get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideSearchDaoFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideSearchDaoFactory(module);
  }

  public static SearchDao provideInstance(DataManagerDaggerModule module) {
    return proxyProvideSearchDao(module);
  }

  /**
   * A NullPointerException with the quoted message results when provideSearchDao returns null.
   */
  public static SearchDao proxyProvideSearchDao(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideSearchDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
