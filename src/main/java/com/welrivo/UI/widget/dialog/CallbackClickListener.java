/*
 * Forwards a click on the edit dialog's OK button to the dialog's callback, passing the dialog
 * itself so the callback can read its input.
 */
package com.welrivo.UI.widget.dialog;

import android.view.View;

final class CallbackClickListener implements View.OnClickListener {
	final EditTextDialog dialog;

	CallbackClickListener(EditTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.callback.onDialogAction(dialog);
	}
}
