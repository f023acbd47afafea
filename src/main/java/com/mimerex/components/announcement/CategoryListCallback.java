package com.mimerex.components.announcement;

import com.welrivo.network.RequestHandle;
import com.welrivo.utils.storage.StorageUtils;
import com.mimerex.net.RequestCallback;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A non-empty response is passed, with the component's path, to writeInBackground and then parsed.
 * An empty or null one is read from that path instead; if no file exists, nothing happens.
 */
final class CategoryListCallback implements RequestCallback {
	final CategoryList list;

	CategoryListCallback(CategoryList category_list) {
		list = category_list;
	}

	@Override
	public final void onResponse(RequestHandle handle, String response) {
		handle.cancel();

		String text;
		if (response != null && response.length() > 0) {
			text = response;
			if (response != null && response.length() > 0) {
				String path = AnnouncementPaths.getAnnouncementLibPath(
						list.activity, this.list.manager.getPageId());
				SubtitleUtils.writeInBackground(path, response);
			}
		} else {
			String path = AnnouncementPaths.getAnnouncementLibPath(list.activity,
					this.list.manager.getPageId());
			text = StorageUtils.readFile(path);
			if (text == null) {
				return;
			}
		}
		try {
			// If parsing fails, the previous array is kept and no refresh is posted; else the
			// array is set and the grid redrawn on the UI thread.
			list.activity.runOnUiThread(new CategoryListRefresh(this, new JSONArray(text)));
		} catch (JSONException e) {
		}
	}
}
