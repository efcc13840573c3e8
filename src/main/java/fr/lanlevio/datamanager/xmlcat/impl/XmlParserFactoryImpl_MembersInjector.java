/*
 * Fills the ten Provider fields of XmlParserFactoryImpl. It stores the Provider objects themselves
 * rather than instances, so no model object is created at injection time. The factory calls get()
 * later, when createParser runs or a banner type is chosen. The constructor and create take the
 * same ten providers in the same order. injectMembers passes each one to a static setter that
 * writes the matching package-private field.
 */
package fr.lanlevio.datamanager.xmlcat.impl;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.xmlcat.model.BandeauBanniere;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBanniereButton;
import fr.lanlevio.datamanager.xmlcat.model.BandeauBienvenue;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCadeau;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCadeauISC;
import fr.lanlevio.datamanager.xmlcat.model.BandeauCarrousel;
import fr.lanlevio.datamanager.xmlcat.model.BandeauOle;
import fr.lanlevio.datamanager.xmlcat.model.BandeauPushProduit;
import fr.lanlevio.datamanager.xmlcat.model.Parainage;
import fr.lanlevio.datamanager.xmlcat.model.XmlCatStickyBar;

import javax.inject.Provider;

/**
 * Holds one provider per injected field of the factory, paired one to one by name and type.
 */
public final class XmlParserFactoryImpl_MembersInjector implements MembersInjector<XmlParserFactoryImpl> {
  private final Provider<BandeauBienvenue> bandeauBienvenueProvider;

  private final Provider<BandeauCarrousel> bandeauCarrouselProvider;

  private final Provider<BandeauPushProduit> bandeauPushProduitProvider;

  private final Provider<BandeauOle> bandeauOleProvider;

  private final Provider<BandeauCadeau> bandeauCadeauProvider;

  private final Provider<BandeauCadeauISC> bandeauCadeauISCProvider;

  private final Provider<XmlCatStickyBar> stickyBarProvider;

  private final Provider<BandeauBanniere> bandeauBanniereProvider;

  private final Provider<Parainage> parainageProvider;

  private final Provider<BandeauBanniereButton> bandeauBanniereButtonProvider;

  /**
   * Every parameter has a distinct type, so passing two providers in swapped positions fails to
   * compile instead of wiring a field wrongly.
   */
  public XmlParserFactoryImpl_MembersInjector(Provider<BandeauBienvenue> bandeauBienvenueProvider,
      Provider<BandeauCarrousel> bandeauCarrouselProvider,
      Provider<BandeauPushProduit> bandeauPushProduitProvider, Provider<BandeauOle> bandeauOleProvider,
      Provider<BandeauCadeau> bandeauCadeauProvider, Provider<BandeauCadeauISC> bandeauCadeauISCProvider,
      Provider<XmlCatStickyBar> stickyBarProvider, Provider<BandeauBanniere> bandeauBanniereProvider,
      Provider<Parainage> parainageProvider, Provider<BandeauBanniereButton> bandeauBanniereButtonProvider) {
    this.bandeauBienvenueProvider = bandeauBienvenueProvider;
    this.bandeauCarrouselProvider = bandeauCarrouselProvider;
    this.bandeauPushProduitProvider = bandeauPushProduitProvider;
    this.bandeauOleProvider = bandeauOleProvider;
    this.bandeauCadeauProvider = bandeauCadeauProvider;
    this.bandeauCadeauISCProvider = bandeauCadeauISCProvider;
    this.stickyBarProvider = stickyBarProvider;
    this.bandeauBanniereProvider = bandeauBanniereProvider;
    this.parainageProvider = parainageProvider;
    this.bandeauBanniereButtonProvider = bandeauBanniereButtonProvider;
  }

  /**
   * Static entry point with the same parameter list; it only forwards to the constructor.
   */
  public static MembersInjector<XmlParserFactoryImpl> create(
      Provider<BandeauBienvenue> bandeauBienvenueProvider,
      Provider<BandeauCarrousel> bandeauCarrouselProvider,
      Provider<BandeauPushProduit> bandeauPushProduitProvider, Provider<BandeauOle> bandeauOleProvider,
      Provider<BandeauCadeau> bandeauCadeauProvider, Provider<BandeauCadeauISC> bandeauCadeauISCProvider,
      Provider<XmlCatStickyBar> stickyBarProvider, Provider<BandeauBanniere> bandeauBanniereProvider,
      Provider<Parainage> parainageProvider, Provider<BandeauBanniereButton> bandeauBanniereButtonProvider) {
    return new XmlParserFactoryImpl_MembersInjector(bandeauBienvenueProvider, bandeauCarrouselProvider, bandeauPushProduitProvider, bandeauOleProvider, bandeauCadeauProvider, bandeauCadeauISCProvider, stickyBarProvider, bandeauBanniereProvider, parainageProvider, bandeauBanniereButtonProvider);
  }

