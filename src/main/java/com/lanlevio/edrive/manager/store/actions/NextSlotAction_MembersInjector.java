/*
 * Sets the injected fields of an existing NextSlotAction: the three inherited from BaseAction
 * through BaseAction_MembersInjector, then parser directly. Each injectMembers call pulls a fresh
 * value from every provider, so running it twice on one instance can replace the fields with
 * different objects.
 */
package com.lanlevio.edrive.manager.store.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.BaseAction_MembersInjector;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NextSlotAction_MembersInjector
    implements MembersInjector<NextSlotAction> {
  private final Provider<UserManager> userManagerProvider;

  private final Provider<Config> configProvider;

  private final Provider<RequestQueue> requestQueueProvider;

  private final Provider<Parser<Long>> parserProvider;

  public NextSlotAction_MembersInjector(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Long>> parserProvider) {
    this.userManagerProvider = userManagerProvider;
    this.configProvider = configProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public void injectMembers(NextSlotAction instance) {
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectConfig(instance, configProvider.get());
    BaseAction_MembersInjector.injectRequestQueue(instance, requestQueueProvider.get());
    instance.parser = parserProvider.get();
  }

  /**
   * create only wraps the four providers; no value is read from them until injectMembers runs.
   */
  public static MembersInjector<NextSlotAction> create(
      Provider<UserManager> userManagerProvider,
      Provider<Config> configProvider,
      Provider<RequestQueue> requestQueueProvider,
      Provider<Parser<Long>> parserProvider) {
    return new NextSlotAction_MembersInjector(
        userManagerProvider, configProvider, requestQueueProvider, parserProvider);
  }

    /**
     * Static setter used by NextSlotAction_Factory.provideInstance to assign parser without
     * building an injector; direct access works because parser is package-private and both classes
     * share a package.
     */
    public static void injectParser(NextSlotAction instance, Parser<Long> parser) {
        instance.parser = parser;
    }
}
