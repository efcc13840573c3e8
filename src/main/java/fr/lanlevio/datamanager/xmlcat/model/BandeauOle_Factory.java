/*
 * Dagger factory for BandeauOle, which receives all four dependencies through its constructor.
 * get() delegates to provideInstance, which resolves the plus, user, XmlCat config and Chrono
 * config providers in that order and builds a new banner each time. newBandeauOle builds a banner
 * from values already at hand, and create is the static way to obtain the factory.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.plus.PlusManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class BandeauOle_Factory implements Factory<BandeauOle> {
  // Providers are kept unresolved, so a PlusManager or UserManager is obtained only when a banner
  // is actually built.
  private final Provider<PlusManager> plusManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<XmlCatConfig> xmlCatConfigProvider;

  private final Provider<ChronoConfig> configProvider;

  public BandeauOle_Factory(
      Provider<PlusManager> plusManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<ChronoConfig> configProvider) {
    this.plusManagerProvider = plusManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.xmlCatConfigProvider = xmlCatConfigProvider;
    this.configProvider = configProvider;
  }

  @Override
  public BandeauOle get() {
    return provideInstance(plusManagerProvider, userManagerProvider, xmlCatConfigProvider, configProvider);
  }

  public static BandeauOle_Factory create(Provider<PlusManager> plusManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<ChronoConfig> configProvider) {
    return new BandeauOle_Factory(plusManagerProvider, userManagerProvider, xmlCatConfigProvider, configProvider);
  }

  public static BandeauOle newBandeauOle(PlusManager plusManager, UserManager userManager,
      XmlCatConfig xmlCatConfig, ChronoConfig config) {
    return new BandeauOle(plusManager, userManager, xmlCatConfig, config);
  }

  public static BandeauOle provideInstance(Provider<PlusManager> plusManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<ChronoConfig> configProvider) {
    // Each provider's get() runs before construction, from left to right. An exception from any of
    // them stops creation before the BandeauOle constructor runs.
    return new BandeauOle(plusManagerProvider.get(), userManagerProvider.get(), xmlCatConfigProvider.get(), configProvider.get());
  }
}
