/*
 * Sends the entered email or phone number to the server as a forgetPassword request, and passes
 * the reply to ForgetPasswordResponseListener.
 */
package com.mimerex.components.announcement;

import android.app.Dialog;
import android.net.Uri;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.mimerex.net.ApiRequest;

final class ForgetPasswordDialogListener implements DialogCallback
{

	final ForgetPasswordClickListener owner;

	ForgetPasswordDialogListener(ForgetPasswordClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onDialogAction(Dialog dialog)
	{
		EditTextDialog dlg = (EditTextDialog) dialog;
		
		// Uri.encode escapes the input so that characters such as spaces or & cannot break the
		// query string.
		String url = owner.owner.link
				+ "?action=forgetPassword&module=Customer&userName="+Uri.encode(dlg.getInputText());
		
		// The dialog is dismissed before the request starts, so it is already gone when the
		// response arrives.
		dialog.dismiss();
		
		ApiRequest request = new ApiRequest(url, owner.owner.page,new ForgetPasswordResponseListener(this));
		request.showProgress();
		request.start();
	}
}
