/*
 * Parses the response to a category request as a JSON array and posts it to the UI thread through
 * CategoryDialogRefresh. If the response does not parse, the error is only logged and the current
 * list stays as it is.
 */
package com.mimerex.components.announcement;

import com.welrivo.network.RequestHandle;
import com.mimerex.net.RequestCallback;

import org.json.JSONArray;
import org.json.JSONException;

final class CategoryDialogCallback implements RequestCallback {
	final CategoryDialog dialog;

	CategoryDialogCallback(CategoryDialog category_dialog) {
		dialog = category_dialog;
	}

	@Override
	public final void onResponse(RequestHandle handle, String response) {
		try {
			// The items are replaced and the adapter notified on the UI thread.
			this.dialog.activity.runOnUiThread(new CategoryDialogRefresh(this, new JSONArray(response)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
