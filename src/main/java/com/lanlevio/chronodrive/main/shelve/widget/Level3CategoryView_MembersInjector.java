/*
 * Sets the three injected fields of Level3CategoryView. injectMembers resolves each provider once,
 * in this order: picasso, imageUrlManager, mLvdManager. Each result is written by a static setter
 * that assigns the package-visible field directly, so those fields must stay non-private and in
 * this package. create only wraps the three providers in a new injector, and holding providers
 * instead of values lets every injection fetch current instances.
 */
package com.lanlevio.chronodrive.main.shelve.widget;

import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import javax.inject.Provider;

public final class Level3CategoryView_MembersInjector implements MembersInjector<Level3CategoryView> {
  private final Provider<Picasso> picassoProvider;
  private final Provider<ImageUrlManager> imageUrlManagerProvider;
  private final Provider<LvdManager> mLvdManagerProvider;

  public Level3CategoryView_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<ImageUrlManager> imageUrlManagerProvider,
      Provider<LvdManager> mLvdManagerProvider) {
    this.picassoProvider = picassoProvider;
    this.imageUrlManagerProvider = imageUrlManagerProvider;
    this.mLvdManagerProvider = mLvdManagerProvider;
  }

  public static MembersInjector<Level3CategoryView> create(
      Provider<Picasso> picassoProvider,
      Provider<ImageUrlManager> imageUrlManagerProvider,
      Provider<LvdManager> mLvdManagerProvider) {
    return new Level3CategoryView_MembersInjector(
        picassoProvider, imageUrlManagerProvider, mLvdManagerProvider);
  }

  @Override
  public void injectMembers(Level3CategoryView instance) {
    // The order matters only if a provider depends on another; each field is written at once,
    // before the next provider is resolved.
    injectPicasso(instance, picassoProvider.get());
    injectImageUrlManager(instance, imageUrlManagerProvider.get());
    injectMLvdManager(instance, mLvdManagerProvider.get());
  }

  public static void injectPicasso(Level3CategoryView instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Writes the field that setCategory later uses to build the image URL for non-favourite
   * categories.
   */
  public static void injectImageUrlManager(
      Level3CategoryView instance, ImageUrlManager imageUrlManager) {
    instance.imageUrlManager = imageUrlManager;
  }

  public static void injectMLvdManager(Level3CategoryView instance, LvdManager mLvdManager) {
    instance.mLvdManager = mLvdManager;
  }
}
