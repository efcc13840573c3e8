/*
 * Injects nine managers into a ProductAdapter, following the same field-by-field pattern as the
 * ProductAdapterWithHeaders injector. An instance keeps the providers passed to its constructor or
 * to create. injectMembers pulls one value from each provider per call and routes it through a
 * static setter that assigns the adapter's field directly. Calling injectMembers twice on the same
 * adapter queries every provider again and overwrites all nine fields.
 */
package com.lanlevio.chronodrive.main.product.adapter;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.zonereco.ZoneRecoManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;
import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;

import javax.inject.Provider;

/**
 * Sits in the adapter's package so the static setters can reach ProductAdapter's non-private
 * fields directly.
 */
public final class ProductAdapter_MembersInjector implements MembersInjector<ProductAdapter> {
  private final Provider<CartManager> mCartManagerProvider;

  private final Provider<ShelvesManager> mShelvesManagerProvider;

  private final Provider<ProvenanceManager> mProvenanceManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<LvdManager> mLvdManagerProvider;

  private final Provider<ChronoShelvesManager> mChronoShelvesManagerProvider;

  private final Provider<DeepLinkingManager> deepLinkingManagerProvider;

  private final Provider<ZoneRecoManager> zoneRecoManagerProvider;

  /**
   * Keeps references only; no provider is asked for a value until injectMembers runs, so building
   * the injector never creates a manager.
   */
  public ProductAdapter_MembersInjector(Provider<CartManager> mCartManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<UserManager> mUserManagerProvider, Provider<TagManager> mTagManagerProvider,
      Provider<LvdManager> mLvdManagerProvider,
      Provider<ChronoShelvesManager> mChronoShelvesManagerProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider,
      Provider<ZoneRecoManager> zoneRecoManagerProvider) {
    this.mCartManagerProvider = mCartManagerProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.mLvdManagerProvider = mLvdManagerProvider;
    this.mChronoShelvesManagerProvider = mChronoShelvesManagerProvider;
    this.deepLinkingManagerProvider = deepLinkingManagerProvider;
    this.zoneRecoManagerProvider = zoneRecoManagerProvider;
  }

  /**
   * Returns a new injector on every call; it caches nothing and performs no validation of its
   * arguments.
   */
  public static MembersInjector<ProductAdapter> create(Provider<CartManager> mCartManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<UserManager> mUserManagerProvider, Provider<TagManager> mTagManagerProvider,
      Provider<LvdManager> mLvdManagerProvider,
      Provider<ChronoShelvesManager> mChronoShelvesManagerProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider,
      Provider<ZoneRecoManager> zoneRecoManagerProvider) {
    return new ProductAdapter_MembersInjector(mCartManagerProvider, mShelvesManagerProvider, mProvenanceManagerProvider, mUserManagerProvider, mTagManagerProvider, mLvdManagerProvider, mChronoShelvesManagerProvider, deepLinkingManagerProvider, zoneRecoManagerProvider);
  }

  /**
   * Assigns only the deep-linking field, overwriting any value already present; it is also the
   * eighth step of injectMembers.
   */
  public static void injectDeepLinkingManager(ProductAdapter instance,
      DeepLinkingManager deepLinkingManager) {
    instance.deepLinkingManager = deepLinkingManager;
  }

  /**
   * Implements the MembersInjector contract: given an already constructed ProductAdapter, it sets
   * the fields after construction rather than through the adapter's constructor.
   */
  @Override
  public void injectMembers(ProductAdapter instance) {
    // Each get() result is passed straight to its setter, so the adapter ends up holding whatever
    // the provider returned, including null. A failing provider stops the sequence with the
    // earlier fields already set.
    injectMCartManager(instance, mCartManagerProvider.get());
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectMLvdManager(instance, mLvdManagerProvider.get());
    injectMChronoShelvesManager(instance, mChronoShelvesManagerProvider.get());
    injectDeepLinkingManager(instance, deepLinkingManagerProvider.get());
    injectZoneRecoManager(instance, zoneRecoManagerProvider.get());
  }

  /**
   * Like the other eight setters, a bare assignment that replaces the current value; a null
   * instance throws NullPointerException.
   */
  public static void injectMCartManager(ProductAdapter instance, CartManager mCartManager) {
    instance.mCartManager = mCartManager;
  }

  public static void injectMShelvesManager(ProductAdapter instance,
      ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMProvenanceManager(ProductAdapter instance,
      ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }

  public static void injectMUserManager(ProductAdapter instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMTagManager(ProductAdapter instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectMLvdManager(ProductAdapter instance, LvdManager mLvdManager) {
    instance.mLvdManager = mLvdManager;
  }

  public static void injectMChronoShelvesManager(ProductAdapter instance,
      ChronoShelvesManager mChronoShelvesManager) {
    instance.mChronoShelvesManager = mChronoShelvesManager;
  }

  /**
   * Last step of injectMembers; once it returns, all nine fields hold values from the current
   * round of provider calls.
   */
  public static void injectZoneRecoManager(ProductAdapter instance,
      ZoneRecoManager zoneRecoManager) {
    instance.zoneRecoManager = zoneRecoManager;
  }
}
