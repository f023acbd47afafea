/*
 * Text helpers for comparing Persian input and for splitting on a fixed separator.
 */
package com.welrivo.utils.string;

import java.util.Vector;

public final class StringUtils {

	/**
	 * Writes the Persian yeh and keheh as their Arabic forms, so texts from either keyboard
	 * compare equal.
	 */
	public static String normalize(String text) {
		if (text == null)
			return null;
		return text.replace('\u06cc', '\u064a').replace('\u06a9', '\u0643');
	}

	/**
	 * Splits text at each occurrence of the literal separator.
	 */
	public static String[] split(String text, String separator) {
		Vector<String> parts = new Vector<String>();
		int start = 0;
		int index;
		// The separator is matched as plain text, not as a regular expression, so "." or "|" need
		// no escaping.
		while ((index = text.indexOf(separator, start)) >= 0) {
			parts.add(text.substring(start, index));
			start = index + separator.length();
		}
		// The text after the last separator is always added, even when empty: split("a,,b,", ",")
		// gives "a", "", "b", "". A text without the separator gives a single element.
		parts.add(text.substring(start));
		return parts.toArray(new String[parts.size()]);
	}
}
