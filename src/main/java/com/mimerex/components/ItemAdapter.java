package com.mimerex.components;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONObject;

/**
 * The grid's cells: each section's text, in the item style and the alternate style by turns.
 */
final class ItemAdapter extends BaseAdapter {
	private final GridLibrary grid;

	ItemAdapter(GridLibrary grid) {
		this.grid = grid;
	}

	@Override
	public int getCount() {
		return grid.items == null ? 0 : grid.items.length();
	}

	@Override
	public Object getItem(int position) {
		return grid.items.optJSONObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Label cell = convertView instanceof Label ? (Label) convertView : new Label(grid.activity);
		Style style = position % 2 == 0 ? grid.itemStyle : grid.alterItemStyle;
		cell.index = position;
		cell.payload = getItem(position);
		cell.style = style;
		cell.setText(SubtitleUtils.optString(SubtitleUtils.optJSONObject((JSONObject) cell.payload, "attributs"), "text", ""));
		cell.setLayoutParams(new AbsListView.LayoutParams(grid.columnSize - grid.spacing, grid.columnSize - grid.spacing));
		cell.setGravity(Gravity.CENTER);
		cell.setBackgroundColor(style.backgroundColor);
		cell.setTextColor(style.textColor);
		if (style.fontSize > 0)
			cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.fontSize);
		cell.setTypeface(style.getTextStyle(grid.activity));
		// the grid is mirrored, so each cell turns back
		cell.setRotationY(180);
		return cell;
	}
}
