/*
 * Starts patch synchronization of the nat and mag persistence files, checking connectivity once
 * per launch and resetting each file's tag to 0 before its sync starts. The nat-only launch uses
 * the inherited path for a logged-in session and repeats the same local steps otherwise.
 */
package fr.lanlevio.datamanager.manager.synchro;

import android.content.Context;

import com.lanlevio.edrive.utils.NetworkUtils;
import com.lanlevio.edrive.utils.ProgressActionDelegate;
import com.lanlevio.patchclient.PatchClientManagerImpl;

public class ChronoPatchClientManagerImpl extends PatchClientManagerImpl {

	public ChronoPatchClientManagerImpl(Context context) {
		super(context);
	}

	@Override
	public void launchAllSynchronization(final ProgressActionDelegate<String> delegate) {
		this.delegate = delegate;
		final boolean isNetWorkConnected = NetworkUtils.isConnected(context);
		// The current mag file is saved as the previous one before any sync can replace it.
		this.previousMagDBFileName = this.dbManager.getFile(config.getPERSISTENCE_MAG_FILENAME());
		putTag(config.getPERSISTENCE_NAT_FILENAME(), 0);
		putTag(config.getPERSISTENCE_MAG_FILENAME(), 0);
		startSynchroNat(isNetWorkConnected);
		startSynchroMag(isNetWorkConnected);
	}

	@Override
	public void launchNatSynchronization(final ProgressActionDelegate<String> delegate) {
		// The session is checked for null before isLogged, so a missing session takes the local
		// branch.
		if (userManager.getUserSession() != null && userManager.getUserSession().isLogged()) {
			super.launchNatSynchronization(delegate);
		} else {
			this.delegate = delegate;

			final boolean isNetWorkConnected = NetworkUtils.isConnected(context);
			this.previousMagDBFileName = this.dbManager.getFile(config.getPERSISTENCE_MAG_FILENAME());
			putTag(config.getPERSISTENCE_NAT_FILENAME(), 0);
			startSynchroNat(isNetWorkConnected);
		}
	}
}
