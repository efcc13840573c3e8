/*
 * Sets the injectable fields of an existing GetListOfListsAction: the user manager, config and
 * request queue from BaseAction, and the parser that returns the collection of lists.
 * injectMembers reads each provider once per call, base fields first, and assigns them through
 * static helpers. GetListOfListsAction_Factory calls injectParser directly after it constructs an
 * action.
 */
package com.lanlevio.edrive.manager.lists.actions.get;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.lists.ShoppingList;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import java.util.Collection;

import javax.inject.Provider;

public final class GetListOfListsAction_MembersInjector implements MembersInjector<GetListOfListsAction> {
  private final Provider<UserManager> userManagerProvider;
  private final Provider<Config> configProvider;
  private final Provider<RequestQueue> requestQueueProvider;
  /**
   * Provides the parser whose Collection<ShoppingList> result the action passes to its delegate.
   */
  private final Provider<Parser<Collection<ShoppingList>>> parserProvider;

  public GetListOfListsAction_MembersInjector(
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
  public void injectMembers(GetListOfListsAction instance) {
    // Every call reads the providers again, so injecting an instance a second time can swap in new
    // values.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    injectParser(instance, parserProvider.get());
  }

  public static MembersInjector<GetListOfListsAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Collection<ShoppingList>>> parserProvider) {
    // Only stores the providers; nothing is read from them until injectMembers runs.
    return new GetListOfListsAction_MembersInjector(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * A plain assignment with no null check; a null parser only shows up in onResponse, where the
   * resulting exception is reported to the delegate.
   */
  public static void injectParser(
      GetListOfListsAction instance, Parser<Collection<ShoppingList>> parser) {
    instance.parser = parser;
  }
}
