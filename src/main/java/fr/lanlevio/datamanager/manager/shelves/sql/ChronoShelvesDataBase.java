/*
 * Extends ShelvesDataBase with one more integer Column constant, a_des_produits_sur_commande,
 * which belongs to STRUCT_VENTE_TABLE.
 */
package fr.lanlevio.datamanager.manager.shelves.sql;

import com.lanlevio.edrive.manager.shelves.sql.ShelvesDataBase;
import com.lanlevio.sql.Column;

public interface ChronoShelvesDataBase extends ShelvesDataBase {
    Column STRUCT_VENTE_HAS_PRODUCTS_ON_COMMAND = new Column(STRUCT_VENTE_TABLE, "a_des_produits_sur_commande", Column.Type.INTEGER);
}
