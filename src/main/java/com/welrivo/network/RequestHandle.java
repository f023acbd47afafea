/*
 * Base for requests: it holds the caller's Context and a Handler on the main looper, and it moves
 * UI work onto that looper. showProgress, cancel and post may be called from any thread. Their
 * runnables run on the UI thread in the order they were posted, so a showProgress followed by
 * cancel always shows first and then dismisses. The progress field is read and written only inside
 * ProgressToggle.run, which always runs on the main looper.
 */
package com.welrivo.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.welrivo.UI.widget.dialog.ProgressDialog;
import com.welrivo.utils.storage.StorageUtils;
import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * A running request as its callback sees it. Its progress dialog is shown and dismissed on the UI
 * thread, whichever thread asks.
 */
public class RequestHandle {
	protected final Context context;
	/**
	 * Bound to the main looper instead of the calling thread's looper, so a worker thread without
	 * a looper can still post.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Non-null exactly while this handle's dialog is showing. It is touched only on the UI thread.
	 */
	private Dialog progress;

	public RequestHandle(Context context) {
		this.context = context;
	}

	/**
	 * Shows a progress dialog over the activity until cancel is called.
	 */
	public final void showProgress() {
		// Contexts that are not Activities get no dialog. For them cancel() then finds progress
		// null and does nothing.
		if (context instanceof Activity)
			handler.post(new ProgressToggle(true));
	}

	/**
	 * Dismisses the progress dialog, if one is showing.
	 */
	public final void cancel() {
		// Nothing is checked here: a cancel with no dialog showing reaches ProgressToggle and is
		// ignored there.
		handler.post(new ProgressToggle(false));
	}

	protected final void post(Runnable runnable) {
		handler.post(runnable);
	}

	/**
	 * The reply body as UTF-8 text; an HTTP error status throws IOException.
	 */
	protected static String readReply(HttpURLConnection connection) throws IOException {
		// StorageUtils.read closes the input stream even when reading fails, so callers do not
		// close it.
		return StorageUtils.read(connection.getInputStream());
	}

	private final class ProgressToggle implements Runnable {
		private final boolean show;

		ProgressToggle(boolean show) {
			this.show = show;
		}

		@Override
		public final void run() {
			// A second show while a dialog is up does nothing, and so does a dismiss when none is
			// up. Repeated or unmatched calls never stack dialogs or dismiss twice.
			if (show && progress == null) {
				progress = new ProgressDialog(context);
				progress.show();
			} else if (!show && progress != null) {
				progress.dismiss();
				progress = null;
			}
		}
	}
}
