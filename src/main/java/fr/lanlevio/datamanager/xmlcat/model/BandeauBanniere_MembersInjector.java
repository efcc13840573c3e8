/*
 * Writes five dependencies into the package-visible fields of an already built BandeauBanniere:
 * Picasso, XmlCatConfig, ChronoShelvesManager, ShelvesManager and XmlCatCellProvider.
 * injectMembers pulls one value from each stored provider and hands it to the matching static
 * setter, and BandeauBanniere_Factory calls those same setters directly after running the
 * constructor. The CacheManager is not handled here because it goes through the constructor
 * instead.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatCellProvider;
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;

import javax.inject.Provider;

@SuppressWarnings("cast")
public final class BandeauBanniere_MembersInjector
    implements MembersInjector<BandeauBanniere> {
  /**
   * Providers are read only inside injectMembers, so values are resolved when injection happens,
   * not when this injector is built.
   */
  private final Provider<Picasso> picassoProvider;

  private final Provider<XmlCatConfig> xmlCatConfigProvider;

  private final Provider<ChronoShelvesManager> chronoShelvesManagerProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<XmlCatCellProvider> mXmlCatCellProvider;

  public BandeauBanniere_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<ChronoShelvesManager> chronoShelvesManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<XmlCatCellProvider> mXmlCatCellProvider) {
    this.picassoProvider = picassoProvider;
    this.xmlCatConfigProvider = xmlCatConfigProvider;
    this.chronoShelvesManagerProvider = chronoShelvesManagerProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.mXmlCatCellProvider = mXmlCatCellProvider;
  }

  /**
   * Returned as the MembersInjector interface, so callers depend only on injectMembers.
   */
  public static MembersInjector<BandeauBanniere> create(
      Provider<Picasso> picassoProvider,
      Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<ChronoShelvesManager> chronoShelvesManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<XmlCatCellProvider> mXmlCatCellProvider) {
    return new BandeauBanniere_MembersInjector(
        picassoProvider,
        xmlCatConfigProvider,
        chronoShelvesManagerProvider,
        shelvesManagerProvider,
        mXmlCatCellProvider);
  }

  @Override
  public void injectMembers(BandeauBanniere instance) {
    // Fields are set in a fixed order with one provider call each; if a provider throws, the
    // fields before it keep their new values and those after it stay unchanged.
    injectPicasso(instance, picassoProvider.get());
    injectXmlCatConfig(instance, xmlCatConfigProvider.get());
    injectChronoShelvesManager(instance, chronoShelvesManagerProvider.get());
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectMXmlCatCellProvider(instance, mXmlCatCellProvider.get());
  }

  /**
   * Static so it works without an injector instance; this setter and the ones below overwrite the
   * field unconditionally, null included.
   */
  public static void injectPicasso(BandeauBanniere instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectXmlCatConfig(BandeauBanniere instance, XmlCatConfig xmlCatConfig) {
    instance.xmlCatConfig = xmlCatConfig;
  }

  public static void injectChronoShelvesManager(
      BandeauBanniere instance, ChronoShelvesManager chronoShelvesManager) {
    instance.chronoShelvesManager = chronoShelvesManager;
  }

  public static void injectShelvesManager(
      BandeauBanniere instance, ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectMXmlCatCellProvider(
      BandeauBanniere instance, XmlCatCellProvider mXmlCatCellProvider) {
    instance.mXmlCatCellProvider = mXmlCatCellProvider;
  }
}
