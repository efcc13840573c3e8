/*
 * Supplies an XmlParserFactory by delegating to ChronoDriveDaggerModule.provideXmlParserFactory.
 * The factory keeps the module given at construction, and each get goes through provideInstance to
 * the proxy, where the module is called and null is refused.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;

public final class ChronoDriveDaggerModule_ProvideXmlParserFactoryFactory
    implements Factory<XmlParserFactory> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideXmlParserFactoryFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public XmlParserFactory get() {
    // The module method runs again on each get; no parser factory is stored on this object.
    return provideInstance(module);
  }

  public static XmlParserFactory provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideXmlParserFactory(module);
  }

  public static ChronoDriveDaggerModule_ProvideXmlParserFactoryFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideXmlParserFactoryFactory(module);
  }

  public static XmlParserFactory proxyProvideXmlParserFactory(ChronoDriveDaggerModule instance) {
    // A null XmlParserFactory from the module ends in NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideXmlParserFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
