/*
 * Supplies query definitions for data access, some as Select builders and some as raw SQL strings.
 * It also supplies the client table creation statements used when the client database is
 * registered.
 */
package com.lanlevio.edrive.db;

import com.lanlevio.sql.Select;

public interface SQLRequest {
	Select getGET_ALL_SHELVES_ID_BY_IDLVD();
	Select getGET_ORDERS();
	Select getGET_LVD_LIST();
	Select getGET_SHELVE_IDLVD();
	String getGET_CELL_ICONS();
	String getGET_PRODUCT_WITH_CUG();
	String getGET_PRODUCT_WITH_CUG_ARRAY();
	String getGET_PRODUCT_PICTOS();
	String getGET_PRODUCT_WITH_IDLVD();
	String getFULL_TEXT_SEARCH_PRODUCTS_IN_MAG();
	String getSAVE_ORDER();
	String[] getCREATE_TABLE_CLIENT_IF_NOT_EXISTS();
	Select getSTORE_EXISTS();

	Select getGET_STORES();

	Select getGET_STORE();

	String getMonetizationOperations(String operationType);
}
