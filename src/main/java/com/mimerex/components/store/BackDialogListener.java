/*
 * Back action of the buy dialog: dismisses the dialog first, then leaves the page through
 * onBackPressed.
 */
package com.mimerex.components.store;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class BackDialogListener implements DialogCallback {
	final AddToCartClickListener owner;

	BackDialogListener(final AddToCartClickListener a) {
		owner = a;
	}

	@Override
	public final void onDialogAction(final Dialog d) {
		d.dismiss();
		owner.detail.page.onBackPressed();
	}
}
