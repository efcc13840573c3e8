/*
 * Fills the two injected fields of a FiltersView from Dagger providers. injectMembers asks each
 * provider for a value on every call and writes it straight into the package-visible fields,
 * Context first and then TagManager.
 */
package com.lanlevio.chronodrive.main.product.filter;

import android.content.Context;

import com.lanlevio.chronodrive.globals.trackers.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FiltersView_MembersInjector implements MembersInjector<FiltersView> {
  private final Provider<Context> mContextProvider;

  private final Provider<TagManager> mTagManagerProvider;

  public FiltersView_MembersInjector(Provider<Context> mContextProvider,
      Provider<TagManager> mTagManagerProvider) {
    this.mContextProvider = mContextProvider;
    this.mTagManagerProvider = mTagManagerProvider;
  }

  public static MembersInjector<FiltersView> create(Provider<Context> mContextProvider,
      Provider<TagManager> mTagManagerProvider) {
    return new FiltersView_MembersInjector(mContextProvider, mTagManagerProvider);
  }

  @Override
  public void injectMembers(FiltersView instance) {
    injectMContext(instance, mContextProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
  }

  /**
   * The static setters allow field-by-field injection without an injector instance.
   */
  public static void injectMContext(FiltersView instance, Context mContext) {
    instance.mContext = mContext;
  }

  public static void injectMTagManager(FiltersView instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }
}
