/*
 * Injects the fields of an existing GetCartAction: three BaseAction fields through
 * BaseAction_MembersInjector, then the cart manager and parser directly. Building the injector
 * with the constructor or create only stores the providers. Values are pulled when injectMembers
 * runs, once per provider per call. GetCartAction_Factory uses the static injectMCartManager and
 * injectParser to set those two fields on an instance it has just constructed.
 */
package com.lanlevio.edrive.manager.cart.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class GetCartAction_MembersInjector implements MembersInjector<GetCartAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * Supplies the CartManager that GetCartAction saves the discount, pot and cart total into.
   */
  private final Provider<CartManager> mCartManagerProvider;

  private final Provider<Parser<Map<String, Integer>>> parserProvider;

  public GetCartAction_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<CartManager> mCartManagerProvider,
      Provider<Parser<Map<String, Integer>>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.mCartManagerProvider = mCartManagerProvider;
    this.parserProvider = parserProvider;
  }

  public static MembersInjector<GetCartAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<CartManager> mCartManagerProvider,
      Provider<Parser<Map<String, Integer>>> parserProvider) {
    return new GetCartAction_MembersInjector(
        userManagerProvider,
        configProvider,
        requestQueueProvider,
        mCartManagerProvider,
        parserProvider);
  }

  @Override
  public void injectMembers(final GetCartAction instance) {
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    // Set after the base fields, in the same order that the factory's provideInstance uses.
    instance.mCartManager = mCartManagerProvider.get();
    instance.parser = parserProvider.get();
  }

  /**
   * Static setter that takes a ready value, so callers need no provider.
   */
  public static void injectMCartManager(
      GetCartAction instance, CartManager mCartManager) {
    instance.mCartManager = mCartManager;
  }

  /**
   * Static setter for the parser alone, used by GetCartAction_Factory after construction.
   */
  public static void injectParser(
      GetCartAction instance, Parser<Map<String, Integer>> parser) {
    instance.parser = parser;
  }
}
