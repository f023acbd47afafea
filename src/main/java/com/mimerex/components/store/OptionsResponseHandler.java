/*
 * Supplies a product's option values to a JsonArrayListener. It uses the live reply, or the cached
 * copy when the reply is empty, parses it once into the ProductRequest and writes it back to the
 * cache. The listener is called in every case, even when nothing could be loaded.
 */
package com.mimerex.components.store;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.network.RequestHandle;
import com.welrivo.utils.storage.StorageUtils;
import com.mimerex.net.RequestCallback;
import com.mimerex.subtitle.SubtitleUtils;

final class OptionsResponseHandler implements RequestCallback {
	final ProductRequest owner;
	private final JsonArrayListener listener;

	OptionsResponseHandler(final ProductRequest owner,
			final JsonArrayListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	public final void onResponse(final RequestHandle request,
			final String response) {
		String result = null;
		if ((response != null) && (response.length() > 0)) {
			// use the server response
			result = response;
		} else {
			// try reading from cache
			result = StorageUtils.readFile(PlayStyleHelper
					.getOptionsCacheKey(this.owner.cachePrefix));
		}
		// Parsing is skipped when optionValues is already set, so the first value that parses is
		// kept for later replies.
		if ((result != null) && (result.length() > 0)
				&& (this.owner.optionValues == null)) {
			try {
				final JSONObject jsonResponse = new JSONObject(result);
				this.owner.optionValues = jsonResponse
						.getJSONArray("product_option_values");
				// The cache is rewritten even when result was itself read from the cache.
				if ((result != null) && (result.length() > 0)) {
					SubtitleUtils.writeInBackground(
							PlayStyleHelper.getOptionsCacheKey(this.owner.cachePrefix),
							result);
				}
			} catch (final JSONException e) {
			}
		}
		// The listener may receive null when there was no reply, no cache or a parse error.
		this.listener.onArrayReady(this.owner.optionValues);
	}
}
