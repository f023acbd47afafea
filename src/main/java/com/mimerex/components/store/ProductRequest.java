/*
 * Keeps one shared instance that remembers the last shop link and its option values. getInstance
 * rebinds it to the calling page and storage prefix on every call. load answers from memory when
 * the link matches; otherwise it requests the product_option_values API and leaves the reply to
 * OptionsResponseHandler.
 */
package com.mimerex.components.store;

import com.welrivo.utils.storage.StorageUtils;
import com.mimerex.FirstPage;
import com.mimerex.net.ApiRequest;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONObject;
import org.json.JSONArray;

/**
 * The shop's product option values (the colours), loaded once per shop and kept.
 */
public final class ProductRequest {
	private static ProductRequest instance;
	private FirstPage page;
	private String link;
	String cachePrefix;
	JSONArray optionValues;

	public static ProductRequest getInstance(FirstPage page) {
		if (instance == null)
			instance = new ProductRequest();
		instance.page = page;
		instance.cachePrefix = StorageUtils.getStoragePath(page) + "store";
		return instance;
	}

	public final void load(JsonArrayListener listener, String link, JSONObject shopSettings) {
		if (optionValues != null && link.equals(this.link)) {
			listener.onArrayReady(optionValues);
			return;
		}
		this.link = link;
		// The values are cleared before the request, so until the reply arrives, a repeated load
		// for this link requests again.
		optionValues = null;
		ApiRequest request = new ApiRequest(link + "api/product_option_values?output_format=JSON&display=full", page,
				new OptionsResponseHandler(this, listener));
		request.wsKey = SubtitleUtils.optString(shopSettings, "ws_key", "");
		request.start();
	}
}
