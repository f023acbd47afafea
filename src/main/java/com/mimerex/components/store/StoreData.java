/*
 * Holds one instance per page; asking with another page replaces it and drops the loaded prices.
 * load remembers the listener and requests the specific_prices API. onResponse parses the returned
 * array and then always calls refresh.
 */
package com.mimerex.components.store;

import com.welrivo.network.RequestHandle;
import com.mimerex.FirstPage;
import com.mimerex.net.ApiRequest;
import com.mimerex.net.RequestCallback;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop's specific prices (reductions), loaded before a product list so its prices can use them.
 */
public final class StoreData implements RequestCallback {
	private static StoreData instance;
	private FirstPage page;
	private JSONArray specificPrices;
	private ProductsRefreshListener listener;

	private StoreData(FirstPage page) {
		this.page = page;
	}

	public static StoreData getInstance(FirstPage page) {
		if (instance == null || instance.page != page)
			instance = new StoreData(page);
		return instance;
	}

	public final void load(ProductsRefreshListener listener, String link, JSONObject shopSettings) {
		// Only the latest listener is kept, so if load is called again before the reply, the first
		// caller is never told.
		this.listener = listener;
		ApiRequest request = new ApiRequest(link + "api/specific_prices?output_format=JSON&display=full", page, this);
		request.wsKey = SubtitleUtils.optString(shopSettings, "ws_key", "");
		request.start();
	}

	public final void onResponse(RequestHandle handle, String response) {
		handle.cancel();
		// On an empty reply or bad JSON the earlier prices, or null, are kept. refresh still runs,
		// so the waiting list is not left hanging.
		if (response != null && response.length() > 0)
			try {
				specificPrices = new JSONObject(response).getJSONArray("specific_prices");
			} catch (JSONException e) {
			}
		listener.refresh();
	}

	public final JSONArray getSpecificPrices() {
		return specificPrices;
	}
}
