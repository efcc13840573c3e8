/*
 * Builds GetSubstituteAction instances for Dagger and assigns their inherited and own injected
 * fields from four providers. get hands off to provideInstance. provideInstance constructs the
 * action, sets chronoConfig, userManager and queue through BaseAction_MembersInjector, and then
 * config and parser through GetSubstituteAction_MembersInjector. create builds the factory, and
 * newGetSubstituteAction returns an instance with only what its constructor assigns.
 */
package fr.lanlevio.datamanager.manager.shelves.actions;

import android.util.Pair;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import java.util.List;

import javax.inject.Provider;

public final class GetSubstituteAction_Factory implements Factory<GetSubstituteAction> {
  /**
   * One provider serves both the inherited chronoConfig field and the action's config field.
   */
  private final Provider<ChronoConfig> chronoConfigAndConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  /**
   * Supplies the parser that turns a response body into the Pair the action's delegate receives.
   */
  private final Provider<Parser<Pair<String, List<String>>>> parserProvider;

  public GetSubstituteAction_Factory(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<Pair<String, List<String>>>> parserProvider) {
    this.chronoConfigAndConfigProvider = chronoConfigAndConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public GetSubstituteAction get() {
    // Every call yields a new action; nothing is cached here.
    return provideInstance(
        chronoConfigAndConfigProvider, userManagerProvider, queueProvider, parserProvider);
  }

  public static GetSubstituteAction_Factory create(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<Pair<String, List<String>>>> parserProvider) {
    return new GetSubstituteAction_Factory(
        chronoConfigAndConfigProvider, userManagerProvider, queueProvider, parserProvider);
  }

  public static GetSubstituteAction newGetSubstituteAction() {
    return new GetSubstituteAction();
  }

  public static GetSubstituteAction provideInstance(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<Pair<String, List<String>>>> parserProvider) {
    // The constructor already injects through the component, and the assignments below overwrite
    // those fields with values from these providers.
    GetSubstituteAction instance = new GetSubstituteAction();
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigAndConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    // The second get on the shared provider; whether config and chronoConfig end up as the same
    // object depends on that provider's binding.
    GetSubstituteAction_MembersInjector.injectConfig(instance, chronoConfigAndConfigProvider.get());
    GetSubstituteAction_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }
}
