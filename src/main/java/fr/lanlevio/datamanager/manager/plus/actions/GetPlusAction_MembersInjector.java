/*
 * Sets the injected fields of an already built GetPlusAction: the BaseAction fields first, through
 * BaseAction_MembersInjector, then config and parser. Unlike the factory it never constructs the
 * action, and the factory reuses its static setters.
 */
package fr.lanlevio.datamanager.manager.plus.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.plus.Plus;

import javax.inject.Provider;

public final class GetPlusAction_MembersInjector implements MembersInjector<GetPlusAction> {
  /**
   * Serves both BaseAction's chronoConfig and the action's config, as in the factory.
   */
  private final Provider<ChronoConfig> chronoConfigAndConfigProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<RequestQueue> queueProvider;
  private final Provider<Parser<Plus>> parserProvider;

  public GetPlusAction_MembersInjector(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<Plus>> parserProvider) {
    this.chronoConfigAndConfigProvider = chronoConfigAndConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
    this.parserProvider = parserProvider;
  }

  public static MembersInjector<GetPlusAction> create(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<Plus>> parserProvider) {
    return new GetPlusAction_MembersInjector(
        chronoConfigAndConfigProvider,
        userManagerProvider,
        queueProvider,
        parserProvider);
  }

  @Override
  public void injectMembers(GetPlusAction instance) {
    // Each provider is asked for a value on every injectMembers call.
    BaseAction_MembersInjector.injectChronoConfig(
        instance, chronoConfigAndConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    // Second get() on the same provider, so config matches chronoConfig only if that provider
    // returns one instance.
    injectConfig(instance, chronoConfigAndConfigProvider.get());
    injectParser(instance, parserProvider.get());
  }

  public static void injectConfig(GetPlusAction instance, ChronoConfig config) {
    instance.config = config;
  }

  /**
   * Assigns the package-visible field directly, which is why this class shares the action's
   * package.
   */
  public static void injectParser(GetPlusAction instance, Parser<Plus> parser) {
    instance.parser = parser;
  }
}
