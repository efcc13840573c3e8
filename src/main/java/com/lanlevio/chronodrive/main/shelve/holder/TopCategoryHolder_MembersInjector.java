/*
 * Sets TopCategoryHolder's Picasso, ImageUrlManager, LvdManager and Context fields from four
 * stored providers. injectMembers fetches one value from each provider in declared order and hands
 * it to the matching static setter. TopCategoryHolder_Factory uses the same setters after
 * construction. The setters write package-visible fields directly, so this class and the holder
 * must share a package.
 */
package com.lanlevio.chronodrive.main.shelve.holder;

import android.content.Context;

import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import javax.inject.Provider;

public final class TopCategoryHolder_MembersInjector implements MembersInjector<TopCategoryHolder> {
  private final Provider<Picasso> mPicassoProvider;

  private final Provider<ImageUrlManager> mImageUrlManagerProvider;

  private final Provider<LvdManager> mLvdManagerProvider;

  private final Provider<Context> mContextProvider;

  public TopCategoryHolder_MembersInjector(Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider, Provider<LvdManager> mLvdManagerProvider,
      Provider<Context> mContextProvider) {
    this.mPicassoProvider = mPicassoProvider;
    this.mImageUrlManagerProvider = mImageUrlManagerProvider;
    this.mLvdManagerProvider = mLvdManagerProvider;
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<TopCategoryHolder> create(Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider, Provider<LvdManager> mLvdManagerProvider,
      Provider<Context> mContextProvider) {
    return new TopCategoryHolder_MembersInjector(mPicassoProvider, mImageUrlManagerProvider, mLvdManagerProvider, mContextProvider);
  }

  /**
   * Fetching happens here rather than at construction, so each provider decides per call whether
   * the holder gets a new or a shared instance.
   */
  @Override
  public void injectMembers(TopCategoryHolder instance) {
    injectMPicasso(instance, mPicassoProvider.get());
    injectMImageUrlManager(instance, mImageUrlManagerProvider.get());
    injectMLvdManager(instance, mLvdManagerProvider.get());
    injectMContext(instance, mContextProvider.get());
  }

  /**
   * No null check: whatever value is passed replaces the current field.
   */
  public static void injectMPicasso(TopCategoryHolder instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectMImageUrlManager(TopCategoryHolder instance, ImageUrlManager mImageUrlManager) {
    instance.mImageUrlManager = mImageUrlManager;
  }

  public static void injectMLvdManager(TopCategoryHolder instance, LvdManager mLvdManager) {
    instance.mLvdManager = mLvdManager;
  }

  public static void injectMContext(TopCategoryHolder instance, Context mContext) {
    instance.mContext = mContext;
  }
}
