/*
 * Forwards the click straight to continueAfterLogin on the login screen.
 */
package com.mimerex.components.store;

import android.view.View;

final class LoginButtonListener implements View.OnClickListener {
	final StoreLogin login;

	LoginButtonListener(final StoreLogin login) {
		this.login = login;
	}

	public final void onClick(final View paramView) {
		this.login.continueAfterLogin();
	}
}
