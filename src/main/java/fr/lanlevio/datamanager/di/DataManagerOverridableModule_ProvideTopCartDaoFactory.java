/*
 * Supplies TopCartDao to the injection graph by delegating to the module's provideTopCartDao and
 * enforcing a non-null result, through a chain from get to the static proxy.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.topcart.sql.TopCartDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerOverridableModule_ProvideTopCartDaoFactory implements Factory<TopCartDao> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideTopCartDaoFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public TopCartDao get() {
    return provideInstance(module);
  }

  public static TopCartDao provideInstance(DataManagerOverridableModule module) {
    return proxyProvideTopCartDao(module);
  }

  /**
   * Builds a factory bound to the given module; equivalent to calling the constructor.
   */
  public static DataManagerOverridableModule_ProvideTopCartDaoFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideTopCartDaoFactory(module);
  }

  public static TopCartDao proxyProvideTopCartDao(DataManagerOverridableModule instance) {
    // A null from provideTopCartDao throws here, at the point of injection, instead of reaching
    // the consumer.
    return Preconditions.checkNotNull(instance.provideTopCartDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
