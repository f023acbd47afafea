/*
 * Closes the edit-text dialog when clicked; the cancel button uses it when the cancelListener
 * field is null.
 */
package com.welrivo.UI.widget.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final EditTextDialog dialog;

	DismissClickListener(EditTextDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
