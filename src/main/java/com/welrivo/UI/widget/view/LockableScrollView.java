/*
 * A ScrollView that reports each vertical scroll step to one PageScrollListener. The listener is
 * set after construction through setDownListener, and a later call replaces it. Both the XML and
 * the code constructors leave the listener null, so nothing is reported until a listener is set.
 */
package com.welrivo.UI.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.mimerex.components.PageScrollListener;

/**
 * Page scroll view that hands each scroll change to the page's PageScrollListener, which shows
 * or hides the auto-hide bars.
 */
public class LockableScrollView extends ScrollView {
	private PageScrollListener downListener;

	public LockableScrollView(Context context) {
		super(context);
	}

	public LockableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDownListener(PageScrollListener listener) {
		downListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The check covers the time before setDownListener runs. Only the new and old top offsets
		// are passed on, so horizontal movement never reaches the listener.
		if (downListener != null)
			downListener.onScrollChanged(t, oldt);
	}
}
