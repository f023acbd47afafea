/*
 * Sends form fields and bitmaps to a URL as one multipart/form-data POST on a new thread. The
 * caller builds the uploader and calls start(). start() records it as the current upload and runs
 * run() on a worker thread. run() builds the body in upload(), then posts the reply text, or null,
 * back through RequestHandle's main-thread handler to the listener. The static current field is
 * shared by all instances, so hideProgress() always acts on the upload that was started last.
 */
package com.welrivo.network;

import android.content.Context;
import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;
import org.json.JSONObject;

/**
 * Posts each field of info as a text part and each image as a JPEG part named "image0",
 * "image1", ... in one multipart/form-data request, off the UI thread. The reply, or null on
 * failure, goes to the listener on the UI thread.
 */
public final class MultipartUploader extends RequestHandle implements Runnable {
	/**
	 * Written before every part and, with "--" appended, once after the last part. It must not
	 * occur inside any field value or JPEG data, or the server would split the body in the wrong
	 * place.
	 */
	private static final String BOUNDARY = "----welrivoBoundary7MA4YWxkTrZu0gW";
	/**
	 * Overwritten by each start(), so an earlier upload whose progress is still showing can no
	 * longer be reached through hideProgress().
	 */
	private static MultipartUploader current;
	private final String url;
	private final ErrorListener listener;
	private final JSONObject info;
	private final Vector<Bitmap> images;

	public MultipartUploader(String url, ErrorListener listener, Context context,
			JSONObject info, Vector<Bitmap> images) {
		super(context);
		this.url = url;
		this.listener = listener;
		this.info = info;
		this.images = images;
	}

	/**
	 * Dismisses the progress of the last started upload.
	 */
	public static void hideProgress() {
		if (current != null)
			current.cancel();
	}

	public void start() {
		// Set before the thread starts, so hideProgress() called right after start() already sees
		// this upload.
		current = this;
		new Thread(this).start();
	}

	@Override
	public void run() {
		// The network work stays on the worker thread; only the ErrorPost is handed to the main
		// looper, so the listener always runs on the UI thread.
		post(new ErrorPost(upload()));
	}

	private String upload() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "multipart/form-data; boundary="
					+ BOUNDARY);
			DataOutputStream out = new DataOutputStream(connection.getOutputStream());
			// One text part is written per key, in the order the JSONObject yields its keys.
			// optString writes non-string values such as numbers or booleans as their text.
			Iterator<String> keys = info.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + key
						+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"
						+ info.optString(key) + "\r\n").getBytes("UTF-8"));
			}
			for (int i = 0; i < images.size(); i++) {
				// Each image is compressed whole into memory at JPEG quality 90 before its headers
				// are written, so one bitmap's bytes are held twice for a short time. Parts are
				// named by index: the third bitmap becomes field "image2" with file name
				// "image2.jpg".
				ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
				images.elementAt(i).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
				out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"image"
						+ i + "\"; filename=\"image" + i
						+ ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
				jpeg.writeTo(out);
				out.write("\r\n".getBytes("UTF-8"));
			}
			// This closing delimiter is written even when info and images are both empty, so the
			// body is then just "--" + BOUNDARY + "--".
			out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			// Closing the stream ends the request body. Only after that does readReply read the
			// status and reply.
			out.close();
			return readReply(connection);
		} catch (IOException e) {
			return null;
		}
	}

	private final class ErrorPost implements Runnable {
		private final String message;

		ErrorPost(String message) {
			this.message = message;
		}

		@Override
		public final void run() {
			listener.onError(message);
		}
	}
}
