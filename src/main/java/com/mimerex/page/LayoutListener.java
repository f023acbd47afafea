/*
 * Widens the page's back button to at least the header's height once the header has been laid out.
 */
package com.mimerex.page;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Once the header is laid out, the back button is as wide as the header is high, or as its word
 * needs when that is wider.
 */
final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final PageFragment page;

	LayoutListener(PageFragment page) {
		this.page = page;
	}

	@Override
	public final void onGlobalLayout() {
		int height = page.headerLayout.getHeight();
		// The height stays 0 until layout; the listener then removes itself, so this runs once: a
		// 48 px header and a 30 px button give width 48.
		if (height > 0) {
			page.headerLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			ViewGroup.LayoutParams p = page.backButton.getLayoutParams();
			p.width = Math.max(height, page.backButton.getWidth());
			page.backButton.setLayoutParams(p);
		}
	}
}
