/*
 * Sets the injected fields of Level2CategoryView. injectMembers calls get() on each provider once,
 * picasso before mLvdManager, and writes the results through the static setters. The setters
 * assign the fields directly, so those fields must stay non-private and in this package. create
 * only wraps the two providers in a new injector.
 */
package com.lanlevio.chronodrive.main.shelve.widget;

import com.lanlevio.edrive.manager.lvd.LvdManager;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Level2CategoryView_MembersInjector implements MembersInjector<Level2CategoryView> {
  private final Provider<Picasso> picassoProvider;
  private final Provider<LvdManager> mLvdManagerProvider;

  public Level2CategoryView_MembersInjector(
      Provider<Picasso> picassoProvider,
      Provider<LvdManager> mLvdManagerProvider) {
    this.picassoProvider = picassoProvider;
    this.mLvdManagerProvider = mLvdManagerProvider;
  }

  public static MembersInjector<Level2CategoryView> create(
      Provider<Picasso> picassoProvider,
      Provider<LvdManager> mLvdManagerProvider) {
    return new Level2CategoryView_MembersInjector(picassoProvider, mLvdManagerProvider);
  }

  @Override
  public void injectMembers(Level2CategoryView instance) {
    // Each call resolves fresh values from the providers, so injecting the same view twice
    // replaces both fields with whatever the providers return then.
    injectPicasso(instance, picassoProvider.get());
    injectMLvdManager(instance, mLvdManagerProvider.get());
  }

  public static void injectPicasso(Level2CategoryView instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectMLvdManager(Level2CategoryView instance, LvdManager mLvdManager) {
    instance.mLvdManager = mLvdManager;
  }
}
