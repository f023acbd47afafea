/*
 * Reads and writes UTF-8 text in the app's files directory, in assets or from any stream. All
 * readers share read(), which consumes the stream to its end and always closes it. Writers and
 * readers swallow IOException: readers return null and writers do nothing.
 */
package com.welrivo.utils.storage;

import android.content.Context;
import android.content.res.AssetManager;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * UTF-8 text files; readers return null when the file can't be read.
 */
public final class StorageUtils {

	/**
	 * The app's files directory, ending with a separator.
	 */
	public static String getStoragePath(Context context) {
		// The trailing separator lets callers append a file name directly, as saveString does.
		return context.getFilesDir().getPath() + File.separator;
	}

	/**
	 * Writes value to the file name under the storage path.
	 */
	public static void saveString(String name, String value, Context context) {
		writeText(value, getStoragePath(context) + name);
	}

	/**
	 * Writes data to the file at path, creating its folders.
	 */
	public static void writeText(String data, String path) {
		OutputStream out = null;
		try {
			File file = new File(path);
			// A path with no folder part has a null parent, so nothing is created. The file is
			// opened only after its folders exist.
			if (file.getParentFile() != null)
				file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			out.write(data.getBytes("UTF-8"));
		} catch (IOException e) {
		} finally {
			// Closing runs whether or not the write succeeded, and close errors are ignored.
			if (out != null)
				try {
					out.close();
				} catch (IOException e) {
				}
		}
	}

	public static String readFile(String path) {
		try {
			return read(new FileInputStream(path));
		} catch (IOException e) {
			return null;
		}
	}

	public static String readAsset(String name, AssetManager assets) {
		try {
			return read(assets.open(name));
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * The stream's whole text as UTF-8; the stream is closed.
	 */
	public static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// read() returns -1 at the end of the stream and ends the loop. Chunks of up to 4096
			// bytes are gathered in memory and decoded together, so a multi-byte UTF-8 character
			// split across chunks still decodes correctly.
			while ((n = in.read(buffer)) > 0)
				out.write(buffer, 0, n);
			return out.toString("UTF-8");
		} finally {
			// The stream is closed here even when read throws, so callers that pass a stream never
			// close it themselves.
			in.close();
		}
	}
}
