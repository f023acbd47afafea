/*
 * Static helpers for screen units, lenient number parsing, colours, Persian digits and MD5
 * hashing. The parse helpers catch every exception, so null or malformed text gives the fallback
 * value instead of an error.
 */
package com.welrivo.utils.dimen;

import android.content.Context;
import android.graphics.Color;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DimenUtils {

	public static int dpToPx(int dp, Context context) {
		// Adding 0.5 before the cast rounds to the nearest pixel for positive values: 3 dp at
		// density 1.5 is 4.5, plus 0.5 gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Pixels to dp.
	 */
	public static int pxToDp(int px, Context context) {
		// Rounds the same way: 100 px at density 1.5 is about 66.7, and adding 0.5 gives 67.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * Returns defaultValue when text is null or not an integer.
	 */
	public static int parseIntOrDefault(String text, int defaultValue) {
		try {
			// trim() lets " 42 " parse as 42. A null text throws inside trim, and that is also
			// caught. "4.2" is not an integer, so it gives the default.
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public static float parseFloatOrDefault(String text, float defaultValue) {
		try {
			return Float.parseFloat(text.trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	/**
	 * Returns 0 when text is null or not a number.
	 */
	public static double toDouble(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static int parseColor(String color) {
		return Color.parseColor(color);
	}

	/**
	 * Writes the ASCII digits of text as Persian digits; other characters stay.
	 */
	public static String formatNumber(String text) {
		if (text == null)
			return null;
		char[] chars = text.toCharArray();
		// Each ASCII digit keeps its offset from '0' and moves to the block starting at U+06F0, so
		// '7' becomes U+06F7.
		for (int i = 0; i < chars.length; i++)
			if (chars[i] >= '0' && chars[i] <= '9')
				chars[i] = (char) ('\u06f0' + chars[i] - '0');
		return new String(chars);
	}

	/**
	 * The MD5 digest of the UTF-8 text in lower-case hex.
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest)
				builder.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			return builder.toString();
		} catch (NoSuchAlgorithmException e) {
			return text;
		} catch (java.io.UnsupportedEncodingException e) {
			return text;
		}
	}
}
