/*
 * Builds fully injected GetListOfListsAction instances from four providers: the user manager, the
 * config, the request queue and the parser that returns a collection of shopping lists. get passes
 * the stored providers to provideInstance. provideInstance constructs the action and then sets
 * each injectable field from a freshly read provider value. create is a static shortcut to the
 * constructor. newGetListOfListsAction returns an action that skips these assignments.
 */
package com.lanlevio.edrive.manager.lists.actions.get;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import java.util.Collection;

import javax.inject.Provider;

public final class GetListOfListsAction_Factory implements Factory<GetListOfListsAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  /**
   * Typed to Collection<ShoppingList>, the same type the action's delegate receives from
   * onSuccess.
   */
  private final Provider<Parser<Collection<ShoppingList>>> parserProvider;

  public GetListOfListsAction_Factory(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Collection<ShoppingList>>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public GetListOfListsAction get() {
    // Returns a new action on every call, each with its own delegate field.
    return provideInstance(userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  public static GetListOfListsAction_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Collection<ShoppingList>>> parserProvider) {
    // Only wraps the four providers; none of them is read until get runs.
    return new GetListOfListsAction_Factory(userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * Proxies {@link GetListOfListsAction#GetListOfListsAction()}.
   */
  public static GetListOfListsAction newGetListOfListsAction() {
    // Only the constructor runs, including its own injection call, with none of this factory's
    // providers.
    return new GetListOfListsAction();
  }

  public static GetListOfListsAction provideInstance(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Collection<ShoppingList>>> parserProvider) {
    // Constructor injection runs first; the values set on the following lines come afterwards and
    // are the ones the action keeps.
    GetListOfListsAction instance = new GetListOfListsAction();
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    // The parser field has package access, so it is set through the members injector in the same
    // package.
    GetListOfListsAction_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }
}
