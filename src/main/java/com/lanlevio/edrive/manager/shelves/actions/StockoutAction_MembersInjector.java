/*
 * Dagger MembersInjector for StockoutAction: injectMembers fills the userManager, config and
 * requestQueue fields inherited from BaseAction through BaseAction_MembersInjector, then the
 * parser field declared in StockoutAction. Each provider is called once per injection, so the
 * instance holds whatever objects those bindings return at that moment.
 */
package com.lanlevio.edrive.manager.shelves.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class StockoutAction_MembersInjector implements MembersInjector<StockoutAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Parser<Map<String, Integer>>> parserProvider;

  public StockoutAction_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<String, Integer>>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
  }

  public static MembersInjector<StockoutAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Map<String, Integer>>> parserProvider) {
    return new StockoutAction_MembersInjector(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  @Override
  public void injectMembers(StockoutAction instance) {
    // The inherited fields are set before the parser; perform reads config, userManager and
    // requestQueue, and onResponse reads the parser.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    injectParser(instance, parserProvider.get());
  }

  public static void injectParser(
      StockoutAction instance, Parser<Map<String, Integer>> parser) {
    // Writes the protected field directly, which works because this class shares StockoutAction's
    // package.
    instance.parser = parser;
  }
}
