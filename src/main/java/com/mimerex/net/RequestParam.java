/*
 * One immutable name and value pair, form-encoded into an ApiRequest POST body.
 */
package com.mimerex.net;

public final class RequestParam {
	public final String name;
	public final String value;

	public RequestParam(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
