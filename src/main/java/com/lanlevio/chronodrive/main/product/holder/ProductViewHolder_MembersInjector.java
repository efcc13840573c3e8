/*
 * Fills the injected fields of ProductViewHolder. It holds one Provider for each of the eight
 * managers, and injectMembers asks each provider for an instance and writes it straight into the
 * matching field. create is a static factory that does the same as the constructor. Each static
 * inject method sets one field on its own and can be called without an injector instance; direct
 * assignment works because the target fields are package-private and this class is in the same
 * package.
 */
package com.lanlevio.chronodrive.main.product.holder;

import com.lanlevio.chronodrive.globals.WarnManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Provider;

public final class ProductViewHolder_MembersInjector implements MembersInjector<ProductViewHolder> {
  /**
   * get() is called on every injection, so whether holders share an instance depends on how each
   * provider is bound.
   */
  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<LvdManager> mLvdManagerProvider;

  private final Provider<ShelvesManager> mShelvesManagerProvider;

  private final Provider<ProvenanceManager> mProvenanceManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<CartManager> mCartManagerProvider;

  private final Provider<WarnManager> warnManagerProvider;

  private final Provider<TopCartManager> topCartManagerProvider;

  /**
   * Only stores the providers; no instance is requested until injectMembers runs.
   */
  public ProductViewHolder_MembersInjector(Provider<UserManager> mUserManagerProvider,
      Provider<LvdManager> mLvdManagerProvider, Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<TagManager> mTagManagerProvider, Provider<CartManager> mCartManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<TopCartManager> topCartManagerProvider) {
    this.mUserManagerProvider = mUserManagerProvider;
    this.mLvdManagerProvider = mLvdManagerProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.mCartManagerProvider = mCartManagerProvider;
    this.warnManagerProvider = warnManagerProvider;
    this.topCartManagerProvider = topCartManagerProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and passes them through
   * unchanged.
   */
  public static MembersInjector<ProductViewHolder> create(Provider<UserManager> mUserManagerProvider,
      Provider<LvdManager> mLvdManagerProvider, Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<TagManager> mTagManagerProvider, Provider<CartManager> mCartManagerProvider,
      Provider<WarnManager> warnManagerProvider,
      Provider<TopCartManager> topCartManagerProvider) {
    return new ProductViewHolder_MembersInjector(mUserManagerProvider, mLvdManagerProvider, mShelvesManagerProvider, mProvenanceManagerProvider, mTagManagerProvider, mCartManagerProvider, warnManagerProvider, topCartManagerProvider);
  }

  /**
   * Fields are set in a fixed order, user manager first and top-cart manager last. A provider that
   * throws stops the injection and leaves the remaining fields null.
   */
  @Override
  public void injectMembers(ProductViewHolder instance) {
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMLvdManager(instance, mLvdManagerProvider.get());
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectMCartManager(instance, mCartManagerProvider.get());
    injectWarnManager(instance, warnManagerProvider.get());
    injectTopCartManager(instance, topCartManagerProvider.get());
  }

  /**
   * Assigns the value as given with no null check, overwriting any previous value.
   */
  public static void injectMUserManager(ProductViewHolder instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMLvdManager(ProductViewHolder instance, LvdManager mLvdManager) {
    instance.mLvdManager = mLvdManager;
  }

  public static void injectMShelvesManager(ProductViewHolder instance,
      ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMProvenanceManager(ProductViewHolder instance,
      ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }

  public static void injectMTagManager(ProductViewHolder instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectMCartManager(ProductViewHolder instance, CartManager mCartManager) {
    instance.mCartManager = mCartManager;
  }

  /**
   * The field is named without the m prefix, so the method name follows it.
   */
  public static void injectWarnManager(ProductViewHolder instance, WarnManager warnManager) {
    instance.warnManager = warnManager;
  }

  /**
   * This sets the field used for the isLvd check, not the one reached through UserManager.
   */
  public static void injectTopCartManager(ProductViewHolder instance,
      TopCartManager topCartManager) {
    instance.topCartManager = topCartManager;
  }
}
