/*
 * Fills the manager fields of a ProductAdapterWithHeaders from nine javax.inject providers held by
 * one injector object. The providers are captured once, through the constructor or the static
 * create factory. Each call to injectMembers asks every provider for a value and hands it to the
 * matching static setter, which writes straight into the adapter's field. The static setters can
 * also be called alone to set one field without touching the others. The injector keeps only its
 * providers and holds no per-adapter state.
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
 * Must live in the same package as ProductAdapterWithHeaders because every setter assigns the
 * adapter's fields directly, so those fields cannot be private.
 */
public final class ProductAdapterWithHeaders_MembersInjector implements MembersInjector<ProductAdapterWithHeaders> {
  /**
   * Each provider field is final and read only in injectMembers; whether get() returns a fresh
   * manager or a shared one depends on how the provider was built, not on this class.
   */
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
   * Stores the nine providers as given, with no null check; a null provider only fails later, with
   * a NullPointerException when injectMembers calls get() on it.
   */
  public ProductAdapterWithHeaders_MembersInjector(
      Provider<CartManager> mCartManagerProvider, Provider<ShelvesManager> mShelvesManagerProvider,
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
   * Static factory that only forwards to the constructor, returned as the MembersInjector
   * interface so callers need not depend on this concrete class.
   */
  public static MembersInjector<ProductAdapterWithHeaders> create(
      Provider<CartManager> mCartManagerProvider, Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<UserManager> mUserManagerProvider, Provider<TagManager> mTagManagerProvider,
      Provider<LvdManager> mLvdManagerProvider,
      Provider<ChronoShelvesManager> mChronoShelvesManagerProvider,
      Provider<DeepLinkingManager> deepLinkingManagerProvider,
      Provider<ZoneRecoManager> zoneRecoManagerProvider) {
    return new ProductAdapterWithHeaders_MembersInjector(mCartManagerProvider, mShelvesManagerProvider, mProvenanceManagerProvider, mUserManagerProvider, mTagManagerProvider, mLvdManagerProvider, mChronoShelvesManagerProvider, deepLinkingManagerProvider, zoneRecoManagerProvider);
  }

  /**
   * Writes one field and nothing else, so a caller can set the deep-linking manager on an adapter
   * without asking any other provider for a value.
   */
  public static void injectDeepLinkingManager(ProductAdapterWithHeaders instance,
      DeepLinkingManager deepLinkingManager) {
    instance.deepLinkingManager = deepLinkingManager;
  }

  @Override
  public void injectMembers(ProductAdapterWithHeaders instance) {
    // Fields are filled one by one in this fixed order; if a provider's get() throws, the fields
    // set before it keep their new values and the later ones are left untouched.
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
   * Plain field write with no check: a null instance throws NullPointerException, and a null
   * manager is stored as is.
   */
  public static void injectMCartManager(ProductAdapterWithHeaders instance,
      CartManager mCartManager) {
    instance.mCartManager = mCartManager;
  }

  public static void injectMShelvesManager(ProductAdapterWithHeaders instance,
      ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMProvenanceManager(ProductAdapterWithHeaders instance,
      ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }

  public static void injectMUserManager(ProductAdapterWithHeaders instance,
      UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMTagManager(ProductAdapterWithHeaders instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectMLvdManager(ProductAdapterWithHeaders instance, LvdManager mLvdManager) {
    instance.mLvdManager = mLvdManager;
  }

  public static void injectMChronoShelvesManager(ProductAdapterWithHeaders instance,
      ChronoShelvesManager mChronoShelvesManager) {
    instance.mChronoShelvesManager = mChronoShelvesManager;
  }

  public static void injectZoneRecoManager(ProductAdapterWithHeaders instance,
      ZoneRecoManager zoneRecoManager) {
    instance.zoneRecoManager = zoneRecoManager;
  }
}
