/*
 * Provides UserDao by asking the module's provideUserDao and checking that the result is non-null.
 * The factory stores only the module, so each get repeats that call.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.user.sql.UserDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerOverridableModule_ProvideUserDaoFactory implements Factory<UserDao> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideUserDaoFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public UserDao get() {
    return provideInstance(module);
  }

  public static UserDao provideInstance(DataManagerOverridableModule module) {
    return proxyProvideUserDao(module);
  }

  /**
   * Static alternative to the constructor; the module is stored as given, without validation.
   */
  public static DataManagerOverridableModule_ProvideUserDaoFactory create(
      DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideUserDaoFactory(module);
  }

  public static UserDao proxyProvideUserDao(DataManagerOverridableModule instance) {
    // A null UserDao from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNull(instance.provideUserDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
