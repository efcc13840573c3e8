/*
 * Sets the image URL manager and the Picasso instance on a ChildShelveRecipeView, each from its
 * own Provider, in that order.
 */
package com.lanlevio.chronodrive.main.recipes.shelve.widget;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import javax.inject.Provider;

public final class ChildShelveRecipeView_MembersInjector implements MembersInjector<ChildShelveRecipeView> {
  private final Provider<ImageUrlManager> mImageUrlManagerProvider;

  private final Provider<Picasso> picassoProvider;

  public ChildShelveRecipeView_MembersInjector(Provider<ImageUrlManager> mImageUrlManagerProvider,
      Provider<Picasso> picassoProvider) {
    this.mImageUrlManagerProvider = mImageUrlManagerProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ChildShelveRecipeView> create(
      Provider<ImageUrlManager> mImageUrlManagerProvider, Provider<Picasso> picassoProvider) {
    return new ChildShelveRecipeView_MembersInjector(mImageUrlManagerProvider, picassoProvider);
  }

  @Override
  public void injectMembers(ChildShelveRecipeView instance) {
    // One get() per provider on each call; the static setters also let a caller assign the fields
    // without going through a Provider.
    injectMImageUrlManager(instance, mImageUrlManagerProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectMImageUrlManager(ChildShelveRecipeView instance,
      ImageUrlManager mImageUrlManager) {
    instance.mImageUrlManager = mImageUrlManager;
  }

  /**
   * Writes the package-visible field directly, so renaming it or making it private breaks this
   * setter.
   */
  public static void injectPicasso(ChildShelveRecipeView instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
