/*
 * Runnable that calls the page's showUpdateToast, with the style fixed at construction, on
 * whichever thread runs it.
 */
package com.mimerex.page;

import com.welrivo.UI.widget.toast.ToastStyle;

final class UpdateToastRunnable implements Runnable {
	private final PageFragment page;
	private final ToastStyle style;

	UpdateToastRunnable(PageFragment page, ToastStyle style) {
		this.page = page;
		this.style = style;
	}

	@Override
	public final void run() {
		page.showUpdateToast(style);
	}
}
