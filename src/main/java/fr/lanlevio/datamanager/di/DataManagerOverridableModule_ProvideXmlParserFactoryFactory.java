/*
 * Supplies an XmlParserFactory from a DataManagerOverridableModule. get passes through
 * provideInstance to proxyProvideXmlParserFactory, which calls the module's
 * provideXmlParserFactory and rejects a null result.
 */
package fr.lanlevio.datamanager.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.xmlcat.XmlParserFactory;

/**
 * To overriding class
 * 
 */
public final class DataManagerOverridableModule_ProvideXmlParserFactoryFactory implements Factory<XmlParserFactory> {
  /**
   * This field is not null-checked here, so a null module fails only on the first get.
   */
  private final DataManagerOverridableModule module;

  public DataManagerOverridableModule_ProvideXmlParserFactoryFactory(DataManagerOverridableModule module) {
    this.module = module;
  }

  @Override
  public XmlParserFactory get() {
    return provideInstance(module);
  }

  public static DataManagerOverridableModule_ProvideXmlParserFactoryFactory create(DataManagerOverridableModule module) {
    return new DataManagerOverridableModule_ProvideXmlParserFactoryFactory(module);
  }

  public static XmlParserFactory provideInstance(DataManagerOverridableModule module) {
    return proxyProvideXmlParserFactory(module);
  }

  public static XmlParserFactory proxyProvideXmlParserFactory(DataManagerOverridableModule instance) {
    // Each call asks the module anew. A null return becomes a NullPointerException with this
    // message, so get never yields null.
    return Preconditions.checkNotNull(
        instance.provideXmlParserFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
