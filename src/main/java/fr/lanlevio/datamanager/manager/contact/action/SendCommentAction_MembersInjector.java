/*
 * Dagger MembersInjector that fills a SendCommentAction's inherited BaseAction fields and its
 * parser from four providers. injectMembers looks each provider up once per call and assigns the
 * results in a fixed order: chronoConfig, userManager, queue, then parser. The static injectParser
 * is also used by SendCommentAction_Factory, so both paths set the parser the same way.
 */
package fr.lanlevio.datamanager.manager.contact.action;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class SendCommentAction_MembersInjector implements MembersInjector<SendCommentAction> {
  private final Provider<ChronoConfig> chronoConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  private final Provider<Parser<Void>> parserProvider;

  public SendCommentAction_MembersInjector(Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider,
      Provider<Parser<Void>> parserProvider) {
    this.chronoConfigProvider = chronoConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
    this.parserProvider = parserProvider;
  }

  public static MembersInjector<SendCommentAction> create(Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider,
      Provider<Parser<Void>> parserProvider) {
    return new SendCommentAction_MembersInjector(chronoConfigProvider, userManagerProvider, queueProvider, parserProvider);
  }

  @Override
  public void injectMembers(SendCommentAction instance) {
    // Each get() here may yield a new object per injection, depending on the provider's binding.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    injectParser(instance, parserProvider.get());
  }

  public static void injectParser(SendCommentAction instance, Parser<Void> parser) {
    // Writes the package-visible field directly; calling it again replaces the parser.
    instance.parser = parser;
  }
}
