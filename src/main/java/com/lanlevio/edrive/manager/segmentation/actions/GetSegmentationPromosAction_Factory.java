/*
 * Builds GetSegmentationPromosAction instances for injection. get delegates to provideInstance,
 * which calls the constructor and then sets the user manager, config and request queue from the
 * stored providers. The constructor has already run the component's inject, so provideInstance
 * sets those fields a second time and the providers' values are the ones that remain.
 * newGetSegmentationPromosAction only calls the constructor and takes nothing from the providers.
 */
package com.lanlevio.edrive.manager.segmentation.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSegmentationPromosAction_Factory implements Factory<GetSegmentationPromosAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  public GetSegmentationPromosAction_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public GetSegmentationPromosAction get() {
    // Each call builds a new action, so no instance is cached or reused here.
    return provideInstance(userManagerProvider, configProvider, requestQueueProvider);
  }

  public static GetSegmentationPromosAction_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider) {
    return new GetSegmentationPromosAction_Factory(userManagerProvider, configProvider, requestQueueProvider);
  }

  public static GetSegmentationPromosAction newGetSegmentationPromosAction() {
    return new GetSegmentationPromosAction();
  }

  public static GetSegmentationPromosAction provideInstance(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider) {
    // Anything the constructor injected through DIManagerEDrive is replaced by the three
    // assignments that follow.
    GetSegmentationPromosAction instance = new GetSegmentationPromosAction();
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    return instance;
  }
}
