/*
 * Handles a tap on a color swatch. It clears the selected state on every child of llColors and
 * marks the tapped one, then copies its color JSON to colorLabel: the name as text and the whole
 * object as tag, where AddToCartClickListener reads it.
 */
package com.mimerex.components.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimerex.ResourceIds;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONObject;

final class ColorSelectListener implements View.OnClickListener {
	final StoreProductDetail detail;

	ColorSelectListener(final StoreProductDetail d) {
		detail = d;
	}

	@Override
	public final void onClick(final View v) {
		final LinearLayout llColors = (LinearLayout) detail.detailView.findViewById(ResourceIds.llColors);
		for (int i = 0; i < llColors.getChildCount(); i++)
			((TextView) llColors.getChildAt(i)).setSelected(false);

		v.setSelected(true);
		final JSONObject temp = (JSONObject) v.getTag();
		detail.colorLabel.setText(SubtitleUtils.optString(temp, "name", ""));
		detail.colorLabel.setTag(temp);
	}
}
