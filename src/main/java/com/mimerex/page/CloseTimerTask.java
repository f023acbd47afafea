/*
 * Lets a java.util.Timer trigger page navigation, which must happen on the UI thread.
 */
package com.mimerex.page;

import java.util.TimerTask;

/**
 * Runs first on the Timer thread, which posts it to the UI thread to open the next page.
 */
final class CloseTimerTask extends TimerTask {
	private final PageFragment page;
	private final String nextPageId;
	private final String nextPageOnline;
	private final String onlineErrorMessage;
	private boolean posted;

	CloseTimerTask(PageFragment page, String nextPageId, String nextPageOnline, String onlineErrorMessage) {
		this.page = page;
		this.nextPageId = nextPageId;
		this.nextPageOnline = nextPageOnline;
		this.onlineErrorMessage = onlineErrorMessage;
	}

	@Override
	public final void run() {
		// The same task object runs twice: posted marks the first run, on the Timer thread, so the
		// second run, on the UI thread, calls openNextPage.
		if (!posted) {
			posted = true;
			page.firstPage.runOnUiThread(this);
		} else {
			page.openNextPage(nextPageId, nextPageOnline, onlineErrorMessage);
		}
	}
}
