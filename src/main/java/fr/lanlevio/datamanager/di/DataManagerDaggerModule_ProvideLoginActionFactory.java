/*
 * Supplies a LoginAction taken from provideLoginAction() on the held module each time one is
 * requested. get() forwards to provideInstance(), which forwards to proxyProvideLoginAction(),
 * where a null result is turned into a NullPointerException.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.user.actions.LoginAction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataManagerDaggerModule_ProvideLoginActionFactory implements Factory<LoginAction> {
  /**
   * Final and set once; the module is the sole source of every LoginAction this factory returns.
   */
  private final DataManagerDaggerModule module;

  public DataManagerDaggerModule_ProvideLoginActionFactory(DataManagerDaggerModule module) {
    this.module = module;
  }

  @Override
  public LoginAction get() {
    return provideInstance(module);
  }

  public static DataManagerDaggerModule_ProvideLoginActionFactory create(
      DataManagerDaggerModule module) {
    return new DataManagerDaggerModule_ProvideLoginActionFactory(module);
  }

  public static LoginAction provideInstance(DataManagerDaggerModule module) {
    return proxyProvideLoginAction(module);
  }

  public static LoginAction proxyProvideLoginAction(DataManagerDaggerModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginAction(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
