/*
 * Dagger members injector for SyncService. It holds providers for the synchro manager, user
 * manager and sync service manager, and writes each package-visible field from them. injectMembers
 * fills all three fields, while the static methods set one field each. SyncService calls the DI
 * component from onCreate; these fields must be set before any queued sync runs, because the
 * handler uses them directly.
 */
package com.lanlevio.edrive.synchro;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {

  private final Provider<SynchroManager> synchroManagerProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<SyncServiceManager> syncServiceManagerProvider;

  public SyncService_MembersInjector(
      Provider<SynchroManager> synchroManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SyncServiceManager> syncServiceManagerProvider) {
    this.synchroManagerProvider = synchroManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.syncServiceManagerProvider = syncServiceManagerProvider;
  }

  public static MembersInjector<SyncService> create(
      Provider<SynchroManager> synchroManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<SyncServiceManager> syncServiceManagerProvider) {
    return new SyncService_MembersInjector(
        synchroManagerProvider, userManagerProvider, syncServiceManagerProvider);
  }

  /**
   * Pulls a value from each provider on every call, so two services can get distinct instances
   * unless the binding is scoped.
   */
  @Override
  public void injectMembers(SyncService instance) {
    instance.synchroManager = synchroManagerProvider.get();
    instance.userManager = userManagerProvider.get();
    instance.syncServiceManager = syncServiceManagerProvider.get();
  }

  public static void injectSynchroManager(SyncService instance, SynchroManager synchroManager) {
    instance.synchroManager = synchroManager;
  }

  public static void injectUserManager(SyncService instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectSyncServiceManager(
      SyncService instance, SyncServiceManager syncServiceManager) {
    instance.syncServiceManager = syncServiceManager;
  }
}
