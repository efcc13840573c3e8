/*
 * Supplies XmlCatManager through ChronoDriveDaggerModule.provideXmlCatManager. The instance method
 * get wraps the static chain of provideInstance and the proxy, so code holding only a module can
 * call the statics directly.
 */
package com.lanlevio.chronodrive.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.xmlcat.XmlCatManager;

public final class ChronoDriveDaggerModule_ProvideXmlCatManagerFactory
    implements Factory<XmlCatManager> {
  private final ChronoDriveDaggerModule module;

  public ChronoDriveDaggerModule_ProvideXmlCatManagerFactory(ChronoDriveDaggerModule module) {
    this.module = module;
  }

  @Override
  public XmlCatManager get() {
    // Nothing is cached, so every get makes its own call to the module.
    return provideInstance(module);
  }

  public static XmlCatManager provideInstance(ChronoDriveDaggerModule module) {
    return proxyProvideXmlCatManager(module);
  }

  public static ChronoDriveDaggerModule_ProvideXmlCatManagerFactory create(
      ChronoDriveDaggerModule module) {
    return new ChronoDriveDaggerModule_ProvideXmlCatManagerFactory(module);
  }

  public static XmlCatManager proxyProvideXmlCatManager(ChronoDriveDaggerModule instance) {
    // If provideXmlCatManager returns null, this throws NullPointerException instead of returning
    // it.
    return Preconditions.checkNotNull(
        instance.provideXmlCatManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
