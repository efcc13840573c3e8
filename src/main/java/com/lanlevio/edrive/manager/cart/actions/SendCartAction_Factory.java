/*
 * Dagger factory producing SendCartAction instances from four providers. get calls
 * provideInstance, which runs the constructor and then assigns the three BaseAction fields and the
 * parser from the providers. These values replace the ones set by the constructor's own component
 * injection. newSendCartAction returns an instance built by the constructor alone, with no
 * provider assignments.
 */
package com.lanlevio.edrive.manager.cart.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendCartAction_Factory implements Factory<SendCartAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Parser<Void>> parserProvider;

  public SendCartAction_Factory(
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
   * A new instance is built and injected on every call.
   */
  @Override
  public SendCartAction get() {
    return provideInstance(userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * Static factory equivalent to the constructor; it only stores the providers and fetches
   * nothing.
   */
  public static SendCartAction_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Void>> parserProvider) {
    return new SendCartAction_Factory(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /** Proxies {@link SendCartAction#SendCartAction()}. */
  public static SendCartAction newSendCartAction() {
    return new SendCartAction();
  }

  /**
   * Each provider is queried once per instance, with the base fields first and the parser last.
   */
  public static SendCartAction provideInstance(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Void>> parserProvider) {
    // The constructor already injects through DIManagerEDrive, so the provider values assigned
    // next are the ones that remain.
    SendCartAction instance = new SendCartAction();
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    SendCartAction_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }
}
