/*
 * Fills thirteen dependency fields of a ProductListFragment from twelve providers. create or the
 * constructor stores the providers, and injectMembers reads each one and passes the value to a
 * static helper that writes one field. One provider serves two fields: the ChronoShelvesManager
 * provider is read for both chronoShelvesManager and mShelvesManager. Twelve providers therefore
 * give thirteen get calls per injection. The helpers can also be called one by one to set a single
 * field.
 */
package com.lanlevio.chronodrive.main.product;

import com.lanlevio.chronodrive.globals.ProductCache;
import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.favorite.ChronoFavoriteManager;
import fr.lanlevio.datamanager.manager.monetisation.MonetisationManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import javax.inject.Provider;

/**
 * The only state is the twelve final provider references, so the same injector can fill many
 * fragments.
 */
public final class ProductListFragment_MembersInjector implements MembersInjector<ProductListFragment> {
  private final Provider<CellBuilder.Provider> cellBuilderProvider;

  private final Provider<ChronoFavoriteManager> favoriteManagerProvider;

  /**
   * Feeds both chronoShelvesManager and mShelvesManager, as its name lists, and it is the only
   * provider read twice in injectMembers.
   */
  private final Provider<ChronoShelvesManager> chronoShelvesManagerAndMShelvesManagerProvider;

  private final Provider<ChronoTopCartManager> chronoTopCartManagerProvider;

  private final Provider<ProvenanceManager> mProvenanceManagerProvider;

  private final Provider<WarnManager> warnManagerProvider;

  private final Provider<ProductCache> productCacheProvider;

  private final Provider<MonetisationManager> monetisationManagerProvider;

  private final Provider<TagManager> tagManagerProvider;

  private final Provider<LvdManager> lvdManagerProvider;

  private final Provider<ZoneRecoManager> zoneRecoManagerProvider;

  /**
   * TopCartManager is a different type from ChronoTopCartManager, so it has its own provider and
   * is written to its own field, topCartManager.
   */
  private final Provider<TopCartManager> topCartManagerProvider;

  /**
   * No argument is null-checked, so a null provider fails only when injectMembers calls get on it.
   * The twelve parameter types all differ, so a swapped pair of arguments fails to compile.
   */
  public ProductListFragment_MembersInjector(Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ChronoFavoriteManager> favoriteManagerProvider,
      Provider<ChronoShelvesManager> chronoShelvesManagerAndMShelvesManagerProvider,
      Provider<ChronoTopCartManager> chronoTopCartManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<WarnManager> warnManagerProvider, Provider<ProductCache> productCacheProvider,
      Provider<MonetisationManager> monetisationManagerProvider,
      Provider<TagManager> tagManagerProvider, Provider<LvdManager> lvdManagerProvider,
      Provider<ZoneRecoManager> zoneRecoManagerProvider,
      Provider<TopCartManager> topCartManagerProvider) {
    this.cellBuilderProvider = cellBuilderProvider;
    this.favoriteManagerProvider = favoriteManagerProvider;
    this.chronoShelvesManagerAndMShelvesManagerProvider = chronoShelvesManagerAndMShelvesManagerProvider;
    this.chronoTopCartManagerProvider = chronoTopCartManagerProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
    this.warnManagerProvider = warnManagerProvider;
    this.productCacheProvider = productCacheProvider;
    this.monetisationManagerProvider = monetisationManagerProvider;
    this.tagManagerProvider = tagManagerProvider;
    this.lvdManagerProvider = lvdManagerProvider;
    this.zoneRecoManagerProvider = zoneRecoManagerProvider;
    this.topCartManagerProvider = topCartManagerProvider;
  }

  /**
   * Forwards its twelve arguments unchanged to the constructor.
   */
  public static MembersInjector<ProductListFragment> create(
      Provider<CellBuilder.Provider> cellBuilderProvider,
      Provider<ChronoFavoriteManager> favoriteManagerProvider,
      Provider<ChronoShelvesManager> chronoShelvesManagerAndMShelvesManagerProvider,
      Provider<ChronoTopCartManager> chronoTopCartManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<WarnManager> warnManagerProvider, Provider<ProductCache> productCacheProvider,
      Provider<MonetisationManager> monetisationManagerProvider,
      Provider<TagManager> tagManagerProvider, Provider<LvdManager> lvdManagerProvider,
      Provider<ZoneRecoManager> zoneRecoManagerProvider,
      Provider<TopCartManager> topCartManagerProvider) {
    return new ProductListFragment_MembersInjector(cellBuilderProvider, favoriteManagerProvider, chronoShelvesManagerAndMShelvesManagerProvider, chronoTopCartManagerProvider, mProvenanceManagerProvider, warnManagerProvider, productCacheProvider, monetisationManagerProvider, tagManagerProvider, lvdManagerProvider, zoneRecoManagerProvider, topCartManagerProvider);
  }

