/*
 * Fills the three @Inject fields of XmlCatManagerImpl from providers: injectMembers takes one
 * object from each provider at call time, in the order cache manager, update manager, parser
 * factory, and hands each to a static setter that assigns the package-private field directly.
 */
package fr.lanlevio.datamanager.xmlcat.impl;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.UpdateManager;
import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;

import javax.inject.Provider;

public final class XmlCatManagerImpl_MembersInjector implements MembersInjector<XmlCatManagerImpl> {
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<UpdateManager> updateManagerProvider;

  private final Provider<XmlParserFactory> parserFactoryProvider;

  public XmlCatManagerImpl_MembersInjector(Provider<CacheManager> cacheManagerProvider,
      Provider<UpdateManager> updateManagerProvider, Provider<XmlParserFactory> parserFactoryProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.parserFactoryProvider = parserFactoryProvider;
  }

  public static MembersInjector<XmlCatManagerImpl> create(
      Provider<CacheManager> cacheManagerProvider,
      Provider<UpdateManager> updateManagerProvider, Provider<XmlParserFactory> parserFactoryProvider) {
    return new XmlCatManagerImpl_MembersInjector(cacheManagerProvider, updateManagerProvider, parserFactoryProvider);
  }

  @Override
  public void injectMembers(XmlCatManagerImpl instance) {
    // get() is called on every injection, so each instance receives whatever the provider returns
    // at that moment.
    injectCacheManager(instance, cacheManagerProvider.get());
    injectUpdateManager(instance, updateManagerProvider.get());
    injectParserFactory(instance, parserFactoryProvider.get());
  }

  /**
   * Static, so a field can be set without an injector instance; this works only while the target
   * field stays non-private and in this package.
   */
  public static void injectCacheManager(XmlCatManagerImpl instance, CacheManager cacheManager) {
    instance.cacheManager = cacheManager;
  }

  public static void injectUpdateManager(XmlCatManagerImpl instance, UpdateManager updateManager) {
    instance.updateManager = updateManager;
  }

  public static void injectParserFactory(XmlCatManagerImpl instance, XmlParserFactory parserFactory) {
    instance.parserFactory = parserFactory;
  }
}
