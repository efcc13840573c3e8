/*
 * Sets the injectable fields of an existing GetDetailOfOrdersAction from four providers.
 * injectMembers fills the three fields inherited from BaseAction via BaseAction_MembersInjector,
 * then the parser via injectParser. GetDetailOfOrdersAction_Factory also uses the static
 * injectParser when it builds an instance.
 */
package com.lanlevio.edrive.manager.orders.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.orders.OrderProduct;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public final class GetDetailOfOrdersAction_MembersInjector
    implements MembersInjector<GetDetailOfOrdersAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Parser<Map<Order, List<OrderProduct>>>> parserProvider;

  public GetDetailOfOrdersAction_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<Order, List<OrderProduct>>>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
  }

  /**
   * Static counterpart to the constructor, giving a MembersInjector tied to these providers.
   */
  public static MembersInjector<GetDetailOfOrdersAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<Order, List<OrderProduct>>>> parserProvider) {
    return new GetDetailOfOrdersAction_MembersInjector(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  @Override
  public void injectMembers(GetDetailOfOrdersAction instance) {
    // Each call asks every provider for a value again. Injecting the same action twice may
    // therefore replace its fields with new objects if a provider does not return a shared one.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    injectParser(instance, parserProvider.get());
  }

  /**
   * Writes the protected parser field directly, which compiles only because this class shares the
   * action's package.
   */
  public static void injectParser(
      GetDetailOfOrdersAction instance, Parser<Map<Order, List<OrderProduct>>> parser) {
    instance.parser = parser;
  }
}
