/*
 * Dagger factory that builds GetCartAction instances from five providers. get delegates to
 * provideInstance, which calls the constructor and then assigns the base fields through
 * BaseAction_MembersInjector. It then sets the cart manager and parser through the static setters
 * of GetCartAction_MembersInjector. Because the constructor already injects through the component,
 * these assignments replace whatever values it set. newGetCartAction calls the constructor alone,
 * with no provider assignments.
 */
package com.lanlevio.edrive.manager.cart.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class GetCartAction_Factory implements Factory<GetCartAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<CartManager> mCartManagerProvider;

  private final Provider<Parser<Map<String, Integer>>> parserProvider;

  public GetCartAction_Factory(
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

  /**
   * Every call builds and injects a new instance; nothing is cached here.
   */
  @Override
  public GetCartAction get() {
    return provideInstance(
        userManagerProvider,
        configProvider,
        requestQueueProvider,
        mCartManagerProvider,
        parserProvider);
  }

  public static GetCartAction_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<CartManager> mCartManagerProvider,
      Provider<Parser<Map<String, Integer>>> parserProvider) {
    return new GetCartAction_Factory(
        userManagerProvider,
        configProvider,
        requestQueueProvider,
        mCartManagerProvider,
        parserProvider);
  }

  /** Proxies {@link GetCartAction#GetCartAction()}. */
  public static GetCartAction newGetCartAction() {
    return new GetCartAction();
  }

  /**
   * Base fields are assigned first, then the class's own fields, and each provider's get is called
   * once per instance.
   */
  public static GetCartAction provideInstance(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<CartManager> mCartManagerProvider,
      Provider<Parser<Map<String, Integer>>> parserProvider) {
    // The constructor already runs the DIManagerEDrive component injection, so each field is set
    // twice and the provider values below are the ones left in place.
    GetCartAction instance = new GetCartAction();
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    GetCartAction_MembersInjector.injectMCartManager(instance, mCartManagerProvider.get());
    GetCartAction_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }
}
