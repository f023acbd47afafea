/*
 * Receives the whole address array together with the chosen index, so the listener can read the
 * chosen address itself.
 */
package com.mimerex.components.store;

import org.json.JSONArray;

/**
 * Told which of the customer's addresses is selected; index is -1 when none is.
 */
public interface AddressSelectionListener {
	public abstract void onSelected(JSONArray addresses, int index);
}
