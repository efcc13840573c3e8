/*
 * Dagger members injector for SynchroManagerImpl. It keeps providers for the user manager and
 * patch client manager and copies a value from each into the matching package-visible field.
 */
package com.lanlevio.edrive.synchro;

import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.patchclient.PatchClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SynchroManagerImpl_MembersInjector implements MembersInjector<SynchroManagerImpl> {

  private final Provider<UserManager> userManagerProvider;
  private final Provider<PatchClientManager> patchClientManagerProvider;

  public SynchroManagerImpl_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<PatchClientManager> patchClientManagerProvider) {
    this.userManagerProvider = userManagerProvider;
    this.patchClientManagerProvider = patchClientManagerProvider;
  }

  public static MembersInjector<SynchroManagerImpl> create(
      Provider<UserManager> userManagerProvider,
      Provider<PatchClientManager> patchClientManagerProvider) {
    return new SynchroManagerImpl_MembersInjector(
        userManagerProvider, patchClientManagerProvider);
  }

  /**
   * Both fields must be filled before synchronizationAction runs, because it reads the user
   * session and calls the patch client without null checks.
   */
  @Override
  public void injectMembers(SynchroManagerImpl instance) {
    instance.userManager = userManagerProvider.get();
    instance.patchClientManager = patchClientManagerProvider.get();
  }

  /**
   * Single-field setters for callers that inject fields one at a time.
   */
  public static void injectUserManager(SynchroManagerImpl instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectPatchClientManager(
      SynchroManagerImpl instance, PatchClientManager patchClientManager) {
    instance.patchClientManager = patchClientManager;
  }
}
