package com.mimerex.components;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.welrivo.utils.image.ImageUtils;

/**
 * Downloads the image of an OnlineImageView. When it arrives and the task is still active, the
 * bitmap goes to the memory cache, the disk cache and the target view.
 */
final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
    final OnlineImageView owner;
    private final ImageView target;
    private final String url;
    private final String key;
    boolean active = true;

    LoadImageTask(OnlineImageView owner, ImageView target, String url, String key) {
        this.owner = owner;
        this.target = target;
        this.url = url;
        this.key = key;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        return ImageUtils.loadBitmap(url);
    }

    @Override
    protected void onPostExecute(Bitmap bmp) {
        if (!active || bmp == null)
            return;
        OnlineImageView.memoryCache.put(key, bmp);
        owner.saveToDiskCache(bmp, key);
        target.setImageBitmap(bmp);
    }
}
