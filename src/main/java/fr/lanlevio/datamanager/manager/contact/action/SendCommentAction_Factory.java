/*
 * Dagger Factory that builds SendCommentAction instances from four providers: configuration, user
 * manager, request queue and the status parser. get delegates to provideInstance, which creates a
 * new action on every call. It then sets the action's BaseAction fields and its parser from fresh
 * provider lookups.
 */
package fr.lanlevio.datamanager.manager.contact.action;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SendCommentAction_Factory implements Factory<SendCommentAction> {
  private final Provider<ChronoConfig> chronoConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  private final Provider<Parser<Void>> parserProvider;

  public SendCommentAction_Factory(Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider,
      Provider<Parser<Void>> parserProvider) {
    this.chronoConfigProvider = chronoConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public SendCommentAction get() {
    return provideInstance(chronoConfigProvider, userManagerProvider, queueProvider, parserProvider);
  }

  public static SendCommentAction_Factory create(Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider,
      Provider<Parser<Void>> parserProvider) {
    return new SendCommentAction_Factory(chronoConfigProvider, userManagerProvider, queueProvider, parserProvider);
  }

  public static SendCommentAction provideInstance(Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider,
      Provider<Parser<Void>> parserProvider) {
    // The constructor itself calls the component's inject, so the fields are set there and then
    // set again below from these providers; the later assignments are the ones that remain.
    SendCommentAction instance = new SendCommentAction();
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    // The parser goes in last, after the three fields inherited from BaseAction.
    SendCommentAction_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }

  /**
   * Builds an action through its constructor alone, relying on the constructor's own component
   * injection for its fields.
   */
  public static SendCommentAction newSendCommentAction() {
    return new SendCommentAction();
  }
}
