/*
 * Click handler that starts checkout through PlayStyleHelper.addToCart with the shop settings,
 * navigator and page kept in StoreState, so the empty-basket and login checks there apply.
 */
package com.mimerex.components.store;

import android.view.View;

/**
 * The basket bar's send button: goes on to the checkout.
 */
final class SendClickListener implements View.OnClickListener {
	final StoreState state;

	SendClickListener(final StoreState state) {
		this.state = state;
	}

	@Override
	public final void onClick(final View v) {
		PlayStyleHelper.addToCart(state.shopSettings, state.basket, state.page);
	}
}
