/*
 * Builds ChronoOrderDao instances for the dependency graph from four providers. get and
 * provideInstance create the DAO with its no-argument constructor, then set the database manager,
 * the two query builders and the shelves manager in a fixed order, base class first. The factory
 * holds the providers and asks them for values on every get call.
 */
package fr.lanlevio.datamanager.manager.orders.sql;

import com.lanlevio.edrive.BaseDao_MembersInjector;
import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.db.SQLRequest;
import com.lanlevio.edrive.manager.orders.sql.OrderDaoImpl_MembersInjector;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;

import dagger.internal.Factory;

import fr.lanlevio.datamanager.manager.sql.ChronoSQLRequestImpl;

import javax.inject.Provider;

public final class ChronoOrderDao_Factory
  implements Factory<ChronoOrderDao> {
  /**
   * The providers are stored but not called until get runs, so creating the factory touches no
   * dependency.
   */
  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<SQLRequest> sqlRequestProvider;

  private final Provider<ShelvesManager> shelvesManagerProvider;

  private final Provider<ChronoSQLRequestImpl> mChronoSqlRequestProvider;

  public ChronoOrderDao_Factory(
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
  public ChronoOrderDao get() {  
    // Every call builds a new DAO. Any sharing of one instance is left to the caller.
    return provideInstance(databaseManagerProvider, sqlRequestProvider, shelvesManagerProvider,
        mChronoSqlRequestProvider);
  }

  public static ChronoOrderDao_Factory create(
      Provider<DatabaseManager> databaseManagerProvider, 
      Provider<SQLRequest> sqlRequestProvider, 
      Provider<ShelvesManager> shelvesManagerProvider, 
      Provider<ChronoSQLRequestImpl> mChronoSqlRequestProvider) {  
    return new ChronoOrderDao_Factory(databaseManagerProvider, sqlRequestProvider, shelvesManagerProvider, mChronoSqlRequestProvider);
  }

  /**
   * Creates the DAO without the factory's explicit field setting, so the fields come only from the
   * constructor's own injection.
   */
  public static ChronoOrderDao newChronoOrderDao() {  
    return new ChronoOrderDao();
  }

  public static ChronoOrderDao provideInstance(
      Provider<DatabaseManager> databaseManagerProvider, 
      Provider<SQLRequest> sqlRequestProvider, 
      Provider<ShelvesManager> shelvesManagerProvider, 
      Provider<ChronoSQLRequestImpl> mChronoSqlRequestProvider) {  
    // The constructor has already injected through the data-manager component. The lines below
    // overwrite those fields with the values from this factory's providers.
    ChronoOrderDao instance = new ChronoOrderDao();
    // Fields are set in class-chain order: first the BaseDao field, then the two OrderDaoImpl
    // fields, then this class's own query builder.
    BaseDao_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    OrderDaoImpl_MembersInjector.injectSqlRequest(instance, sqlRequestProvider.get());
    OrderDaoImpl_MembersInjector.injectShelvesManager(instance, shelvesManagerProvider.get());
    ChronoOrderDao_MembersInjector.injectMChronoSqlRequest(instance, mChronoSqlRequestProvider.get());
    return instance;
  }
}
