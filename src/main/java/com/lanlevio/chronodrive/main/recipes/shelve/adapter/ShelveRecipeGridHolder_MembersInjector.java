/*
 * Fills a ShelveRecipeGridHolder's two injected fields, image URL manager then Picasso, by taking
 * one value from each stored Provider and assigning it through the static setters.
 */
package com.lanlevio.chronodrive.main.recipes.shelve.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import javax.inject.Provider;

public final class ShelveRecipeGridHolder_MembersInjector implements MembersInjector<ShelveRecipeGridHolder> {
  private final Provider<ImageUrlManager> mImageUrlManagerProvider;

  private final Provider<Picasso> mPicassoProvider;

  public ShelveRecipeGridHolder_MembersInjector(Provider<ImageUrlManager> mImageUrlManagerProvider,
      Provider<Picasso> mPicassoProvider) {
    this.mImageUrlManagerProvider = mImageUrlManagerProvider;
    this.mPicassoProvider = mPicassoProvider;
  }

  /**
   * create only wraps the two providers; nothing is fetched from them until injectMembers runs.
   */
  public static MembersInjector<ShelveRecipeGridHolder> create(
      Provider<ImageUrlManager> mImageUrlManagerProvider, Provider<Picasso> mPicassoProvider) {
    return new ShelveRecipeGridHolder_MembersInjector(mImageUrlManagerProvider, mPicassoProvider);
  }

  @Override
  public void injectMembers(ShelveRecipeGridHolder instance) {
    // Both setters write package-visible fields directly, so the holder fields must stay
    // non-private for this to compile.
    injectMImageUrlManager(instance, mImageUrlManagerProvider.get());
    injectMPicasso(instance, mPicassoProvider.get());
  }

  public static void injectMImageUrlManager(ShelveRecipeGridHolder instance,
      ImageUrlManager mImageUrlManager) {
    instance.mImageUrlManager = mImageUrlManager;
  }

  public static void injectMPicasso(ShelveRecipeGridHolder instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }
}
