/*
 * Injects the five fields of a BandeauCadeau that already exists, as opposed to the factory, which
 * also creates the object. It keeps one provider per field. On injectMembers it resolves each
 * provider and passes the value to the static setters of BandeauCadeauISC_MembersInjector, the
 * same setters BandeauCadeau_Factory uses, so both paths produce identically filled objects.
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
public final class BandeauCadeau_MembersInjector implements MembersInjector<BandeauCadeau> {
  // Stored unresolved. Every injectMembers call calls get() again, so any sharing of a dependency
  // between instances comes from the provider's own scoping.
  private final Provider<ChronoShelvesManager> shelvesManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ChronoConfig> configProvider;

  private final Provider<Picasso> picassoProvider;

  public BandeauCadeau_MembersInjector(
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

  public static MembersInjector<BandeauCadeau> create(
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ChronoConfig> configProvider,
      Provider<Picasso> picassoProvider) {
    return new BandeauCadeau_MembersInjector(
        shelvesManagerProvider,
        cartManagerProvider,
        userManagerProvider,
        configProvider,
        picassoProvider);
  }

  // Uses the ISC setters because the fields are declared on BandeauCadeauISC. Injecting the same
  // instance twice overwrites each field with a freshly resolved value.
  @Override
  public void injectMembers(BandeauCadeau instance) {
    BandeauCadeauISC_MembersInjector.injectShelvesManager(instance, shelvesManagerProvider.get());
    BandeauCadeauISC_MembersInjector.injectCartManager(instance, cartManagerProvider.get());
    BandeauCadeauISC_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BandeauCadeauISC_MembersInjector.injectConfig(instance, configProvider.get());
    BandeauCadeauISC_MembersInjector.injectPicasso(instance, picassoProvider.get());
  }
}
