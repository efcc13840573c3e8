/*
 * Contract for starting a data sync that reports through a progress delegate.
 */
package com.lanlevio.edrive.synchro;

import com.lanlevio.edrive.utils.ProgressActionDelegate;

public interface SynchroManager {

    public void synchronizationAction(ProgressActionDelegate<String> delegate);
}
