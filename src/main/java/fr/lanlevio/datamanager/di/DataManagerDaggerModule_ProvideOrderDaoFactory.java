/*
 * Supplies an OrderDao from provideOrderDao() of the stored DataManagerDaggerModule, passing each
 * request through get(), provideInstance() and proxyProvideOrderDao().
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.orders.sql.OrderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideOrderDaoFactory implements Factory<OrderDao> {
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideOrderDaoFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public OrderDao get() {
    // Every call re-invokes the module; whether callers share one OrderDao depends on
    // provideOrderDao(), not on this factory.
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideOrderDaoFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideOrderDaoFactory(module);
  }

  public static OrderDao provideInstance(DataManagerDaggerModule module) {
    return proxyProvideOrderDao(module);
  }

  public static OrderDao proxyProvideOrderDao(DataManagerDaggerModule instance) {
    // A null DAO causes a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideOrderDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
