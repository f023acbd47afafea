/*
 * Resets the payment pages first, then hands payment.addresses to addressListener, then updates
 * the display and the buttons.
 */
package com.mimerex.components.store;

final class PaymentUpdateRunnable implements Runnable {
	final StorePayment payment;

	PaymentUpdateRunnable(final StorePayment p) {
		payment = p;
	}

	@Override
	public final void run() {
		payment.resetPages();
		if (payment.addressListener != null)
			payment.addressListener.onArrayReady(payment.addresses);

		payment.updateDisplay();
		payment.updateButtons();
	}
}
