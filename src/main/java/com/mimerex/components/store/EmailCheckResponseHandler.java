/*
 * Handles the e-mail check of the sign-up flow. Sign-up goes on only when the server reports no
 * customer for the e-mail. A bare JSON array and an object with a "customers" array are both
 * accepted.
 */
package com.mimerex.components.store;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.network.RequestHandle;
import com.mimerex.StringIds;
import com.mimerex.net.RequestCallback;

/**
 * <p>
 * this class check response when user try to register in store.<br>
 * it check if specified email is already exists or not.
 * </p>
 */
final class EmailCheckResponseHandler implements RequestCallback {
	final StoreLogin login;

	EmailCheckResponseHandler(final StoreLogin login) {
		this.login = login;
	}

	public final void onResponse(final RequestHandle request,
			final String response) {
		// The handle is cancelled whatever the outcome.
		request.cancel();
		if (response == null) {
			// internet problem!
			this.login.page.showMessage(this.login.page
					.getString(StringIds.internet_error));
			return;
		}
		JSONArray customers = null;

		try {
			// the server answers [] when no customer has the e-mail
			customers = response.startsWith("[") ? new JSONArray(response)
					: new JSONObject(response).getJSONArray("customers");
		} catch (final JSONException e) {
			this.login.page.showMessage(this.login.page
					.getString(StringIds.internet_error));
			return;
		}

		// email already registered
		if ((customers != null) && (customers.length() > 0)) {
			this.login.page.showMessage(this.login.page
					.getString(StringIds.msg_email_exits));
			return;
		}
		// Reached only when the reply parsed and held no customers.
		this.login.signUp();
	}
}
