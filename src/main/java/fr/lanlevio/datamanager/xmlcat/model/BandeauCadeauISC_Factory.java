/*
 * Builds BandeauCadeauISC instances: get() passes its five stored providers to provideInstance,
 * which runs the no-argument constructor and then writes shelvesManager, cartManager, userManager,
 * config and picasso through BandeauCadeauISC_MembersInjector. The constructor already performs
 * the DIManagerDataManager injection, so these fields are set there first and then overwritten
 * with this factory's provider values. create and newBandeauCadeauISC give either a factory or a
 * bare instance that holds only its constructor-injected fields.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

public final class BandeauCadeauISC_Factory implements Factory<BandeauCadeauISC> {
  /**
   * Providers are read on each get(), so every call fetches values at that moment rather than at
   * factory creation.
   */
  private final Provider<ChronoShelvesManager> shelvesManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<ChronoConfig> configProvider;

  private final Provider<Picasso> picassoProvider;

  public BandeauCadeauISC_Factory(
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
  public BandeauCadeauISC get() {
    return provideInstance(
        shelvesManagerProvider,
        cartManagerProvider,
        userManagerProvider,
        configProvider,
        picassoProvider);
  }

  public static BandeauCadeauISC_Factory create(
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ChronoConfig> configProvider,
      Provider<Picasso> picassoProvider) {
    return new BandeauCadeauISC_Factory(
        shelvesManagerProvider,
        cartManagerProvider,
        userManagerProvider,
        configProvider,
        picassoProvider);
  }

  /**
   * The returned instance has only the fields that its own constructor injects.
   */
  public static BandeauCadeauISC newBandeauCadeauISC() {
    return new BandeauCadeauISC();
  }

  public static BandeauCadeauISC provideInstance(
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<ChronoConfig> configProvider,
      Provider<Picasso> picassoProvider) {
    // Each call constructs a new banner; nothing is cached in this factory.
    BandeauCadeauISC instance = new BandeauCadeauISC();
    BandeauCadeauISC_MembersInjector.injectShelvesManager(instance, shelvesManagerProvider.get());
    BandeauCadeauISC_MembersInjector.injectCartManager(instance, cartManagerProvider.get());
    BandeauCadeauISC_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BandeauCadeauISC_MembersInjector.injectConfig(instance, configProvider.get());
    BandeauCadeauISC_MembersInjector.injectPicasso(instance, picassoProvider.get());
    return instance;
  }
}
