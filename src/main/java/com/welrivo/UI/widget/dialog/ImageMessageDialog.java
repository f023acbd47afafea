/*
 * Message dialog that also shows a bitmap below its text, built on the message-and-image layout.
 * The bitmap becomes the background of the image view, which is resized to match it.
 */
package com.welrivo.UI.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.welrivo.LayoutIds;
import com.welrivo.ViewIds;
import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.screen.ScreenUtils;

public final class ImageMessageDialog extends MessageDialog {
	public ImageMessageDialog(Context context, String message,
			String headerText, Bitmap image) {
		// Passing a null callback makes MessageDialog wire the OK button to plain dismissal.
		super(context, message, headerText, null,
				LayoutIds.dialog_message_and_image);
		ImageView ivImage = (ImageView) findViewById(ViewIds.ivImage);
		// A null image hides the view with GONE, so it takes up no space in the layout.
		if (image == null) {
			ivImage.setVisibility(View.GONE);
		} else {
			LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) ivImage.getLayoutParams());
			// The view is sized from the bitmap's own width and height through
			// DimenUtils.dpToPx.
			layoutParams.width = DimenUtils.dpToPx(image.getWidth(), context);
			layoutParams.height = DimenUtils.dpToPx(image.getHeight(), context);
			ivImage.setLayoutParams(layoutParams);
			// The bitmap is set as the view's background rather than its image content, so it
			// fills the resized view.
			BitmapDrawable background = new BitmapDrawable(image);
			ivImage.setBackgroundDrawable(background);
			ScreenUtils.applyWindowStyle(this);
		}
	}
}
