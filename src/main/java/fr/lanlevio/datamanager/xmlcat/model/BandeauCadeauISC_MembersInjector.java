/*
 * Sets the five dependency fields of a BandeauCadeauISC from Dagger providers. The constructor, or
 * create, stores one provider per dependency. injectMembers then calls get() on each provider and
 * hands the result to a static setter, which writes the matching field directly on the instance.
 * BandeauCadeau_Factory and BandeauCadeau_MembersInjector call these same static setters, so every
 * path that injects a BandeauCadeauISC sets the fields the same way.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class BandeauCadeauISC_MembersInjector implements MembersInjector<BandeauCadeauISC> {
  // One provider per injected field. None of them is resolved until injectMembers runs, so
  // building the injector does not create any dependency.
  private final Provider<ChronoShelvesManager> shelvesManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ChronoConfig> configProvider;

  private final Provider<Picasso> picassoProvider;

  public BandeauCadeauISC_MembersInjector(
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

  public static MembersInjector<BandeauCadeauISC> create(
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ChronoConfig> configProvider,
      Provider<Picasso> picassoProvider) {
    return new BandeauCadeauISC_MembersInjector(
        shelvesManagerProvider,
        cartManagerProvider,
        userManagerProvider,
        configProvider,
        picassoProvider);
  }

  // Resolves each provider at call time and writes the result into the instance in a fixed order:
  // shelves manager, cart, user, config, then Picasso. A null instance fails with a
  // NullPointerException at the first field write.
  @Override
  public void injectMembers(BandeauCadeauISC instance) {
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectCartManager(instance, cartManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectConfig(instance, configProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  // Assigns the field directly, so the field must stay visible to this package. Both BandeauCadeau
  // classes reuse this setter.
  public static void injectShelvesManager(
      BandeauCadeauISC instance, ChronoShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectCartManager(
      BandeauCadeauISC instance, CartManager cartManager) {
    instance.cartManager = cartManager;
  }

  public static void injectUserManager(
      BandeauCadeauISC instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectConfig(BandeauCadeauISC instance, ChronoConfig config) {
    instance.config = config;
  }

  public static void injectPicasso(BandeauCadeauISC instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
