/*
 * Fills the injectable fields of an EditListAction that already exists: the user manager, config
 * and request queue that BaseAction declares, and the action's own status parser. injectMembers
 * takes one value from each provider per call, base fields first, and writes them through static
 * helpers. EditListAction_Factory also calls injectParser directly when it builds an instance.
 */
package com.lanlevio.edrive.manager.lists.actions.edit;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditListAction_MembersInjector implements MembersInjector<EditListAction> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<Config> configProvider;
  private final Provider<RequestQueue> requestQueueProvider;
  private final Provider<Parser<Void>> parserProvider;

  public EditListAction_MembersInjector(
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
  public void injectMembers(EditListAction instance) {
    // Each call asks every provider again, so injecting the same instance twice can replace the
    // earlier values.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    injectParser(instance, parserProvider.get());
  }

  public static MembersInjector<EditListAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Void>> parserProvider) {
    return new EditListAction_MembersInjector(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * A plain assignment with no null check; a null parser is only noticed when onResponse calls it,
   * and that failure is then reported through the delegate.
   */
  public static void injectParser(
      EditListAction instance, Parser<Void> parser) {
    instance.parser = parser;
  }
}
