/*
 * Sets the single @Inject field of SubstitutionManagerImpl, which holds a provider of
 * SubstitutionAction. The provider is stored, not resolved, so no action exists until the manager
 * asks for one.
 */
package fr.lanlevio.datamanager.manager.search;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.search.actions.SubstitutionAction;

import javax.inject.Provider;

public final class SubstitutionManagerImpl_MembersInjector implements MembersInjector<SubstitutionManagerImpl> {
  private final Provider<SubstitutionAction> getSubstitutionActionProvider;

  public SubstitutionManagerImpl_MembersInjector(
      Provider<SubstitutionAction> getSubstitutionActionProvider) {
    this.getSubstitutionActionProvider = getSubstitutionActionProvider;
  }

  /**
   * Only wraps the provider for later injection.
   */
  public static MembersInjector<SubstitutionManagerImpl> create(
      Provider<SubstitutionAction> getSubstitutionActionProvider) {
    return new SubstitutionManagerImpl_MembersInjector(getSubstitutionActionProvider);
  }

  @Override
  public void injectMembers(SubstitutionManagerImpl instance) {
    // Passes the provider itself; calling get() here would fix one action for the manager's
    // lifetime.
    injectGetSubstitutionAction(instance, getSubstitutionActionProvider);
  }

  public static void injectGetSubstitutionAction(SubstitutionManagerImpl instance,
      Provider<SubstitutionAction> getSubstitutionAction) {
    // Direct write into the package-visible field, replacing any value already set.
    instance.getSubstitutionAction = getSubstitutionAction;
  }
}
