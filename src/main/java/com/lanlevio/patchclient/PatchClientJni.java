package com.lanlevio.patchclient;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers of the patch client.
 */
public final class PatchClientJni {

	private PatchClientJni() {
	}

	/**
	 * The path of the database installed in the directory, as named by the summary kept there
	 * under persistenceFilename; null when there is no summary or its database file is missing.
	 */
	public static String getFile(String directory, String persistenceFilename) {
		File summary = new File(directory, persistenceFilename);
		if (!summary.isFile()) {
			return null;
		}
		try {
			PatchClientBaseVersionInfo info = PatchClientBaseVersionInfo.parse(
					new String(Files.readAllBytes(summary.toPath()), StandardCharsets.UTF_8));
			File database = new File(directory, info.filename);
			return database.isFile() ? database.getAbsolutePath() : null;
		} catch (IOException e) {
			return null;
		}
	}
}
