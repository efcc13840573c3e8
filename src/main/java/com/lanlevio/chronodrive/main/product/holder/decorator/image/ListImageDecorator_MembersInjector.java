/*
 * Implements Dagger's MembersInjector for ListImageDecorator. It keeps one Provider for each
 * @Inject field and, for each instance, assigns the Picasso and ImageUrlManager those providers
 * return.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.image;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import javax.inject.Provider;

public final class ListImageDecorator_MembersInjector
    implements MembersInjector<ListImageDecorator> {
  private final Provider<Picasso> mPicassoProvider;

  private final Provider<ImageUrlManager> mImageUrlManagerProvider;

  public ListImageDecorator_MembersInjector(
      Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider) {
    this.mPicassoProvider = mPicassoProvider;
    this.mImageUrlManagerProvider = mImageUrlManagerProvider;
  }

  public static MembersInjector<ListImageDecorator> create(
      Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider) {
    return new ListImageDecorator_MembersInjector(mPicassoProvider, mImageUrlManagerProvider);
  }

  /**
   * The fields are package-private in ListImageDecorator, so these static setters in the same
   * package can assign them directly, one field each.
   */
  public static void injectMImageUrlManager(
      ListImageDecorator instance, ImageUrlManager mImageUrlManager) {
    instance.mImageUrlManager = mImageUrlManager;
  }

  public static void injectMPicasso(ListImageDecorator instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  @Override
  public void injectMembers(ListImageDecorator instance) {
    // get() is called once per field for each instance, Picasso first. Whether the same object
    // comes back each time depends on the provider's binding.
    injectMPicasso(instance, mPicassoProvider.get());
    injectMImageUrlManager(instance, mImageUrlManagerProvider.get());
  }
}
