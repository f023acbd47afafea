/*
 * Wraps one private SharedPreferences file with typed getters and setters. Each setter writes to
 * disk before returning.
 */
package com.welrivo.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.Vector;

/**
 * The app's one key-value store.
 */
public final class AppPreferences {
	private static final String NAME = "app_preferences";
	private final SharedPreferences preferences;

	public AppPreferences(Context context) {
		preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns null when the key was never stored.
	 */
	public String getString(String key) {
		return preferences.getString(key, null);
	}

	public void put(String key, String value) {
		// commit() writes synchronously on the calling thread; its success flag is dropped. Per
		// SharedPreferences, a null value removes the key.
		preferences.edit().putString(key, value).commit();
	}

	/**
	 * Returns 0 when the key was never stored.
	 */
	public int getInt(String key) {
		// The stored value must have been put as an int; SharedPreferences throws
		// ClassCastException when the key holds a string.
		return preferences.getInt(key, 0);
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}

	public void saveAll(Vector<PrefEntry> entries) {
		// All entries go into one editor and one commit, so they are written together. When a key
		// repeats, the later entry wins.
		SharedPreferences.Editor editor = preferences.edit();
		for (PrefEntry entry : entries)
			editor.putString(entry.key, entry.value);
		editor.commit();
	}
}
