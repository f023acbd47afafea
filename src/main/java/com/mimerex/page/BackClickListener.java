/*
 * Sends a back-button click either to the activity's back handling or to opening another page,
 * depending on the button's tag.
 */
package com.mimerex.page;

import android.view.View;

/**
 * The back button's tag is the page's back_android action: "true" goes back, anything else names
 * the page to open.
 */
final class BackClickListener implements View.OnClickListener {
	private final PageFragment page;

	BackClickListener(PageFragment page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		String action = (String) v.getTag();
		// A null tag is not "true", so it goes to openPage.
		if ("true".equals(action))
			page.firstPage.onBackPressed();
		else
			page.pageHelper.openPage(action);
	}
}
