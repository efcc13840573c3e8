package com.lanlevio.edrive.manager.lvd.sql;

import com.lanlevio.edrive.manager.lvd.LVDList;

import java.util.List;

/**
 * Reads the LVD lists and the shelves they are shown on.
 */
public interface LvdDao {

    List<Integer> getAllShelvesIdByIdLvd(int idlvd);

    LVDList getLVDList(int identifier);

    Integer getShelveIdLvd(String idShelve);
}
