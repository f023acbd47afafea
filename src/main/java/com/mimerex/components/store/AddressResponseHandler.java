/*
 * Parses the address reply into payment.addresses and posts an AddressUpdateRunnable to the UI
 * thread. A null reply does nothing, and a reply that fails to parse leaves the earlier addresses
 * in place.
 */
package com.mimerex.components.store;

import com.welrivo.network.RequestHandle;
import com.mimerex.net.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class AddressResponseHandler implements RequestCallback {
	final StorePayment payment;

	AddressResponseHandler(final StorePayment p) {
		payment = p;
	}

	@Override
	public final void onResponse(final RequestHandle handle,
			final String response) {
		if (response != null) {
			try {
				final JSONObject json = new JSONObject(response);
				payment.addresses = json.getJSONArray("addresses");
			} catch (final JSONException e) {
			}

			payment.activity.runOnUiThread(new AddressUpdateRunnable(this));
			// promptAddress is called on the calling thread right after the post, so it can run
			// before the posted update.
			if (payment.addresses == null || payment.addresses.length() <= 0)
				payment.promptAddress();
		}
	}
}