  /**
   * Assigns the stored providers as they are, without calling get(), so each later get() on the
   * factory side goes to the same provider object held here.
   */
  @Override
  public void injectMembers(XmlParserFactoryImpl instance) {
    // The ten assignments are independent of each other, so their order has no effect on the
    // result.
    injectBandeauBienvenueProvider(instance, bandeauBienvenueProvider);
    injectBandeauCarrouselProvider(instance, bandeauCarrouselProvider);
    injectBandeauPushProduitProvider(instance, bandeauPushProduitProvider);
    injectBandeauOleProvider(instance, bandeauOleProvider);
    injectBandeauCadeauProvider(instance, bandeauCadeauProvider);
    injectBandeauCadeauISCProvider(instance, bandeauCadeauISCProvider);
    injectStickyBarProvider(instance, stickyBarProvider);
    injectBandeauBanniereProvider(instance, bandeauBanniereProvider);
    // This is the provider the factory uses for the Parainage child added to every
    // XML_CONTEXTUALISE root.
    injectParainageProvider(instance, parainageProvider);
    injectBandeauBanniereButtonProvider(instance, bandeauBanniereButtonProvider);
  }

  /**
   * Each static setter writes one field directly, so the factory's fields must stay non-private
   * and in this package for these setters to compile.
   */
  public static void injectBandeauBienvenueProvider(XmlParserFactoryImpl instance,
      Provider<BandeauBienvenue> bandeauBienvenueProvider) {
    instance.bandeauBienvenueProvider = bandeauBienvenueProvider;
  }

  public static void injectBandeauCarrouselProvider(XmlParserFactoryImpl instance,
      Provider<BandeauCarrousel> bandeauCarrouselProvider) {
    instance.bandeauCarrouselProvider = bandeauCarrouselProvider;
  }

  public static void injectBandeauPushProduitProvider(XmlParserFactoryImpl instance,
      Provider<BandeauPushProduit> bandeauPushProduitProvider) {
    instance.bandeauPushProduitProvider = bandeauPushProduitProvider;
  }

  /**
   * The OLE provider is reached only through the OLE type in the factory's createFromString.
   */
  public static void injectBandeauOleProvider(XmlParserFactoryImpl instance,
      Provider<BandeauOle> bandeauOleProvider) {
    instance.bandeauOleProvider = bandeauOleProvider;
  }

  public static void injectBandeauCadeauProvider(XmlParserFactoryImpl instance,
      Provider<BandeauCadeau> bandeauCadeauProvider) {
    instance.bandeauCadeauProvider = bandeauCadeauProvider;
  }

  public static void injectBandeauCadeauISCProvider(XmlParserFactoryImpl instance,
      Provider<BandeauCadeauISC> bandeauCadeauISCProvider) {
    instance.bandeauCadeauISCProvider = bandeauCadeauISCProvider;
  }

  /**
   * Serves TYPE STICKYBAR, whose TITRE and SOUS-TITRE attributes the factory's visitor fills.
   */
  public static void injectStickyBarProvider(XmlParserFactoryImpl instance,
      Provider<XmlCatStickyBar> stickyBarProvider) {
    instance.stickyBarProvider = stickyBarProvider;
  }

  public static void injectBandeauBanniereProvider(XmlParserFactoryImpl instance,
      Provider<BandeauBanniere> bandeauBanniereProvider) {
    instance.bandeauBanniereProvider = bandeauBanniereProvider;
  }

  public static void injectParainageProvider(XmlParserFactoryImpl instance,
      Provider<Parainage> parainageProvider) {
    instance.parainageProvider = parainageProvider;
  }

  /**
   * Backs the button element handler, which calls get() once per button that has IDRUBRIQUE,
   * IDPRODUIT or URL.
   */
  public static void injectBandeauBanniereButtonProvider(XmlParserFactoryImpl instance,
      Provider<BandeauBanniereButton> bandeauBanniereButtonProvider) {
    instance.bandeauBanniereButtonProvider = bandeauBanniereButtonProvider;
  }
}
