package fr.lanlevio.datamanager.manager.search.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

public final class SubstitutionAction_MembersInjector implements MembersInjector<SubstitutionAction> {
  /**
   * Shared by the inherited chronoConfig field and the subclass config field.
   */
  private final Provider<ChronoConfig> chronoConfigAndConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  public SubstitutionAction_MembersInjector(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider) {
    this.chronoConfigAndConfigProvider = chronoConfigAndConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
  }

  public static MembersInjector<SubstitutionAction> create(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider) {
    return new SubstitutionAction_MembersInjector(chronoConfigAndConfigProvider, userManagerProvider, queueProvider);
  }

  @Override
  public void injectMembers(SubstitutionAction instance) {
    // Inherited fields are set first; userManager and queue are needed by perform.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigAndConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    // Queries the same provider again for the subclass field.
    injectConfig(instance, chronoConfigAndConfigProvider.get());
  }

  public static void injectConfig(SubstitutionAction instance, ChronoConfig config) {
    // Direct field write, replacing any config already present.
    instance.config = config;
  }
}
