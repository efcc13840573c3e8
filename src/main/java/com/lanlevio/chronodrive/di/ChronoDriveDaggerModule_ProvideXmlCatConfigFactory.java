/*
 * Supplies XmlCatConfig from ChronoDriveDaggerModule.provideXmlCatConfig. The stored module is the
 * factory's only field, and get, provideInstance and the proxy method each pass straight through
 * to the module call and its null check.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;

public final class ChronoDriveDaggerModule_ProvideXmlCatConfigFactory
    implements Factory<XmlCatConfig> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideXmlCatConfigFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public XmlCatConfig get() {
    // Each get call reaches provideXmlCatConfig anew; the config is not held here.
    return provideInstance(module);
  }

  public static XmlCatConfig provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideXmlCatConfig(module);
  }

  public static ChronoDriveDaggerModule_ProvideXmlCatConfigFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideXmlCatConfigFactory(module);
  }

  public static XmlCatConfig proxyProvideXmlCatConfig(ChronoDriveDaggerModule instance) {
    // Rejects a null config with NullPointerException and this message.
    return Preconditions.checkNotNull(
        instance.provideXmlCatConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
