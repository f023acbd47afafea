/*
 * Plain holder read by BoxingMenuDialog's adapter: title becomes the row text, and a null icon
 * leaves the row without one.
 */
package com.welrivo.UI.widget.boxingMenu;

import android.graphics.drawable.Drawable;

/**
 * One row of the boxing menu: a title and an optional icon.
 */
public class MenuObject {
	public String title;
	public Drawable icon;

	public MenuObject(String title) {
		this.title = title;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
