/*
 * Click handler that submits the payment through StorePayment.submit.
 */
package com.mimerex.components.store;

import android.view.View;

final class PaymentSubmitClickListener implements View.OnClickListener {
	final StorePayment payment;

	PaymentSubmitClickListener(final StorePayment p) {
		payment = p;
	}

	@Override
	public final void onClick(final View v) {
		payment.submit();
	}
}
