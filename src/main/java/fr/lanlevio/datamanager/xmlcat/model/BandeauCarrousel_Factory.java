/*
 * Dagger factory for BandeauCarrousel, which is built by constructor injection. It holds ten
 * providers, one per constructor argument. get() goes through provideInstance, which resolves
 * every provider and calls the constructor. newBandeauCarrousel does the same for callers that
 * already hold resolved values. No dependency is resolved before get(), and each get() yields a
 * new BandeauCarrousel.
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

@SuppressWarnings({"WeakerAccess", "unused"})
public final class BandeauCarrousel_Factory implements Factory<BandeauCarrousel> {
  // Fields follow the parameter order of the BandeauCarrousel constructor, where lvdManager comes
  // third. That order differs from the one the constructor uses when calling its parent, where
  // lvdManager is passed last.
  private final Provider<Context> contextProvider;

  private final Provider<ChronoShelvesManager> shelvesManagerProvider;

  private final Provider<LvdManager> lvdManagerProvider;

  private final Provider<CacheManager> cacheProvider;

  private final Provider<XmlCatCellProvider> productHolderProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<XmlCatConfig> xmlCatConfigProvider;

  private final Provider<CartManager> cartManagerProvider;

  private final Provider<ProvenanceManager> provenanceManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  // Only stores the providers. A null provider is not detected here; it fails with a
  // NullPointerException at the first get() that reaches it.
  public BandeauCarrousel_Factory(
      Provider<Context> contextProvider,
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<LvdManager> lvdManagerProvider,
      Provider<CacheManager> cacheProvider,
      Provider<XmlCatCellProvider> productHolderProvider,
      Provider<Picasso> picassoProvider,
      Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<ProvenanceManager> provenanceManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.contextProvider = contextProvider;
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.lvdManagerProvider = lvdManagerProvider;
    this.cacheProvider = cacheProvider;
    this.productHolderProvider = productHolderProvider;
    this.picassoProvider = picassoProvider;
    this.xmlCatConfigProvider = xmlCatConfigProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.provenanceManagerProvider = provenanceManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  // Every call constructs a new object. Any sharing between carousels comes only from what the
  // providers return.
  @Override
  public BandeauCarrousel get() {
    return provideInstance(contextProvider, shelvesManagerProvider, lvdManagerProvider, cacheProvider, productHolderProvider, picassoProvider, xmlCatConfigProvider, cartManagerProvider, provenanceManagerProvider, userManagerProvider);
  }

  // Static entry point equivalent to the constructor. It stores the same ten providers and does
  // nothing else.
  public static BandeauCarrousel_Factory create(Provider<Context> contextProvider,
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<LvdManager> lvdManagerProvider,
      Provider<CacheManager> cacheProvider,
      Provider<XmlCatCellProvider> productHolderProvider,
      Provider<Picasso> picassoProvider,
      Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<ProvenanceManager> provenanceManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new BandeauCarrousel_Factory(contextProvider, shelvesManagerProvider, lvdManagerProvider, cacheProvider, productHolderProvider, picassoProvider, xmlCatConfigProvider, cartManagerProvider, provenanceManagerProvider, userManagerProvider);
  }

  // Bypasses the providers entirely. Use it when all ten dependencies have already been obtained
  // elsewhere.
  public static BandeauCarrousel newBandeauCarrousel(Context context,
      ChronoShelvesManager shelvesManager, LvdManager lvdManager, CacheManager cache,
      XmlCatCellProvider productHolder, Picasso picasso, XmlCatConfig config,
      CartManager cartManager, ProvenanceManager provenanceManager, UserManager userManager) {
    return new BandeauCarrousel(context, shelvesManager, lvdManager, cache, productHolder, picasso, config, cartManager, provenanceManager, userManager);
  }

  public static BandeauCarrousel provideInstance(Provider<Context> contextProvider,
      Provider<ChronoShelvesManager> shelvesManagerProvider,
      Provider<LvdManager> lvdManagerProvider,
      Provider<CacheManager> cacheProvider,
      Provider<XmlCatCellProvider> productHolderProvider,
      Provider<Picasso> picassoProvider,
      Provider<XmlCatConfig> xmlCatConfigProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<ProvenanceManager> provenanceManagerProvider,
      Provider<UserManager> userManagerProvider) {
    // Arguments are evaluated left to right, so the providers are resolved in parameter order. If
    // any get() throws, the later providers are never called and no BandeauCarrousel is created.
    return new BandeauCarrousel(contextProvider.get(), shelvesManagerProvider.get(), lvdManagerProvider.get(), cacheProvider.get(), productHolderProvider.get(), picassoProvider.get(), xmlCatConfigProvider.get(), cartManagerProvider.get(), provenanceManagerProvider.get(), userManagerProvider.get());
  }
}
