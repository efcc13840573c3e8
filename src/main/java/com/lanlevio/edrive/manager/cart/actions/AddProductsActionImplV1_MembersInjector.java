/*
 * Fills the injected fields of an AddProductsActionImplV1 from four Providers. The constructor and
 * create only store the providers, so nothing is fetched until injectMembers runs. injectMembers
 * sets the three BaseAction fields through BaseAction_MembersInjector and then assigns the parser
 * directly.
 */
package com.lanlevio.edrive.manager.cart.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class AddProductsActionImplV1_MembersInjector implements MembersInjector<AddProductsActionImplV1> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Parser<Map<String, Integer>>> parserProvider;

  public AddProductsActionImplV1_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<String, Integer>>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
  }

  /**
   * Static factory equivalent to the constructor, returning the injector as a MembersInjector.
   */
  public static MembersInjector<AddProductsActionImplV1> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<String, Integer>>> parserProvider) {
    return new AddProductsActionImplV1_MembersInjector(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  @Override
  public void injectMembers(final AddProductsActionImplV1 instance) {
    // Each call fetches a value from every provider once; whether that value is a new object
    // depends on the provider's binding.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    // The parser field is assigned after the base fields.
    instance.parser = parserProvider.get();
  }

  /**
   * Sets only the parser, from a value supplied directly rather than through a provider.
   */
  public static void injectParser(
      AddProductsActionImplV1 instance, Parser<Map<String, Integer>> parser) {
    instance.parser = parser;
  }
}
