/*
 * Hands a URL to whichever installed app handles ACTION_VIEW for it.
 */
package com.welrivo.utils.links;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class LinkUtils {

	/**
	 * Opens url in the app that views it, usually the browser; nothing happens when none can.
	 */
	public static void openLink(String url, Context context) {
		try {
			// Uri.parse does not validate the text. When no activity matches, the
			// ActivityNotFoundException is swallowed, so the call simply has no effect.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
		}
	}
}
