/*
 * Dagger factory that builds a NextSlotAction and fills its user manager, config, request queue
 * and parser from four providers. get delegates to provideInstance, which asks each provider
 * afresh, so every call yields a new instance holding whatever each provider returns at that
 * moment.
 */
package com.lanlevio.edrive.manager.store.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NextSlotAction_Factory implements Factory<NextSlotAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Parser<Long>> parserProvider;

  public NextSlotAction_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Long>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public NextSlotAction get() {
    return provideInstance(userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * create only stores the providers; nothing is fetched from them until get is called.
   */
  public static NextSlotAction_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Long>> parserProvider) {
    return new NextSlotAction_Factory(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * Returns an instance with only the constructor's own component injection; none of this
   * factory's providers are used.
   */
  public static NextSlotAction newNextSlotAction() {
    return new NextSlotAction();
  }

    public static NextSlotAction provideInstance(
            Provider<UserManager> userManagerProvider,
            Provider<Config> configProvider,
            Provider<RequestQueue> requestQueueProvider,
            Provider<Parser<Long>> parserProvider) {
        // The constructor already injects through DIManagerEDrive's component, so the four
        // assignments below overwrite those fields and the providers' values are the ones left.
        NextSlotAction instance = new NextSlotAction();
        // Base-class fields are set before parser, the same order the members injector uses.
        BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
        BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
        BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
        NextSlotAction_MembersInjector.injectParser(instance, parserProvider.get());
        return instance;
    }
}
