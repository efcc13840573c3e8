/*
 * Injects dependencies into an existing DeleteTopCartAction: the inherited config, user manager
 * and queue through BaseAction's injector helpers, and the parser and top cart manager by direct
 * field assignment, which works because those fields are package-private in the same package. Its
 * static helpers are what the factory calls after it constructs a new action.
 */
package fr.lanlevio.datamanager.manager.topcart.action;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

public final class DeleteTopCartAction_MembersInjector
    implements MembersInjector<DeleteTopCartAction> {
  private final Provider<ChronoConfig> chronoConfigProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<RequestQueue> queueProvider;
  private final Provider<Parser<Void>> parserProvider;
  private final Provider<TopCartManager> topCartManagerProvider;

  public DeleteTopCartAction_MembersInjector(
      Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<Void>> parserProvider,
      Provider<TopCartManager> topCartManagerProvider) {
    this.chronoConfigProvider = chronoConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
    this.parserProvider = parserProvider;
    this.topCartManagerProvider = topCartManagerProvider;
  }

  /**
   * Only stores the providers; none of them is read until injectMembers runs.
   */
  public static MembersInjector<DeleteTopCartAction> create(
      Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<Void>> parserProvider,
      Provider<TopCartManager> topCartManagerProvider) {
    return new DeleteTopCartAction_MembersInjector(
        chronoConfigProvider,
        userManagerProvider,
        queueProvider,
        parserProvider,
        topCartManagerProvider);
  }

  @Override
  public void injectMembers(DeleteTopCartAction instance) {
    // Each provider is read once per call, so injecting the same instance twice may replace its
    // fields with new values.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    instance.parser = parserProvider.get();
    instance.topCartManager = topCartManagerProvider.get();
  }

  /**
   * Each helper sets one field without touching the others, so a caller can fill the fields one at
   * a time.
   */
  public static void injectParser(DeleteTopCartAction instance, Parser<Void> parser) {
    instance.parser = parser;
  }

  public static void injectTopCartManager(
      DeleteTopCartAction instance, TopCartManager topCartManager) {
    instance.topCartManager = topCartManager;
  }
}
