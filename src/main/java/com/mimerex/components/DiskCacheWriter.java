package com.mimerex.components;

import android.graphics.Bitmap;

/**
 * Writes one downloaded bitmap to OnlineImageView's disk cache.
 */
final class DiskCacheWriter implements Runnable {
    final OnlineImageView owner;
    private final String key;
    private final Bitmap bitmap;

    DiskCacheWriter(OnlineImageView owner, String key, Bitmap bitmap) {
        this.owner = owner;
        this.key = key;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        OnlineImageView.diskCache.putBitmap(key, bitmap);
    }
}
