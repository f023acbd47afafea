/*
 * Posted to the UI thread after products are replaced; it tells the list adapter to redraw.
 */
package com.mimerex.components.store;

final class ProductsAdapterRefresher implements Runnable {
	final ProductsResponseHandler handler;

	ProductsAdapterRefresher(final ProductsResponseHandler p) {
		handler = p;
	}

	@Override
	public final void run() {
		handler.list.dataSource.notifyDataSetChanged();
	}
}
