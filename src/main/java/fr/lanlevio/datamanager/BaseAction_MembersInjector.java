/*
 * Dagger members injector that fills the three protected fields of a BaseAction from providers.
 * create wraps the providers. injectMembers calls get on each provider at injection time, in the
 * order config, user manager, queue. The static inject methods each set one field, for callers
 * that already hold the value.
 */
package fr.lanlevio.datamanager;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseAction_MembersInjector implements MembersInjector<BaseAction> {
  private final Provider<ChronoConfig> chronoConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  public BaseAction_MembersInjector(Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider) {
    this.chronoConfigProvider = chronoConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
  }

  public static MembersInjector<BaseAction> create(
      Provider<ChronoConfig> chronoConfigProvider, Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider) {
    return new BaseAction_MembersInjector(chronoConfigProvider, userManagerProvider, queueProvider);
  }

  // Values come from get on every call, so whether two injected instances share an object depends
  // on the scoping behind each provider.
  @Override
  public void injectMembers(BaseAction instance) {
    injectChronoConfig(instance, chronoConfigProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectQueue(instance, queueProvider.get());
  }

  // Direct field assignment works because this class is in BaseAction's package and the fields are
  // protected.
  public static void injectChronoConfig(BaseAction instance, ChronoConfig chronoConfig) {
    instance.chronoConfig = chronoConfig;
  }

  public static void injectUserManager(BaseAction instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectQueue(BaseAction instance, RequestQueue queue) {
    instance.queue = queue;
  }
}
