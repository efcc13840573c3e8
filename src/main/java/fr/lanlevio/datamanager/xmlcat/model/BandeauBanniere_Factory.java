/*
 * Builds BandeauBanniere instances for the dependency-injection graph from six providers held as
 * fields. Each get() call goes through provideInstance, which passes the CacheManager to the
 * constructor and then sets the other five dependencies through the static setters of
 * BandeauBanniere_MembersInjector, so the object is complete only after all five calls. The static
 * create and newBandeauBanniere methods give callers either a factory or a bare instance without
 * going through get().
 */
package fr.lanlevio.datamanager.xmlcat.model;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatCellProvider;
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;

import javax.inject.Provider;

/**
 * The fields hold providers rather than values, so each dependency is fetched again on every
 * get(); whether that yields a shared or a fresh object depends on how each provider is bound.
 */
public final class BandeauBanniere_Factory implements Factory<BandeauBanniere> {
  private final Provider<CacheManager> cacheProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<XmlCatConfig> xmlCatConfigProvider;

  private final Provider<ChronoShelvesManager> chronoShelvesManagerProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<XmlCatCellProvider> mXmlCatCellProvider;

  public BandeauBanniere_Factory(
      Provider<CacheManager> cacheProvider,
      Provider<Picasso> picassoProvider,
      Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<ChronoShelvesManager> chronoShelvesManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<XmlCatCellProvider> mXmlCatCellProvider) {
    this.cacheProvider = cacheProvider;
    this.picassoProvider = picassoProvider;
    this.xmlCatConfigProvider = xmlCatConfigProvider;
    this.chronoShelvesManagerProvider = chronoShelvesManagerProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.mXmlCatCellProvider = mXmlCatCellProvider;
  }

  @Override
  public BandeauBanniere get() {
    // Delegates so the construction steps live in one static method that can be called without
    // holding a factory.
    return provideInstance(
        cacheProvider,
        picassoProvider,
        xmlCatConfigProvider,
        chronoShelvesManagerProvider,
        shelvesManagerProvider,
        mXmlCatCellProvider);
  }

  public static BandeauBanniere_Factory create(
      Provider<CacheManager> cacheProvider,
      Provider<Picasso> picassoProvider,
      Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<ChronoShelvesManager> chronoShelvesManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<XmlCatCellProvider> mXmlCatCellProvider) {
    return new BandeauBanniere_Factory(
        cacheProvider,
        picassoProvider,
        xmlCatConfigProvider,
        chronoShelvesManagerProvider,
        shelvesManagerProvider,
        mXmlCatCellProvider);
  }

  /**
   * Returns an object with only the CacheManager set; picasso, xmlCatConfig, chronoShelvesManager,
   * shelvesManager and mXmlCatCellProvider stay unset until a members injector runs on it.
   */
  public static BandeauBanniere newBandeauBanniere(CacheManager cacheManager) {
    return new BandeauBanniere(cacheManager);
  }

  public static BandeauBanniere provideInstance(
      Provider<CacheManager> cacheProvider,
      Provider<Picasso> picassoProvider,
      Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<ChronoShelvesManager> chronoShelvesManagerProvider,
      Provider<ShelvesManager> shelvesManagerProvider,
      Provider<XmlCatCellProvider> mXmlCatCellProvider) {
    // The CacheManager is the only constructor argument and every other dependency is written
    // afterwards, so the constructor itself cannot rely on them.
    BandeauBanniere instance = new BandeauBanniere(cacheProvider.get());
    BandeauBanniere_MembersInjector.injectPicasso(instance, picassoProvider.get());
    BandeauBanniere_MembersInjector.injectXmlCatConfig(instance, xmlCatConfigProvider.get());
    BandeauBanniere_MembersInjector.injectChronoShelvesManager(
        instance, chronoShelvesManagerProvider.get());
    BandeauBanniere_MembersInjector.injectShelvesManager(instance, shelvesManagerProvider.get());
    BandeauBanniere_MembersInjector.injectMXmlCatCellProvider(
        instance, mXmlCatCellProvider.get());
    // Each call returns a new BandeauBanniere, since the constructor runs every time.
    return instance;
  }
}
