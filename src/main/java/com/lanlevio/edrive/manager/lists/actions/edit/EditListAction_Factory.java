/*
 * Builds fully injected EditListAction instances from four providers: the user manager, the
 * config, the request queue and the status parser. get hands the stored providers to
 * provideInstance. provideInstance constructs the action and then sets the three BaseAction fields
 * and the parser, taking a value from each provider on every call. create and the constructor only
 * store the providers. newEditListAction returns an instance that skips these provider-based
 * assignments.
 */
package com.lanlevio.edrive.manager.lists.actions.edit;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditListAction_Factory implements Factory<EditListAction> {
  /**
   * The providers themselves are kept, not their values, so each get asks them again.
   */
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Parser<Void>> parserProvider;

  public EditListAction_Factory(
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
  public EditListAction get() {
    // Every call builds a new action, so no instance is shared between callers of get.
    return provideInstance(userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  public static EditListAction_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Void>> parserProvider) {
    return new EditListAction_Factory(userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

  /**
   * Proxies {@link EditListAction#EditListAction()}.
   */
  public static EditListAction newEditListAction() {
    return new EditListAction();
  }

  public static EditListAction provideInstance(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Void>> parserProvider) {
    // The constructor runs its own injection first; the assignments below come afterwards, so the
    // values from this factory's providers are the ones the instance keeps.
    EditListAction instance = new EditListAction();
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    // The parser field has package access, so it is set through the members injector of the same
    // package rather than the BaseAction one.
    EditListAction_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }
}
