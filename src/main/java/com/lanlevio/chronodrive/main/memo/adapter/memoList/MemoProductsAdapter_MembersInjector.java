/*
 * Fills MemoProductsAdapter's six @Inject fields, each from its own Provider. The constructor and
 * create only store the providers; nothing is fetched until injectMembers runs. injectMembers then
 * fetches one instance per provider and assigns it through a static setter. The setters write the
 * fields directly, so the fields must stay non-private and this class must stay in the adapter's
 * package.
 */
package com.lanlevio.chronodrive.main.memo.adapter.memoList;

import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Provider;

public final class MemoProductsAdapter_MembersInjector implements MembersInjector<MemoProductsAdapter> {
  private final Provider<ShelvesManager> mShelvesManagerProvider;
  private final Provider<CartManager> mCartManagerProvider;
  private final Provider<ProvenanceManager> mProvenanceManagerProvider;
  private final Provider<UserManager> mUserManagerProvider;
  private final Provider<TagManager> mTagManagerProvider;
  private final Provider<LvdManager> mLvdManagerProvider;

  public MemoProductsAdapter_MembersInjector(Provider<ShelvesManager> mShelvesManagerProvider, Provider<CartManager> mCartManagerProvider, Provider<ProvenanceManager> mProvenanceManagerProvider, Provider<UserManager> mUserManagerProvider, Provider<TagManager> mTagManagerProvider, Provider<LvdManager> mLvdManagerProvider) {  
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mCartManagerProvider = mCartManagerProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.mLvdManagerProvider = mLvdManagerProvider;
  }

  /**
   * Static factory with the same argument order as the constructor.
   */
  public static MembersInjector<MemoProductsAdapter> create(Provider<ShelvesManager> mShelvesManagerProvider, Provider<CartManager> mCartManagerProvider, Provider<ProvenanceManager> mProvenanceManagerProvider, Provider<UserManager> mUserManagerProvider, Provider<TagManager> mTagManagerProvider, Provider<LvdManager> mLvdManagerProvider) {
      return new MemoProductsAdapter_MembersInjector(mShelvesManagerProvider, mCartManagerProvider, mProvenanceManagerProvider, mUserManagerProvider, mTagManagerProvider, mLvdManagerProvider);
  }

  @Override
  public void injectMembers(MemoProductsAdapter instance) {  
    // Fetches from each provider on every call, so each new adapter asks all six providers again.
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectMCartManager(instance, mCartManagerProvider.get());
    injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectMLvdManager(instance, mLvdManagerProvider.get());
  }

  /**
   * Also usable directly to set a single field, e.g. in a test.
   */
  public static void injectMShelvesManager(MemoProductsAdapter instance, ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMCartManager(MemoProductsAdapter instance, CartManager mCartManager) {
    instance.mCartManager = mCartManager;
  }

  public static void injectMProvenanceManager(MemoProductsAdapter instance, ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }

  public static void injectMUserManager(MemoProductsAdapter instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMTagManager(MemoProductsAdapter instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectMLvdManager(MemoProductsAdapter instance, LvdManager mLvdManager) {
    instance.mLvdManager = mLvdManager;
  }
}
