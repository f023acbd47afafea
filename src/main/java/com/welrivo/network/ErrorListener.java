/*
 * Single-method callback through which the uploader reports the end of a request, whether it
 * succeeded or failed.
 */
package com.welrivo.network;

public interface ErrorListener {
	/**
	 * Called on the UI thread with the server's reply, or null when the request failed.
	 */
	void onError(String message);
}
