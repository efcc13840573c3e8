/*
 * Builds GetDLCProductAction instances for Dagger and assigns both the inherited and the action's
 * own injected fields from four providers. get hands off to provideInstance. provideInstance
 * constructs the action, then sets chronoConfig, userManager and queue through
 * BaseAction_MembersInjector, and finally config and parser through
 * GetDLCProductAction_MembersInjector. create is the static way to build the factory.
 * newGetDLCProductAction returns an instance with only what its own constructor assigns.
 */
package fr.lanlevio.datamanager.manager.shelves.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import java.util.List;

import javax.inject.Provider;

public final class GetDLCProductAction_Factory implements Factory<GetDLCProductAction> {
  /**
   * A single provider feeds both the inherited chronoConfig field and the action's own config
   * field, which is why its name joins the two.
   */
  private final Provider<ChronoConfig> chronoConfigAndConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  private final Provider<Parser<List<Product>>> parserProvider;

  public GetDLCProductAction_Factory(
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
  public GetDLCProductAction get() {
    // Each call builds and returns a new action; the factory holds no instance of its own.
    return provideInstance(
        chronoConfigAndConfigProvider, userManagerProvider, queueProvider, parserProvider);
  }

  public static GetDLCProductAction_Factory create(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<List<Product>>> parserProvider) {
    return new GetDLCProductAction_Factory(
        chronoConfigAndConfigProvider, userManagerProvider, queueProvider, parserProvider);
  }

  public static GetDLCProductAction newGetDLCProductAction() {
    return new GetDLCProductAction();
  }

  public static GetDLCProductAction provideInstance(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<List<Product>>> parserProvider) {
    // The constructor already runs component injection. The assignments below then set each field
    // again, so the values from these providers are the ones the instance ends up with.
    GetDLCProductAction instance = new GetDLCProductAction();
    // chronoConfigAndConfigProvider.get is called twice, once here and once for config. Whether
    // both calls return the same object depends on how that provider is bound.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigAndConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    GetDLCProductAction_MembersInjector.injectConfig(instance, chronoConfigAndConfigProvider.get());
    GetDLCProductAction_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }
}
