/*
 * Fills the injectable fields of an already built GetListOfOrdersAction from four providers. The
 * three inherited BaseAction fields are set through BaseAction_MembersInjector, then the parser
 * through injectParser. The factory for this action reuses injectParser, so the parser assignment
 * is defined once here.
 */
package com.lanlevio.edrive.manager.orders.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.orders.Order;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class GetListOfOrdersAction_MembersInjector
    implements MembersInjector<GetListOfOrdersAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * Supplies the parser that the action uses in onResponse to turn the response body into a list
   * of orders.
   */
  private final Provider<Parser<List<Order>>> parserProvider;

  public GetListOfOrdersAction_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<List<Order>>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
  }

  public static MembersInjector<GetListOfOrdersAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<List<Order>>> parserProvider) {
    return new GetListOfOrdersAction_MembersInjector(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  @Override
  public void injectMembers(GetListOfOrdersAction instance) {
    // Each call makes a fresh get on every provider. The order of the assignments does not matter,
    // since none of them reads another.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    injectParser(instance, parserProvider.get());
  }

  /**
   * Writes the protected field directly, which is possible because this class is in the action's
   * package.
   */
  public static void injectParser(GetListOfOrdersAction instance, Parser<List<Order>> parser) {
    instance.parser = parser;
  }
}
