/*
 * Supplies CategoryAdapter's two @Inject fields as a Dagger MembersInjector. It holds a Provider
 * for Picasso and one for ImageUrlManager. On injectMembers it takes one instance from each and
 * assigns it to the adapter field. The static inject methods set one field each, and they can
 * write these fields directly because the fields are package-private and this class is in the same
 * package.
 */
package com.lanlevio.chronodrive.main.product.adapter;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import javax.inject.Provider;

public final class CategoryAdapter_MembersInjector implements MembersInjector<CategoryAdapter> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<ImageUrlManager> imageUrlManagerProvider;

  public CategoryAdapter_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<ImageUrlManager> imageUrlManagerProvider) {
    this.picassoProvider = picassoProvider;
    this.imageUrlManagerProvider = imageUrlManagerProvider;
  }

  public static MembersInjector<CategoryAdapter> create(Provider<Picasso> picassoProvider,
      Provider<ImageUrlManager> imageUrlManagerProvider) {
    return new CategoryAdapter_MembersInjector(picassoProvider, imageUrlManagerProvider);
  }

  @Override
  public void injectMembers(CategoryAdapter instance) {
    // get() is called on each injection, so whether adapters share one instance depends on how
    // each provider is scoped.
    injectPicasso(instance, picassoProvider.get());
    injectImageUrlManager(instance, imageUrlManagerProvider.get());
  }

  public static void injectPicasso(CategoryAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectImageUrlManager(CategoryAdapter instance, ImageUrlManager imageUrlManager) {
    instance.imageUrlManager = imageUrlManager;
  }
}
