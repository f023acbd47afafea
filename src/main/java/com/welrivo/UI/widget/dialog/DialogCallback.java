/*
 * Single action hook that the button listeners call with the dialog whose button was pressed.
 */
package com.welrivo.UI.widget.dialog;

import android.app.Dialog;

public interface DialogCallback {
	void onDialogAction(Dialog dialog);
}
