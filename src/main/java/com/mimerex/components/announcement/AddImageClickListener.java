/*
 * Opens the photo source dialog, after first routing the page's activity results to the owner's
 * ActivityResultListener so that the picture chosen there comes back to this form.
 */
package com.mimerex.components.announcement;

import android.view.View;

final class AddImageClickListener implements View.OnClickListener
{
	final AnnouncementAddView owner;

	AddImageClickListener(AnnouncementAddView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		owner.page.activityResultCallback = owner.activityResultListener;
		owner.dialog = new PhotoSourceDialog(owner, owner.page);
		owner.dialog.show();
	}
}
