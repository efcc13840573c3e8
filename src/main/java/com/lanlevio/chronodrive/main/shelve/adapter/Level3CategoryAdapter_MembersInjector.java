/*
 * Injects Picasso, ImageUrlManager and LvdManager into a Level3CategoryAdapter by pulling one
 * value from each stored provider and writing the adapter's package-visible fields. create and the
 * constructor only capture the three providers; nothing is fetched until injectMembers runs, which
 * asks each provider in turn. The static inject methods set one field each with no checks and can
 * be used without an injector instance.
 */
package com.lanlevio.chronodrive.main.shelve.adapter;

import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.image.ImageUrlManager;

import javax.inject.Provider;

public final class Level3CategoryAdapter_MembersInjector implements MembersInjector<Level3CategoryAdapter> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<ImageUrlManager> imageUrlManagerProvider;

  private final Provider<LvdManager> mLvdManagerProvider;

  public Level3CategoryAdapter_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<ImageUrlManager> imageUrlManagerProvider, Provider<LvdManager> mLvdManagerProvider) {
    this.picassoProvider = picassoProvider;
    this.imageUrlManagerProvider = imageUrlManagerProvider;
    this.mLvdManagerProvider = mLvdManagerProvider;
  }

  public static MembersInjector<Level3CategoryAdapter> create(Provider<Picasso> picassoProvider,
      Provider<ImageUrlManager> imageUrlManagerProvider, Provider<LvdManager> mLvdManagerProvider) {
    return new Level3CategoryAdapter_MembersInjector(picassoProvider, imageUrlManagerProvider, mLvdManagerProvider);
  }

  /**
   * Each call fetches again, so injecting the same adapter twice can replace its collaborators
   * with different instances if the providers are unscoped.
   */
  @Override
  public void injectMembers(Level3CategoryAdapter instance) {
    injectPicasso(instance, picassoProvider.get());
    injectImageUrlManager(instance, imageUrlManagerProvider.get());
    injectMLvdManager(instance, mLvdManagerProvider.get());
  }

  public static void injectPicasso(Level3CategoryAdapter instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectImageUrlManager(Level3CategoryAdapter instance,
      ImageUrlManager imageUrlManager) {
    instance.imageUrlManager = imageUrlManager;
  }

  public static void injectMLvdManager(Level3CategoryAdapter instance, LvdManager mLvdManager) {
    instance.mLvdManager = mLvdManager;
  }
}
