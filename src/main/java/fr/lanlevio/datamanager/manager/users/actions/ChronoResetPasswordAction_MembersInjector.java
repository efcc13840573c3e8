/*
 * Sets every injected field of a ChronoResetPasswordAction from four providers. The config,
 * user-manager and request-queue fields of its base action are filled through the base injector,
 * and then its own parser field is set. Each provider is resolved with get() at injection time, so
 * the action holds concrete instances rather than providers. The public static injectParser lets a
 * caller set the parser alone.
 */
package fr.lanlevio.datamanager.manager.users.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

public final class ChronoResetPasswordAction_MembersInjector implements MembersInjector<ChronoResetPasswordAction> {
  private final Provider<ChronoConfig> chronoConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  /**
   * This supplies the parser for the action's field, which asks for the parser bound under the
   * ResetPasswordParser name.
   */
  private final Provider<Parser<Void>> parserProvider;

  public ChronoResetPasswordAction_MembersInjector(Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider,
      Provider<Parser<Void>> parserProvider) {
    this.chronoConfigProvider = chronoConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public void injectMembers(ChronoResetPasswordAction instance) {
    // The base action's fields are set before the action's own parser; each value comes from get()
    // on its provider.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    injectParser(instance, parserProvider.get());
  }

  public static MembersInjector<ChronoResetPasswordAction> create(
      Provider<ChronoConfig> chronoConfigProvider, Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider, Provider<Parser<Void>> parserProvider) {
    return new ChronoResetPasswordAction_MembersInjector(
        chronoConfigProvider, userManagerProvider, queueProvider, parserProvider);
  }

  /**
   * This setter writes the action's package-visible parser field directly.
   */
  public static void injectParser(ChronoResetPasswordAction instance, Parser<Void> parser) {
    instance.parser = parser;
  }
}
