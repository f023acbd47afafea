package com.mimerex.components;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mimerex.FirstPage;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.StyleKeys;
import com.welrivo.utils.screen.ScreenUtils;

import java.util.Vector;

/**
 * Drawer rows: one TextView per MenuItem, in the item's style (the menu's style when the item has
 * none) for text colour and size, aligned to the menu's side, as wide as the drawer.
 */
public class MenuAdapter extends BaseAdapter {
	private final FirstPage page;
	private final Vector<MenuItem> items;
	private final Style menuStyle;
	private final ComponentConfig config;
	private final int width;

	public MenuAdapter(FirstPage page, Vector<MenuItem> items, Style menuStyle, ComponentConfig config, int width) {
		this.page = page;
		this.items = items;
		this.menuStyle = menuStyle;
		this.config = config;
		this.width = width;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuItem item = items.get(position);
		TextView row = (convertView instanceof TextView) ? (TextView) convertView : new TextView(page);
		row.setLayoutParams(new AbsListView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, page.getResources().getDisplayMetrics());
		row.setPadding(padding, padding, padding, padding);
		row.setTypeface(ScreenUtils.getTypeface(page));
		boolean left = (menuStyle != null) && StyleKeys.directionLeft.equals(menuStyle.direction);
		row.setGravity(Gravity.CENTER_VERTICAL | (left ? Gravity.LEFT : Gravity.RIGHT));
		Style style = (item.style != null) ? item.style : menuStyle;
		if (style != null) {
			if (style.textColor != 0)
				row.setTextColor(style.textColor);
			if (style.fontSize > 0)
				row.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.fontSize);
		}
		row.setText(item.title);
		return row;
	}
}
