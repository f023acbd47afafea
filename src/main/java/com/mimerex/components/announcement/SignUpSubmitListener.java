/*
 * Sends a registration request with the phone number, derived password, address, full name and
 * email. Phone, password, address and full name must be non-empty; email is optional and is sent
 * even when it is empty.
 */
package com.mimerex.components.announcement;

import android.view.View;

import com.mimerex.StringIds;
import com.mimerex.net.ApiRequest;
import com.mimerex.net.RequestParam;

import java.util.Vector;

final class SignUpSubmitListener implements View.OnClickListener
{
	final SignUpView owner;

	SignUpSubmitListener(SignUpView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		String phone = owner.phoneField.getText().toString();
		String password = owner.passwordField.getText().toString();
		String address = owner.addressField.getText().toString();
		String fullName = owner.fullNameField.getText().toString();
		String email = owner.emailField.getText().toString();
		
		if(phone.length()>0 && password.length()>0 && address.length()>0 && fullName.length()>0)
		{

			// The value from getStoreKey is what the server receives, and also what
			// SignUpResponseListener compares the Password in the reply against.
			String storePassword =AnnouncementPaths.getStoreKey(password);
			String url=owner.link + "?action=register&module=Customer";

			Vector<RequestParam> req = new Vector<RequestParam>();
			req.add(new RequestParam("phone", phone));
			req.add(new RequestParam("password", storePassword));
			req.add(new RequestParam("address",address));
			req.add(new RequestParam("fullName",fullName));
			req.add(new RequestParam("email",email));
			

			ApiRequest request=new ApiRequest(url, ApiRequest.POST, owner.page, new SignUpResponseListener(owner, storePassword),req);

			request.showProgress();
			request.start();
		}
		else
		{
			owner.page.showMessage(owner.page.getString(StringIds.fill_form_please));
		}
	}
}
