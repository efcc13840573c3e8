/*
 * Read contract returning ZoneReco lists: two fixed sources, plus one filtered by a rayonN3 value.
 */
package com.lanlevio.edrive.manager.zonereco.sql;

import com.lanlevio.edrive.manager.zonereco.ZoneReco;

import java.util.List;

public interface ZoneRecoDao {

    List<ZoneReco> getFromMyPurchases();

    List<ZoneReco> getFromSearch();

    List<ZoneReco> getFromShelfN3(String rayonN3);

}
