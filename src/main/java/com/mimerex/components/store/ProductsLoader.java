/*
 * Starts the product list request for list.url, whose reply goes to list.dataListener; unlike
 * ProductDetailLoader, it shows no progress indicator.
 */
package com.mimerex.components.store;

import com.mimerex.net.ApiRequest;
import com.mimerex.subtitle.SubtitleUtils;

final class ProductsLoader implements ProductsRefreshListener {
	final StoreProductsList list;

	ProductsLoader(final StoreProductsList p) {
		list = p;
	}

	@Override
	public final void refresh() {
		final ApiRequest req = new ApiRequest(list.url, list.page, list.dataListener);
		// The request authenticates with the ws_key from shopSettings.
		req.wsKey = SubtitleUtils.optString(list.shopSettings, "ws_key", "");
		req.start();
	}
}
