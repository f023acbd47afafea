package com.mimerex.components.announcement;

/**
 * Redraws the dialog's list from its newly set items.
 */
final class CategoryDialogRefresh implements Runnable {
	final CategoryDialogCallback callback;

	CategoryDialogRefresh(CategoryDialogCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		this.callback.dialog.adapter.notifyDataSetChanged();
	}
}
