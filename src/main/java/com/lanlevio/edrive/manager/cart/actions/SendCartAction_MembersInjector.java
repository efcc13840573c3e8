/*
 * Injects the dependencies of a SendCartAction. Three shared fields are set through
 * BaseAction_MembersInjector, and a Parser<Void> is assigned directly. Each Provider is stored at
 * construction and asked for a value only when injectMembers runs, so one injector can fill many
 * instances.
 */
package com.lanlevio.edrive.manager.cart.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class SendCartAction_MembersInjector implements MembersInjector<SendCartAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Parser<Void>> parserProvider;

  public SendCartAction_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Void>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
  }

  /**
   * Static factory that only wraps the four providers, the same as calling the constructor.
   */
  public static MembersInjector<SendCartAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Void>> parserProvider) {
    return new SendCartAction_MembersInjector(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * Base-class fields are set before the parser. Each get() is called once per instance, so
   * whether instances share objects depends on how each provider is scoped.
   */
  @Override
  public void injectMembers(SendCartAction instance) {
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    injectParser(instance, parserProvider.get());
  }

  /**
   * Writes the field directly, so SendCartAction.parser must be visible from this package.
   */
  public static void injectParser(SendCartAction instance, Parser<Void> parser) {
    instance.parser = parser;
  }
}
