/*
 * Builds fully injected GetDuesAction instances for the dependency graph. create wraps five
 * providers, and each get call passes them to provideInstance. provideInstance makes a new action
 * and first fills the inherited chronoConfig, userManager and queue, then the action's own config,
 * parser and dao. newGetDuesAction only calls the constructor and sets nothing from the providers.
 */
package fr.lanlevio.datamanager.manager.dues.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.dues.Due;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDao;

import java.util.List;

import javax.inject.Provider;

public final class GetDuesAction_Factory implements Factory<GetDuesAction> {
  private final Provider<ChronoConfig> chronoConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  private final Provider<Parser<List<Due>>> parserProvider;

  private final Provider<DuesDao> daoProvider;

  public GetDuesAction_Factory(
      Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<List<Due>>> parserProvider,
      Provider<DuesDao> daoProvider) {
    this.chronoConfigProvider = chronoConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
    this.parserProvider = parserProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public GetDuesAction get() {
    // Each call yields a fresh action, and nothing is cached here.
    return provideInstance(
        chronoConfigProvider,
        userManagerProvider,
        queueProvider,
        parserProvider,
        daoProvider);
  }

  public static GetDuesAction_Factory create(
      Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<List<Due>>> parserProvider,
      Provider<DuesDao> daoProvider) {
    return new GetDuesAction_Factory(
        chronoConfigProvider,
        userManagerProvider,
        queueProvider,
        parserProvider,
        daoProvider);
  }

  /**
   * Returns an action filled only by its constructor's own injection call.
   */
  public static GetDuesAction newGetDuesAction() {
    return new GetDuesAction();
  }

  public static GetDuesAction provideInstance(
      Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<List<Due>>> parserProvider,
      Provider<DuesDao> daoProvider) {
    // The constructor already runs component injection; the lines below then assign every listed
    // field again from these providers, so the provider values are the ones kept.
    GetDuesAction instance = new GetDuesAction();
    // chronoConfigProvider is read twice, once for the inherited chronoConfig and once for config;
    // whether both get the same object depends on the provider's scope.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    GetDuesAction_MembersInjector.injectConfig(instance, chronoConfigProvider.get());
    GetDuesAction_MembersInjector.injectParser(instance, parserProvider.get());
    GetDuesAction_MembersInjector.injectDao(instance, daoProvider.get());
    return instance;
  }
}
