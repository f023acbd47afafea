/*
 * Presents a dialog with no title bar, holding camera and gallery buttons, with its text set in
 * the page's typeface at the owner's scale. The buttons use the owner's shared listeners, and
 * CameraClickListener closes this dialog through owner.dialog when it is clicked.
 */
package com.mimerex.components.announcement;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.welrivo.utils.screen.ScreenUtils;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;

final class PhotoSourceDialog extends Dialog
{

	final AnnouncementAddView owner;

	public PhotoSourceDialog(AnnouncementAddView owner, Context context)
	{
		super(context);
		this.owner = owner;

		// The window feature has to be requested before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.take_a_photo_form);
		
		// A transparent window background lets the layout's own shape show instead of the default
		// dialog frame.
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		cameraButton = (Button) findViewById(ResourceIds.btnCamera);
		galleryButton = (Button) findViewById(ResourceIds.btnGallery);

		ScreenUtils.applyFont((ViewGroup) findViewById(ResourceIds.llPhotoTake),
				ScreenUtils.getTypeface(owner.page), owner.scale
						* ScreenUtils.baseTextSize);

		
		this.galleryButton.setOnClickListener(owner.galleryListener);
		this.cameraButton.setOnClickListener(owner.cameraListener);
		// Touching outside the dialog closes it without choosing a source.
		setCanceledOnTouchOutside(true);
	}

	private Button cameraButton;

	private Button galleryButton;

}
