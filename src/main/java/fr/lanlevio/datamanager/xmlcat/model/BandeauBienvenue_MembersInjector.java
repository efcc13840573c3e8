/*
 * Sets the UserManager and StoreManager fields of an existing BandeauBienvenue. injectMembers
 * fetches one value from each stored provider, the user manager first, and passes it to the
 * matching static setter; BandeauBienvenue_Factory calls the same setters after construction. Each
 * setter overwrites whatever the field held, including values already set by the constructor's own
 * injection.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import com.lanlevio.edrive.manager.store.StoreManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("cast")
public final class BandeauBienvenue_MembersInjector
    implements MembersInjector<BandeauBienvenue> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<StoreManager> storeManagerProvider;

  public BandeauBienvenue_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<StoreManager> storeManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.storeManagerProvider = storeManagerProvider;
  }

  public static MembersInjector<BandeauBienvenue> create(
      Provider<UserManager> userManagerProvider,
      Provider<StoreManager> storeManagerProvider) {
    return new BandeauBienvenue_MembersInjector(userManagerProvider, storeManagerProvider);
  }

  @Override
  public void injectMembers(BandeauBienvenue instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectStoreManager(instance, storeManagerProvider.get());
  }

  public static void injectUserManager(BandeauBienvenue instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectStoreManager(BandeauBienvenue instance, StoreManager storeManager) {
    instance.storeManager = storeManager;
  }
}
