/*
 * Stores one loaded bitmap in the adapter's imageCache after a 10 ms pause. The key is the
 * lowercased imageGroupCode, a dash and the row position; for example, group "News" at position 3
 * gives "news-3". An interrupt during the pause skips the store.
 */
package com.mimerex.components.rss;

import android.graphics.Bitmap;

final class ImageCacheWriter implements Runnable {

    final RSSAdapter adapter;
    private final Bitmap bitmap;
    private final int position;


    ImageCacheWriter(RSSAdapter adapter, int position, Bitmap bitmap) {
        this.adapter = adapter;
        this.position = position;
        this.bitmap = bitmap;

    }

    @Override
    public final void run() {
        try {
            Thread.sleep(10);

            adapter.imageCache.putBitmap(adapter.imageGroupCode.toLowerCase() + "-" + position, this.bitmap);
        } catch (InterruptedException e) {
        }
    }
}
