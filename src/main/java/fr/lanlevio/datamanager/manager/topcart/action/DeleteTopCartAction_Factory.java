/*
 * Builds DeleteTopCartAction objects: each get() creates a new instance and fills the inherited
 * config, user manager and request queue, plus the parser and top cart manager, from five
 * providers. The constructor's own component injection runs first, so the values assigned here are
 * the ones that remain.
 */
package fr.lanlevio.datamanager.manager.topcart.action;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.topcart.TopCartManager;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

public final class DeleteTopCartAction_Factory implements Factory<DeleteTopCartAction> {
  private final Provider<ChronoConfig> chronoConfigProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<RequestQueue> queueProvider;
  private final Provider<Parser<Void>> parserProvider;
  private final Provider<TopCartManager> topCartManagerProvider;

  public DeleteTopCartAction_Factory(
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

  @Override
  public DeleteTopCartAction get() {
    // Every call returns a distinct instance, so callers that take one per request never share the
    // stored delegate.
    DeleteTopCartAction instance = new DeleteTopCartAction();
    // BaseAction fields go first, then the action's own fields, and each provider is read once per
    // instance.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    DeleteTopCartAction_MembersInjector.injectParser(instance, parserProvider.get());
    DeleteTopCartAction_MembersInjector.injectTopCartManager(
        instance, topCartManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the providers; none of them is read until get() runs.
   */
  public static DeleteTopCartAction_Factory create(
      Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<Void>> parserProvider,
      Provider<TopCartManager> topCartManagerProvider) {
    return new DeleteTopCartAction_Factory(
        chronoConfigProvider,
        userManagerProvider,
        queueProvider,
        parserProvider,
        topCartManagerProvider);
  }

  /**
   * Returns an instance with only the constructor's own injection and no provider values assigned.
   */
  public static DeleteTopCartAction newDeleteTopCartAction() {
    return new DeleteTopCartAction();
  }

  /**
   * Same steps as get(), but with the providers passed in instead of held, so any change to the
   * injection order must be made in both places.
   */
  public static DeleteTopCartAction provideInstance(
      Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<Void>> parserProvider,
      Provider<TopCartManager> topCartManagerProvider) {
    DeleteTopCartAction instance = new DeleteTopCartAction();
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    DeleteTopCartAction_MembersInjector.injectParser(instance, parserProvider.get());
    DeleteTopCartAction_MembersInjector.injectTopCartManager(
        instance, topCartManagerProvider.get());
    return instance;
  }
}
