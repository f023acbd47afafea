/*
 * Runs on the UI thread after a successful login and asks the container to switch to the
 * announcement add view.
 */
package com.mimerex.components.announcement;

final class SignInSuccessRunnable implements Runnable
{
	final SignInView owner;

	SignInSuccessRunnable(SignInView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		owner.callback.showAddView();
	}
}
