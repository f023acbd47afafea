package com.mimerex.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * List whose selection PageFragment.resetListSelection clears on back when it is selectable.
 * The adapter given to setAdapter is kept in adapter for that refresh.
 */
public class AppListView extends ListView {
	public boolean selectable;
	public BaseAdapter adapter;

	public AppListView(Context context) {
		super(context);
	}

	public AppListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAdapter(ListAdapter listAdapter) {
		super.setAdapter(listAdapter);
		adapter = (listAdapter instanceof BaseAdapter) ? (BaseAdapter) listAdapter : null;
	}
}
