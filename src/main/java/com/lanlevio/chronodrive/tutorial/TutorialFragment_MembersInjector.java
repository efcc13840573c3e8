/*
 * Sets TutorialFragment's TagManager field from a provider; TutorialFragment reaches this through
 * the DI component's inject call in onCreate.
 */
package com.lanlevio.chronodrive.tutorial;

import com.lanlevio.chronodrive.globals.trackers.TagManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialFragment_MembersInjector implements MembersInjector<TutorialFragment> {
  private final Provider<TagManager> mTagManagerProvider;

  public TutorialFragment_MembersInjector(Provider<TagManager> mTagManagerProvider) {
    this.mTagManagerProvider = mTagManagerProvider;
  }

  public static MembersInjector<TutorialFragment> create(Provider<TagManager> mTagManagerProvider) {
    return new TutorialFragment_MembersInjector(mTagManagerProvider);
  }

  @Override
  public void injectMembers(TutorialFragment instance) {
    // Calls get() once for each injection; whether the same TagManager comes back each time
    // depends on the provider's scope.
    injectMTagManager(instance, mTagManagerProvider.get());
  }

  /**
   * The field is package-private, so this static setter works only because it is in the same
   * package as TutorialFragment.
   */
  public static void injectMTagManager(TutorialFragment instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }
}
