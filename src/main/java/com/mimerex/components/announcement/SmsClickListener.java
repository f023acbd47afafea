/*
 * Starts an SMS with an empty body to the phone number stored as the clicked button's tag. Until
 * DetailRefreshRunnable sets that tag, clicks do nothing.
 */
package com.mimerex.components.announcement;

import android.view.View;

import com.welrivo.utils.sms.SmsUtils;

final class SmsClickListener implements View.OnClickListener {
	final AnnouncementDetailDialog dialog;

	SmsClickListener(AnnouncementDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (view.getTag() != null)
			SmsUtils.sendSms(this.dialog.activity, view.getTag().toString(), "");
	}
}
