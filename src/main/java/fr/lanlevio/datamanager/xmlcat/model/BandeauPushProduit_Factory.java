/*
 * Builds BandeauPushProduit instances for dagger from ten providers, one per constructor argument.
 * get delegates to provideInstance, which calls get on every provider and passes the results in
 * constructor order. Each call therefore yields a new banner with whatever each provider supplies
 * at that moment. create wraps a set of providers in a new factory, and newBandeauPushProduit
 * builds a banner straight from ready objects, with no provider involved.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.content.Context;

import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.XmlCatCellProvider;
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;

import javax.inject.Provider;

/**
 * Implements dagger's Factory, whose get method is the entry point that injection calls.
 */
public final class BandeauPushProduit_Factory implements Factory<BandeauPushProduit> {
  /**
   * Each provider is kept for the factory's lifetime and read again on every get, so nothing is
   * cached here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ChronoShelvesManager> shelvesManagerProvider;

  /**
   * Supplies the CacheManager that the banner hands to its superclass constructor.
   */
  private final Provider<CacheManager> cacheProvider;

  /**
   * Provider for the XmlCatCellProvider argument, which the banner uses to open shelves and
   * product lists.
   */
  private final Provider<XmlCatCellProvider> productHolderProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<XmlCatConfig> xmlCatConfigProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<ProvenanceManager> provenanceManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<LvdManager> lvdManagerProvider;

  /**
   * Only stores the providers; none is called until get.
   */
  public BandeauPushProduit_Factory(Provider<Context> contextProvider,
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CacheManager> cacheProvider,
      Provider<XmlCatCellProvider> productHolderProvider,
      Provider<Picasso> picassoProvider, Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<ProvenanceManager> provenanceManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<LvdManager> lvdManagerProvider) {
    this.contextProvider = contextProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.cacheProvider = cacheProvider;
    this.productHolderProvider = productHolderProvider;
    this.picassoProvider = picassoProvider;
    this.xmlCatConfigProvider = xmlCatConfigProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.provenanceManagerProvider = provenanceManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.lvdManagerProvider = lvdManagerProvider;
  }

  @Override
  public BandeauPushProduit get() {
    // Every get returns a distinct banner, so a caller that needs one shared banner has to keep
    // the instance itself.
    return provideInstance(contextProvider, shelvesManagerProvider, cacheProvider,
        productHolderProvider, picassoProvider, xmlCatConfigProvider, cartManagerProvider,
        provenanceManagerProvider, userManagerProvider, lvdManagerProvider);
  }

  public static BandeauPushProduit provideInstance(
      Provider<Context> contextProvider,
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CacheManager> cacheProvider,
      Provider<XmlCatCellProvider> productHolderProvider,
      Provider<Picasso> picassoProvider, Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<ProvenanceManager> provenanceManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<LvdManager> lvdManagerProvider) {
    // The order follows the constructor: context, shelves manager, cache manager, cell provider,
    // Picasso, config, then the cart, provenance, user and Lvd managers.
    return new BandeauPushProduit(contextProvider.get(), shelvesManagerProvider.get(), cacheProvider
        .get(), productHolderProvider.get(), picassoProvider.get(), xmlCatConfigProvider.get(),
        cartManagerProvider.get(), provenanceManagerProvider.get(), userManagerProvider.get(),
        lvdManagerProvider.get());
  }

  /**
   * Returns a new factory on each call, and reads none of the providers here.
   */
  public static BandeauPushProduit_Factory create(
      Provider<Context> contextProvider,
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<CacheManager> cacheProvider,
      Provider<XmlCatCellProvider> productHolderProvider,
      Provider<Picasso> picassoProvider, Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<ProvenanceManager> provenanceManagerProvider,
      Provider<UserManager> userManagerProvider, Provider<LvdManager> lvdManagerProvider) {
    return new BandeauPushProduit_Factory(contextProvider, shelvesManagerProvider, cacheProvider,
        productHolderProvider, picassoProvider, xmlCatConfigProvider, cartManagerProvider,
        provenanceManagerProvider, userManagerProvider, lvdManagerProvider);
  }

  /**
   * Bypasses providers for callers that already hold all ten dependencies.
   */
  public static BandeauPushProduit newBandeauPushProduit(Context context,
      ChronoShelvesManager shelvesManager, CacheManager cacheManager,
      XmlCatCellProvider productHolderProvider, Picasso picasso, XmlCatConfig xmlCatConfig,
      CartManager cartManager, ProvenanceManager provenanceManager, UserManager userManager,
      LvdManager lvdManager) {
    return new BandeauPushProduit(context, shelvesManager, cacheManager, productHolderProvider,
        picasso, xmlCatConfig, cartManager, provenanceManager, userManager, lvdManager);
  }
}
