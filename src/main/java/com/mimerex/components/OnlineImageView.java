/*
 * An ImageView that shows a picture from a URL or a local source and sizes itself to the picture's
 * aspect ratio. A remote image is looked up by a key built from the link: first in a static
 * in-memory map, then in a static file cache. Only if both miss is it fetched by a LoadImageTask.
 * saveToDiskCache writes bitmaps back on a separate thread.
 */
package com.mimerex.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrivo.utils.cache.FileCache;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.HashMap;

public class OnlineImageView extends ImageView
{
    private LoadImageTask loadTask;
    static HashMap memoryCache = new HashMap();
    /**
     * Created lazily by initDiskCache; the attribute-set constructor skips it, so setImageUrl
     * initialises it again before use.
     */
    static FileCache diskCache;

	public OnlineImageView(Context context) {
		super(context);

        initDiskCache(context);
	}


	public OnlineImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    private static void initDiskCache(Context context)
    {
        if(diskCache == null)
            diskCache = new FileCache(context, "mimerex_imgurls_" + context.getPackageName(),
                Bitmap.CompressFormat.PNG);
    }

    // writes a downloaded bitmap to the disk cache on a background thread
    void saveToDiskCache(Bitmap bitmap, String key)
    {
        new Thread(new DiskCacheWriter(this, key, bitmap)).start();
    }

	@Override
	protected void onMeasure(int maxWidth, int maxHeight)
	{	
		try
		{	
			Drawable drawable = getDrawable();

			if (drawable == null)
			{
				setMeasuredDimension(0, 0);
			}
			else
			{
				float ratio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
				// This is the same fit as OnlineImageLoaderView: a 400x200 drawable in a 300x300
				// spec has a ratio of 2, above 1, and measures 300x150. Any exception falls back
				// to default measuring.
				if (ratio >= (float) MeasureSpec.getSize(maxWidth) / MeasureSpec.getSize(maxHeight))
				{
					int width = MeasureSpec.getSize(maxWidth);
					setMeasuredDimension(width, (int) (width / ratio));
				}
				else
				{
					int height = MeasureSpec.getSize(maxHeight);
					setMeasuredDimension((int) (height * ratio), height);
				}
			}
		}
		catch(Exception e)
		{
			super.onMeasure(maxWidth, maxHeight);
		}
	}

    public void setImageUrl(String v)
    {
        setImageUrl(v, v);
    }
	
	public void setImageUrl(String v, String link)
	{
        // link only names the cache entry, while v is what gets loaded. An empty link falls back
        // to v, and an empty v leaves the view unchanged.
        if(link == null || link.length() <= 0)
            link = v;

		if(v == null || v.length() <= 0)
			return;
		
		if(v.startsWith("http://") || v.startsWith("https://"))
		{
            // The previous task is marked inactive before a new request may replace it.
            if(loadTask != null)
                loadTask.active = false;

            initDiskCache(getContext());

            // cache key: letters and digits of the link, read from the end
            char [] ar = link.toCharArray();
            StringBuilder part1 = new StringBuilder(), part2 = new StringBuilder();
            int validCount = 0, ch;

            for(int i = ar.length - 1; i >= 0; i--)
            {
                ch = ar[i];
                if((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z'))
                {
                    part1.append((char) ch);
                    validCount++;
                }
                else if(ch >= '0' && ch <= '9')
                {
                    part2.append((char) ch);
                    validCount++;
                }

                if(validCount > 62)
                    break;
            }

            link = (part1.toString().toLowerCase() + part2.toString());

            Bitmap bmp = (Bitmap) memoryCache.get(link);
            if(bmp != null)
            {
                setImageBitmap(bmp);
                return;
            }

            bmp = diskCache.getBitmap(link);
            if(bmp != null)
                memoryCache.put(link, bmp);

            if(bmp != null)
                setImageBitmap(bmp);
            else {
                // The view is cleared, so the old image is not shown while the download runs.
                setImageBitmap(null);
                loadTask = new LoadImageTask(this, this, v, link);
                loadTask.execute("");
            }
        }
		else
        {
            // Other sources load synchronously on the calling thread through SubtitleUtils.
            Bitmap bmp = SubtitleUtils.loadBitmap(v, getContext());
            setImageBitmap(bmp);
        }
	}
}
