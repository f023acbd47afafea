/*
 * Receives the colors array and posts a ColorViewsBuilder to the UI thread, since building
 * swatches adds views.
 */
package com.mimerex.components.store;

import org.json.JSONArray;

final class ColorsListener implements JsonArrayListener {
	final StoreProductDetail detail;

	ColorsListener(final StoreProductDetail p) {
		detail = p;
	}

	@Override
	public final void onArrayReady(final JSONArray array) {
		detail.page.runOnUiThread(new ColorViewsBuilder(this, array));
	}
}
