/*
 * Sends debug messages to logcat under one fixed tag.
 */
package com.welrivo.utils.log;

import android.util.Log;

public final class LogUtils {
	private static final String TAG = "welrivo";

	public static void log(String message) {
		// String.valueOf turns a null message into the text "null", so null is logged instead of
		// reaching Log.d.
		Log.d(TAG, String.valueOf(message));
	}
}
