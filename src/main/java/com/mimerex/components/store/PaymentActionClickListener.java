/*
 * Click handler that calls StorePayment.refresh with the payment it was built for.
 */
package com.mimerex.components.store;

import android.view.View;

final class PaymentActionClickListener implements View.OnClickListener {
	final StorePayment payment;

	PaymentActionClickListener(final StorePayment p) {
		payment = p;
	}

	@Override
	public final void onClick(final View v) {
		StorePayment.refresh(payment);
	}
}
