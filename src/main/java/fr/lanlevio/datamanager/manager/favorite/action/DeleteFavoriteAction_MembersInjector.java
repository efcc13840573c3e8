/*
 * Fills the dependencies of a DeleteFavoriteAction from five providers, one per field. The
 * constructor or create captures the providers. Each injectMembers call then asks every provider
 * for a value and writes it into the instance: first the three fields handled by
 * BaseAction_MembersInjector, then parser and topCartManager. The two static inject methods let
 * other code set those two fields directly, without going through providers.
 */
package fr.lanlevio.datamanager.manager.favorite.action;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

public final class DeleteFavoriteAction_MembersInjector
    implements MembersInjector<DeleteFavoriteAction> {
  private final Provider<ChronoConfig> chronoConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  private final Provider<Parser<Void>> parserProvider;

  private final Provider<TopCartManager> topCartManagerProvider;

  public DeleteFavoriteAction_MembersInjector(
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

  public static MembersInjector<DeleteFavoriteAction> create(
      Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<Void>> parserProvider,
      Provider<TopCartManager> topCartManagerProvider) {
    return new DeleteFavoriteAction_MembersInjector(chronoConfigProvider, userManagerProvider, queueProvider, parserProvider, topCartManagerProvider);
  }

  @Override
  public void injectMembers(DeleteFavoriteAction instance) {
    // get() runs on each provider for every injected instance, so whether instances share a value
    // depends only on what each provider returns.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    injectParser(instance, parserProvider.get());
    injectTopCartManager(instance, topCartManagerProvider.get());
  }

  /**
   * Assigns the field directly, so parser must stay visible from this package; a null argument is
   * stored as it is.
   */
  public static void injectParser(DeleteFavoriteAction instance, Parser<Void> parser) {
    instance.parser = parser;
  }

  /**
   * Same direct assignment as injectParser, for the topCartManager field.
   */
  public static void injectTopCartManager(DeleteFavoriteAction instance,
      TopCartManager topCartManager) {
    instance.topCartManager = topCartManager;
  }
}
