/*
 * Read-only store lookups: existence by identifier, all stores sorted, one by order number.
 */
package com.lanlevio.edrive.manager.store.sql;

import com.lanlevio.edrive.manager.store.Store;

import java.util.SortedSet;

public interface StoreDao {

    public boolean exists(String storeId);

    SortedSet<Store> getAll();

    Store get(int ordre);
}
