package com.lanlevio.chronodrive.globals.trackers;

import android.net.Uri;

import java.util.EnumMap;
import java.util.Map;

/**
 * The campaign tags (utm_*, gclid, referrer, redir) that came with a link, for the tracking of the
 * link's opening.
 */
public class UtmTag {

	public enum Key {
		SOURCE("utm_source"),
		MEDIUM("utm_medium"),
		CAMPAIGN("utm_campaign"),
		CONTENT("utm_content"),
		GCLID("gclid"),
		REFERRER("referrer"),
		REDIR("redir");

		public final String uriKey;

		Key(String uriKey) {
			this.uriKey = uriKey;
		}
	}

	private final Map<Key, String> values = new EnumMap<>(Key.class);

	/**
	 * The tags found among the query parameters of the link.
	 */
	public static UtmTag fromUri(Uri uri) {
		UtmTag tag = new UtmTag();
		if (uri != null && uri.isHierarchical()) {
			for (Key key : Key.values()) {
				String value = uri.getQueryParameter(key.uriKey);
				if (value != null) {
					tag.addValue(key, value);
				}
			}
		}
		return tag;
	}

	public void addValue(Key key, String value) {
		values.put(key, value);
	}

	public String getValue(Key key) {
		return values.get(key);
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}
}
