/*
 * Builds a skype: URI from the CallDialog's number_tel with the "?call" suffix and starts it from
 * the dialog's activity.
 */
package com.welrivo.UI.widget.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Starts a Skype call to the dialog's number. Any failure to start it is ignored.
 */
final class SkypeClickListener implements View.OnClickListener {
	final CallDialog caller;

	SkypeClickListener(CallDialog dialog) {
		this.caller = dialog;
	}

	@Override
	public final void onClick(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("skype:" + caller.number_tel + "?call"));
			// An ActivityNotFoundException, thrown when no app handles the scheme, lands in the
			// empty catch, so the tap does nothing.
			caller.activity.startActivity(intent);
		} catch (Exception ex) {
		}
	}
}
