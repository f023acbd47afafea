/*
 * Handles the login reply. On success it stores the customer's names, id, e-mail, secure_key and
 * password in preferences, then continues on the UI thread. On failure it reports the error and
 * may still let the user in when the entered credentials equal the ones saved earlier. The
 * caller's retry flag chooses between showing a message and rebuilding the login view.
 */
package com.mimerex.components.store;

import java.util.Vector;

import com.welrivo.network.RequestHandle;
import com.welrivo.utils.prefs.AppPreferences;
import com.welrivo.utils.prefs.PrefEntry;
import com.mimerex.StringIds;
import com.mimerex.net.RequestCallback;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseHandler implements RequestCallback {
	private final String userName;
	private final String password;
	/**
	 * When true, failures show a message; when false, the login pager view is rebuilt instead.
	 */
	private final boolean retryOnFail;

	final StoreLogin login;

	LoginResponseHandler(final StoreLogin login, final String password,
			final String userName, final boolean retryOnFail) {
		this.login = login;
		this.password = password;
		this.userName = userName;
		this.retryOnFail = retryOnFail;
	}

	/**
	 * Reports the failure first, then compares the given credentials with the saved "userName" and
	 * "password" preferences. It posts LoginSuccessRunnable only when both match exactly and the
	 * saved password is non-empty. Called with "" as password, the check can never pass.
	 */
	private void tryStoredLogin(final String userName, final String password,
			final boolean retryOnFail, String responseMessage) {
		if (retryOnFail) {
			if ((responseMessage == null) || (responseMessage.length() <= 0)) {
				responseMessage = this.login.page
						.getString(StringIds.internet_error);
			}

			this.login.page.showMessage(responseMessage);
		} else {
			this.login.page.runOnUiThread(new LoginErrorRunnable(this));
		}

		// fall back to the stored credentials
		final AppPreferences prefs = new AppPreferences(this.login.page);
		final String storeUserName = prefs.getString("userName");
		final String storePassword = prefs.getString("password");

		// compareTo equal to 0 means an exact, case-sensitive match; a null or empty saved
		// password skips the offline login.
		if ((storePassword != null) && (storePassword.length() > 0)
				&& (password.compareTo(storePassword) == 0)
				&& (storeUserName != null)
				&& (userName.compareTo(storeUserName) == 0)) {
			// on success
			this.login.page.runOnUiThread(new LoginSuccessRunnable(this));
		}
	}

	public final void onResponse(final RequestHandle request,
			final String response) {
		// The handle is cancelled before the reply is looked at.
		request.cancel();
		if (response == null) {
			// internet error
			this.login.page.showMessage(this.login.page
					.getString(StringIds.internet_error));
			return;
		}
		try {
			// the server answers [] when no customer has the e-mail and password
			final JSONArray customersJsonArray = response.startsWith("[") ? new JSONArray(response)
					: new JSONObject(response).getJSONArray("customers");
			// invalid login: the server refused it, so no fall back to the stored credentials
			if ((customersJsonArray == null)
					|| (customersJsonArray.length() <= 0)) {
				this.tryStoredLogin(this.userName, "",
						this.retryOnFail,
						this.login.page.getString(StringIds.msg_invalid_login));
				return;
			}
			final JSONObject customerJsonObject = customersJsonArray
					.getJSONObject(0);
			// put to preferences
			final AppPreferences prefs = new AppPreferences(
					this.login.page);

			// All values are gathered first and written in one saveAll call.
			final Vector<PrefEntry> prefEntries = new Vector<PrefEntry>();
			prefEntries.addElement(new PrefEntry("firstName",
					customerJsonObject.getString("firstname")));
			prefEntries.addElement(new PrefEntry("lastName",
					customerJsonObject.getString("lastname")));
			prefEntries.addElement(new PrefEntry("userID", customerJsonObject
					.getString("id")));
			prefEntries.addElement(new PrefEntry("userName", customerJsonObject
					.getString("email")));
			final String secure_key = SubtitleUtils.optString(
					customerJsonObject, "secure_key", "");
			prefEntries.addElement(new PrefEntry("secure_key", secure_key));
			// The password saved is the one this handler was built with, so a later offline login
			// compares like with like.
			prefEntries.addElement(new PrefEntry("password", this.password));
			prefs.saveAll(prefEntries);

			this.login.page.runOnUiThread(new LoginSuccessRunnable(this));
		} catch (JSONException localJSONException) {
			// A reply that is not valid JSON goes through the stored-credentials check with the
			// real password, and the raw reply is used as the message.
			this.tryStoredLogin(this.userName, this.password, this.retryOnFail,
					response);
			return;
		}
	}
}
