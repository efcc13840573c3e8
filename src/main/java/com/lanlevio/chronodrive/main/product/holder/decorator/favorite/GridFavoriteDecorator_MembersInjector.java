/*
 * Members injector for GridFavoriteDecorator that fills the three fields inherited from
 * AbsFavoriteDecorator. It declares no setters of its own, because the grid class adds no @Inject
 * fields. It reuses the base injector's static setters, so each field is set the same way for both
 * classes, with one value taken from each provider per injectMembers call.
 */
package com.lanlevio.chronodrive.main.product.holder.decorator.favorite;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;
import fr.lanlevio.datamanager.manager.topcart.ChronoTopCartManager;

import javax.inject.Provider;

public final class GridFavoriteDecorator_MembersInjector
    implements MembersInjector<GridFavoriteDecorator> {
  private final Provider<Picasso> mPicassoProvider;

  private final Provider<ImageUrlManager> mImageUrlManagerProvider;

  private final Provider<ChronoTopCartManager> mTopCartManagerProvider;

  public GridFavoriteDecorator_MembersInjector(
      Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider,
      Provider<ChronoTopCartManager> mTopCartManagerProvider) {
    this.mPicassoProvider = mPicassoProvider;
    this.mImageUrlManagerProvider = mImageUrlManagerProvider;
    this.mTopCartManagerProvider = mTopCartManagerProvider;
  }

  @Override
  public void injectMembers(GridFavoriteDecorator instance) {
    AbsFavoriteDecorator_MembersInjector.injectMPicasso(instance, mPicassoProvider.get());
    AbsFavoriteDecorator_MembersInjector.injectMImageUrlManager(instance, mImageUrlManagerProvider.get());
    AbsFavoriteDecorator_MembersInjector.injectMTopCartManager(instance, mTopCartManagerProvider.get());
  }

  /**
   * Static factory with the same provider order as the constructor.
   */
  public static MembersInjector<GridFavoriteDecorator> create(
      Provider<Picasso> mPicassoProvider,
      Provider<ImageUrlManager> mImageUrlManagerProvider,
      Provider<ChronoTopCartManager> mTopCartManagerProvider) {
    return new GridFavoriteDecorator_MembersInjector(
        mPicassoProvider, mImageUrlManagerProvider, mTopCartManagerProvider);
  }
}
