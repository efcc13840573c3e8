/*
 * Supplies an XmlCatManager by handing a Context to a DataManagerOverridableModule. The Context is
 * pulled from an injected provider. get delegates to provideInstance, which resolves the Context
 * and passes it to proxyProvideXmlCatManager. That method makes the module call and applies the
 * null check.
 */
package fr.lanlevio.datamanager.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import fr.lanlevio.datamanager.xmlcat.XmlCatManager;

import javax.inject.Provider;

/**
 * To overriding class
 * 
 */
public final class DataManagerOverridableModule_ProvideXmlCatManagerFactory implements Factory<XmlCatManager> {
  private final DataManagerOverridableModule module;

  /**
   * This provider is read afresh on every get, so the Context is whatever it yields at that
   * moment, not one fixed at construction.
   */
  private final Provider<Context> contextProvider;

  public DataManagerOverridableModule_ProvideXmlCatManagerFactory(DataManagerOverridableModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public XmlCatManager get() {
    return provideInstance(module, contextProvider);
  }

  public static DataManagerOverridableModule_ProvideXmlCatManagerFactory create(DataManagerOverridableModule module, Provider<Context> contextProvider) {
    return new DataManagerOverridableModule_ProvideXmlCatManagerFactory(module, contextProvider);
  }

  public static XmlCatManager provideInstance(DataManagerOverridableModule module, Provider<Context> contextProvider) {
    return proxyProvideXmlCatManager(module, contextProvider.get());
  }

  public static XmlCatManager proxyProvideXmlCatManager(DataManagerOverridableModule instance, Context context) {
    // If the module returns null, a NullPointerException with this message is raised instead of
    // returning the null.
    return Preconditions.checkNotNull(
        instance.provideXmlCatManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
