/*
 * CategoryDialog calls this when a leaf category is tapped. The dialog's getTitle and getId then
 * hold the choice.
 */
package com.mimerex.components.announcement;

public interface CategorySelectListener {
	public void onCategorySelected(CategoryDialog dialog);
}
