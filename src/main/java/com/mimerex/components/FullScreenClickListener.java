package com.mimerex.components;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Opens an image of a page in FullScreenImageView. A name that is not an http or https URL is an asset.
 */
public final class FullScreenClickListener implements View.OnClickListener {
    private final Activity activity;
    private final String fileName;

    public FullScreenClickListener(Activity activity, String fileName) {
        this.activity = activity;
        this.fileName = fileName.startsWith("http://") || fileName.startsWith("https://") ? fileName : "assets://" + fileName;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, FullScreenImageView.class).putExtra("fileName", fileName));
    }
}
