/*
 * Handles the reply to the cart-creation request during checkout. It reads the new cart id into
 * the preview and then starts the payment-info step. An empty, missing or unparsable reply only
 * shows the internet-error message, and checkout stops there.
 */
package com.mimerex.components.store;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.network.RequestHandle;
import com.mimerex.StringIds;
import com.mimerex.net.RequestCallback;

final class CartCreatedResponseHandler implements RequestCallback {
	final StorePayPreview preview;

	CartCreatedResponseHandler(final StorePayPreview preview) {
		this.preview = preview;
	}

	public final void onResponse(final RequestHandle requestHandle,
			final String response) {
		// A null or empty body is treated as a network failure, and the request handle is left as
		// it is.
		if ((response == null) || (response.length() <= 0)) {
			this.preview.activity.showMessage(this.preview.activity.getString(StringIds.internet_error));
			return;
		}
		try {
			final JSONObject jsonResponse = new JSONObject(response);
			final JSONObject cart = jsonResponse.getJSONObject("cart");
			// getString throws when "cart" or "id" is missing, so cartId is only replaced when the
			// reply holds a full cart.
			this.preview.cartId = cart.getString("id");
			// create order
			preview.postSetPaymentInfo();
		} catch (final JSONException e) {
			// Only the parse-failure path cancels the handle before the error is shown.
			requestHandle.cancel();
			this.preview.activity.showMessage(this.preview.activity.getString(StringIds.internet_error));
			return;
		}
	}
}
