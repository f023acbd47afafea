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
		// Dismisses the dialog first, then adds productJson, not productData, to the basket.
		d.dismiss();
		PlayStyleHelper.addToCart(owner.detail.productJson, owner.detail.basket,
				owner.detail.page);
	}
}
