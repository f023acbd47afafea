/*
 * Sends one HTTP request with HttpURLConnection and hands the reply text to a RequestCallback. The
 * caller sets wsKey and body and then calls start or run. run calls request, which adds Basic
 * authentication and writes the POST body when needed, passes the result to the callback and
 * finally calls cancel.
 */
package com.mimerex.net;

import android.content.Context;
import android.util.Base64;
import com.welrivo.network.RequestHandle;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Vector;

/**
 * An HTTP request whose reply body, or null on failure, goes to the callback on the thread that
 * runs it. Method 0 is GET, 1 is POST; a POST sends body as XML, or else the params
 * form-encoded.
 */
public final class ApiRequest extends RequestHandle implements Runnable {
	public static final int GET = 0;
	public static final int POST = 1;
	/** Sent as the user name of HTTP Basic authentication when set. */
	public String wsKey;
	public String body;
	private final String url;
	private final int method;
	private final RequestCallback callback;
	private final Vector<RequestParam> params;

	public ApiRequest(String url, Context context, RequestCallback callback) {
		this(url, GET, context, callback, null);
	}

	public ApiRequest(String url, int method, Context context, RequestCallback callback) {
		this(url, method, context, callback, null);
	}

	public ApiRequest(String url, int method, Context context, RequestCallback callback,
			Vector<RequestParam> params) {
		super(context);
		this.url = url;
		this.method = method;
		this.callback = callback;
		this.params = params;
	}

	/**
	 * Runs the request on a new thread.
	 */
	public void start() {
		new Thread(this).start();
	}

	/**
	 * Runs the request on this thread; the progress, if shown, is dismissed afterwards.
	 */
	@Override
	public void run() {
		try {
			// Only an IOException in request becomes a null reply; any other exception leaves run
			// without the callback being called, but cancel still runs.
			callback.onResponse(this, request());
		} finally {
			cancel();
		}
	}

	private String request() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// The user name is wsKey and the password is empty, so the header carries the Base64
			// of wsKey followed by a colon.
			if (wsKey != null && wsKey.length() > 0)
				connection.setRequestProperty("Authorization", "Basic "
						+ Base64.encodeToString((wsKey + ":").getBytes("UTF-8"), Base64.NO_WRAP));
			if (method == POST) {
				String data;
				// A set body wins; params are sent only when body is null.
				if (body != null) {
					connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
					data = body;
				} else {
					connection.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					data = encode(params);
				}
				// A GET needs no setup, since GET is HttpURLConnection's default method.
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(data.getBytes("UTF-8"));
				out.close();
			}
			return readReply(connection);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Joins the params as name=value pairs with '&', encoding both in UTF-8: "q" with "a b" and
	 * "n" with null give q=a+b&n=. A null list gives an empty body.
	 */
	private static String encode(Vector<RequestParam> params) throws IOException {
		StringBuilder data = new StringBuilder();
		if (params != null)
			for (RequestParam param : params) {
				if (data.length() > 0)
					data.append('&');
				data.append(URLEncoder.encode(param.name, "UTF-8")).append('=')
						.append(URLEncoder.encode(param.value == null ? "" : param.value, "UTF-8"));
			}
		return data.toString();
	}
}
