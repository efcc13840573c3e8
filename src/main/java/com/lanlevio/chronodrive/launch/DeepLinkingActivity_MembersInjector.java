/*
 * Dagger members injector that fills the two @Inject fields of DeepLinkingActivity from providers
 * given at construction. injectMembers fetches one instance from each provider and assigns it
 * straight to the field, so those fields must stay visible to this package.
 */
package com.lanlevio.chronodrive.launch;

import com.lanlevio.chronodrive.globals.trackers.TagManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.linking.deeplinking.DeepLinkingManager;

import javax.inject.Provider;

public final class DeepLinkingActivity_MembersInjector
    implements MembersInjector<DeepLinkingActivity> {
  private final Provider<DeepLinkingManager> mDeepLinkingManagerProvider;

  private final Provider<TagManager> mTagManagerProvider;

  public DeepLinkingActivity_MembersInjector(
      Provider<DeepLinkingManager> mDeepLinkingManagerProvider,
      Provider<TagManager> mTagManagerProvider) {
    this.mDeepLinkingManagerProvider = mDeepLinkingManagerProvider;
    this.mTagManagerProvider = mTagManagerProvider;
  }

  public static MembersInjector<DeepLinkingActivity> create(
      Provider<DeepLinkingManager> mDeepLinkingManagerProvider,
      Provider<TagManager> mTagManagerProvider) {
    return new DeepLinkingActivity_MembersInjector(mDeepLinkingManagerProvider, mTagManagerProvider);
  }

  @Override
  public void injectMembers(DeepLinkingActivity instance) {
    // A new get() call happens on every injection; whether it returns a shared instance depends on
    // the provider's scope.
    injectMDeepLinkingManager(instance, mDeepLinkingManagerProvider.get());
    injectMTagManager(instance, mTagManagerProvider.get());
  }

  /**
   * These static setters let a single field be assigned without going through the providers.
   */
  public static void injectMDeepLinkingManager(
      DeepLinkingActivity instance, DeepLinkingManager mDeepLinkingManager) {
    instance.mDeepLinkingManager = mDeepLinkingManager;
  }

  public static void injectMTagManager(DeepLinkingActivity instance, TagManager mTagManager) {
    instance.mTagManager = mTagManager;
  }
}
