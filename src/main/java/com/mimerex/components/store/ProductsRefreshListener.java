/*
 * Called by StoreData after its specific-prices request ends, whether or not that request
 * succeeded.
 */
package com.mimerex.components.store;

/**
 * Told when the store data a product list needs (its specific prices) is ready.
 */
public interface ProductsRefreshListener {
	public abstract void refresh();
}
