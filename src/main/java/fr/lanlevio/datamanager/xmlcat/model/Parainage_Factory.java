/*
 * Builds Parainage banners for dagger from a provider of XmlCatManager. get and provideInstance
 * read the provider and return a new banner on each call, while newParainage takes the manager
 * directly.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.xmlcat.XmlCatManager;

import javax.inject.Provider;

public final class Parainage_Factory implements Factory<Parainage> {
  private final Provider<XmlCatManager> xmlCatProvider;

  public Parainage_Factory(Provider<XmlCatManager> xmlCatProvider) {
    this.xmlCatProvider = xmlCatProvider;
  }

  @Override
  public Parainage get() {
    return provideInstance(xmlCatProvider);
  }

  public static Parainage provideInstance(Provider<XmlCatManager> xmlCatProvider) {
    return new Parainage(xmlCatProvider.get());
  }

  /**
   * Returns a new factory on each call; the provider is not read until get.
   */
  public static Parainage_Factory create(Provider<XmlCatManager> xmlCatProvider) {
    return new Parainage_Factory(xmlCatProvider);
  }

  public static Parainage newParainage(XmlCatManager xmlCat) {
    return new Parainage(xmlCat);
  }
}
