/*
 * Sends a login request with the user name and the value that AnnouncementPaths.getStoreKey
 * derives from the password, but only when both fields are non-empty.
 */
package com.mimerex.components.announcement;

import android.view.View;

import com.mimerex.StringIds;
import com.mimerex.net.ApiRequest;
import com.mimerex.net.RequestParam;

import java.util.Vector;

final class SignInClickListener implements View.OnClickListener
{

	final SignInView owner;

	SignInClickListener(SignInView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		String userName=owner.userNameField.getText().toString();
		String password=owner.passwordField.getText().toString();
		if(userName.length()>0 && password.length()>0)
		{

			// This derived value is both what the server receives and what SignInResponseListener
			// compares against the Password field of the reply.
			String storePassword =AnnouncementPaths.getStoreKey(password);
			String url=owner.link + "?action=login&module=Customer";

			Vector<RequestParam> req = new Vector<RequestParam>();
			req.add(new RequestParam("userName", userName));
			req.add(new RequestParam("password", storePassword));

			ApiRequest request=new ApiRequest(url, ApiRequest.POST, owner.page, new SignInResponseListener(owner, storePassword),req);

			request.showProgress();
			request.start();
		}
		else
		{
			owner.page.showMessage(owner.page.getString(StringIds.fill_form_please));
		}
	}

}
