/*
 * Starts the camera to take a picture for the announcement. It asks the camera to write the image
 * to a fresh file on external storage and keeps that file's URI in owner.photoUri. The result
 * comes back under request code 2 to ActivityResultListener.
 */
package com.mimerex.components.announcement;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

final class CameraClickListener implements View.OnClickListener
{
	final AnnouncementAddView owner;

	CameraClickListener(AnnouncementAddView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		// The source dialog is closed first so that it is not left open behind the camera.
		if (owner.dialog != null)
			owner.dialog.dismiss();

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// The current time in milliseconds in the file name gives each capture its own file.
		owner.photoUri = Uri
				.fromFile(new File(Environment.getExternalStorageDirectory(),
						"tmp_contact_" + String.valueOf(System.currentTimeMillis())
								+ ".jpg"));

		intent.putExtra("output", owner.photoUri);

		try
		{
			intent.putExtra("return-data", true);
			owner.page.startActivityForResult(intent, 2);
		}
		catch (ActivityNotFoundException e)
		{
		}
	}
}
