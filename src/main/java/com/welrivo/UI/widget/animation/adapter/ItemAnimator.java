/*
 * Keeps one high-water mark: animate fades in only positions above it, so scrolling back never
 * replays a fade, and reset lets every row fade again.
 */
package com.welrivo.UI.widget.animation.adapter;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Remembers the last row that was animated, so each row fades in once until reset.
 */
public class ItemAnimator {
	private static final long DURATION = 300;
	private static final long DELAY = 100;
	private int lastAnimated = -1;

	final void animate(View view, int position, int onScreenIndex) {
		if (position <= lastAnimated)
			return;
		lastAnimated = position;
		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(DURATION);
		// Staggers rows by on-screen index: indexes 0, 1 and 2 start after 0, 100 and 200 ms, and
		// a negative index is clamped to no delay.
		fadeIn.setStartOffset(Math.max(onScreenIndex, 0) * DELAY);
		view.startAnimation(fadeIn);
	}

	public void reset() {
		lastAnimated = -1;
	}
}
