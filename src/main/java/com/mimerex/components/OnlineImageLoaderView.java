package com.mimerex.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f_2;
import com.a.a.b.g_2;
import com.mimerex.DrawableIds;

public class OnlineImageLoaderView extends ImageView
{
    /**
     * Shared by every instance and built once by initLoader.
     */
    protected static f_2 imageLoader;
    protected static d_2 displayOptions;
    private String url;

    public OnlineImageLoaderView(Context context) {
        super(context);

        initLoader(context);
    }


    /**
     * This constructor skips initLoader. setImageUrl performs it before first use.
     */
    public OnlineImageLoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static f_2 getImageLoader() {
        return imageLoader;
    }

    private static void initLoader(Context context)
    {
        // Only the first call builds the loader and options. Contexts passed later are ignored.
        if(imageLoader == null) {
            imageLoader = f_2.a();
            g_2 config = new com.a.a.b.h(
                    context).a().b()
                    .a(new com.a.a.a.a.b.c()).
                    a(com.a.a.b.a.h.b)
                    .c().d();

            imageLoader.a(config);

            displayOptions = new e_2()
                    .a(DrawableIds.online_image_bg)
                    .b(DrawableIds.online_image_bg)
                    .c(DrawableIds.online_image_bg)
                    .a()
                    .b()
                    .c()
                    .d()
                    .a(Bitmap.Config.RGB_565)
                    .e();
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
        imageLoader.a(url, this, displayOptions);
    }
}
