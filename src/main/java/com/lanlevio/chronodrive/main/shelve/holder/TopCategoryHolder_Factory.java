/*
 * Creates TopCategoryHolder instances for injection: get builds a new holder and sets its four
 * injected fields from the stored providers. provideInstance does the work, so the same
 * construction can run without a factory object. It calls the holder's constructor first, then
 * each TopCategoryHolder_MembersInjector setter in a fixed order. Nothing is cached here.
 */
package com.lanlevio.chronodrive.main.shelve.holder;

import android.content.Context;

import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.squareup.picasso.Picasso;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import javax.inject.Provider;

public final class TopCategoryHolder_Factory implements Factory<TopCategoryHolder> {
  private final Provider<Picasso> mPicassoProvider;

  private final Provider<ImageUrlManager> mImageUrlManagerProvider;

  private final Provider<LvdManager> mLvdManagerProvider;

  private final Provider<Context> mContextProvider;

  public TopCategoryHolder_Factory(Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider, Provider<LvdManager> mLvdManagerProvider,
      Provider<Context> mContextProvider) {
    this.mPicassoProvider = mPicassoProvider;
    this.mImageUrlManagerProvider = mImageUrlManagerProvider;
    this.mLvdManagerProvider = mLvdManagerProvider;
    this.mContextProvider = mContextProvider;
  }

  /**
   * Each call yields a distinct holder, so a selection stamped on one holder by
   * TopCategoryHolder.Provider doesn't affect another.
   */
  @Override
  public TopCategoryHolder get() {
    return provideInstance(mPicassoProvider, mImageUrlManagerProvider, mLvdManagerProvider, mContextProvider);
  }

  public static TopCategoryHolder_Factory create(Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider, Provider<LvdManager> mLvdManagerProvider,
      Provider<Context> mContextProvider) {
    return new TopCategoryHolder_Factory(mPicassoProvider, mImageUrlManagerProvider, mLvdManagerProvider, mContextProvider);
  }

  /**
   * The constructor runs before any field is set here, so it cannot rely on these four values from
   * this path. The writes that follow replace whatever the constructor itself assigned to the same
   * fields.
   */
  public static TopCategoryHolder provideInstance(Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider, Provider<LvdManager> mLvdManagerProvider,
      Provider<Context> mContextProvider) {
    TopCategoryHolder instance = newTopCategoryHolder();
    TopCategoryHolder_MembersInjector.injectMPicasso(instance, mPicassoProvider.get());
    TopCategoryHolder_MembersInjector.injectMImageUrlManager(instance, mImageUrlManagerProvider.get());
    TopCategoryHolder_MembersInjector.injectMLvdManager(instance, mLvdManagerProvider.get());
    TopCategoryHolder_MembersInjector.injectMContext(instance, mContextProvider.get());
    return instance;
  }

  public static TopCategoryHolder newTopCategoryHolder() {
    return new TopCategoryHolder();
  }
}
