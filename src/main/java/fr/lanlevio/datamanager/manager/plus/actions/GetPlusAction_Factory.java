/*
 * Builds a GetPlusAction for Dagger. provideInstance calls the constructor, then sets BaseAction's
 * fields, then the action's own config and parser. The constructor already runs component
 * injection itself. These assignments come after it, so the values from these providers are the
 * ones left in the fields.
 */
package fr.lanlevio.datamanager.manager.plus.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.plus.Plus;

import javax.inject.Provider;

public final class GetPlusAction_Factory implements Factory<GetPlusAction> {
  /**
   * One provider feeds both BaseAction's chronoConfig and the action's config field.
   */
  private final Provider<ChronoConfig> chronoConfigAndConfigProvider;
  private final Provider<UserManager> userManagerProvider;
  private final Provider<RequestQueue> queueProvider;
  private final Provider<Parser<Plus>> parserProvider;

  public GetPlusAction_Factory(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<Plus>> parserProvider) {
    this.chronoConfigAndConfigProvider = chronoConfigAndConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public GetPlusAction get() {
    // Each call makes a new action, since provideInstance always calls the constructor.
    return provideInstance(
        chronoConfigAndConfigProvider,
        userManagerProvider,
        queueProvider,
        parserProvider);
  }

  public static GetPlusAction_Factory create(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<Plus>> parserProvider) {
    return new GetPlusAction_Factory(
        chronoConfigAndConfigProvider,
        userManagerProvider,
        queueProvider,
        parserProvider);
  }

  public static GetPlusAction provideInstance(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<Plus>> parserProvider) {
    GetPlusAction instance = newGetPlusAction();
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigAndConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    // get() is called a second time here; config and chronoConfig share one object only when the
    // provider hands back the same instance.
    GetPlusAction_MembersInjector.injectConfig(instance, chronoConfigAndConfigProvider.get());
    GetPlusAction_MembersInjector.injectParser(instance, parserProvider.get());
    return instance;
  }

  /**
   * Plain constructor call; no fields are set beyond what the constructor itself does.
   */
  public static GetPlusAction newGetPlusAction() {
    return new GetPlusAction();
  }
}
