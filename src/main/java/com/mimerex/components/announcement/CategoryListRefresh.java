package com.mimerex.components.announcement;

/**
 * Redraws the grid on the UI thread from the list's newly parsed array.
 */
final class CategoryListRefresh implements Runnable {
	final CategoryListCallback callback;

	CategoryListRefresh(CategoryListCallback category_list_callback) {
		callback = category_list_callback;
	}

	@Override
	public final void run() {
		callback.list.adapter.notifyDataSetChanged();
	}
}
