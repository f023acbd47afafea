package com.welrivo.UI.widget.dialog;

import android.view.View;

/**
 * OK button's action when there is no callback: just close.
 */
final class DismissClickListener2 implements View.OnClickListener {
	final EditTextDialog dialog;

	DismissClickListener2(EditTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
