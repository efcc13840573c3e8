package fr.lanlevio.datamanager.manager.search.actions;

import com.android.volley.RequestQueue;
import com.lanlevio.edrive.manager.user.UserManager;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.BaseAction_MembersInjector;
import fr.lanlevio.datamanager.globals.ChronoConfig;

import javax.inject.Provider;

/**
 * Builds SubstitutionAction objects for Dagger. A single ChronoConfig provider feeds both the
 * inherited chronoConfig field and the subclass config field, through two separate get() calls.
 * get() delegates to provideInstance, which constructs the action and fills the base fields first,
 * then config.
 */
public final class SubstitutionAction_Factory implements Factory<SubstitutionAction> {
  /**
   * One provider serves two fields, which is why it is named for both.
   */
  private final Provider<ChronoConfig> chronoConfigAndConfigProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<RequestQueue> queueProvider;

  public SubstitutionAction_Factory(Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider) {
    this.chronoConfigAndConfigProvider = chronoConfigAndConfigProvider;
    this.userManagerProvider = userManagerProvider;
    this.queueProvider = queueProvider;
  }

  @Override
  public SubstitutionAction get() {
    // Each call builds a new action.
    return provideInstance(chronoConfigAndConfigProvider, userManagerProvider, queueProvider);
  }

  public static SubstitutionAction_Factory create(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider) {
    return new SubstitutionAction_Factory(chronoConfigAndConfigProvider, userManagerProvider, queueProvider);
  }

  /**
   * Runs just the constructor, with none of the fields below set by this factory.
   */
  public static SubstitutionAction newSubstitutionAction() {
    return new SubstitutionAction();
  }

  public static SubstitutionAction provideInstance(
      Provider<ChronoConfig> chronoConfigAndConfigProvider,
      Provider<UserManager> userManagerProvider, Provider<RequestQueue> queueProvider) {
    SubstitutionAction instance = new SubstitutionAction();
    // The base-class fields are filled before config, but perform needs all four fields set.
    BaseAction_MembersInjector.injectChronoConfig(instance, chronoConfigAndConfigProvider.get());
    BaseAction_MembersInjector.injectUserManager(instance, userManagerProvider.get());
    BaseAction_MembersInjector.injectQueue(instance, queueProvider.get());
    // A second get() on the same provider; the two fields hold the same object only if that
    // provider returns one shared instance.
    SubstitutionAction_MembersInjector.injectConfig(instance, chronoConfigAndConfigProvider.get());
    return instance;
  }
}
