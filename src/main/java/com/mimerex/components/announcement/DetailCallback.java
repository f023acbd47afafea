/*
 * Parses the detail response into the dialog's details field, then posts DetailRefreshRunnable to
 * fill the views on the UI thread. If the response does not parse, the error is logged and nothing
 * is posted.
 */
package com.mimerex.components.announcement;

import com.welrivo.network.RequestHandle;
import com.mimerex.net.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class DetailCallback implements RequestCallback  {
	final AnnouncementDetailDialog dialog;

	 DetailCallback(AnnouncementDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onResponse(RequestHandle handle, String res) {
		try {
			this.dialog.details = new JSONObject(res);

			this.dialog.activity.runOnUiThread(new DetailRefreshRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
