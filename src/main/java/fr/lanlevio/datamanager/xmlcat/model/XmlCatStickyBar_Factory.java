/*
 * Supplies XmlCatStickyBar for dagger. create always returns the one shared factory, while get,
 * provideInstance and newXmlCatStickyBar each build a new bar with empty titles.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import dagger.internal.Factory;

public final class XmlCatStickyBar_Factory implements Factory<XmlCatStickyBar> {
  private static final XmlCatStickyBar_Factory INSTANCE = new XmlCatStickyBar_Factory();

  @Override
  public XmlCatStickyBar get() {
    return provideInstance();
  }

  public static XmlCatStickyBar provideInstance() {
    return new XmlCatStickyBar();
  }

  public static XmlCatStickyBar_Factory create() {
    return INSTANCE;
  }

  public static XmlCatStickyBar newXmlCatStickyBar() {
    return new XmlCatStickyBar();
  }
}
