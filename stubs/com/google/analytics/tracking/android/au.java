package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the analytics library's hit builder (GA v3 MapBuilder, kept under its
 * obfuscated name): it builds an empty hit that the stand-in tracker p ignores.
 */
public class au {
	private final Map<String, String> params = new HashMap<String, String>();

	/** createAppView */
	public static au b() {
		return new au();
	}

	/** build */
	public Map<String, String> a() {
		return params;
	}
}
