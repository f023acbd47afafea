/*
 * Jumps the payment pager to its last page when the tapped view's Integer tag is 0 or 1.
 */
package com.mimerex.components.store;

import android.view.View;

final class PaymentPageClickListener implements
		View.OnClickListener {
	final StorePayment payment;

	PaymentPageClickListener(final StorePayment p) {
		payment = p;
	}

	@Override
	public final void onClick(final View v) {
		final int tag = ((Integer) v.getTag()).intValue();
		// nr mirrors the tag from the end. With pageCount 4, tag 0 gives 3 and tag 1 gives 2, and
		// both jump; tag 2 gives 1 and does nothing.
		final int nr = this.payment.pageCount - tag - 1;
		if (nr == this.payment.pageCount -1 ||
				nr == this.payment.pageCount -2)
			this.payment.setCurrentItem(this.payment.pageCount -1, true);
	}
}
