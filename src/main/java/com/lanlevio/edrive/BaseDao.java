/*
 * Abstract base giving data access subclasses an injected DatabaseManager field.
 */
package com.lanlevio.edrive;

import com.lanlevio.edrive.db.DatabaseManager;

import javax.inject.Inject;

public abstract class BaseDao {

    @Inject
    protected DatabaseManager databaseManager;

}
