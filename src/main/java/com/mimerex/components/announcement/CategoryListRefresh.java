package com.mimerex.components.announcement;

import org.json.JSONArray;

/**
 * Sets the list's newly parsed array and redraws the grid from it, on the UI thread.
 */
final class CategoryListRefresh implements Runnable {
	final CategoryListCallback callback;
	private final JSONArray array;

	CategoryListRefresh(CategoryListCallback category_list_callback, JSONArray array) {
		callback = category_list_callback;
		this.array = array;
	}

	@Override
	public final void run() {
		callback.list.items = array;
		callback.list.adapter.notifyDataSetChanged();
	}
}
