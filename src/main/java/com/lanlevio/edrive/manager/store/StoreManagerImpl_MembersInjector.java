/*
 * Fills a StoreManagerImpl's two injected fields. The StoreDao is taken from its provider during
 * injection, while the NextSlotAction provider is stored as it is. StoreManagerImpl's constructor
 * triggers this through the dependency component.
 */
package com.lanlevio.edrive.manager.store;

import com.lanlevio.edrive.manager.store.actions.NextSlotAction;
import com.lanlevio.edrive.manager.store.sql.StoreDao;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps both providers so that each injectMembers call can fill a new StoreManagerImpl.
 */
public final class StoreManagerImpl_MembersInjector implements MembersInjector<StoreManagerImpl> {
  private final Provider<StoreDao> storeDaoProvider;

  private final Provider<NextSlotAction> getNextSlotActionProvider;

  public StoreManagerImpl_MembersInjector(Provider<StoreDao> storeDaoProvider,
      Provider<NextSlotAction> getNextSlotActionProvider) {
    this.storeDaoProvider = storeDaoProvider;
    this.getNextSlotActionProvider = getNextSlotActionProvider;
  }

  public static MembersInjector<StoreManagerImpl> create(Provider<StoreDao> storeDaoProvider,
      Provider<NextSlotAction> getNextSlotActionProvider) {
    return new StoreManagerImpl_MembersInjector(storeDaoProvider, getNextSlotActionProvider);
  }

  public static void injectGetNextSlotAction(StoreManagerImpl instance,
      Provider<NextSlotAction> getNextSlotAction) {
    instance.getNextSlotAction = getNextSlotAction;
  }

  public static void injectStoreDao(StoreManagerImpl instance, StoreDao storeDao) {
    instance.storeDao = storeDao;
  }

  @Override
  public void injectMembers(StoreManagerImpl instance) {
    injectStoreDao(instance, storeDaoProvider.get());
    // The provider itself is assigned, not provider.get(). No NextSlotAction is created during
    // injection; one is requested each time getNextSlotAction runs.
    injectGetNextSlotAction(instance, getNextSlotActionProvider);
  }
}
