/*
 * Builds fully injected GetDetailOfListsAction instances from four providers: the user manager,
 * the config, the request queue and the parser that produces the list-to-elements map. get calls
 * provideInstance with the stored providers. provideInstance constructs the action and then sets
 * the three BaseAction fields and the parser, reading each provider once per instance. create is a
 * static shortcut to the constructor. newGetDetailOfListsAction returns an action without these
 * provider-based assignments.
 */
package com.lanlevio.edrive.manager.lists.actions.get;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.cart.CartElement;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public final class GetDetailOfListsAction_Factory implements Factory<GetDetailOfListsAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * The parser provider is typed to the map that GetDetailOfListsAction hands to its delegate, so
   * a parser built for another result type cannot be supplied here.
   */
  private final Provider<Parser<Map<ShoppingList, List<CartElement>>>> parserProvider;

  public GetDetailOfListsAction_Factory(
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
  public GetDetailOfListsAction get() {
    // Each call creates and injects a separate action, so callers never share a delegate field.
    return provideInstance(userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  public static GetDetailOfListsAction_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<ShoppingList, List<CartElement>>>> parserProvider) {
    return new GetDetailOfListsAction_Factory(userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * Proxies {@link GetDetailOfListsAction#GetDetailOfListsAction()}.
   */
  public static GetDetailOfListsAction newGetDetailOfListsAction() {
    // Only the action's constructor runs here, with its own injection call; no provider from this
    // factory is used.
    return new GetDetailOfListsAction();
  }

  public static GetDetailOfListsAction provideInstance(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<ShoppingList, List<CartElement>>>> parserProvider) {
    // The constructor's own injection happens first; the provider values set afterwards are the
    // ones the instance keeps.
    GetDetailOfListsAction instance = new GetDetailOfListsAction();
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    // The parser is assigned through the action's members injector because the field has package
    // access.
    GetDetailOfListsAction_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }
}
