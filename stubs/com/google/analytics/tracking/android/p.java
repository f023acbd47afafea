package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Plain stand-in for the analytics library's tracker (GA v3 EasyTracker, kept under its
 * obfuscated name): it records and sends nothing.
 */
public class p {
	private static p instance;

	/** getInstance */
	public static p a(Context context) {
		if (instance == null)
			instance = new p();
		return instance;
	}

	/** activityStart */
	public void a(Activity activity) {
	}

	/** set */
	public void a(String key, String value) {
	}

	/** send */
	public void a(Map<String, String> params) {
	}

	/** activityStop */
	public void a() {
	}
}
