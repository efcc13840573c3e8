/*
 * Injects a Context into an existing TopInjectCategoryHolder by writing its mContext field.
 * injectMembers resolves the provider once per call, and the static injectMContext does the write,
 * which the factory also calls for new holders.
 */
package com.lanlevio.chronodrive.main.shelve.holder;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopInjectCategoryHolder_MembersInjector
    implements MembersInjector<TopInjectCategoryHolder> {
  private final Provider<Context> mContextProvider;

  public TopInjectCategoryHolder_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<TopInjectCategoryHolder> create(
      Provider<Context> mContextProvider) {
    return new TopInjectCategoryHolder_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(TopInjectCategoryHolder instance) {
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMContext(TopInjectCategoryHolder instance, Context mContext) {
    instance.mContext = mContext;
  }
}
