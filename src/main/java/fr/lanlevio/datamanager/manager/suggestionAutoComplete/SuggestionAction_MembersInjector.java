/*
 * Fills the three dependencies that SuggestionAction inherits from BaseAction: the config, the
 * user manager and the request queue. perform relies on these for the endpoint URL, the shop id
 * and queueing. Each injectMembers call takes a value from each Provider and passes it to the
 * BaseAction inject methods.
 */
package fr.lanlevio.datamanager.manager.suggestionAutoComplete;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

public final class SuggestionAction_MembersInjector implements MembersInjector<SuggestionAction> {
  private final Provider<ChronoConfig> chronoConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  public SuggestionAction_MembersInjector(Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider) {
    this.chronoConfigProvider = chronoConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
  }

  public static MembersInjector<SuggestionAction> create(
      Provider<ChronoConfig> chronoConfigProvider, Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider) {
    return new SuggestionAction_MembersInjector(chronoConfigProvider, userManagerProvider, queueProvider);
  }

  @Override
  public void injectMembers(SuggestionAction instance) {
    // Provider.get is called on every injection, so whether actions share these objects depends on
    // how the providers are bound.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
  }
}
