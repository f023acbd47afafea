package com.mimerex.components.announcement;

import org.json.JSONArray;

/**
 * Sets the dialog's new items and redraws its list from them.
 */
final class CategoryDialogRefresh implements Runnable {
	final CategoryDialogCallback callback;
	private final JSONArray items;

	CategoryDialogRefresh(CategoryDialogCallback callback, JSONArray items) {
		this.callback = callback;
		this.items = items;
	}

	@Override
	public final void run() {
		this.callback.dialog.items = this.items;
		this.callback.dialog.adapter.notifyDataSetChanged();
	}
}
