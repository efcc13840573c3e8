/*
 * Sets the three BaseAction dependencies (user manager, config, request queue) on an existing
 * AbstractGetSegmentationAction. The constructor and create only store the providers and fetch
 * nothing. injectMembers calls get on each provider once per instance and hands the value to
 * BaseAction_MembersInjector.
 */
package com.lanlevio.edrive.manager.segmentation.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractGetSegmentationAction_MembersInjector implements MembersInjector<AbstractGetSegmentationAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  public AbstractGetSegmentationAction_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
  }

  public static MembersInjector<AbstractGetSegmentationAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider) {
    return new AbstractGetSegmentationAction_MembersInjector(userManagerProvider, configProvider, requestQueueProvider);
  }

  @Override
  public void injectMembers(AbstractGetSegmentationAction instance) {
    // Values are taken from the providers at injection time, so whether instances share them
    // depends on how the providers are scoped. All three must be set before perform runs, because
    // perform uses the user manager, config and request queue.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
  }
}
