/*
 * Forwards a click on the message dialog's OK button to its callback, passing the dialog itself.
 */
package com.welrivo.UI.widget.dialog;

import android.view.View;

final class MessageCallbackListener implements View.OnClickListener {
	final MessageDialog dialog;

	MessageCallbackListener(MessageDialog msgDialog) {
		this.dialog = msgDialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.callback.onDialogAction(dialog);
	}
}
