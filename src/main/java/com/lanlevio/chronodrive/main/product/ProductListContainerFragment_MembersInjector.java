/*
 * Fills the dependency fields of a ProductListContainerFragment from twelve providers held by this
 * MembersInjector. create or the constructor stores the providers. injectMembers then asks each
 * provider for a value on every call and hands that value to a static helper that writes one field
 * of the fragment. The helpers can also be called alone, for example from a test, to set a single
 * field without going through the providers. The fragment must already exist, because this class
 * fills its fields and does not construct it.
 */
package com.lanlevio.chronodrive.main.product;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.search.SearchManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;

import javax.inject.Provider;

/**
 * The only state is the twelve final provider references, so one injector can fill any number of
 * fragment instances, and each call to injectMembers asks the providers again.
 */
public final class ProductListContainerFragment_MembersInjector implements MembersInjector<ProductListContainerFragment> {
  /**
   * Each provider field is final and is set once in the constructor. None is null-checked here, so
   * a null provider only fails with a NullPointerException when injectMembers calls get on it.
   */
  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<LvdManager> mLvdManagerProvider;

  private final Provider<ProductCache> mProductCacheProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<SearchManager> searchManagerProvider;

  private final Provider<DeepLinkingManager> deepLinkingManagerProvider;

  private final Provider<MonetisationManager> monetisationManagerProvider;

  private final Provider<ProvenanceManager> provenanceManagerProvider;

  private final Provider<ZoneRecoManager> zoneRecoManagerProvider;

  private final Provider<CartManager> cartManagerProvider;

  /**
   * Parameter order matches the field order and the order in which create passes them. Because all
   * twelve parameter types differ, swapping two arguments would not compile.
   */
  public ProductListContainerFragment_MembersInjector(
      Provider<ShelvesManager> shelvesManagerProvider, Provider<TagManager> mTagManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider, Provider<LvdManager> mLvdManagerProvider,
      Provider<ProductCache> mProductCacheProvider, Provider<UserManager> userManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider,
      Provider<MonetisationManager> monetisationManagerProvider,
      Provider<ProvenanceManager> provenanceManagerProvider,
      Provider<ZoneRecoManager> zoneRecoManagerProvider,
      Provider<CartManager> cartManagerProvider) {
    this.shelvesManagerProvider = shelvesManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.cellBuilderProvider = cellBuilderProvider;
    this.mLvdManagerProvider = mLvdManagerProvider;
    this.mProductCacheProvider = mProductCacheProvider;
    this.userManagerProvider = userManagerProvider;
    this.searchManagerProvider = searchManagerProvider;
    this.deepLinkingManagerProvider = deepLinkingManagerProvider;
    this.monetisationManagerProvider = monetisationManagerProvider;
    this.provenanceManagerProvider = provenanceManagerProvider;
    this.zoneRecoManagerProvider = zoneRecoManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
  }

  /**
   * Static factory that forwards its twelve arguments unchanged to the constructor and returns the
   * injector typed as the MembersInjector interface.
   */
  public static MembersInjector<ProductListContainerFragment> create(
      Provider<ShelvesManager> shelvesManagerProvider, Provider<TagManager> mTagManagerProvider,
      Provider<CellBuilder.Provider> cellBuilderProvider, Provider<LvdManager> mLvdManagerProvider,
      Provider<ProductCache> mProductCacheProvider, Provider<UserManager> userManagerProvider,
      Provider<SearchManager> searchManagerProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider,
      Provider<MonetisationManager> monetisationManagerProvider,
      Provider<ProvenanceManager> provenanceManagerProvider,
      Provider<ZoneRecoManager> zoneRecoManagerProvider,
      Provider<CartManager> cartManagerProvider) {
    return new ProductListContainerFragment_MembersInjector(shelvesManagerProvider, mTagManagerProvider, cellBuilderProvider, mLvdManagerProvider, mProductCacheProvider, userManagerProvider, searchManagerProvider, deepLinkingManagerProvider, monetisationManagerProvider, provenanceManagerProvider, zoneRecoManagerProvider, cartManagerProvider);
  }

  /**
   * Writes the fragment's fields in this fixed order: shelves, tag, cell builder, LVD, product
   * cache, user, search, deep linking, monetisation, provenance, zone reco and cart. Each get runs
   * just before its helper, so if a provider throws, the earlier fields stay set and the later
   * ones are left untouched.
   */
  @Override
  public void injectMembers(ProductListContainerFragment instance) {
    // If instance is null, shelvesManagerProvider.get() still runs first, and the
    // NullPointerException comes from the assignment inside injectShelvesManager.
    injectShelvesManager(instance, shelvesManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectMLvdManager(instance, mLvdManagerProvider.get());
    injectMProductCache(instance, mProductCacheProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectSearchManager(instance, searchManagerProvider.get());
    injectDeepLinkingManager(instance, deepLinkingManagerProvider.get());
    injectMonetisationManager(instance, monetisationManagerProvider.get());
    injectProvenanceManager(instance, provenanceManagerProvider.get());
    injectZoneRecoManager(instance, zoneRecoManagerProvider.get());
    injectCartManager(instance, cartManagerProvider.get());
  }

  /**
   * Each static helper assigns its argument straight to a field of the fragment, so that field
   * must not be private. A null argument is stored as is, and any earlier value is overwritten.
   */
  public static void injectShelvesManager(ProductListContainerFragment instance,
      ShelvesManager shelvesManager) {
    instance.shelvesManager = shelvesManager;
  }

  public static void injectMTagManager(ProductListContainerFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  /**
   * The value stored here is a CellBuilder.Provider, the nested type of CellBuilder, not a
   * javax.inject.Provider. The fragment therefore receives the object itself rather than a lazy
   * lookup.
   */
  public static void injectCellBuilderProvider(ProductListContainerFragment instance,
      CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  public static void injectMLvdManager(ProductListContainerFragment instance, LvdManager mLvdManager) {
    instance.mLvdManager = mLvdManager;
  }

  public static void injectMProductCache(ProductListContainerFragment instance,
      ProductCache mProductCache) {
    instance.mProductCache = mProductCache;
  }

  public static void injectUserManager(ProductListContainerFragment instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectSearchManager(ProductListContainerFragment instance,
      SearchManager searchManager) {
    instance.searchManager = searchManager;
  }

  public static void injectDeepLinkingManager(ProductListContainerFragment instance,
      DeepLinkingManager deepLinkingManager) {
    instance.deepLinkingManager = deepLinkingManager;
  }

  public static void injectMonetisationManager(ProductListContainerFragment instance,
      MonetisationManager monetisationManager) {
    instance.monetisationManager = monetisationManager;
  }

  public static void injectProvenanceManager(ProductListContainerFragment instance,
      ProvenanceManager provenanceManager) {
    instance.provenanceManager = provenanceManager;
  }

  public static void injectZoneRecoManager(ProductListContainerFragment instance,
      ZoneRecoManager zoneRecoManager) {
    instance.zoneRecoManager = zoneRecoManager;
  }

  /**
   * This is the last helper that injectMembers calls, so cartManager is the final field set. Code
   * that relies on all twelve fields must run after injectMembers returns.
   */
  public static void injectCartManager(ProductListContainerFragment instance,
      CartManager cartManager) {
    instance.cartManager = cartManager;
  }
}
