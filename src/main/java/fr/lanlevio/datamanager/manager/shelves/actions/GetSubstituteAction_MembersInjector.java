/*
 * Assigns the injectable fields of an existing GetSubstituteAction from four providers.
 * injectMembers first sets the BaseAction fields through BaseAction_MembersInjector, then writes
 * config and parser directly. The static injectConfig and injectParser each do one of those
 * assignments for GetSubstituteAction_Factory. Direct writes are possible because this class is in
 * the action's package and the fields have package access.
 */
package fr.lanlevio.datamanager.manager.shelves.actions;

import android.util.Pair;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import java.util.List;

import javax.inject.Provider;

public final class GetSubstituteAction_MembersInjector implements MembersInjector<GetSubstituteAction> {
  private final Provider<ChronoConfig> chronoConfigAndConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  private final Provider<Parser<Pair<String, List<String>>>> parserProvider;

  public GetSubstituteAction_MembersInjector(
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
  public void injectMembers(GetSubstituteAction instance) {
    // The inherited fields are filled before the action's own, matching the factory's order.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigAndConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    // Fetches again from the provider used for chronoConfig just above.
    instance.config = chronoConfigAndConfigProvider.get();
    instance.parser = parserProvider.get();
  }

  public static MembersInjector<GetSubstituteAction> create(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<Pair<String, List<String>>>> parserProvider) {
    return new GetSubstituteAction_MembersInjector(
        chronoConfigAndConfigProvider, userManagerProvider, queueProvider, parserProvider);
  }

  /**
   * Stores the given value with no checks, replacing any config already present.
   */
  public static void injectConfig(GetSubstituteAction instance, ChronoConfig config) {
    instance.config = config;
  }

  /**
   * Stores the given parser with no checks; the action's onResponse uses whatever was set last.
   */
  public static void injectParser(GetSubstituteAction instance,
      Parser<Pair<String, List<String>>> parser) {
    instance.parser = parser;
  }
}
