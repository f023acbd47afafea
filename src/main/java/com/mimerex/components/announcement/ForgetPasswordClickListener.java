/*
 * Shows a text-input dialog asking for an email or phone number. ForgetPasswordDialogListener
 * handles its confirm action and sends a password reset request through the sign-in view's link.
 */
package com.mimerex.components.announcement;

import android.view.View;

import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.mimerex.LayoutIds;
import com.mimerex.StringIds;

final class ForgetPasswordClickListener implements View.OnClickListener
{
	final SignInView owner;

	ForgetPasswordClickListener(SignInView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		EditTextDialog dialog = new EditTextDialog(
				owner.page,
				"",
				owner.page.getString(StringIds.email_or_phone),
				new ForgetPasswordDialogListener(this), LayoutIds.dialog_forget_password);
		
		dialog.show();
	}
}
