/*
 * Supplies UpdateUser from DataManagerDaggerModule.provideUpdateUser, calling the module on each
 * get() via provideInstance and the proxy and refusing a null result.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.user.actions.UpdateUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideUpdateUserFactory implements Factory<UpdateUser> {
  /**
   * Fixed module reference set at construction.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideUpdateUserFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public UpdateUser get() {
    return provideInstance(module);
  }

  /**
   * Static alternative to the constructor.
   */
  public static DataManagerDaggerModule_ProvideUpdateUserFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideUpdateUserFactory(module);
  }

  public static UpdateUser provideInstance(DataManagerDaggerModule module) {
    return proxyProvideUpdateUser(module);
  }

  /**
   * Throws NullPointerException with the fixed message if provideUpdateUser returns null; the
   * value is otherwise returned as is.
   */
  public static UpdateUser proxyProvideUpdateUser(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideUpdateUser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
