package com.lanlevio.edrive.manager.lvd;

import java.util.List;

public interface LvdManager {
    /**
     * Returns the list of shelves related to an LVD.
     */
    List<Integer> getAllShelvesIdByIdLvd(int idlvd);

    /**
     * The implementation returns null when no LVD row matches the identifier.
     */
    LVDList getLVDList(int identifier);

    List<Object> getLvdSelectionList(int idShelve);

    Integer getShelveIdLvd(String idShelve);
}
