/*
 * Builds a list whose adapter is given this view. When the login check passes, it requests the
 * customer's order_details with a progress indicator. The reply is parsed into orders on the
 * callback's thread, and the adapter is then told of the change through run, posted to the UI
 * thread.
 */
package com.mimerex.components.store;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.welrivo.network.RequestHandle;
import com.welrivo.utils.prefs.AppPreferences;
import com.mimerex.FirstPage;
import com.mimerex.net.ApiRequest;
import com.mimerex.net.RequestCallback;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The logged-in customer's ordered products with the state of their orders.
 */
public class StoreFollowUp extends LinearLayout implements RequestCallback, Runnable {
	FirstPage activity;
	JSONArray orders;
	String baseLink;
	int itemWidthDp;
	private FollowUpAdapter adapter;

	public StoreFollowUp(FirstPage activity, JSONObject shopSettings, int itemWidthDp) {
		super(activity);
		this.activity = activity;
		this.itemWidthDp = itemWidthDp;
		baseLink = SubtitleUtils.optString(shopSettings, "link", "");
		setOrientation(VERTICAL);
		ListView list = new ListView(activity);
		adapter = new FollowUpAdapter(this);
		list.setAdapter(adapter);
		addView(list);
		// Without a login no request is sent and orders stays null.
		if (SubtitleUtils.checkLogin(activity, true)) {
			ApiRequest request = new ApiRequest(baseLink + "api/order_details?output_format=JSON&display=full&filter[id_customer]="
					+ new AppPreferences(activity).getString("userID"), activity, this);
			request.wsKey = SubtitleUtils.optString(shopSettings, "ws_key", "");
			request.showProgress();
			request.start();
		}
	}

	public void onResponse(RequestHandle handle, String response) {
		handle.cancel();
		try {
			// A null or malformed reply throws here and is swallowed, so the list is not
			// refreshed.
			orders = new JSONObject(response).getJSONArray("order_details");
			activity.runOnUiThread(this);
		} catch (Exception e) {
		}
	}

	/**
	 * Runs on the UI thread because changes to the adapter's data must be announced there.
	 */
	public void run() {
		adapter.notifyDataSetChanged();
	}
}
