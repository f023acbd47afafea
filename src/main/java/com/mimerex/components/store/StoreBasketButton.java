/*
 * Leaves the updating of the basket totals for the given page to StoreState.refreshTotals.
 */
package com.mimerex.components.store;

import com.mimerex.FirstPage;

/**
 * Shows the basket's count and total on the basket bars of the store pages.
 */
public final class StoreBasketButton {
	public static void refresh(FirstPage page) {
		StoreState.refreshTotals(page);
	}
}
