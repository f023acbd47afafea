package com.mimerex.components;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.mimerex.FirstPage;

/**
 * Shows and hides a page's auto-hide bars by scroll direction: scrolling down hides the header
 * and footer whose tag is "true" together with the back and next buttons, scrolling up or
 * reaching the top shows again the ones it hid.
 */
public class PageScrollListener {
	private final View[] bars;
	private final boolean[] hiddenByScroll;
	private final int touchSlop;

	public PageScrollListener(FirstPage page, LinearLayout header, LinearLayout footer, LinearLayout back, LinearLayout next) {
		touchSlop = ViewConfiguration.get(page).getScaledTouchSlop();
		bars = new View[] { isAutoHide(header) ? header : null, isAutoHide(footer) ? footer : null, back, next };
		hiddenByScroll = new boolean[bars.length];
	}

	private static boolean isAutoHide(View bar) {
		return (bar != null) && "true".equals(bar.getTag());
	}

	public void onScrollChanged(int y, int oldY) {
		if (y <= 0)
			showBars(true);
		else if (y - oldY > touchSlop)
			showBars(false);
		else if (oldY - y > touchSlop)
			showBars(true);
	}

	public void showBars(boolean show) {
		for (int i = 0; i < bars.length; ++i) {
			View bar = bars[i];
			if (bar == null)
				continue;
			if (show && hiddenByScroll[i]) {
				bar.setVisibility(View.VISIBLE);
				hiddenByScroll[i] = false;
			} else if (!show && (bar.getVisibility() == View.VISIBLE)) {
				bar.setVisibility(View.INVISIBLE);
				hiddenByScroll[i] = true;
			}
		}
	}
}
