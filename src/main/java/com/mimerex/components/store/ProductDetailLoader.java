/*
 * Ignores the array it is given and instead requests the full product record for the id in
 * detail.productData, with a progress indicator. The reply goes to ProductDetailResponseHandler.
 */
package com.mimerex.components.store;

import com.mimerex.net.ApiRequest;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONArray;

final class ProductDetailLoader implements JsonArrayListener {
	final StoreProductDetail detail;

	ProductDetailLoader(final StoreProductDetail p) {
		detail = p;
	}

	@Override
	public final void onArrayReady(final JSONArray array) {
		final String pId = SubtitleUtils.optString(detail.productData, "id", "");
		// replaceAll binds to the literal only, so the id fills the path before detail.link is
		// prefixed; id 42 gives link plus api/products/42?output_format=JSON.
		final String url = detail.link + "api/products/xxx?output_format=JSON".replaceAll("xxx", pId);
		final ApiRequest request = new ApiRequest(url, detail.page,
				new ProductDetailResponseHandler(this));
		// The request authenticates with the ws_key from shopSettings.
		request.wsKey = SubtitleUtils.optString(detail.shopSettings, "ws_key", "");
		request.showProgress();
		request.start();
	}
}
