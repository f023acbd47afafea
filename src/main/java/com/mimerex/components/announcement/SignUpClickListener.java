/*
 * Switches from sign-in to the sign-up form through the sign-in view's container callback.
 */
package com.mimerex.components.announcement;

import android.view.View;

final class SignUpClickListener implements View.OnClickListener
{

	final SignInView owner;

	SignUpClickListener(SignInView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		owner.callback.showSignUp();
	}

}
