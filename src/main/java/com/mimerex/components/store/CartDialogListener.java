package com.mimerex.components.store;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class CartDialogListener implements DialogCallback {
	final AddToCartClickListener owner;

	CartDialogListener(final AddToCartClickListener a) {
		owner = a;
	}

	@Override
	public final void onDialogAction(final Dialog d) {
		// Dismisses the dialog first, then goes on to the checkout with the shop settings.
		d.dismiss();
		PlayStyleHelper.addToCart(owner.detail.shopSettings, owner.detail.basket,
				owner.detail.page);
	}
}
