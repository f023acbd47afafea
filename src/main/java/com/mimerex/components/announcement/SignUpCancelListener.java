/*
 * Leaves the sign-up form by asking the container to show the sign-in view.
 */
package com.mimerex.components.announcement;

import android.view.View;

final class SignUpCancelListener implements View.OnClickListener
{

	final SignUpView owner;

	SignUpCancelListener(SignUpView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		owner.listener.showSignIn();
	}

}
