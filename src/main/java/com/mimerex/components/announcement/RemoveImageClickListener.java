/*
 * Removes an attached image row from the form; this relies on the remove button sitting directly
 * inside the row that ActivityResultListener added to imagesContainer.
 */
package com.mimerex.components.announcement;

import android.view.View;

final class RemoveImageClickListener implements View.OnClickListener
{
	final AnnouncementAddView owner;

	RemoveImageClickListener(AnnouncementAddView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		owner.imagesContainer.removeView((View) v.getParent());
	}
}
