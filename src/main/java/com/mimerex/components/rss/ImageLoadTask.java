/*
 * Loads one row image off the UI thread. The constructor shows the progress wheel, and
 * doInBackground fetches the bitmap from url through ImageUtils. onPostExecute then runs on the UI
 * thread: it records the result in the adapter's bitmapHashMap and image cache, resizes the view,
 * hides the wheel and shows the bitmap or the rss drawable.
 */
package com.mimerex.components.rss;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrivo.UI.widget.progress.ProgressWheel;
import com.welrivo.utils.image.ImageUtils;
import com.mimerex.DrawableIds;

final class ImageLoadTask extends AsyncTask<Object, Object, Object> {

    final RSSAdapter adapter;
    public String url;
    private ImageView imageView;
    private ProgressWheel progressWheel;
    private int position;

    public ImageLoadTask(RSSAdapter rssAdapter, ImageView imageView, String imageLink, ProgressWheel progressWheel, int position) {

        this.adapter = rssAdapter;
        this.imageView = imageView;
        this.url = imageLink;
        this.progressWheel = progressWheel;
        this.position = position;
        progressWheel.setVisibility(View.VISIBLE);

    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return ImageUtils.loadBitmap(url);
    }

    @Override
    protected final void onPostExecute(Object loadedBitmapObj) {
        Bitmap bitmap = (Bitmap) loadedBitmapObj;
        super.onPostExecute(bitmap);

        // Keyed by row position, the same key handed to saveImageInCache on the next line.
        adapter.bitmapHashMap.put(position, bitmap);

        adapter.saveImageInCache(position, bitmap);

        LinearLayout.LayoutParams params = adapter.getLayoutParam();
        imageView.setLayoutParams(params);

        progressWheel.setVisibility(View.GONE);


        // A null result from loading falls back to the rss drawable, set as the background, so the
        // row still shows an image.
        if (bitmap == null) {
            imageView.setBackgroundDrawable(adapter.context.getResources().getDrawable(DrawableIds.rss));
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }
}
