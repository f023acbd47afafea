/*
 * Turns the results of photo-picking activities into image rows on the owning AnnouncementAddView.
 * A result with code 1 supplies a bitmap directly. Code 2 follows the camera capture started by
 * CameraClickListener and launches a crop activity. The crop's result, code 2014, supplies the
 * final bitmap and deletes the temporary capture file. Each accepted bitmap is stored in
 * owner.photo and shown in a new row appended to owner.imagesContainer, with a remove button wired
 * to that row.
 */
package com.mimerex.components.announcement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrivo.utils.image.ImageUtils;
import com.mimerex.ActivityResultCallback;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.StringIds;

import java.io.File;

final class ActivityResultListener implements ActivityResultCallback
{
	final AnnouncementAddView owner;

	ActivityResultListener(AnnouncementAddView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		
		// Cancelled or failed results add nothing to the form.
		if (resultCode != Activity.RESULT_OK)
			return;

		if (requestCode == 1)
		{
			Bundle extras = data.getExtras();
			if (extras == null)
			{
				owner.page.showMessage(owner.page.getString(StringIds.an_error));
				return;
			}
			owner.photo = (Bitmap) extras.getParcelable("data");
		}
		else if (requestCode == 2)
		{
			// Decodes the captured file into photo; the crop activity then reads the same
			// photoUri.
			owner.photo = ImageUtils.decodeFile(owner.photoUri.getPath());
			
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(owner.photoUri, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 50);
			intent.putExtra("aspectY", 50);
			intent.putExtra("outputX", 127);
			intent.putExtra("outputY", 127);
			intent.putExtra("return-data", true);
			owner.page.startActivityForResult(intent, 2014);
			// Returns early, so no row is added until the crop result arrives under 2014.
			return ;
		}else if(requestCode == 2014){
			
			Bundle extras = data.getExtras();
			if (extras != null) {
				owner.photo = (Bitmap) extras.getParcelable("data");
			}
			
			// The capture file at photoUri is deleted once cropping has returned, whether or not
			// the extras held a bitmap.
			File temp = new File(owner.photoUri.getPath());
			if(temp.exists())
				temp.delete();
		
		}
		else
		{
			// Any other request code belongs to someone else and adds no row.
			return;
		}

		View view = owner.page.getLayoutInflater().inflate(
				LayoutIds.ann_image_item, null);
		
		int screenWidth = owner.page.getScreenWidth();
		// Row height is half the screen width and row width is 80 percent of it; on a
		// 1080-pixel-wide screen that is 864 by 540.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				0,screenWidth/2);
		param.width=(int)(0.8*screenWidth);
		view.setLayoutParams(param);
		
		ImageView imageView = (ImageView) view.findViewById(ResourceIds.iv);
		imageView.setImageBitmap(owner.photo);
		Button btn = (Button) view.findViewById(ResourceIds.btn);
		btn.setOnClickListener(new RemoveImageClickListener(owner));
		owner.imagesContainer.addView(view);
	}
}
