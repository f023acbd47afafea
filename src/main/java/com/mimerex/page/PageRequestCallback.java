/*
 * Request callback bound to one PageFragment. Each response body goes straight to that fragment's
 * pageHelper.onPageDownloaded, unchanged.
 */
package com.mimerex.page;

import com.welrivo.network.RequestHandle;
import com.mimerex.net.RequestCallback;

/**
 * Hands a downloaded page to the page's helper.
 */
final class PageRequestCallback implements RequestCallback {
	private final PageFragment page;

	PageRequestCallback(PageFragment page) {
		this.page = page;
	}

	@Override
	public final void onResponse(RequestHandle handle, String body) {
		page.pageHelper.onPageDownloaded(body);
	}
}
