/*
 * Callback that receives a JSONArray once it is available.
 */
package com.mimerex.components.store;

import org.json.JSONArray;

public interface JsonArrayListener {
	public abstract void onArrayReady(JSONArray array) ;
}
