/*
 * Builds BandeauBienvenue instances: get() calls provideInstance, which runs the no-argument
 * constructor and then sets userManager and storeManager from the two providers through
 * BandeauBienvenue_MembersInjector. Because the constructor already runs the DIManagerDataManager
 * injection, both fields are written there first and then overwritten here with the provider
 * values.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BandeauBienvenue_Factory implements Factory<BandeauBienvenue> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<StoreManager> storeManagerProvider;

  public BandeauBienvenue_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<StoreManager> storeManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.storeManagerProvider = storeManagerProvider;
  }

  @Override
  public BandeauBienvenue get() {
    return provideInstance(userManagerProvider, storeManagerProvider);
  }

  public static BandeauBienvenue_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<StoreManager> storeManagerProvider) {
    return new BandeauBienvenue_Factory(userManagerProvider, storeManagerProvider);
  }

  /**
   * The returned instance holds only the values injected by its own constructor.
   */
  public static BandeauBienvenue newBandeauBienvenue() {
    return new BandeauBienvenue();
  }

  public static BandeauBienvenue provideInstance(
      Provider<UserManager> userManagerProvider,
      Provider<StoreManager> storeManagerProvider) {
    BandeauBienvenue instance = new BandeauBienvenue();
    BandeauBienvenue_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BandeauBienvenue_MembersInjector.injectStoreManager(instance, storeManagerProvider.get());
    return instance;
  }
}
