/*
 * Dagger members injector that sets the three @Inject fields of AbsFavoriteDecorator from
 * providers. Each injectMembers call takes one value from each provider's get, and the provider
 * decides whether that value is shared or new. The static inject methods are public so that the
 * injectors of subclasses can reuse them for the inherited fields.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.favorite;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import javax.inject.Provider;

public final class AbsFavoriteDecorator_MembersInjector implements MembersInjector<AbsFavoriteDecorator> {
  private final Provider<Picasso> mPicassoProvider;

  private final Provider<ImageUrlManager> mImageUrlManagerProvider;

  private final Provider<ChronoTopCartManager> mTopCartManagerProvider;

  public AbsFavoriteDecorator_MembersInjector(
      Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider,
      Provider<ChronoTopCartManager> mTopCartManagerProvider) {
    this.mPicassoProvider = mPicassoProvider;
    this.mImageUrlManagerProvider = mImageUrlManagerProvider;
    this.mTopCartManagerProvider = mTopCartManagerProvider;
  }

  /**
   * Fields are set in the order Picasso, image URL manager, top cart manager; none of them reads
   * another, so the order has no effect.
   */
  @Override
  public void injectMembers(AbsFavoriteDecorator instance) {
    injectMPicasso(instance, mPicassoProvider.get());
    injectMImageUrlManager(instance, mImageUrlManagerProvider.get());
    injectMTopCartManager(instance, mTopCartManagerProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, keeping the same provider order.
   */
  public static MembersInjector<AbsFavoriteDecorator> create(
      Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider,
      Provider<ChronoTopCartManager> mTopCartManagerProvider) {
    return new AbsFavoriteDecorator_MembersInjector(
        mPicassoProvider, mImageUrlManagerProvider, mTopCartManagerProvider);
  }

  /**
   * These setters assign the fields directly, which compiles only because the fields are
   * package-private and this class is in the same package.
   */
  public static void injectMPicasso(AbsFavoriteDecorator instance, Picasso mPicasso) {
    instance.mPicasso = mPicasso;
  }

  public static void injectMImageUrlManager(
      AbsFavoriteDecorator instance, ImageUrlManager mImageUrlManager) {
    instance.mImageUrlManager = mImageUrlManager;
  }

  public static void injectMTopCartManager(
      AbsFavoriteDecorator instance, ChronoTopCartManager mTopCartManager) {
    instance.mTopCartManager = mTopCartManager;
  }
}
