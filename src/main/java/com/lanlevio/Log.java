package com.lanlevio;

/**
 * Logging with tags made from class names, over the platform log.
 */
public final class Log {

	/**
	 * The longest tag the platform log accepts.
	 */
	private static final int MAX_TAG_LENGTH = 23;

	private Log() {
	}

	/**
	 * The class's simple name, cut to the longest tag accepted.
	 */
	public static String makeLogTag(Class<?> cls) {
		String name = cls.getSimpleName();
		return name.length() > MAX_TAG_LENGTH ? name.substring(0, MAX_TAG_LENGTH) : name;
	}

	public static int e(String tag, String msg) {
		return android.util.Log.e(tag, msg);
	}

	public static int e(String tag, String msg, Throwable tr) {
		return android.util.Log.e(tag, msg, tr);
	}

	public static int i(String tag, String msg) {
		return android.util.Log.i(tag, msg);
	}
}
