package com.mimerex.components;

import com.mimerex.subtitle.Style;

/**
 * One drawer or boxing menu entry: the page it opens ("-1" opens none), its title, style and type.
 */
public class MenuItem {
	public String nextPageId;
	public String title;
	public Style style;
	public String type;

	public MenuItem(String nextPageId, String title, Style style, String type) {
		this.nextPageId = nextPageId;
		this.title = title;
		this.style = style;
		this.type = type;
	}
}
