/*
 * Builds BandeauCadeau objects for Dagger. get() delegates to provideInstance, which creates the
 * object with its no-argument constructor and then fills its five fields through the static
 * setters of BandeauCadeauISC_MembersInjector. Those setters accept a BandeauCadeau because it is
 * a BandeauCadeauISC, so the factory path and the members-injector path set the same fields in the
 * same order. Each call to get() makes a new instance and asks every provider again.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class BandeauCadeau_Factory implements Factory<BandeauCadeau> {
  // Providers stay unresolved until get() is called. Whether two banners share a manager therefore
  // depends on the provider, not on this factory.
  private final Provider<ChronoShelvesManager> shelvesManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ChronoConfig> configProvider;

  private final Provider<Picasso> picassoProvider;

  public BandeauCadeau_Factory(
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ChronoConfig> configProvider,
      Provider<Picasso> picassoProvider) {
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public BandeauCadeau get() {
    return provideInstance(shelvesManagerProvider, cartManagerProvider, userManagerProvider, configProvider, picassoProvider);
  }

  public static BandeauCadeau_Factory create(Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ChronoConfig> configProvider,
      Provider<Picasso> picassoProvider) {
    return new BandeauCadeau_Factory(shelvesManagerProvider, cartManagerProvider, userManagerProvider, configProvider, picassoProvider);
  }

  // Returns an instance on which none of the five injected fields has been set yet.
  public static BandeauCadeau newBandeauCadeau() {
    return new BandeauCadeau();
  }

  public static BandeauCadeau provideInstance(
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ChronoConfig> configProvider,
      Provider<Picasso> picassoProvider) {
    // The object is constructed first and its fields are injected afterwards. The BandeauCadeau
    // constructor therefore cannot use the shelves, cart, user, config or Picasso fields, because
    // they are still unset while it runs.
    BandeauCadeau instance = new BandeauCadeau();
    BandeauCadeauISC_MembersInjector.injectShelvesManager(instance, shelvesManagerProvider.get());
    BandeauCadeauISC_MembersInjector.injectCartManager(instance, cartManagerProvider.get());
    BandeauCadeauISC_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BandeauCadeauISC_MembersInjector.injectConfig(instance, configProvider.get());
    BandeauCadeauISC_MembersInjector.injectPicasso(instance, picassoProvider.get());
    return instance;
  }
}
