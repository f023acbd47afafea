/*
 * Starts a phone call to the owning CallDialog's number when its row is clicked, launching an
 * ACTION_CALL intent from the dialog's activity.
 */
package com.welrivo.UI.widget.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class CallClickListener implements View.OnClickListener {
	final CallDialog caller;

	CallClickListener(CallDialog dialog) {
		this.caller = dialog;
	}

	@Override
	public final void onClick(View v) {
		// If the call activity cannot be started, the exception is caught and ignored, so the
		// click has no visible effect.
		try {
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + caller.number_tel));
			caller.activity.startActivity(intent);
		} catch (Exception ex) {
		}
	}
}
