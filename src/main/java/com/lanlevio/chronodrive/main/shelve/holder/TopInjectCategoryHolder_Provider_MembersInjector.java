/*
 * Injects into TopInjectCategoryHolder.Provider the Provider of holders itself, not a holder.
 * injectMembers hands mProvider over without calling get(), so the receiving object obtains a
 * holder only when it calls get() later. The holder's own injector differs: it resolves its
 * Context once, at injection time.
 */
package com.lanlevio.chronodrive.main.shelve.holder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopInjectCategoryHolder_Provider_MembersInjector
    implements MembersInjector<TopInjectCategoryHolder.Provider> {
  private final Provider<TopInjectCategoryHolder> mProvider;

  public TopInjectCategoryHolder_Provider_MembersInjector(
      Provider<TopInjectCategoryHolder> mProvider) {
    this.mProvider = mProvider;
  }

  public static MembersInjector<TopInjectCategoryHolder.Provider> create(
      Provider<TopInjectCategoryHolder> mProvider) {
    return new TopInjectCategoryHolder_Provider_MembersInjector(mProvider);
  }

  @Override
  public void injectMembers(TopInjectCategoryHolder.Provider instance) {
    injectMProvider(instance, mProvider);
  }

  public static void injectMProvider(
      TopInjectCategoryHolder.Provider instance,
      Provider<TopInjectCategoryHolder> mProvider) {
    instance.mProvider = mProvider;
  }
}
