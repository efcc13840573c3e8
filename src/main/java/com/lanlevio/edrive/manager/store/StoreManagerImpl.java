/*
 * Serves StoreManager calls by handing store lookups to the injected StoreDao and running a
 * NextSlotAction for slot requests. Its fields are filled by the dependency component when the
 * object is constructed.
 */
package com.lanlevio.edrive.manager.store;

import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.store.actions.NextSlotAction;
import com.lanlevio.edrive.manager.store.sql.StoreDao;
import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.SortedSet;

import javax.inject.Inject;
import javax.inject.Provider;

public class StoreManagerImpl implements StoreManager {

    /**
     * Holds a Provider rather than an action, so a NextSlotAction is obtained each time a slot is
     * requested.
     */
    @Inject
    Provider<NextSlotAction> getNextSlotAction;
    @Inject
    StoreDao storeDao;

    public StoreManagerImpl() {
        // Injection happens inside the constructor, so storeDao and the provider are set before
        // any method can use them.
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public SortedSet<Store> getAllStores() {
        return storeDao.getAll();
    }

    @Override
    public Store getStore(int store) {
        return storeDao.get(store);
    }

    @Override
    public void getNextSlotAction(ActionDelegate<String> actionDelegate) {
        // The result comes back through actionDelegate, not through a return value.
        getNextSlotAction.get().perform(actionDelegate);
    }
}
