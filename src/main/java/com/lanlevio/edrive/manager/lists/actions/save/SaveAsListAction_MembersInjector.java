/*
 * Sets the injectable fields of an existing SaveAsListAction. The three fields inherited from
 * BaseAction are set through BaseAction_MembersInjector, and the parser is set by this class.
 * injectMembers draws one value from each provider on every call. The static injectParser is also
 * used by the factory, so both paths set the parser the same way.
 */
package com.lanlevio.edrive.manager.lists.actions.save;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveAsListAction_MembersInjector implements MembersInjector<SaveAsListAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Parser<Void>> parserProvider;

  public SaveAsListAction_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Void>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public void injectMembers(SaveAsListAction instance) {
    // The base-class fields are set before the subclass field, in the same order the factory uses.
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    injectParser(instance, parserProvider.get());
  }

  public static MembersInjector<SaveAsListAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Void>> parserProvider) {
    return new SaveAsListAction_MembersInjector(userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * Writes the package-visible field directly, which works because this class is in the action's
   * package.
   */
  public static void injectParser(SaveAsListAction instance, Parser<Void> parser) {
    instance.parser = parser;
  }
}
