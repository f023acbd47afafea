/*
 * Handles the confirm dialog's OK button by running the OK callback when one is set and otherwise
 * dismissing. A callback has to dismiss the dialog itself.
 */
package com.welrivo.UI.widget.dialog;

import android.view.View;

final class OkClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	OkClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.okCallback != null)
			dialog.okCallback.onDialogAction(dialog);
		else
			dialog.dismiss();
	}
}
