/*
 * Opens a CategoryDialog for the form's link; through CategoryPickedListener, the choice is
 * written back onto the category button.
 */
package com.mimerex.components.announcement;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener
{
	final AnnouncementAddView owner;

	CategoryClickListener(AnnouncementAddView owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		CategoryDialog dialog = new CategoryDialog(owner.page, owner.link, new CategoryPickedListener(this));
		dialog.show();
	}
}
