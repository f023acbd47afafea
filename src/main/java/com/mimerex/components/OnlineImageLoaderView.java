/*
 * An ImageView that loads its picture from a URL with Universal Image Loader and sizes itself to
 * the picture's aspect ratio. The loader and its display options are static: the context-only
 * constructor or setImageUrl sets them up once. Every instance and FullScreenImageView then share
 * them.
 */
package com.mimerex.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.mimerex.DrawableIds;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class OnlineImageLoaderView extends ImageView
{
    /**
     * Null until initLoader has run; the attribute-set constructor leaves it alone, so setImageUrl
     * initialises it before loading.
     */
    protected static ImageLoader imageLoader;
    protected static DisplayImageOptions displayOptions;
    private String url;

    public OnlineImageLoaderView(Context context) {
        super(context);

        initLoader(context);
    }


    public OnlineImageLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    private static void initLoader(Context context)
    {
        if(imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
            // Requests run newest-first (LIFO), disk files are named by the MD5 of the URL, and
            // memory keeps one size per image.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                    context).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator()).
                    tasksProcessingOrder(QueueProcessingType.LIFO)
                    .writeDebugLogs().build();

            imageLoader.init(config);

            // One placeholder drawable covers loading, an empty URI and failure; RGB_565 halves
            // bitmap memory against ARGB_8888 by dropping alpha.
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(DrawableIds.online_image_bg)
                    .showImageForEmptyUri(DrawableIds.online_image_bg)
                    .showImageOnFail(DrawableIds.online_image_bg)
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
    }

    @Override
    protected void onMeasure(int maxWidth, int maxHeight) {

        try {
            Drawable drawable = getDrawable();

            if (drawable == null) {
                setMeasuredDimension(0, 0);
            } else {
                float ratio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
                // The image fits inside the measured bounds and keeps its ratio. A 400x200
                // drawable in 300x300 has a ratio of 2, above 1, so it measures 300x150; a 200x400
                // one measures 150x300. Any exception falls back to the default ImageView
                // measurement.
                if (ratio >= (float) MeasureSpec.getSize(maxWidth) / MeasureSpec.getSize(maxHeight)) {
                    int width = MeasureSpec.getSize(maxWidth);
                    setMeasuredDimension(width, (int) (width / ratio));
                } else {
                    int height = MeasureSpec.getSize(maxHeight);
                    setMeasuredDimension((int) (height * ratio), height);
                }
            }
        } catch (Exception ex) {
            super.onMeasure(maxWidth, maxHeight);
        }
    }

    public void setImageUrl(String _v)
    {
        url = _v;

        initLoader(getContext());
        imageLoader.displayImage(url, this, displayOptions);
    }
}
