/*
 * Runs catalogue synchronizations synchronously inside the launch call, nat before mag, through
 * one shared synchronize routine. The tags, replacedFiles, failure and delegate state persists
 * across these calls. After each synchronize, endIfDone checks for pending tags; when none remain,
 * it reattaches the databases, deletes superseded files and reports once to the delegate.
 */
package com.lanlevio.patchclient;

import android.content.Context;

import com.lanlevio.edrive.db.DatabaseManager;
import com.lanlevio.edrive.di.DIManagerEDrive;
import com.lanlevio.edrive.globals.Config;
import com.lanlevio.edrive.manager.user.UserManager;
import com.lanlevio.edrive.utils.NetworkUtils;
import com.lanlevio.edrive.utils.ProgressActionDelegate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Each synchronization reads the summary of its database; when it announces a newer version
 * than the one installed, the database file named there (beside the summary) is downloaded,
 * checked against its size and CRC32 and installed with its summary. Until a synchronization has
 * installed anything, the database bundled with the application is used. A synchronization
 * marks its tag (the name of its summary file) done or failed; once no tag is pending, the
 * databases are attached again and the delegate gets the result.
 */
public class PatchClientManagerImpl implements PatchClientManager {

	/**
	 * The value passed to delegate.onSuccess when no synchronization in the run failed.
	 */
	public static final String RESULT_OK = "ok";

	/**
	 * Tag states. Only TAG_PENDING holds back endIfDone, so a failed tag still lets the run
	 * finish.
	 */
	protected static final int TAG_PENDING = 0;
	protected static final int TAG_DONE = 1;
	protected static final int TAG_FAILED = 2;

	/**
	 * Used for both the connect and the read timeout, in milliseconds (60 s).
	 */
	private static final int TIMEOUT_MS = 60000;

	protected final Context context;

	@Inject
	protected Config config;

	@Inject
	protected UserManager userManager;

	@Inject
	protected DatabaseManager dbManager;

	protected ProgressActionDelegate<String> delegate;

	/**
	 * The mag database in use before the synchronization, deleted once another one replaces it.
	 */
	protected String previousMagDBFileName;

	/**
	 * Maps each summary file name to its state and is locked on itself. Entries are never removed,
	 * so a tag keeps its last state between runs.
	 */
	private final Map<String, Integer> tags = new HashMap<>();

	/**
	 * Absolute paths of database files superseded during this run; endIfDone deletes each one
	 * unless it is still in use.
	 */
	private final List<String> replacedFiles = new ArrayList<>();

	/**
	 * The last exception of the run. A later failure overwrites an earlier one, so only one
	 * reaches the delegate.
	 */
	private Exception failure;

	public PatchClientManagerImpl(Context context) {
		this.context = context;
		DIManagerEDrive.getComponent().inject(this);
	}

	@Override
	public void launchAllSynchronization(ProgressActionDelegate<String> delegate) {
		this.delegate = delegate;
		final boolean isNetWorkConnected = NetworkUtils.isConnected(context);
		// Both tags are pending before either synchronization starts, so endIfDone returns early
		// after nat and reports only once mag has finished.
		putTag(config.getPERSISTENCE_NAT_FILENAME(), TAG_PENDING);
		putTag(config.getPERSISTENCE_MAG_FILENAME(), TAG_PENDING);
		startSynchroNat(isNetWorkConnected);
		startSynchroMag(isNetWorkConnected);
	}

	@Override
	public void launchNatSynchronization(ProgressActionDelegate<String> delegate) {
		this.delegate = delegate;
		final boolean isNetWorkConnected = NetworkUtils.isConnected(context);
		putTag(config.getPERSISTENCE_NAT_FILENAME(), TAG_PENDING);
		startSynchroNat(isNetWorkConnected);
	}

	protected void putTag(String tag, int value) {
		synchronized (tags) {
			tags.put(tag, value);
		}
	}

	protected void startSynchroNat(boolean isNetworkConnected) {
		synchronize(config.getNAT_SUMMARY(), config.getPERSISTENCE_NAT_FILENAME(),
				config.getPatchClientBaseNatHelper(), isNetworkConnected);
	}

	/**
	 * The mag summary address holds a '#' where the shop id goes.
	 */
	protected void startSynchroMag(boolean isNetworkConnected) {
		// Every '#' is replaced; for example, shop 42 turns each '#' into 42.
		final String summaryUrl = config.getMAG_SUMMARY()
				.replace("#", String.valueOf(userManager.getUserSession().getShopID()));
		synchronize(summaryUrl, config.getPERSISTENCE_MAG_FILENAME(), config.getPatchClientBaseMagHelper(),
				isNetworkConnected);
	}

