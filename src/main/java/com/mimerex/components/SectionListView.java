package com.mimerex.components;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A section whose items a search box can filter by their text.
 */
public abstract class SectionListView extends LinearLayout {

	public SectionListView(Context context) {
		super(context);
	}

	public abstract void setTextFilter(String text);
}
