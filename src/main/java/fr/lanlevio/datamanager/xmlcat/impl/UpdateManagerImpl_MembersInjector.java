/*
 * Dagger members injector that fills the six injected fields of UpdateManagerImpl from providers.
 * `injectMembers` resolves each provider once and passes the value to a static setter, one per
 * field. Callers that already hold a value can also use the setters directly.
 */
package fr.lanlevio.datamanager.xmlcat.impl;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;
import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;

import javax.inject.Provider;

public final class UpdateManagerImpl_MembersInjector implements MembersInjector<UpdateManagerImpl> {
  private final Provider<RequestQueue> mVolleyRequestQueueProvider;

  private final Provider<XmlParserFactory> xmlFactoryProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<XmlCatConfig> xmlCatConfigProvider;

  private final Provider<ChronoConfig> configProvider;

  private final Provider<Context> contextProvider;

  /**
   * Only stores the providers; nothing is resolved until `injectMembers` runs.
   */
  public UpdateManagerImpl_MembersInjector(
      Provider<RequestQueue> mVolleyRequestQueueProvider,
      Provider<XmlParserFactory> xmlFactoryProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<ChronoConfig> configProvider,
      Provider<Context> contextProvider) {
    this.mVolleyRequestQueueProvider = mVolleyRequestQueueProvider;
    this.xmlFactoryProvider = xmlFactoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.xmlCatConfigProvider = xmlCatConfigProvider;
    this.configProvider = configProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Equivalent to the constructor, but returned as the MembersInjector interface type.
   */
  public static MembersInjector<UpdateManagerImpl> create(
      Provider<RequestQueue> mVolleyRequestQueueProvider,
      Provider<XmlParserFactory> xmlFactoryProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<ChronoConfig> configProvider,
      Provider<Context> contextProvider) {
    return new UpdateManagerImpl_MembersInjector(
        mVolleyRequestQueueProvider,
        xmlFactoryProvider,
        cacheManagerProvider,
        xmlCatConfigProvider,
        configProvider,
        contextProvider);
  }

  @Override
  public void injectMembers(UpdateManagerImpl instance) {
    // Each provider is queried once per call, in this fixed order. Whether the same object comes
    // back on later calls depends on how that type is bound.
    injectMVolleyRequestQueue(instance, mVolleyRequestQueueProvider.get());
    injectXmlFactory(instance, xmlFactoryProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectXmlCatConfig(instance, xmlCatConfigProvider.get());
    injectConfig(instance, configProvider.get());
    injectContext(instance, contextProvider.get());
  }

  /**
   * Assigns the field directly, which works because the fields are package-visible and this class
   * shares the package. Making those fields private would break every setter here.
   */
  public static void injectMVolleyRequestQueue(
      UpdateManagerImpl instance, RequestQueue mVolleyRequestQueue) {
    instance.mVolleyRequestQueue = mVolleyRequestQueue;
  }

  /**
   * Supplies the factory UpdateHandler uses to create its XML parser.
   */
  public static void injectXmlFactory(
      UpdateManagerImpl instance, XmlParserFactory xmlFactory) {
    instance.xmlFactory = xmlFactory;
  }

  public static void injectCacheManager(
      UpdateManagerImpl instance, CacheManager cacheManager) {
    // Supplies the manager that opens the transaction for staged homepage files.
    instance.cacheManager = cacheManager;
  }

  public static void injectXmlCatConfig(
      UpdateManagerImpl instance, XmlCatConfig xmlCatConfig) {
    // Supplies the URLs for both update requests and the image server base.
    instance.xmlCatConfig = xmlCatConfig;
  }

  public static void injectConfig(
      UpdateManagerImpl instance, ChronoConfig config) {
    // Supplies the config passed to each AuthRequest and to UpdateHandler for image auth.
    instance.config = config;
  }

  public static void injectContext(
      UpdateManagerImpl instance, Context context) {
    // Supplies the Context UpdateHandler uses to send its broadcast.
    instance.context = context;
  }
}
