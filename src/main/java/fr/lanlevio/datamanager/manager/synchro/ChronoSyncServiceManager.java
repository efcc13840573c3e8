/*
 * Adds a query for the time elapsed since the last user sync.
 */
package fr.lanlevio.datamanager.manager.synchro;

import com.lanlevio.edrive.synchro.SyncServiceManager;

public interface ChronoSyncServiceManager extends SyncServiceManager {

	long getIntervalSinceLastUserSynchro();
}
