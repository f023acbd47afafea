/*
 * Receives an ApiRequest's outcome; the handle passed is the request itself.
 */
package com.mimerex.net;

import com.welrivo.network.RequestHandle;

public interface RequestCallback {
	/**
	 * Called on the request's thread with the reply body, or null when the request failed.
	 */
	void onResponse(RequestHandle handle, String response);
}
