/*
 * Dagger members injector that fills a ZoneRecoDaoImpl from two providers. The inherited
 * databaseManager is set through BaseDao's injector, and the package-visible sqlRequest field is
 * set directly.
 */
package com.lanlevio.edrive.manager.zonereco.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ZoneRecoDaoImpl_MembersInjector implements MembersInjector<ZoneRecoDaoImpl> {

    private final Provider<DatabaseManager> databaseManagerProvider;
    private final Provider<SQLRequest> sqlRequestProvider;

    public ZoneRecoDaoImpl_MembersInjector(Provider<DatabaseManager> databaseManagerProvider,
        Provider<SQLRequest> sqlRequestProvider) {
        this.databaseManagerProvider = databaseManagerProvider;
        this.sqlRequestProvider = sqlRequestProvider;
    }

    public static MembersInjector<ZoneRecoDaoImpl> create(
            Provider<DatabaseManager> databaseManagerProvider, Provider<SQLRequest> sqlRequestProvider) {
        return new ZoneRecoDaoImpl_MembersInjector(databaseManagerProvider, sqlRequestProvider);
    }

    /**
     * Each call asks both providers for a value, so whether two DAOs share an instance depends on
     * how the binding is scoped.
     */
    @Override
    public void injectMembers(ZoneRecoDaoImpl instance) {
        BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
        instance.sqlRequest = sqlRequestProvider.get();
    }

    /**
     * Sets only sqlRequest and leaves databaseManager untouched, for callers that inject one field
     * at a time.
     */
    public static void injectSqlRequest(ZoneRecoDaoImpl instance, SQLRequest sqlRequest) {
        instance.sqlRequest = sqlRequest;
    }
}
