/*
 * Loads the category list for one store page. It prefers the live reply, which it also caches, and
 * falls back to the cached copy when the reply is empty. The parsed "categories" array goes into
 * the list, and a UI-thread refresh is posted so the grid adapter shows it.
 */
package com.mimerex.components.store;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.network.RequestHandle;
import com.welrivo.utils.storage.StorageUtils;
import com.mimerex.net.RequestCallback;
import com.mimerex.subtitle.SubtitleUtils;

final class CategoriesResponseHandler implements RequestCallback {
	final StoreParentList list;

	CategoriesResponseHandler(final StoreParentList list) {
		this.list = list;
	}

	public final void onResponse(final RequestHandle requestHandle,
			final String strResponse) {
		// The handle is cancelled first, before any of the branches below.
		requestHandle.cancel();
		String response = null;
		if ((strResponse != null) && (strResponse.length() > 0)) {
			response = strResponse;
			if ((strResponse != null) && (strResponse.length() > 0)) {
				// The cache key comes from both the page and the parentId, so each parent category
				// has its own cached file.
				SubtitleUtils.writeInBackground(PlayStyleHelper.cacheKey(
						this.list.page, this.list.parentId), strResponse);
			}
		} else {
			// try reading from cache
			response = StorageUtils.readFile(PlayStyleHelper.cacheKey(
					this.list.page, this.list.parentId));
			if (response == null) {
				// neither a response nor a cached copy
				return;
			}
		}
		// parse response
		try {
			final JSONObject jsonResponse = new JSONObject(response);
			// A reply without a "categories" array throws, and the JSONException is swallowed: the
			// list keeps its old data and no refresh is posted.
			this.list.categoryJson = jsonResponse.getJSONArray("categories");
			// The adapter is notified through the page's UI thread, because this callback is not
			// assumed to run there.
			this.list.page
					.runOnUiThread(new NotifyDataSetChangedRunnable(this));
		} catch (final JSONException localJSONException) {
		}
	}
}
