/*
 * Posted on a failed login with retry off; it rebuilds the login pager view.
 */
package com.mimerex.components.store;

final class LoginErrorRunnable implements Runnable {
	final LoginResponseHandler owner;

	LoginErrorRunnable(final LoginResponseHandler loginResponseHandler) {
		this.owner = loginResponseHandler;
	}

	public final void run() {
		this.owner.login.addPagerView();
	}
}
