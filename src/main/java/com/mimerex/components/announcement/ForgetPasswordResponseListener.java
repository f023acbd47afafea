/*
 * Shows the server's reply to a password reset request exactly as received, after cancelling the
 * request handle; the owner chain leads back to the sign-in view's page.
 */
package com.mimerex.components.announcement;

import com.welrivo.network.RequestHandle;
import com.mimerex.net.RequestCallback;

final class ForgetPasswordResponseListener implements RequestCallback
{

	final ForgetPasswordDialogListener owner;

	ForgetPasswordResponseListener(ForgetPasswordDialogListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onResponse(RequestHandle handle, String content)
	{
		handle.cancel();
		owner.owner.owner.page.showMessage(content);
	}

}
