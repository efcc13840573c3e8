/*
 * Contract for storing one Plus locally: read it, clear it, or write it.
 */
package fr.lanlevio.datamanager.manager.plus.sql;

import fr.lanlevio.datamanager.manager.plus.Plus;

public interface PlusDao {
    Plus get();
    void remove();
    void save(Plus plus);
}
