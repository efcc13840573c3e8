/*
 * Sets the injected fields of an existing ChronoOrderDao from four providers. injectMembers fills
 * the database manager from the base DAO, then the SQL request and shelves manager from the order
 * DAO parent, and last the query builder declared by ChronoOrderDao. The static setter lets other
 * code set only that last field, as the factory does after building an instance.
 */
package fr.lanlevio.datamanager.manager.orders.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.manager.orders.sql.OrderDaoImpl_MembersInjector;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.MembersInjector;

import fr.lanlevio.datamanager.manager.sql.ChronoSQLRequestImpl;

import javax.inject.Provider;

/**
 * Holds one provider per injected field. A value is fetched only when injectMembers runs.
 */
public final class ChronoOrderDao_MembersInjector
  implements MembersInjector<ChronoOrderDao> {
  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<SQLRequest> sqlRequestProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<ChronoSQLRequestImpl> mChronoSqlRequestProvider;

  public ChronoOrderDao_MembersInjector(
      Provider<DatabaseManager> databaseManagerProvider, 
      Provider<SQLRequest> sqlRequestProvider, 
      Provider<ShelvesManager> shelvesManagerProvider, 
      Provider<ChronoSQLRequestImpl> mChronoSqlRequestProvider) {  
    this.databaseManagerProvider = databaseManagerProvider;  
    this.sqlRequestProvider = sqlRequestProvider;  
    this.shelvesManagerProvider = shelvesManagerProvider;  
    this.mChronoSqlRequestProvider = mChronoSqlRequestProvider;
  }

  @Override
  public void injectMembers(ChronoOrderDao instance) {  
    // Each injection calls provider.get again, so injecting the same instance twice asks the
    // providers twice.
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());  
    OrderDaoImpl_MembersInjector.injectSqlRequest(instance, sqlRequestProvider.get());  
    OrderDaoImpl_MembersInjector.injectShelvesManager(instance, shelvesManagerProvider.get());  
    injectMChronoSqlRequest(instance, mChronoSqlRequestProvider.get());
  }

  /**
   * Builds the same injector as the constructor.
   */
  public static MembersInjector<ChronoOrderDao> create(
      Provider<DatabaseManager> databaseManagerProvider, 
      Provider<SQLRequest> sqlRequestProvider, 
      Provider<ShelvesManager> shelvesManagerProvider, 
      Provider<ChronoSQLRequestImpl> mChronoSqlRequestProvider) {  
    return new ChronoOrderDao_MembersInjector(databaseManagerProvider, sqlRequestProvider, shelvesManagerProvider, mChronoSqlRequestProvider);
  }

  /**
   * Writes the field directly. This works because mChronoSqlRequest is protected and this class is
   * in ChronoOrderDao's package.
   */
  public static void injectMChronoSqlRequest(ChronoOrderDao instance, ChronoSQLRequestImpl mChronoSqlRequest) {  
    instance.mChronoSqlRequest = mChronoSqlRequest;
  }
}
