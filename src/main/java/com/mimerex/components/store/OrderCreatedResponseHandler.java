/*
 * Handles the order-creation reply of checkout. It extracts the order id and, on success, posts
 * OrderSuccessRunnable; an empty or malformed reply shows the internet-error message.
 */
package com.mimerex.components.store;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.network.RequestHandle;
import com.mimerex.StringIds;
import com.mimerex.net.RequestCallback;

final class OrderCreatedResponseHandler implements RequestCallback {
	final StorePayPreview preview;

	OrderCreatedResponseHandler(final StorePayPreview preview) {
		this.preview = preview;
	}

	public final void onResponse(final RequestHandle request,
			final String strResponse) {
		// The handle is cancelled before the reply is checked.
		request.cancel();
		if ((strResponse == null) || (strResponse.length() == 0)) {
			preview.activity.showMessage(preview.activity.getString(StringIds.internet_error));
			return;
		}
		String orderId = null;
		// get order id
		try {
			// Both "order" and its "id" must be present, or the internet-error path is taken.
			JSONObject jsonOrder = new JSONObject(strResponse)
					.getJSONObject("order");
			orderId = jsonOrder.getString("id");
		} catch (JSONException e) {
			// error
			preview.activity.showMessage(preview.activity.getString(StringIds.internet_error));
			return;
		}
		// success , show message
		preview.activity.runOnUiThread(new OrderSuccessRunnable(this,
				orderId));
	}
}
