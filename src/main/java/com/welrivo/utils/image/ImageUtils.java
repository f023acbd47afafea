/*
 * Static helpers that turn an asset, a URL, a file path or a page image name into a Bitmap or
 * Drawable. Stream-based loaders always close their stream in finally through close(), whatever
 * the outcome.
 */
package com.welrivo.utils.image;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import com.mimerex.subtitle.SubtitleUtils;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap decoding; each method returns null when the image can't be read.
 */
public final class ImageUtils {

	/**
	 * Decodes the asset name.
	 */
	public static Bitmap loadBitmap(String name, Context context, AssetManager assets) {
		InputStream in = null;
		try {
			in = assets.open(name);
			// decodeStream itself returns null for bytes it cannot decode, so both a read failure
			// and bad data give null.
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		} finally {
			close(in);
		}
	}

	/**
	 * Downloads and decodes the image at url; call it off the UI thread.
	 */
	public static Bitmap loadBitmap(String url) {
		InputStream in = null;
		try {
			// A malformed URL throws MalformedURLException, which is an IOException, so it also
			// ends in null. The connection runs on the calling thread.
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			in = connection.getInputStream();
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		} finally {
			close(in);
		}
	}

	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * The image name from the page cache directory or the assets, as a drawable.
	 */
	public static Drawable loadDrawable(Context context, String name) {
		Bitmap bitmap = SubtitleUtils.loadBitmap(name, context);
		// Passing the context's Resources gives the drawable that context's screen density.
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * Close errors are swallowed, so they never replace a bitmap already being returned.
	 */
	private static void close(InputStream in) {
		if (in != null)
			try {
				in.close();
			} catch (IOException e) {
			}
	}
}
