/*
 * Dagger members injector for LoginActionImpl. It first sets the three BaseAction fields, then the
 * named parser and the class's own userManager field, each from a provider given to the
 * constructor or to create.
 */
package com.lanlevio.edrive.manager.user.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.manager.user.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActionImpl_MembersInjector implements MembersInjector<LoginActionImpl> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Parser<UserSession>> parserProvider;

  public LoginActionImpl_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<UserSession>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
  }

  public static MembersInjector<LoginActionImpl> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<UserSession>> parserProvider) {
    return new LoginActionImpl_MembersInjector(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  @Override
  public void injectMembers(LoginActionImpl instance) {
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    instance.parser = parserProvider.get();
    // userManagerProvider.get() is called twice: once for BaseAction's field and once for this
    // class's field. Both refer to one object only if the provider's binding returns the same
    // instance each time.
    instance.userManager = userManagerProvider.get();
  }

  /**
   * These static setters let component code set one field on its own without holding the other
   * providers. They assign the given value directly.
   */
  public static void injectParser(LoginActionImpl instance, Parser<UserSession> parser) {
    instance.parser = parser;
  }

  public static void injectUserManager(LoginActionImpl instance, UserManager userManager) {
    instance.userManager = userManager;
  }
}
