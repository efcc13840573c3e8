/*
 * Implements Dagger's MembersInjector for GridImageDecorator. It keeps one Provider for each
 * @Inject field and, for each instance, assigns the Picasso and ImageUrlManager those providers
 * return.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.image;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import javax.inject.Provider;

public final class GridImageDecorator_MembersInjector
    implements MembersInjector<GridImageDecorator> {
  private final Provider<Picasso> mPicassoProvider;

  private final Provider<ImageUrlManager> mImageUrlManagerProvider;

  public GridImageDecorator_MembersInjector(
      Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider) {
    this.mPicassoProvider = mPicassoProvider;
    this.mImageUrlManagerProvider = mImageUrlManagerProvider;
  }

  public static MembersInjector<GridImageDecorator> create(
      Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider) {
    return new GridImageDecorator_MembersInjector(mPicassoProvider, mImageUrlManagerProvider);
  }

  /**
   * The fields are package-private in GridImageDecorator, so these static setters in the same
   * package can assign them directly, one field each.
   */
  public static void injectMImageUrlManager(
      GridImageDecorator instance, ImageUrlManager mImageUrlManager) {
    instance.mImageUrlManager = mImageUrlManager;
  }

  public static void injectMPicasso(GridImageDecorator instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  @Override
  public void injectMembers(GridImageDecorator instance) {
    // get() is called once per field for each instance, Picasso first. Whether the same object
    // comes back each time depends on the provider's binding.
    injectMPicasso(instance, mPicassoProvider.get());
    injectMImageUrlManager(instance, mImageUrlManagerProvider.get());
  }
}
