/*
 * Holds its EditTextDialog so that a click can call dismiss on it and do nothing else.
 */
package com.welrivo.UI.widget.dialog;

import android.view.View;

/**
 * OK button's action when there is no callback: just close.
 */
final class OkDismissClickListener implements View.OnClickListener {
	final EditTextDialog dialog;

	OkDismissClickListener(EditTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
