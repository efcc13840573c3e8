/*
 * Fills the config, userManager and dbManager fields of a PatchClientManagerImpl from three dagger
 * Providers held since construction. injectMembers takes one value from each provider per call, in
 * the order config, user manager, database manager, and hands each value to a static setter. The
 * static setters can also be called alone to set a single field.
 */
package com.lanlevio.patchclient;

import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PatchClientManagerImpl_MembersInjector implements MembersInjector<PatchClientManagerImpl> {
  private final Provider<Config> configProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<DatabaseManager> dbManagerProvider;

  public PatchClientManagerImpl_MembersInjector(Provider<Config> configProvider,
      Provider<UserManager> userManagerProvider, Provider<DatabaseManager> dbManagerProvider) {
    this.configProvider = configProvider;
    this.userManagerProvider = userManagerProvider;
    this.dbManagerProvider = dbManagerProvider;
  }

  public static MembersInjector<PatchClientManagerImpl> create(Provider<Config> configProvider,
      Provider<UserManager> userManagerProvider, Provider<DatabaseManager> dbManagerProvider) {
    return new PatchClientManagerImpl_MembersInjector(configProvider, userManagerProvider, dbManagerProvider);
  }

  public static void injectConfig(PatchClientManagerImpl instance, Config config) {
    instance.config = config;
  }

  public static void injectDbManager(PatchClientManagerImpl instance, DatabaseManager dbManager) {
    instance.dbManager = dbManager;
  }

  public static void injectUserManager(PatchClientManagerImpl instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  @Override
  public void injectMembers(PatchClientManagerImpl instance) {
    injectConfig(instance, configProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectDbManager(instance, dbManagerProvider.get());
  }
}
