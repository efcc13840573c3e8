package com.lanlevio.patchclient;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.zip.CRC32;

/**
 * Describes one version of a catalogue database file: its name, size, CRC32 and version number.
 * It is also the content of a sync summary and of the summary kept beside an installed database.
 */
public class PatchClientBaseVersionInfo {

	private static final String FILENAME = "filename";
	private static final String SIZE = "size";
	private static final String CRC32 = "crc32";
	private static final String NUM_VERSION = "num_version";

	public String filename;
	public long crc32;
	public long size;
	public long num_version;

	/**
	 * Reads a summary: "key=value" lines for filename, size, crc32 (hexadecimal) and num_version.
	 */
	public static PatchClientBaseVersionInfo parse(String summary) throws IOException {
		Properties properties = new Properties();
		properties.load(new java.io.StringReader(summary));
		PatchClientBaseVersionInfo info = new PatchClientBaseVersionInfo();
		info.filename = properties.getProperty(FILENAME);
		try {
			info.size = Long.parseLong(properties.getProperty(SIZE).trim());
			info.crc32 = Long.parseLong(properties.getProperty(CRC32).trim(), 16);
			info.num_version = Long.parseLong(properties.getProperty(NUM_VERSION).trim());
		} catch (RuntimeException e) {
			throw new IOException("Malformed summary: " + summary, e);
		}
		if (info.filename == null || info.filename.isEmpty() || info.filename.contains("/")) {
			throw new IOException("Malformed summary: " + summary);
		}
		return info;
	}

	/**
	 * The summary text that {@link #parse(String)} reads back.
	 */
	public String toSummary() {
		return FILENAME + "=" + filename + "\n" + SIZE + "=" + size + "\n" + CRC32 + "="
				+ Long.toHexString(crc32).toUpperCase() + "\n" + NUM_VERSION + "=" + num_version + "\n";
	}

	/**
	 * True when the data has the size and CRC32 this version announces.
	 */
	public boolean matches(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		return data.length == size && crc.getValue() == crc32;
	}

	/**
	 * The database bundled with the application (raw resources, concatenated in order), used until
	 * a synchronization has brought a newer one.
	 */
	public static class Builder {

		private final Context context;
		private PatchClientBaseVersionInfo info;
		private long size;
		private long crc32;
		private int[] databaseFiles;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setPatchClientBaseVersionInfo(PatchClientBaseVersionInfo info) {
			this.info = info;
			return this;
		}

		public Builder setSize(long size) {
			this.size = size;
			return this;
		}

		public Builder setCrc32(long crc32) {
			this.crc32 = crc32;
			return this;
		}

		public Builder setDatabaseFiles(int[] databaseFiles) {
			this.databaseFiles = databaseFiles;
			return this;
		}

		public PatchClientBaseVersionInfo getPatchClientBaseVersionInfo() {
			return info;
		}

		/**
		 * Copies the bundled database into the directory under its file name. Fails, writing
		 * nothing, when the resources do not have the announced size and CRC32.
		 */
		public File install(File directory) throws IOException {
			ByteArrayOutputStream content = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int databaseFile : databaseFiles) {
				try (InputStream in = context.getResources().openRawResource(databaseFile)) {
					int read;
					while ((read = in.read(buffer)) != -1) {
						content.write(buffer, 0, read);
					}
				}
			}
			byte[] data = content.toByteArray();
			PatchClientBaseVersionInfo announced = new PatchClientBaseVersionInfo();
			announced.size = size;
			announced.crc32 = crc32;
			if (!announced.matches(data)) {
				throw new IOException("Bundled database " + info.filename + " does not match its size and crc32");
			}
			File file = new File(directory, info.filename);
			try (OutputStream out = new FileOutputStream(file)) {
				out.write(data);
			}
			return file;
		}
	}
}
