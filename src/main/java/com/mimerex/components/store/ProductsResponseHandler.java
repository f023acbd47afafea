/*
 * Receives the product list reply, backed by a file cache when list.key is set. On success, it
 * swaps list.products and posts a ProductsAdapterRefresher to the UI thread. A reply that does not
 * parse or lacks "products" leaves the list as it was.
 */
package com.mimerex.components.store;

import com.welrivo.network.RequestHandle;
import com.welrivo.utils.storage.StorageUtils;
import com.mimerex.net.RequestCallback;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductsResponseHandler implements RequestCallback {
	final StoreProductsList list;

	ProductsResponseHandler(final StoreProductsList p) {
		list = p;
	}

	@Override
	public final void onResponse(final RequestHandle handle,
			final String response) {
		handle.cancel();
		String res = response;
		// With a key, an empty reply falls back to the cached copy; with no key, nothing is read
		// from or written to the cache.
		if (list.key != null)
			if (res == null || res.length() <= 0) {
				final String cacheKey =
						PlayStyleHelper.cacheKey(list.page, list.key.toString());
				res = StorageUtils.readFile(cacheKey);
				// With no cached file either, there is nothing to show, so the list keeps its
				// current products.
				if (res == null)
					return;
			} else if (res != null && res.length() > 0) {
				final String cacheKey =
						PlayStyleHelper.cacheKey(list.page, list.key.toString());
				// A non-empty reply is handed to writeInBackground with the key as the cache key.
				SubtitleUtils.writeInBackground(cacheKey, res);
			}
		try {
			final JSONObject json = new JSONObject(res);
			list.products = json.getJSONArray("products");

			list.page.runOnUiThread(new ProductsAdapterRefresher(this));
		} catch (final JSONException e) {
		}
	}
}
