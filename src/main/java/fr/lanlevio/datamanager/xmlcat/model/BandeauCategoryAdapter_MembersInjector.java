/*
 * Sets the Picasso and ImageUrlManager fields of a BandeauCategoryAdapter from Dagger providers.
 * The constructor, or create, stores the two providers. injectMembers resolves each provider and
 * writes the value through a static setter that assigns the adapter's package-visible field
 * directly.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import javax.inject.Provider;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class BandeauCategoryAdapter_MembersInjector implements MembersInjector<BandeauCategoryAdapter> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<ImageUrlManager> imageUrlManagerProvider;

  public BandeauCategoryAdapter_MembersInjector(
      Provider<Picasso> picassoProvider, Provider<ImageUrlManager> imageUrlManagerProvider) {
    this.picassoProvider = picassoProvider;
    this.imageUrlManagerProvider = imageUrlManagerProvider;
  }

  public static MembersInjector<BandeauCategoryAdapter> create(
      Provider<Picasso> picassoProvider, Provider<ImageUrlManager> imageUrlManagerProvider) {
    return new BandeauCategoryAdapter_MembersInjector(picassoProvider, imageUrlManagerProvider);
  }

  // Picasso is set before ImageUrlManager. Each call resolves both providers anew and overwrites
  // any earlier values.
  @Override
  public void injectMembers(BandeauCategoryAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
    injectImageUrlManager(instance, imageUrlManagerProvider.get());
  }

  public static void injectPicasso(
      BandeauCategoryAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectImageUrlManager(
      BandeauCategoryAdapter instance, ImageUrlManager imageUrlManager) {
    instance.imageUrlManager = imageUrlManager;
  }
}
