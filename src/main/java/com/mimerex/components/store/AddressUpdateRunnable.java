/*
 * On the UI thread, hands payment.addresses to addressListener, defaults the selection to the last
 * address when none is chosen, and then reports the selection.
 */
package com.mimerex.components.store;

final class AddressUpdateRunnable implements Runnable {
	final AddressResponseHandler handler;

	AddressUpdateRunnable(final AddressResponseHandler h) {
		handler = h;
	}

	@Override
	public final void run() {
		if (handler.payment.addressListener != null)
			handler.payment.addressListener.onArrayReady(handler.payment.addresses);
		// With 3 addresses and selectedIndex -1, this picks index 2; an empty array gives -1
		// again.
		if (handler.payment.selectedIndex < 0 && handler.payment.addresses != null)
			handler.payment.selectedIndex = handler.payment.addresses.length() - 1;
		if (handler.payment.selectionListener != null)
			handler.payment.selectionListener.onSelected(
					handler.payment.addresses, handler.payment.selectedIndex);
	}
}
