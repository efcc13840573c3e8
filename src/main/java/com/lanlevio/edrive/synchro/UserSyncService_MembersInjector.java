/*
 * Copies a UserManager and a SyncServiceManager from their providers into a UserSyncService
 * instance. injectMembers fetches one value from each provider on every call and passes it to the
 * static setters. The setters assign the fields directly, which works because those fields are
 * package-private and this class shares their package.
 */
package com.lanlevio.edrive.synchro;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSyncService_MembersInjector implements MembersInjector<UserSyncService> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<SyncServiceManager> syncServiceManagerProvider;

  public UserSyncService_MembersInjector(Provider<UserManager> userManagerProvider, Provider<SyncServiceManager> syncServiceManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.syncServiceManagerProvider = syncServiceManagerProvider;
  }

  public static MembersInjector<UserSyncService> create(Provider<UserManager> userManagerProvider, Provider<SyncServiceManager> syncServiceManagerProvider) {
    return new UserSyncService_MembersInjector(userManagerProvider, syncServiceManagerProvider);
  }

  @Override
  public void injectMembers(UserSyncService instance) {
    // Each provider is queried on every injection, so the values set depend on how that provider
    // supplies them.
    injectUserManager(instance, userManagerProvider.get());
    injectSyncServiceManager(instance, syncServiceManagerProvider.get());
  }

  public static void injectUserManager(UserSyncService instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectSyncServiceManager(UserSyncService instance, SyncServiceManager syncServiceManager) {
    instance.syncServiceManager = syncServiceManager;
  }
}
