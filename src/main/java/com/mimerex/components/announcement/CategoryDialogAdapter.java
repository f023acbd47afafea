/*
 * Renders each entry of the dialog's items array as one text row showing its "t" field, in the app
 * typeface and the dialog's scaled text size. It keeps no data of its own: the count and the rows
 * are read from the dialog on each call. Replacing items and calling notifyDataSetChanged is
 * therefore enough to redraw.
 */
package com.mimerex.components.announcement;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrivo.utils.screen.ScreenUtils;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class CategoryDialogAdapter extends ArrayAdapter {
	final CategoryDialog dialog;

	public CategoryDialogAdapter(CategoryDialog dialog) {
		super(dialog.activity, android.R.layout.simple_list_item_1);
		this.dialog = dialog;
	}

	@Override
	public final int getCount() {
		// Zero until the first response arrives, so the list starts empty.
		return this.dialog.items == null ? 0 : this.dialog.items.length();
	}

	@Override
	public final View getView(int order, View convertView,
			ViewGroup viewgroup) {
		TextView tv;
		if (convertView != null)
			tv = (TextView) convertView;
		else {
			tv = (TextView) this.dialog.activity.getLayoutInflater().inflate(
					android.R.layout.simple_list_item_1, null);
		}

		// Typeface and size are set again on every call, recycled rows included.
		tv.setTypeface(ScreenUtils.getTypeface(this.dialog.activity));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.dialog.textSize);

		try {
			JSONObject jobject = this.dialog.items.getJSONObject(order);
			tv.setText(SubtitleUtils.optString(jobject, "t", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return tv;
	}
}
