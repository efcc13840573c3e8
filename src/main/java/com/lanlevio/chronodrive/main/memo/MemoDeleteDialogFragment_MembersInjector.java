/*
 * Sets the LocalBroadcastManager field of MemoDeleteDialogFragment from a Dagger Provider. Each
 * injectMembers call asks the Provider once and assigns the result through a static helper that
 * writes the package-visible field directly.
 */
package com.lanlevio.chronodrive.main.memo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemoDeleteDialogFragment_MembersInjector implements MembersInjector<MemoDeleteDialogFragment> {
  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  public MemoDeleteDialogFragment_MembersInjector(
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
  }

  public static MembersInjector<MemoDeleteDialogFragment> create(
      Provider<LocalBroadcastManager> localBroadcastManagerProvider) {
    return new MemoDeleteDialogFragment_MembersInjector(localBroadcastManagerProvider);
  }

  @Override
  public void injectMembers(MemoDeleteDialogFragment instance) {
    // A Provider lookup happens on every injection.
    injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
  }

  public static void injectLocalBroadcastManager(MemoDeleteDialogFragment instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }
}
