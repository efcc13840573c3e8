/*
 * Builds GetListOfOrdersAction instances for Dagger from four providers. get hands the providers
 * to provideInstance, which creates the action with new and then assigns its fields. The user
 * manager, config and request queue are assigned through BaseAction_MembersInjector, and the
 * parser through GetListOfOrdersAction_MembersInjector.injectParser.
 */
package com.lanlevio.edrive.manager.orders.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class GetListOfOrdersAction_Factory
    implements Factory<GetListOfOrdersAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * Typed as Parser<List<Order>>, matching the parser field of the action it fills.
   */
  private final Provider<Parser<List<Order>>> parserProvider;

  public GetListOfOrdersAction_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<List<Order>>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
  }

  /**
   * Builds a new action on every call; nothing is cached here.
   */
  @Override
  public GetListOfOrdersAction get() {
    return provideInstance(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  public static GetListOfOrdersAction_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<List<Order>>> parserProvider) {
    return new GetListOfOrdersAction_Factory(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * Returns an action with only the constructor's own injection, skipping the four provider
   * assignments.
   */
  public static GetListOfOrdersAction newGetListOfOrdersAction() {
    return new GetListOfOrdersAction();
  }

  public static GetListOfOrdersAction provideInstance(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<List<Order>>> parserProvider) {
    // The constructor has already run injection through DIManagerEDrive's component. The
    // assignments that follow run after it, so the fields end up holding this factory's provider
    // values.
    GetListOfOrdersAction instance = new GetListOfOrdersAction();
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    GetListOfOrdersAction_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }
}
