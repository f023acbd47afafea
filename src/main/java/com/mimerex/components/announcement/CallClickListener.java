package com.mimerex.components.announcement;

import android.view.View;

import com.welrivo.UI.widget.dialog.CallDialog;

/**
 * Offers the ways to call the number stored as the button's tag. Before the details arrive the
 * tag is null and a tap does nothing.
 */
final class CallClickListener implements View.OnClickListener {
	final AnnouncementDetailDialog dialog;

	CallClickListener(AnnouncementDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (view.getTag() != null)
			new CallDialog(this.dialog.activity, view.getTag().toString()).show();
	}
}
