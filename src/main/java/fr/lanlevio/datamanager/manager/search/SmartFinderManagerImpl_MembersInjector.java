/*
 * Fills the two @Inject fields of an already constructed SmartFinderManagerImpl from the providers
 * it holds. The static inject methods write the fields directly and need no injector object, which
 * lets the factory reuse them. Only the shelves manager is resolved during injection; the action
 * provider is stored as is.
 */
package fr.lanlevio.datamanager.manager.search;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.search.actions.SmartFinderAction;

import javax.inject.Provider;

public final class SmartFinderManagerImpl_MembersInjector implements MembersInjector<SmartFinderManagerImpl> {
  private final Provider<SmartFinderAction> smartFinderActionProvider;

  private final Provider<ShelvesManager> mShelvesManagerProvider;

  public SmartFinderManagerImpl_MembersInjector(
      Provider<SmartFinderAction> smartFinderActionProvider,
      Provider<ShelvesManager> mShelvesManagerProvider) {
    this.smartFinderActionProvider = smartFinderActionProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
  }

  /**
   * Wraps the providers; no dependency is resolved until injectMembers runs.
   */
  public static MembersInjector<SmartFinderManagerImpl> create(
      Provider<SmartFinderAction> smartFinderActionProvider,
      Provider<ShelvesManager> mShelvesManagerProvider) {
    return new SmartFinderManagerImpl_MembersInjector(smartFinderActionProvider, mShelvesManagerProvider);
  }

  @Override
  public void injectMembers(SmartFinderManagerImpl instance) {
    // Both fields are rewritten on every call, so injecting the same instance twice replaces the
    // shelves manager with a fresh value from its provider.
    injectSmartFinderActionProvider(instance, smartFinderActionProvider);
    injectMShelvesManager(instance, mShelvesManagerProvider.get());
  }

  public static void injectSmartFinderActionProvider(SmartFinderManagerImpl instance,
      Provider<SmartFinderAction> smartFinderActionProvider) {
    // Stores the provider rather than an action, so the manager can obtain an action each time it
    // needs one.
    instance.smartFinderActionProvider = smartFinderActionProvider;
  }

  public static void injectMShelvesManager(SmartFinderManagerImpl instance,
      ShelvesManager mShelvesManager) {
    // Direct field write; the field must not be private for this to compile from this class.
    instance.mShelvesManager = mShelvesManager;
  }
}
