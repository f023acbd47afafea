/*
 * Runs a search: the search URL is built from the message first, so that loadProducts then fetches
 * with it.
 */
package com.mimerex.components.store;

final class ProductsMessageRunnable implements Runnable {
	private final String message;
	final StoreProductsList list;

	ProductsMessageRunnable(final StoreProductsList p,
			final String text) {
		list = p;
		message = text;
	}

	@Override
	public final void run() {
		list.buildSearchUrl(message);
		list.loadProducts();
	}
}
