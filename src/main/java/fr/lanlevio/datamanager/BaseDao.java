/*
 * Abstract base giving subclasses a field-injected DatabaseManager for database access.
 */
package fr.lanlevio.datamanager;

import com.lanlevio.edrive.db.DatabaseManager;

import javax.inject.Inject;

public abstract class BaseDao {

    @Inject
    protected DatabaseManager databaseManager;
}
