/*
 * Sets the single AppRatingManager field of an AppRatingDialogFragment from a Dagger provider.
 * injectMembers calls get() once and passes the result to the static setter, which can also be
 * used on its own.
 */
package com.lanlevio.chronodrive.main.apprating;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.apprating.AppRatingManager;

import javax.inject.Provider;

public final class AppRatingDialogFragment_MembersInjector implements MembersInjector<AppRatingDialogFragment> {
  private final Provider<AppRatingManager> mAppRatingManagerProvider;

  public AppRatingDialogFragment_MembersInjector(
      Provider<AppRatingManager> mAppRatingManagerProvider) {
    this.mAppRatingManagerProvider = mAppRatingManagerProvider;
  }

  public static MembersInjector<AppRatingDialogFragment> create(
      Provider<AppRatingManager> mAppRatingManagerProvider) {
    return new AppRatingDialogFragment_MembersInjector(mAppRatingManagerProvider);
  }

  @Override
  public void injectMembers(AppRatingDialogFragment instance) {
    // Each injection makes a new get() call, so each dialog receives whatever the provider's scope
    // yields.
    injectMAppRatingManager(instance, mAppRatingManagerProvider.get());
  }

  public static void injectMAppRatingManager(AppRatingDialogFragment instance,
      AppRatingManager mAppRatingManager) {
    instance.mAppRatingManager = mAppRatingManager;
  }
}
