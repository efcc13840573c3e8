/*
 * Assigns the injectable fields of an existing GetDLCProductAction from four providers.
 * injectMembers first sets the BaseAction fields through BaseAction_MembersInjector, then writes
 * config and parser directly. The static injectConfig and injectParser each perform one of those
 * assignments, and GetDLCProductAction_Factory calls them. Direct field access works because this
 * class is in the action's package and those fields have package access.
 */
package fr.lanlevio.datamanager.manager.shelves.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import java.util.List;

import javax.inject.Provider;

public final class GetDLCProductAction_MembersInjector implements MembersInjector<GetDLCProductAction> {
  private final Provider<ChronoConfig> chronoConfigAndConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  private final Provider<Parser<List<Product>>> parserProvider;

  public GetDLCProductAction_MembersInjector(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<List<Product>>> parserProvider) {
    this.chronoConfigAndConfigProvider = chronoConfigAndConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public void injectMembers(GetDLCProductAction instance) {
    // Base fields are set first, the same order the factory uses.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigAndConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    // A second get on the provider that already supplied chronoConfig above.
    instance.config = chronoConfigAndConfigProvider.get();
    instance.parser = parserProvider.get();
  }

  public static MembersInjector<GetDLCProductAction> create(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<List<Product>>> parserProvider) {
    return new GetDLCProductAction_MembersInjector(
        chronoConfigAndConfigProvider, userManagerProvider, queueProvider, parserProvider);
  }

  /**
   * Plain assignment with no null check; whatever value is passed is stored as given.
   */
  public static void injectConfig(GetDLCProductAction instance, ChronoConfig config) {
    instance.config = config;
  }

  /**
   * Replaces any parser already set, including one assigned by the constructor's own injection.
   */
  public static void injectParser(GetDLCProductAction instance, Parser<List<Product>> parser) {
    instance.parser = parser;
  }
}
