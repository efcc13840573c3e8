/*
 * Answers LVD and shelf lookups by choosing a data source for each user. When userManager reports
 * promo segments, shelf-to-LVD lookups in either direction go to segmentationPromoMngr; otherwise
 * they go to LvdDao, which reads SQLite. LVD details and shelf selection lists always come from
 * the DAOs.
 */
package com.lanlevio.edrive.manager.lvd;

import androidx.annotation.Nullable;

import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.manager.lvd.sql.LvdDao;
import com.lanlevio.edrive.manager.segmentation.SegmentationPromoMngr;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.manager.user.UserManager;

import java.util.List;

import javax.inject.Inject;

public class LvdManagerImpl implements LvdManager {

    @Inject
    ShelvesDao mShelvesDao;
    @Inject
    UserManager userManager;
    @Inject
    SegmentationPromoMngr segmentationPromoMngr;
    @Inject
    LvdDao lvdDao;

    public LvdManagerImpl() {
        DIManagerEDrive.getComponent().inject(this);
    }

    @Override
    public List<Integer> getAllShelvesIdByIdLvd(int idlvd) {
        // The segment check runs on each call, so a change in the user's segments affects the very
        // next lookup.
        if (userManager.userHasPromoSegments()) {
            return segmentationPromoMngr.getShelvesForLvd(idlvd);
        } else {
            return lvdDao.getAllShelvesIdByIdLvd(idlvd);
        }
    }

    @Nullable
    @Override
    public LVDList getLVDList(int identifier) {
        return lvdDao.getLVDList(identifier);
    }

    @Override
    public List<Object> getLvdSelectionList(int idShelve) {
        return mShelvesDao.getLvdSelection(idShelve);
    }

    @Override
    public Integer getShelveIdLvd(String idShelve) {
        if (userManager.userHasPromoSegments()) {
            int intShelve = segmentationPromoMngr.getLvdId(idShelve);
            // The segmentation path signals "not found" with the SHELVE_NOT_IN_DB sentinel.
            // Mapping it to null gives callers the same result the DAO path returns when no row
            // matches.
            return intShelve == SegmentationPromoMngr.SHELVE_NOT_IN_DB ? null : intShelve;
        }
        return lvdDao.getShelveIdLvd(idShelve);
    }


}
