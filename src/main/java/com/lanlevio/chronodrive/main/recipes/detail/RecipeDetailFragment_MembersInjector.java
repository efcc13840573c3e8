/*
 * Fills the dependency fields of a RecipeDetailFragment from eleven Dagger providers that the
 * constructor stores. injectMembers calls get() on each provider in a fixed order. It hands each
 * result to a static setter that writes one fragment field, twelve in all, because the
 * ProvenanceManager provider feeds two fields. The static setters can also be called on their own
 * to set one field without touching the others.
 */
package com.lanlevio.chronodrive.main.recipes.detail;

import com.lanlevio.chronodrive.globals.ParcelableArrayListManager;
import com.lanlevio.chronodrive.globals.trackers.TagManager;
import com.lanlevio.chronodrive.main.product.holder.cellbuilder.CellBuilder;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.lanlevio.edrive.manager.recipes.RecipeManager;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.edrive.manager.user.UserManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.appindexing.AppIndexingManager;
import fr.lanlevio.datamanager.manager.cart.ProvenanceManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecipeDetailFragment_MembersInjector implements MembersInjector<RecipeDetailFragment> {
  // Providers are kept instead of values, so each injectMembers call asks them again; whether that
  // yields a new or a shared object depends on how each binding is scoped.
  private final Provider<AppIndexingManager> mAppIndexingManagerProvider;

  private final Provider<ShelvesManager> mShelvesManagerProvider;

  private final Provider<RecipeManager> mRecipeManagerProvider;

  private final Provider<Picasso> mPicassoProvider;

  // The type argument is CellBuilder.Provider, a nested type unrelated to javax.inject.Provider;
  // the outer Provider wraps it like any other dependency.
  private final Provider<CellBuilder.Provider> mCellBuilderProvider;

  private final Provider<TagManager> mTagManagerProvider;

  private final Provider<CartManager> mCartManagerProvider;

  // The only provider read twice per injection, once for mProvenanceManager and once for
  // mProductsProvenanceManager.
  private final Provider<ProvenanceManager> mProvenanceManagerProvider;

  private final Provider<UserManager> mUserManagerProvider;

  private final Provider<LvdManager> mLvdManagerProvider;

  private final Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider;

  public RecipeDetailFragment_MembersInjector(
      Provider<AppIndexingManager> mAppIndexingManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<RecipeManager> mRecipeManagerProvider, Provider<Picasso> mPicassoProvider,
      Provider<CellBuilder.Provider> mCellBuilderProvider, Provider<TagManager> mTagManagerProvider,
      Provider<CartManager> mCartManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<UserManager> mUserManagerProvider, Provider<LvdManager> mLvdManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    // Nothing here checks for null; a null provider fails only later, with a NullPointerException
    // when injectMembers calls get() on it.
    this.mAppIndexingManagerProvider = mAppIndexingManagerProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
    this.mRecipeManagerProvider = mRecipeManagerProvider;
    this.mPicassoProvider = mPicassoProvider;
    this.mCellBuilderProvider = mCellBuilderProvider;
    this.mTagManagerProvider = mTagManagerProvider;
    this.mCartManagerProvider = mCartManagerProvider;
    this.mProvenanceManagerProvider = mProvenanceManagerProvider;
    this.mUserManagerProvider = mUserManagerProvider;
    this.mLvdManagerProvider = mLvdManagerProvider;
    this.parcelableArrayListManagerProvider = parcelableArrayListManagerProvider;
  }

  // Same effect as the constructor, but the result is typed as the MembersInjector interface, so
  // callers see only injectMembers.
  public static MembersInjector<RecipeDetailFragment> create(
      Provider<AppIndexingManager> mAppIndexingManagerProvider,
      Provider<ShelvesManager> mShelvesManagerProvider,
      Provider<RecipeManager> mRecipeManagerProvider, Provider<Picasso> mPicassoProvider,
      Provider<CellBuilder.Provider> mCellBuilderProvider, Provider<TagManager> mTagManagerProvider,
      Provider<CartManager> mCartManagerProvider,
      Provider<ProvenanceManager> mProvenanceManagerProvider,
      Provider<UserManager> mUserManagerProvider, Provider<LvdManager> mLvdManagerProvider,
      Provider<ParcelableArrayListManager> parcelableArrayListManagerProvider) {
    return new RecipeDetailFragment_MembersInjector(mAppIndexingManagerProvider, mShelvesManagerProvider, mRecipeManagerProvider, mPicassoProvider, mCellBuilderProvider, mTagManagerProvider, mCartManagerProvider, mProvenanceManagerProvider, mUserManagerProvider, mLvdManagerProvider, parcelableArrayListManagerProvider);
  }

  @Override
  public void injectMembers(RecipeDetailFragment instance) {
    // Each get() runs just before its field is written, so a provider that throws leaves the
    // earlier fields set and the later ones untouched.
    injectMAppIndexingManager(instance, mAppIndexingManagerProvider.get());
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
    injectMRecipeManager(instance, mRecipeManagerProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
    injectMCellBuilderProvider(instance, mCellBuilderProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
    injectMCartManager(instance, mCartManagerProvider.get());
    // get() is called separately for each of these two fields, so both hold the same object only
    // if the binding returns one shared instance.
    injectMProvenanceManager(instance, mProvenanceManagerProvider.get());
    injectMProductsProvenanceManager(instance, mProvenanceManagerProvider.get());
    injectMUserManager(instance, mUserManagerProvider.get());
    injectMLvdManager(instance, mLvdManagerProvider.get());
    injectParcelableArrayListManager(instance, parcelableArrayListManagerProvider.get());
  }

  // Writes the fragment field directly, which needs the field to be visible from this package; a
  // null argument is stored as is.
  public static void injectMAppIndexingManager(RecipeDetailFragment instance,
      AppIndexingManager mAppIndexingManager) {
    instance.mAppIndexingManager = mAppIndexingManager;
  }

  public static void injectMShelvesManager(RecipeDetailFragment instance,
      ShelvesManager mShelvesManager) {
    instance.mShelvesManager = mShelvesManager;
  }

  public static void injectMRecipeManager(RecipeDetailFragment instance,
      RecipeManager mRecipeManager) {
    instance.mRecipeManager = mRecipeManager;
  }

  public static void injectMPicasso(RecipeDetailFragment instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectMCellBuilderProvider(RecipeDetailFragment instance,
      CellBuilder.Provider mCellBuilderProvider) {
    instance.mCellBuilderProvider = mCellBuilderProvider;
  }

  public static void injectMTagManager(RecipeDetailFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }

  public static void injectMCartManager(RecipeDetailFragment instance, CartManager mCartManager) {
    instance.mCartManager = mCartManager;
  }

  public static void injectMProvenanceManager(RecipeDetailFragment instance,
      ProvenanceManager mProvenanceManager) {
    instance.mProvenanceManager = mProvenanceManager;
  }

  public static void injectMProductsProvenanceManager(RecipeDetailFragment instance,
      ProvenanceManager mProductsProvenanceManager) {
    instance.mProductsProvenanceManager = mProductsProvenanceManager;
  }

  public static void injectMUserManager(RecipeDetailFragment instance, UserManager mUserManager) {
    instance.mUserManager = mUserManager;
  }

  public static void injectMLvdManager(RecipeDetailFragment instance, LvdManager mLvdManager) {
    instance.mLvdManager = mLvdManager;
  }

  public static void injectParcelableArrayListManager(RecipeDetailFragment instance,
      ParcelableArrayListManager parcelableArrayListManager) {
    // Last field written; the fragment can rely on all its injected fields only after
    // injectMembers has returned.
    instance.parcelableArrayListManager = parcelableArrayListManager;
  }
}
