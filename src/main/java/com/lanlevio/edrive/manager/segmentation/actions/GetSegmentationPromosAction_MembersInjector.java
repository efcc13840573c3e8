/*
 * Sets the user manager, config and request queue on an existing GetSegmentationPromosAction from
 * three stored providers. create and the constructor only keep the providers. injectMembers
 * fetches one value from each provider per call and applies it through BaseAction_MembersInjector.
 */
package com.lanlevio.edrive.manager.segmentation.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetSegmentationPromosAction_MembersInjector implements MembersInjector<GetSegmentationPromosAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  public GetSegmentationPromosAction_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
  }

  public static MembersInjector<GetSegmentationPromosAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider) {
    return new GetSegmentationPromosAction_MembersInjector(userManagerProvider, configProvider, requestQueueProvider);
  }

  @Override
  public void injectMembers(GetSegmentationPromosAction instance) {
    // Calling this again on the same instance fetches fresh provider values and replaces the
    // earlier ones. All three must be present before perform is called.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
  }
}
