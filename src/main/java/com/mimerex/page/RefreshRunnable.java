/*
 * Rebuilds a page: it makes a new PageFragment with the old one's id and first page, copies over
 * its text and params, and asks firstPage to swap it in.
 */
package com.mimerex.page;

/**
 * Builds the page anew from its text and params in place of the current one.
 */
final class RefreshRunnable implements Runnable {
	private final PageFragment page;

	RefreshRunnable(PageFragment page) {
		this.page = page;
	}

	@Override
	public final void run() {
		PageFragment fresh = new PageFragment(page.pageId, page.firstPage);
		fresh.pageText = page.pageText;
		fresh.pageParams = page.pageParams;
		// Only the id, first page, text and params carry over to the new fragment; no other state
		// of the old one does.
		page.firstPage.replaceFragment(fresh);
	}
}
