/*
 * Supplies a UserManager taken from a DataManagerOverridableModule, behind Dagger's Factory
 * interface. get goes through provideInstance to proxyProvideUserManager, which makes the one call
 * to the module's provideUserManager.
 */
package fr.lanlevio.datamanager.di;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * To overriding class
 * 
 */
public final class DataManagerOverridableModule_ProvideUserManagerFactory implements Factory<UserManager> {
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideUserManagerFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public UserManager get() {
    return provideInstance(module);
  }

  public static DataManagerOverridableModule_ProvideUserManagerFactory create(DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideUserManagerFactory(module);
  }

  public static UserManager provideInstance(DataManagerOverridableModule module) {
    return proxyProvideUserManager(module);
  }

  public static UserManager proxyProvideUserManager(DataManagerOverridableModule instance) {
    // A null result raises a NullPointerException with this message, so get never returns null.
    // Each call reaches the module again; nothing is cached in this class.
    return Preconditions.checkNotNull(instance.provideUserManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
