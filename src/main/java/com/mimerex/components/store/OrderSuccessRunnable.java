/*
 * Finishes a placed order on the UI thread: it records that a payment happened, clears the cart,
 * refreshes the basket button, leaves the preview screen and shows the success dialog with the
 * order id.
 */
package com.mimerex.components.store;

import com.welrivo.utils.prefs.AppPreferences;
import com.mimerex.StringIds;

final class OrderSuccessRunnable implements Runnable {
	final OrderCreatedResponseHandler owner;
	private final String orderId;

	OrderSuccessRunnable(final OrderCreatedResponseHandler orderCreatedResponseHandler,
			final String orderId) {
		this.owner = orderCreatedResponseHandler;
		this.orderId = orderId;
	}

	/**
	 * The steps run in order: the flag is saved and the cart is cleared before leaving, so the
	 * basket button already shows the empty cart.
	 */
	public final void run() {
		// save pay condition
		new AppPreferences(this.owner.preview.activity)
				.put("isPayedBefor", "true");
		
		// clear the cart
		PlayStyleHelper.clearCart(this.owner.preview.activity);
		StoreBasketButton.refresh(this.owner.preview.activity);
		// go back
		this.owner.preview.activity.onBackPressed();
		// The "???" marker in msg_add_success is replaced by the order id; for id 57 the dialog
		// shows 57 in its place.
		this.owner.preview.activity.showDialog(this.owner.preview.activity
				.getString(StringIds.msg_add_success).replace("???", this.orderId), "", new OrderSuccessDialogListener(this));
	}
}
