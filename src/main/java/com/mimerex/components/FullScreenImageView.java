/*
 * Shows one image full screen with pinch zoom, loading it from the URI in the "fileName" intent
 * extra through the loader that OnlineImageLoaderView shares.
 */
package com.mimerex.components;

import android.app.Activity;
import android.os.Bundle;

import com.welrivo.UI.widget.imageview.zoom.viewpager.TouchImageView;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;

public class FullScreenImageView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.fullscreen_view);

        TouchImageView image = (TouchImageView) findViewById(ResourceIds.image);

        image.setMaxZoom(5f); // maximum allowed zoom
        image.setMinZoom(1f); // min allowed zoom

        // Building a throwaway OnlineImageLoaderView runs that class's one-time loader setup,
        // without which imageLoader would still be null at the displayImage call below.
        if(OnlineImageLoaderView.imageLoader == null)
            new OnlineImageLoaderView(this);

        OnlineImageLoaderView.imageLoader.displayImage(getIntent().getStringExtra("fileName"), image, OnlineImageLoaderView.displayOptions);
    }
}
