/*
 * Fills the three protected fields of a BaseAction from providers held since construction.
 * injectMembers asks each provider for a value in turn (user manager, then config, then request
 * queue) and passes it to the matching static setter, which writes the field directly. The static
 * setters can also be called alone to assign one known value.
 */
package com.lanlevio.edrive;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseAction_MembersInjector implements MembersInjector<BaseAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  public BaseAction_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
  }

  /**
   * Static factory with the same effect as the constructor, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<BaseAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider) {
    return new BaseAction_MembersInjector(userManagerProvider, configProvider, requestQueueProvider);
  }

  public static void injectConfig(BaseAction instance, Config config) {
    instance.config = config;
  }

  public static void injectRequestQueue(BaseAction instance, RequestQueue requestQueue) {
    instance.requestQueue = requestQueue;
  }

  public static void injectUserManager(BaseAction instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * Each call fetches values from the providers again, so whether instances share one object
   * depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(BaseAction instance) {
    injectUserManager(instance, userManagerProvider.get());
    injectConfig(instance, configProvider.get());
    injectRequestQueue(instance, requestQueueProvider.get());
  }
}
