/*
 * Saves bitmaps to files and loads them back, one file per key. Every key maps to a file of that
 * exact name inside one subfolder of the app's cache directory, and each put overwrites the
 * earlier file.
 */
package com.welrivo.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps kept as files, one per key, in a folder of the application's cache directory.
 */
public class FileCache {
    private File dir;
    private Bitmap.CompressFormat format;

    public FileCache(Context context, String dirName, Bitmap.CompressFormat format) {
        // The folder is created here when the cache is built, and again on every put.
        this.dir = new File(context.getCacheDir(), dirName);
        this.format = format;
        dir.mkdirs();
    }

    /**
     * Returns null when the key has no file.
     */
    public Bitmap getBitmap(String key) {
        File file = new File(dir, key);
        // Checking for the file first turns a missing key into null without a decode attempt. An
        // existing file that cannot be decoded also gives null, from decodeFile.
        if (!file.exists())
            return null;
        return BitmapFactory.decodeFile(file.getPath());
    }

    public void putBitmap(String key, Bitmap bitmap) {
        if (bitmap == null)
            return;
        FileOutputStream out = null;
        try {
            // Re-created before each write because files in the cache directory may have been
            // removed since the constructor ran; mkdirs does nothing when the folder exists.
            dir.mkdirs();
            out = new FileOutputStream(new File(dir, key));
            // Quality 100 is the highest setting. The format is the one fixed in the constructor,
            // so every entry of one cache uses the same encoding.
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            // A failed write is only logged; the caller is not told, and a later getBitmap may
            // find no file or a partial one.
            e.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
            }
        }
    }
}