	private void synchronize(String summaryUrl, String persistenceFilename,
							 PatchClientBaseVersionInfo.Builder base, boolean isNetworkConnected) {
		final File directory = dbManager.getDatabaseDirectory();
		try {
			PatchClientBaseVersionInfo installed = readInstalled(directory, persistenceFilename);
			// Without a readable summary, the bundled database is copied in and given a summary,
			// so later runs compare against it. A null builder skips this step.
			if (installed == null && base != null) {
				base.install(directory);
				installed = base.getPatchClientBaseVersionInfo();
				writeSummary(directory, persistenceFilename, installed);
			}
			if (isNetworkConnected) {
				PatchClientBaseVersionInfo remote = PatchClientBaseVersionInfo.parse(
						new String(download(summaryUrl, false), StandardCharsets.UTF_8));
				// Downloads only when nothing is installed or the remote num_version is strictly
				// higher: installed 7 with remote 7 keeps the file, while remote 8 downloads.
				if (installed == null || remote.num_version > installed.num_version) {
					// The database name is resolved against the summary URL, so the file is
					// fetched from the summary's own directory.
					byte[] data = download(new URL(new URL(summaryUrl), remote.filename).toString(), true);
					// Checked before anything is written, so a bad download leaves the installed
					// file and summary untouched.
					if (!remote.matches(data)) {
						throw new IOException("Downloaded " + remote.filename + " does not match its summary");
					}
					try (OutputStream out = new FileOutputStream(new File(directory, remote.filename))) {
						out.write(data);
					}
					// The summary is written only after the file, so it never names a database
					// that has not been written yet.
					writeSummary(directory, persistenceFilename, remote);
					// Queued for deletion only when the name changed; the same name means the file
					// was overwritten in place.
					if (installed != null && !installed.filename.equals(remote.filename)) {
						replacedFiles.add(new File(directory, installed.filename).getAbsolutePath());
					}
				}
			} else if (installed == null) {
				// Offline with nothing installed and no bundled builder, the run has no database
				// to offer and counts as failed.
				throw new IOException("No network and no database installed for " + persistenceFilename);
			}
			putTag(persistenceFilename, TAG_DONE);
		} catch (Exception e) {
			failure = e;
			putTag(persistenceFilename, TAG_FAILED);
		}
		endIfDone();
	}

	private void endIfDone() {
		synchronized (tags) {
			// Returns while any tag is pending. Only this check holds the lock; the rest of the
			// method does not.
			if (tags.containsValue(TAG_PENDING)) {
				return;
			}
		}
		// Reattached before the current file names are read below.
		dbManager.reOpenSynchronizedDB();
		final String currentMag = dbManager.getFile(config.getPERSISTENCE_MAG_FILENAME());
		// When set and different from the mag now in use, that file joins the deletion list. It is
		// reset below for the next run.
		if (previousMagDBFileName != null && !previousMagDBFileName.equals(currentMag)) {
			replacedFiles.add(previousMagDBFileName);
		}
		for (String replaced : replacedFiles) {
			// Keeps any path that is still the current mag or nat file, so a reused name is not
			// deleted.
			if (!replaced.equals(currentMag) && !replaced.equals(dbManager.getFile(config.getPERSISTENCE_NAT_FILENAME()))) {
				new File(replaced).delete();
			}
		}
		replacedFiles.clear();
		previousMagDBFileName = null;
		// Failure is read and cleared before the callback, so a launch made from inside the
		// delegate starts with no stale error.
		final Exception error = failure;
		failure = null;
		if (error != null) {
			delegate.onError(error);
		} else {
			delegate.onSuccess(RESULT_OK);
		}
	}

	private static PatchClientBaseVersionInfo readInstalled(File directory, String persistenceFilename) {
		// The summary must parse and its database file must exist; otherwise this returns null and
		// the bundled database is installed again.
		if (PatchClientJni.getFile(directory.getAbsolutePath(), persistenceFilename) == null) {
			return null;
		}
		try {
			return PatchClientBaseVersionInfo.parse(new String(
					Files.readAllBytes(new File(directory, persistenceFilename).toPath()), StandardCharsets.UTF_8));
		} catch (IOException e) {
			return null;
		}
	}

	private static void writeSummary(File directory, String persistenceFilename, PatchClientBaseVersionInfo info)
			throws IOException {
		// Writes a .tmp file and renames it over the summary, so readers find the old or the new
		// summary rather than a half-written one.
		File temp = new File(directory, persistenceFilename + ".tmp");
		try (OutputStream out = new FileOutputStream(temp)) {
			out.write(info.toSummary().getBytes(StandardCharsets.UTF_8));
		}
		// renameTo reports failure by returning false, not by throwing; that case is turned into
		// an IOException so the run fails.
		if (!temp.renameTo(new File(directory, persistenceFilename))) {
			throw new IOException("Unable to write " + persistenceFilename);
		}
	}

	private byte[] download(String url, boolean reportProgress) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		if (config.getServerAuth() != null) {
			connection.setRequestProperty("Authorization", config.getServerAuth().toString());
		}
		try {
			// Any status other than 200 fails the download.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			// This is -1 when the server sends no length, and then no progress is reported.
			final long length = connection.getContentLengthLong();
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1) {
					content.write(buffer, 0, read);
					if (reportProgress && length > 0 && delegate != null) {
						// A percentage computed in long before the cast: 3,000,000 of 12,000,000
						// bytes gives 25.
						delegate.onProgress((int) (content.size() * 100L / length));
					}
				}
			}
			return content.toByteArray();
		} finally {
			// Runs on success and on every failure, including a non-200 status.
			connection.disconnect();
		}
	}
}