  /**
   * Fields are written in this order: cell builder, favorites, chronoShelvesManager,
   * chronoTopCartManager, provenance, mShelvesManager, warn, product cache, monetisation, tag,
   * LVD, zone reco and top cart. If a get throws, the fields before it stay set and the fields
   * after it keep their previous values.
   */
  @Override
  public void injectMembers(ProductListFragment instance) {
    injectCellBuilderProvider(instance, cellBuilderProvider.get());
    injectFavoriteManager(instance, favoriteManagerProvider.get());
    // This is the first of two reads of the shared provider; the second comes three calls later
    // for mShelvesManager. Whether both fields then hold the same object depends on how the
    // provider is bound, so code comparing them should not assume they are identical.
    injectChronoShelvesManager(instance, chronoShelvesManagerAndMShelvesManagerProvider.get());
    injectChronoTopCartManager(instance, chronoTopCartManagerProvider.get());
    injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
    // Second get on the shared provider, made after favorites, top cart and provenance have
    // already been written.
    injectMShelvesManager(instance, chronoShelvesManagerAndMShelvesManagerProvider.get());
    injectWarnManager(instance, warnManagerProvider.get());
    injectProductCache(instance, productCacheProvider.get());
    injectMonetisationManager(instance, monetisationManagerProvider.get());
    injectTagManager(instance, tagManagerProvider.get());
    injectLvdManager(instance, lvdManagerProvider.get());
    injectZoneRecoManager(instance, zoneRecoManagerProvider.get());
    injectTopCartManager(instance, topCartManagerProvider.get());
  }

  /**
   * Each helper assigns straight to a fragment field, so those fields must not be private. A null
   * argument is stored without any error.
   */
  public static void injectCellBuilderProvider(ProductListFragment instance,
      CellBuilder.Provider cellBuilderProvider) {
    instance.cellBuilderProvider = cellBuilderProvider;
  }

  public static void injectFavoriteManager(ProductListFragment instance,
      ChronoFavoriteManager favoriteManager) {
    instance.favoriteManager = favoriteManager;
  }

  public static void injectChronoShelvesManager(ProductListFragment instance,
      ChronoShelvesManager chronoShelvesManager) {
    instance.chronoShelvesManager = chronoShelvesManager;
  }

  public static void injectChronoTopCartManager(ProductListFragment instance,
      ChronoTopCartManager chronoTopCartManager) {
    instance.chronoTopCartManager = chronoTopCartManager;
  }

  public static void injectMProvenanceManager(ProductListFragment instance,
      ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }

  /**
   * Takes the same parameter type as injectChronoShelvesManager but writes mShelvesManager.
   * Calling only one of the two helpers leaves the other field untouched.
   */
  public static void injectMShelvesManager(ProductListFragment instance,
      ChronoShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectWarnManager(ProductListFragment instance, WarnManager warnManager) {
    instance.warnManager = warnManager;
  }

  public static void injectProductCache(ProductListFragment instance, ProductCache productCache) {
    instance.productCache = productCache;
  }

  public static void injectMonetisationManager(ProductListFragment instance,
      MonetisationManager monetisationManager) {
    instance.monetisationManager = monetisationManager;
  }

  public static void injectTagManager(ProductListFragment instance, TagManager tagManager) {
    instance.tagManager = tagManager;
  }

  public static void injectLvdManager(ProductListFragment instance, LvdManager lvdManager) {
    instance.lvdManager = lvdManager;
  }

  public static void injectZoneRecoManager(ProductListFragment instance,
      ZoneRecoManager zoneRecoManager) {
    instance.zoneRecoManager = zoneRecoManager;
  }

  /**
   * This is the last helper in injectMembers, so topCartManager is set only after every earlier
   * field has been written.
   */
  public static void injectTopCartManager(ProductListFragment instance,
      TopCartManager topCartManager) {
    instance.topCartManager = topCartManager;
  }
}
