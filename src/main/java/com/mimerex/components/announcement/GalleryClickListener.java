package com.mimerex.components.announcement;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

final class GalleryClickListener implements View.OnClickListener
{
	final AnnouncementAddView owner;

	GalleryClickListener(AnnouncementAddView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		if (owner.dialog != null)
			owner.dialog.dismiss();

		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 50);
		intent.putExtra("aspectY", 50);
		intent.putExtra("outputX", 127);
		intent.putExtra("outputY", 127);
		intent.putExtra("return-data", true);

		try
		{
			owner.page.startActivityForResult(intent, 1);
		}
		catch (ActivityNotFoundException e)
		{
		}
	}
}
