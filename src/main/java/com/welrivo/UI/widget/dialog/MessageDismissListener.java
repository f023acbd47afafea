/*
 * Closes the message dialog when its OK button is clicked and no callback was given.
 */
package com.welrivo.UI.widget.dialog;

import android.view.View;

final class MessageDismissListener implements View.OnClickListener {
	final MessageDialog dialog;

	MessageDismissListener(MessageDialog msgDialog) {
		this.dialog = msgDialog;
	}

	@Override
	public final void onClick(View v) {
		this.dialog.dismiss();
	}
}
