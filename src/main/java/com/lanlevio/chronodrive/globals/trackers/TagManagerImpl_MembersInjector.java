/*
 * Dagger MembersInjector that fills the two injected fields of TagManagerImpl. The instance holds
 * one Provider per dependency, and injectMembers asks each provider for a value and assigns it
 * through the static helpers, which can also set a single field directly.
 */
package com.lanlevio.chronodrive.globals.trackers;

import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.orders.sql.ChronoOrderDao;

import javax.inject.Provider;

public final class TagManagerImpl_MembersInjector implements MembersInjector<TagManagerImpl> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<ChronoOrderDao> chronoOrderDaoProvider;

  public TagManagerImpl_MembersInjector(Provider<UserManager> userManagerProvider,
      Provider<ChronoOrderDao> chronoOrderDaoProvider) {
    this.userManagerProvider = userManagerProvider;
    this.chronoOrderDaoProvider = chronoOrderDaoProvider;
  }

  public static MembersInjector<TagManagerImpl> create(Provider<UserManager> userManagerProvider,
      Provider<ChronoOrderDao> chronoOrderDaoProvider) {
    return new TagManagerImpl_MembersInjector(userManagerProvider, chronoOrderDaoProvider);
  }

  @Override
  public void injectMembers(TagManagerImpl instance) {
    // Each call fetches values from the providers again, so whether instances are shared depends
    // on how those providers are scoped.
    injectUserManager(instance, userManagerProvider.get());
    injectChronoOrderDao(instance, chronoOrderDaoProvider.get());
  }

  public static void injectUserManager(TagManagerImpl instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectChronoOrderDao(TagManagerImpl instance, ChronoOrderDao chronoOrderDao) {
    instance.chronoOrderDao = chronoOrderDao;
  }
}
