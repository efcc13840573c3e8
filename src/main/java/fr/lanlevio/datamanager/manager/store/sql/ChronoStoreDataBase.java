/*
 * Adds four columns of the inherited store table to the base column constants, so the DAO can read
 * them through a Select. All four are declared with the INTEGER type.
 */
package fr.lanlevio.datamanager.manager.store.sql;

import com.lanlevio.edrive.manager.store.sql.StoreDataBase;
import com.lanlevio.sql.Column;

public interface ChronoStoreDataBase extends StoreDataBase {

    Column STORE_FRAIS_SERVICE = new Column(STORE_TABLE, "frais_service", Column.Type.INTEGER);
    Column STORE_SEUIL_INCENTIVE = new Column(STORE_TABLE, "seuil_incentive", Column.Type.INTEGER);
    Column STORE_SEUIL_REMBOURSEMENT = new Column(STORE_TABLE, "seuil_remboursement_ole", Column.Type.INTEGER);
    Column STORE_MIGRATION_STATE = new Column(STORE_TABLE, "statut_migration", Column.Type.INTEGER);
}
