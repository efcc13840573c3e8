/*
 * Injects the five dependencies of an EmptyCartAction: first the three BaseAction fields through
 * BaseAction_MembersInjector, then its own context and parser. The providers are stored when the
 * injector is built through the constructor or create. Each injectMembers call pulls one value
 * from every provider, in that fixed order. The static injectContext and injectParser each set a
 * single field from a value supplied directly.
 */
package com.lanlevio.edrive.manager.cart.actions;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmptyCartAction_MembersInjector implements MembersInjector<EmptyCartAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * Supplies the Context that EmptyCartAction checks connectivity with.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies the status parser whose result goes to the delegate's onSuccess.
   */
  private final Provider<Parser<Void>> parserProvider;

  public EmptyCartAction_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Context> contextProvider,
      Provider<Parser<Void>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.contextProvider = contextProvider;
    this.parserProvider = parserProvider;
  }

  public static MembersInjector<EmptyCartAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Context> contextProvider,
      Provider<Parser<Void>> parserProvider) {
    return new EmptyCartAction_MembersInjector(
        userManagerProvider, configProvider, requestQueueProvider, contextProvider, parserProvider);
  }

  @Override
  public void injectMembers(final EmptyCartAction instance) {
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    // Context and parser are package-visible fields of EmptyCartAction, so they are assigned
    // directly rather than through a helper.
    instance.context = contextProvider.get();
    instance.parser = parserProvider.get();
  }

  public static void injectContext(EmptyCartAction instance, Context context) {
    instance.context = context;
  }

  public static void injectParser(
      EmptyCartAction instance, Parser<Void> parser) {
    instance.parser = parser;
  }
}
