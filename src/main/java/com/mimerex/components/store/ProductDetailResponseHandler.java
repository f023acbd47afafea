package com.mimerex.components.store;

import com.welrivo.network.RequestHandle;
import com.mimerex.StringIds;
import com.mimerex.net.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductDetailResponseHandler	implements RequestCallback {
	final ProductDetailLoader loader;

	ProductDetailResponseHandler(final ProductDetailLoader l) {
		loader = l;
	}

	@Override
	public final void onResponse(final RequestHandle handle, final String response) {
		// The handle is cancelled before the response is looked at, whatever its content.
		handle.cancel();
		if (response != null && response.length() > 0) {
			try {
				final JSONObject json = new JSONObject(response);
				// productData must be replaced before showOptionValues and loadOptionValues read it, in
				// that order.
				final Object specificPrice = loader.detail.productData.opt("specific_prices");
				loader.detail.productData = json.getJSONObject("product");
				loader.detail.productData.putOpt("specific_prices", specificPrice);

				StoreProductDetail.showOptionValues(loader.detail);
				StoreProductDetail.loadOptionValues(loader.detail);
			} catch (final JSONException e) {
				e.printStackTrace();
				loader.detail.page.showToast(
						loader.detail.page.getString(StringIds.internet_error));
			}
		} else {
			// A null or empty response, or one with no "product" object, shows the internet error.
			loader.detail.page.showToast(
					loader.detail.page.getString(StringIds.internet_error));
		}
	}
}
