package com.lanlevio.patchclient;

import com.lanlevio.edrive.utils.ProgressActionDelegate;

/**
 * Brings the synchronized catalogue databases (national "nat" and per-shop "mag") up to the
 * versions the sync summaries announce.
 */
public interface PatchClientManager {

	/**
	 * Synchronizes nat, then the mag of the user's shop.
	 */
	void launchAllSynchronization(ProgressActionDelegate<String> delegate);

	/**
	 * Synchronizes nat only.
	 */
	void launchNatSynchronization(ProgressActionDelegate<String> delegate);
}
