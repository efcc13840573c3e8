/*
 * Dagger members injector that fills the three BaseAction fields of an AbstractUpdateUserAction.
 * It draws each value from a provider given to the constructor or to create.
 */
package com.lanlevio.edrive.manager.user.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractUpdateUserAction_MembersInjector implements MembersInjector<AbstractUpdateUserAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  public AbstractUpdateUserAction_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
  }

  /**
   * Only stores the providers, so no dependency is resolved until injectMembers runs.
   */
  public static MembersInjector<AbstractUpdateUserAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider) {
    return new AbstractUpdateUserAction_MembersInjector(
        userManagerProvider, configProvider, requestQueueProvider);
  }

  @Override
  public void injectMembers(AbstractUpdateUserAction instance) {
    // Each field is filled by calling get() on its provider at injection time, so the instance
    // received depends on that provider's binding. The assignments go through
    // BaseAction_MembersInjector because the fields belong to BaseAction.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
  }
}
