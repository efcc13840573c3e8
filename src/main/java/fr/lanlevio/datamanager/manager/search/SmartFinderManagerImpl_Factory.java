/*
 * Builds SmartFinderManagerImpl objects for Dagger. It calls the no-argument constructor, then
 * fills the two injected fields through SmartFinderManagerImpl_MembersInjector. get() goes through
 * provideInstance, so every call returns a new instance. The SmartFinderAction provider is stored
 * on the instance as a provider, while the ShelvesManager provider is resolved once for each
 * instance.
 */
package fr.lanlevio.datamanager.manager.search;

import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.manager.search.actions.SmartFinderAction;

import javax.inject.Provider;

public final class SmartFinderManagerImpl_Factory implements Factory<SmartFinderManagerImpl> {
  /**
   * Kept as a provider and passed on unresolved, so the built manager decides when to ask it for
   * an action.
   */
  private final Provider<SmartFinderAction> smartFinderActionProvider;

  private final Provider<ShelvesManager> mShelvesManagerProvider;

  public SmartFinderManagerImpl_Factory(Provider<SmartFinderAction> smartFinderActionProvider,
      Provider<ShelvesManager> mShelvesManagerProvider) {
    this.smartFinderActionProvider = smartFinderActionProvider;
    this.mShelvesManagerProvider = mShelvesManagerProvider;
  }

  @Override
  public SmartFinderManagerImpl get() {
    return provideInstance(smartFinderActionProvider, mShelvesManagerProvider);
  }

  /**
   * Only wraps the two providers; nothing is resolved until get() runs.
   */
  public static SmartFinderManagerImpl_Factory create(
      Provider<SmartFinderAction> smartFinderActionProvider,
      Provider<ShelvesManager> mShelvesManagerProvider) {
    return new SmartFinderManagerImpl_Factory(smartFinderActionProvider, mShelvesManagerProvider);
  }

  /**
   * Returns an instance whose injected fields are still unset, so whoever calls this must inject
   * them before the manager is used.
   */
  public static SmartFinderManagerImpl newSmartFinderManagerImpl() {
    return new SmartFinderManagerImpl();
  }

  public static SmartFinderManagerImpl provideInstance(
      Provider<SmartFinderAction> smartFinderActionProvider,
      Provider<ShelvesManager> mShelvesManagerProvider) {
    SmartFinderManagerImpl instance = new SmartFinderManagerImpl();
    // The provider object itself is handed over, not an action taken from it.
    SmartFinderManagerImpl_MembersInjector.injectSmartFinderActionProvider(instance, smartFinderActionProvider);
    // The shelves manager is fetched here, so two instances built by two get() calls each hold
    // whatever the provider returned at that moment.
    SmartFinderManagerImpl_MembersInjector.injectMShelvesManager(instance, mShelvesManagerProvider.get());
    return instance;
  }
}
