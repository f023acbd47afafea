package com.mimerex.components;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.network.RequestHandle;
import com.welrivo.utils.storage.StorageUtils;
import com.mimerex.StringIds;
import com.mimerex.net.ApiRequest;
import com.mimerex.net.RequestCallback;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONObject;

/**
 * Confirmed, it downloads the section's online page into the cache directory under the section's
 * page id, where SubtitleUtils.readText finds it before the asset.
 */
final class ItemLongClickCallback implements DialogCallback, RequestCallback {
	private final GridLibrary grid;
	private final int position;
	private String pageId;

	ItemLongClickCallback(GridLibrary grid, int position) {
		this.grid = grid;
		this.position = position;
	}

	@Override
	public void onDialogAction(Dialog dialog) {
		dialog.dismiss();
		JSONObject attrs = SubtitleUtils.optJSONObject(grid.items.optJSONObject(position), "attributs");
		pageId = SubtitleUtils.optString(attrs, "nextPageId", "");
		new ApiRequest(SubtitleUtils.optString(attrs, "updateLinkOnline", ""), grid.activity, this).start();
	}

	@Override
	public void onResponse(RequestHandle handle, String body) {
		try {
			new JSONObject(body);
			StorageUtils.writeText(body, SubtitleUtils.getCacheDir(grid.activity) + pageId + ".lib");
		} catch (Exception e) {
			grid.activity.showMessage(grid.activity.getString(StringIds.internet_error));
		}
	}
}
