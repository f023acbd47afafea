/*
 * Handles the server's reply to a registration with the same checks as login. A JSON reply whose
 * Password equals the value sent means success: the full name, customer id, phone number and that
 * value are saved to preferences, and an AnnouncementRefreshTask for the sign-up view is posted to
 * the UI thread. A mismatch shows the invalid-login message. A reply that isn't JSON, or that
 * lacks a required field, is shown as raw text. A null or empty reply shows the internet error.
 */
package com.mimerex.components.announcement;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.network.RequestHandle;
import com.welrivo.utils.prefs.AppPreferences;
import com.welrivo.utils.prefs.PrefEntry;
import com.mimerex.StringIds;
import com.mimerex.net.RequestCallback;
import com.mimerex.subtitle.SubtitleUtils;

final class SignUpResponseListener implements RequestCallback
{
	final SignUpView owner;
	private final String password;

	SignUpResponseListener(SignUpView owner, String password)
	{
		this.owner = owner;
		this.password = password;
	}

	@Override
	public final void onResponse(RequestHandle requestHandle, String content)
	{
		requestHandle.cancel();

		if (content != null)
		{
			if (content.length() > 0)
			{
				try
				{
					JSONObject json = new JSONObject(content);
					String serverPassword = SubtitleUtils.optString(json,
							"Password", "");
					if (this.password.compareTo(serverPassword) != 0)
					{
						owner.page.showMessage(owner.page
								.getString(StringIds.msg_invalid_login));
					}
					else
					{
						AppPreferences preferences = new AppPreferences(
								owner.page);
						// The entries are gathered first and saved together, so a missing
						// FullName, CustomerId or Phone throws before anything is written.
						Vector<PrefEntry> res = new Vector<PrefEntry>();
						res.addElement(new PrefEntry("ann_fullName", json
								.getString("FullName")));
						res.addElement(new PrefEntry("ann_userId", json
								.getString("CustomerId")));
						res.addElement(new PrefEntry("ann_userName", json
								.getString("Phone")));
						res.addElement(new PrefEntry("ann_userPassword",
								this.password));
						preferences.saveAll(res);
						// The follow-up task is posted to the UI thread, since it works on views.
						owner.page.runOnUiThread(new AnnouncementRefreshTask(
								owner));
					}
				}
				catch (JSONException e)
				{
					owner.page.showMessage(content);

				}
			}
			else
			{
				owner.page.showMessage(owner.page
						.getString(StringIds.internet_error));
			}
		}
		else
		{
			owner.page.showMessage(owner.page.getString(StringIds.internet_error));
		}
	}
}
