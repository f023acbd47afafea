/*
 * Moves the login screen to page index 0 with the flag set to true; ShowSecondTabListener does the
 * same for index 1.
 */
package com.mimerex.components.store;

import android.view.View;

/**
 * Listens to clicks and shows the first tab
 */
final class ShowFirstTabListener implements View.OnClickListener {
	final StoreLogin login;

	ShowFirstTabListener(final StoreLogin login) {
		this.login = login;
	}

	public final void onClick(final View paramView) {
		this.login.setCurrentItem(0, true);
	}
}
