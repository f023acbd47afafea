/*
 * Records the chosen category on the form: its title becomes the button text and its id becomes
 * the button tag, which SendClickListener later reads as the CategoryId.
 */
package com.mimerex.components.announcement;

final class CategoryPickedListener implements CategorySelectListener
{
	final CategoryClickListener owner;

	CategoryPickedListener(CategoryClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onCategorySelected(CategoryDialog dialog)
	{
		owner.owner.categoryButton.setText(dialog.getTitle());
		owner.owner.categoryButton.setTag(dialog.getId());
		dialog.dismiss();
		
	}
}
