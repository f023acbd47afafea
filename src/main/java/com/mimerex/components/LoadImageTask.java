package com.mimerex.components;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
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
