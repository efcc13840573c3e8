/*
 * Sets the SyncServiceManager field of a BootSyncServiceReceiver from a provider, reading one
 * value on each injectMembers call.
 */
package com.lanlevio.edrive.synchro.broadcasts;

import com.lanlevio.edrive.synchro.SyncServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootSyncServiceReceiver_MembersInjector implements MembersInjector<BootSyncServiceReceiver> {
  private final Provider<SyncServiceManager> mSyncServiceManagerProvider;

  public BootSyncServiceReceiver_MembersInjector(Provider<SyncServiceManager> mSyncServiceManagerProvider) {
    this.mSyncServiceManagerProvider = mSyncServiceManagerProvider;
  }

  public static MembersInjector<BootSyncServiceReceiver> create(Provider<SyncServiceManager> mSyncServiceManagerProvider) {
    return new BootSyncServiceReceiver_MembersInjector(mSyncServiceManagerProvider);
  }

  @Override
  public void injectMembers(BootSyncServiceReceiver instance) {
    injectMSyncServiceManager(instance, mSyncServiceManagerProvider.get());
  }

  /**
   * Assigns the field directly, so mSyncServiceManager must stay visible from this package. This
   * static form lets a caller inject a value it already holds, without going through a provider.
   */
  public static void injectMSyncServiceManager(BootSyncServiceReceiver instance, SyncServiceManager mSyncServiceManager) {
    instance.mSyncServiceManager = mSyncServiceManager;
  }
}
