/*
 * Posted on the UI thread once login succeeds, online or through saved credentials; it moves the
 * login screen on.
 */
package com.mimerex.components.store;

final class LoginSuccessRunnable implements Runnable {
	final LoginResponseHandler owner;

	LoginSuccessRunnable(final LoginResponseHandler loginResponseHandler) {
		this.owner = loginResponseHandler;
	}

	public final void run() {
		this.owner.login.continueAfterLogin();
	}
}
