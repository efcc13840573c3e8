/*
 * Chooses which patch client synchronization to launch from the current session's shop id. The
 * caller's delegate is passed straight through for progress and completion.
 */
package com.lanlevio.edrive.synchro;

import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.utils.ProgressActionDelegate;
import com.lanlevio.patchclient.PatchClientManager;

import javax.inject.Inject;

public class SynchroManagerImpl implements SynchroManager {

    @Inject
    UserManager userManager;
    @Inject
    PatchClientManager patchClientManager;

    @Override
    public void synchronizationAction(ProgressActionDelegate<String> delegate) {
        //Recherche du shopId
        int shopId = userManager.getUserSession().getShopID();
        //Si nous avons un shopId,
        if (shopId > 0) {
            // Any id above 0 launches launchAllSynchronization. An id of 0 or below falls back to
            // launchNatSynchronization.
            patchClientManager.launchAllSynchronization(delegate);
        } else {
            patchClientManager.launchNatSynchronization(delegate);
        }
    }

}
