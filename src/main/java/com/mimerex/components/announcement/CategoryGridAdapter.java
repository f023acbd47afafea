/*
 * Grid adapter for CategoryList. Each cell inflates the store item layout, loads an image by the
 * item's "g" content id from the list's base URL, and shows the item's "t" title. Sizes, text
 * color, typeface and font size are set only when a cell is first inflated. Image, text and
 * background are set on every bind, so a recycled cell gets new content but keeps its first
 * sizing.
 */
package com.mimerex.components.announcement;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.screen.ScreenUtils;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.components.OnlineImageView;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cells come from CategoryList.items and are sized from its itemSize and spacing.
 */
final class CategoryGridAdapter extends ArrayAdapter {
	final CategoryList list;

	public CategoryGridAdapter(CategoryList category_list) {
		super(category_list.activity, android.R.layout.simple_list_item_1);
		list = category_list;
	}

	@Override
	public final int getCount() {
		return list.items == null ? 0 : list.items.length();
	}

	@Override
	public final View getView(int order, View convertView,
			ViewGroup viewgroup) {
		JSONObject jobject = null;
		try {
			jobject = list.items.getJSONObject(order);
		} catch (JSONException e) {
		}

		LinearLayout layout;
		if (convertView != null)
			layout = (LinearLayout) convertView;
		else {
			layout = (LinearLayout) list.activity.getLayoutInflater()
					.inflate(LayoutIds.store_item_simple, null);
		}
		OnlineImageView imv = (OnlineImageView) layout
				.findViewById(ResourceIds.iivStore);
		imv.setImageUrl(list.baseUrl
				+ "?module=ContentManager&action=getImageContent&cid="
				+SubtitleUtils.optString(jobject, "g", ""));
		if (convertView == null) {
			// topMargin is zero, so the subtraction removes nothing and the image is square with
			// side spacing. For example, spacing 120 gives a 120-by-120 image.
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) imv.getLayoutParams();
			param.topMargin = 0;
			param.bottomMargin = param.topMargin;
			param.width = list.spacing - param.topMargin;
			param.height = param.width;
			imv.setLayoutParams(param);
		}
		TextView tv = (TextView) layout.findViewById(ResourceIds.tvTitle);

		tv.setText(SubtitleUtils.optString(jobject, "t", ""));
		if (convertView == null) {
			tv.setTextColor(list.style.textColor);

			tv.setTypeface(ScreenUtils.getTypeface(list.activity));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, list.style.fontSize);
		}

		// Each cell is itemSize wide and spacing high. For example, itemSize 864 and spacing 120
		// give an 864-by-120 cell.
		if (convertView == null)
			layout.setLayoutParams(new android.widget.AbsListView.LayoutParams(
					list.itemSize, list.spacing));
		// The background drawable is built again on every bind, so recycled cells also get
		// itemBackground's normal and pressed images.
		layout.setBackgroundDrawable(list.itemBackground != null ? list.itemBackground
				.createDrawable(list.activity) : Style.createBackground(-4539718, 0.0F, list.unit, list.unit,
				list.unit, list.unit));
		return layout;
	}
}
