/*
 * Lists all stores, looks one up by code, and runs the next-slot action asynchronously.
 */
package com.lanlevio.edrive.manager.store;

import com.lanlevio.edrive.utils.ActionDelegate;

import java.util.SortedSet;

public interface StoreManager {
    SortedSet<Store> getAllStores();

    Store getStore(int codeMag);

    void getNextSlotAction(ActionDelegate<String> actionDelegate);
}
