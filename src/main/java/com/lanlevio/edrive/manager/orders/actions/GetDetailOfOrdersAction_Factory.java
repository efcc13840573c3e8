/*
 * Builds GetDetailOfOrdersAction instances for Dagger from four providers. get delegates to
 * provideInstance, which constructs the action and then sets its fields. The user manager, config
 * and request queue are set through BaseAction_MembersInjector, and the parser through
 * GetDetailOfOrdersAction_MembersInjector. Each get call builds a fresh action and asks each
 * provider for one value.
 */
package com.lanlevio.edrive.manager.orders.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public final class GetDetailOfOrdersAction_Factory
    implements Factory<GetDetailOfOrdersAction> {
  /**
   * The providers are held rather than their values, so each built action gets whatever the
   * provider supplies at the time of get.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Parser<Map<Order, List<OrderProduct>>>> parserProvider;

  public GetDetailOfOrdersAction_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<Order, List<OrderProduct>>>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public GetDetailOfOrdersAction get() {
    return provideInstance(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * Static equivalent of the constructor, returning a factory bound to the same four providers.
   */
  public static GetDetailOfOrdersAction_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<Order, List<OrderProduct>>>> parserProvider) {
    return new GetDetailOfOrdersAction_Factory(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * Builds an action without the provider-based field setting; only what the constructor itself
   * does applies.
   */
  public static GetDetailOfOrdersAction newGetDetailOfOrdersAction() {
    return new GetDetailOfOrdersAction();
  }

  public static GetDetailOfOrdersAction provideInstance(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<Order, List<OrderProduct>>>> parserProvider) {
    // The constructor already runs its own injection through DIManagerEDrive, so the four
    // assignments below run after it and the provider values are the ones left in the fields.
    GetDetailOfOrdersAction instance = new GetDetailOfOrdersAction();
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    GetDetailOfOrdersAction_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }
}
