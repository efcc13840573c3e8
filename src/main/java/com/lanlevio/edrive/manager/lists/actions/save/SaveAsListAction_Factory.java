/*
 * Builds SaveAsListAction instances and fills their injectable fields from four providers. The
 * user manager, config and request queue fill the fields inherited from BaseAction, and the parser
 * fills the action's own field. get passes to provideInstance, which constructs the action and
 * then assigns each field from a fresh provider.get() call.
 */
package com.lanlevio.edrive.manager.lists.actions.save;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveAsListAction_Factory implements Factory<SaveAsListAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Parser<Void>> parserProvider;

  public SaveAsListAction_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Void>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public SaveAsListAction get() {
    // Each call yields a new action, with the providers queried again.
    return provideInstance(userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  public static SaveAsListAction_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Void>> parserProvider) {
    return new SaveAsListAction_Factory(userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * Returns an action with only the constructor's own component injection and none of the provider
   * assignments below.
   */
  public static SaveAsListAction newSaveAsListAction() {
    return new SaveAsListAction();
  }

  public static SaveAsListAction provideInstance(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Void>> parserProvider) {
    // The constructor already runs component injection. The assignments that follow run
    // afterwards, so the provider values are the ones the instance keeps.
    SaveAsListAction instance = new SaveAsListAction();
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    SaveAsListAction_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }
}
