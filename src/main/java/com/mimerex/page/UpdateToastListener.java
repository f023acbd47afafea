/*
 * Click handler for one page's update toast, doing three steps in order: clear the stored mark,
 * lower the badge, hide the toast.
 */
package com.mimerex.page;

import android.view.View;

import com.welrivo.UI.widget.toast.ToastMessage;
import com.welrivo.utils.prefs.AppPreferences;

/**
 * A tap on the update strip clears the page's update mark and lowers the badge.
 */
final class UpdateToastListener implements ToastMessage.OnClickListener {
	private final PageFragment page;

	UpdateToastListener(PageFragment page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view, ToastMessage toast) {
		// The key is "pageID" joined with the page id, so id 7 gives pageID7; whatever was stored
		// there is overwritten with an empty string.
		new AppPreferences(page.getActivity()).put("pageID" + page.pageId, "");
		page.decreaseBadge();
		toast.hide();
	}
}
