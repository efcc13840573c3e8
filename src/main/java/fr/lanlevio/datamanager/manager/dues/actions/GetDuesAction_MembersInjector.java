/*
 * Injects dependencies into an existing GetDuesAction. injectMembers first hands the inherited
 * chronoConfig, userManager and queue to BaseAction_MembersInjector. It then sets the action's own
 * config, parser and dao through the static helpers below, which the factory also calls directly.
 */
package fr.lanlevio.datamanager.manager.dues.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.Parser;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;
import fr.lanlevio.datamanager.manager.dues.Due;
import fr.lanlevio.datamanager.manager.dues.sql.DuesDao;

import java.util.List;

import javax.inject.Provider;

public final class GetDuesAction_MembersInjector implements MembersInjector<GetDuesAction> {
  private final Provider<ChronoConfig> chronoConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  private final Provider<Parser<List<Due>>> parserProvider;

  private final Provider<DuesDao> daoProvider;

  public GetDuesAction_MembersInjector(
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

  /**
   * Static counterpart of the constructor, returning the new object typed as a MembersInjector.
   */
  public static MembersInjector<GetDuesAction> create(
      Provider<ChronoConfig> chronoConfigProvider,
      Provider<UserManager> userManagerProvider,
      Provider<RequestQueue> queueProvider,
      Provider<Parser<List<Due>>> parserProvider,
      Provider<DuesDao> daoProvider) {
    return new GetDuesAction_MembersInjector(
        chronoConfigProvider,
        userManagerProvider,
        queueProvider,
        parserProvider,
        daoProvider);
  }

  @Override
  public void injectMembers(GetDuesAction instance) {
    // get is called on every provider for each injection, so a provider without a scope hands each
    // action its own objects.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    // Reads chronoConfigProvider a second time for config, separately from the inherited
    // chronoConfig set above.
    injectConfig(instance, chronoConfigProvider.get());
    injectParser(instance, parserProvider.get());
    injectDao(instance, daoProvider.get());
  }

  /**
   * These plain assignments work because config, parser and dao are package-private fields and
   * this class lives in the same package; making those fields private would break them.
   */
  public static void injectConfig(GetDuesAction instance, ChronoConfig config) {
    instance.config = config;
  }

  public static void injectParser(GetDuesAction instance, Parser<List<Due>> parser) {
    instance.parser = parser;
  }

  public static void injectDao(GetDuesAction instance, DuesDao dao) {
    instance.dao = dao;
  }
}
