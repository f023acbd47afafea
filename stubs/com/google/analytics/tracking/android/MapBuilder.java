package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the hit builder of the Google Analytics v3 library (MapBuilder): it builds an
 * empty hit that the stand-in EasyTracker ignores.
 */
public class MapBuilder {
	private final Map<String, String> params = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder();
	}

	public Map<String, String> build() {
		return params;
	}
}
