/*
 * Injects an existing GetDetailOfListsAction with its user manager, config, request queue and
 * map-producing parser. injectMembers reads one value from each provider per call and sets the
 * base fields through BaseAction_MembersInjector before it sets the parser. create only wraps the
 * providers. GetDetailOfListsAction_Factory also uses the static injectParser when it builds an
 * instance.
 */
package com.lanlevio.edrive.manager.lists.actions.get;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public final class GetDetailOfListsAction_MembersInjector implements MembersInjector<GetDetailOfListsAction> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<Config> configProvider;
  private final Provider<RequestQueue> requestQueueProvider;
  /**
   * Supplies the parser whose result type matches the action's delegate, a map from each
   * ShoppingList to its CartElement list.
   */
  private final Provider<Parser<Map<ShoppingList, List<CartElement>>>> parserProvider;

  public GetDetailOfListsAction_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<ShoppingList, List<CartElement>>>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public void injectMembers(GetDetailOfListsAction instance) {
    // Base fields come first, then the parser; every call takes fresh values from the providers,
    // so injecting twice can replace earlier ones.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    injectParser(instance, parserProvider.get());
  }

  public static MembersInjector<GetDetailOfListsAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<ShoppingList, List<CartElement>>>> parserProvider) {
    // Only stores the providers; nothing is read from them until injectMembers runs.
    return new GetDetailOfListsAction_MembersInjector(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * A direct assignment with no null check; a null parser fails only inside onResponse, where the
   * exception is caught and sent to the delegate.
   */
  public static void injectParser(
      GetDetailOfListsAction instance, Parser<Map<ShoppingList, List<CartElement>>> parser) {
    instance.parser = parser;
  }
}
