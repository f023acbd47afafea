/*
 * Handles the confirm dialog's cancel button by running the cancel callback when one is set and
 * otherwise dismissing the dialog. A callback has to dismiss the dialog itself.
 */
package com.welrivo.UI.widget.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	CancelClickListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.cancelCallback != null)
			dialog.cancelCallback.onDialogAction(dialog);
		else
			dialog.dismiss();
	}
}
