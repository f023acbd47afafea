package com.welrivo.UI.widget.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens Viber's chat for the dialog's number. Any failure to start it is ignored.
 */
final class ViberClickListener implements View.OnClickListener {
	final CallDialog caller;

	ViberClickListener(CallDialog dialog) {
		this.caller = dialog;
	}

	@Override
	public final void onClick(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("viber://chat?number=" + caller.number_tel));
			// An ActivityNotFoundException, thrown when no app handles the scheme, lands in the
			// empty catch, so the tap does nothing.
			caller.activity.startActivity(intent);
		} catch (Exception ex) {
		}
	}
}
