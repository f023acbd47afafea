/*
 * Immutable key and string value pair, passed in batches to AppPreferences.saveAll.
 */
package com.welrivo.utils.prefs;

public final class PrefEntry {
	public final String key;
	public final String value;

	public PrefEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
