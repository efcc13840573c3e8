/*
 * Gives a TopCategoryHolder.Provider its javax.inject.Provider of holders, storing the provider
 * object itself rather than a holder fetched from it.
 */
package com.lanlevio.chronodrive.main.shelve.holder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopCategoryHolder_Provider_MembersInjector implements MembersInjector<TopCategoryHolder.Provider> {
  private final Provider<TopCategoryHolder> mProvider;

  public TopCategoryHolder_Provider_MembersInjector(Provider<TopCategoryHolder> mProvider) {
    this.mProvider = mProvider;
  }

  public static MembersInjector<TopCategoryHolder.Provider> create(
      Provider<TopCategoryHolder> mProvider) {
    return new TopCategoryHolder_Provider_MembersInjector(mProvider);
  }

  /**
   * Passing the provider rather than its get() result lets TopCategoryHolder.Provider.get ask for
   * a holder on each later call instead of sharing one fetched now.
   */
  @Override
  public void injectMembers(TopCategoryHolder.Provider instance) {
    injectMProvider(instance, mProvider);
  }

  public static void injectMProvider(TopCategoryHolder.Provider instance,
      Provider<TopCategoryHolder> mProvider) {
    instance.mProvider = mProvider;
  }
}
