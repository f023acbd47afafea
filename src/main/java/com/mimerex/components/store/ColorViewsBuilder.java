/*
 * Builds one color swatch for each match between the detail's optionValues and the colors array,
 * running on the UI thread once ColorsListener posts it. Each swatch's tag is its color JSON,
 * extended with the product_attribute_id of the combination at the same index, and taps go to
 * detail.clickListener. When any swatch is added, the color row and label are shown and the last
 * swatch is clicked, so a color starts out selected.
 */
package com.mimerex.components.store;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.dimen.DimenUtils;
import com.mimerex.ResourceIds;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ColorViewsBuilder implements Runnable {
	final ColorsListener listener;
	private final JSONArray colors;

	ColorViewsBuilder(final ColorsListener l, final JSONArray v) {
		listener = l;
		colors = v;
	}

	@Override
	public final void run() {
		TextView last = null;
		final LinearLayout llColors = (LinearLayout) this.listener.detail.detailView
				.findViewById(ResourceIds.llColors);

		// Swatches are 28 dp square, with a quarter of that as margin on each side; at density 2
		// that is 56 px with 14 px margins.
		final int colorSize = DimenUtils.dpToPx(28, this.listener.detail.page);
		final int border = DimenUtils.dpToPx(1, this.listener.detail.page);
		// The try sits inside the outer loop, so a JSON error skips only the current option value
		// and the others still get swatches.
		for (int j = 0; j < this.listener.detail.optionValues.length(); j++)
			try {
				final JSONObject optionValue = this.listener.detail.optionValues
						.getJSONObject(j);

				for (int i = 0; i < colors.length(); i++) {
					final JSONObject colorObj = colors.getJSONObject(i);
					// A color whose id matches several option values gets a swatch for each, all
					// tagged with the same JSON object, so the later index's product_attribute_id
					// overwrites the earlier one.
					if (SubtitleUtils.optString(colorObj, "id", "")
							.compareTo(SubtitleUtils.optString(optionValue, "id", "")) == 0) {

						// Combinations are matched by position: option value j takes the id of
						// combinations[j], defaulting to "0". With no such entry, the color keeps
						// whatever product_attribute_id it already had.
						if (this.listener.detail.combinations != null
								&& this.listener.detail.combinations.length() > j) {
							try {
								colorObj.put("product_attribute_id",
										SubtitleUtils.optString(
												this.listener.detail.combinations
													.getJSONObject(j),
												"id", "0"));
							} catch (final Exception e) {
							}
						}

						final int colVal = Style
								.parseColor(SubtitleUtils.optString(colorObj, "color", ""), 0);
						final TextView color = new TextView(this.listener.detail.page);
						color.setTag(colorObj);
						color.setBackgroundDrawable(StoreProductDetail
								.createSelectorDrawable(colVal, colVal, border));
						final LinearLayout.LayoutParams lbp = new LinearLayout.LayoutParams(
								colorSize, colorSize);
						lbp.leftMargin = colorSize / 4;
						lbp.rightMargin = colorSize / 4;
						color.setLayoutParams(lbp);
						color.setOnClickListener(this.listener.detail.clickListener);

						llColors.addView(color);
						last = color;
					}
				}
			} catch (final JSONException e) {
			}

		if (last != null) {
			this.listener.detail.detailView.findViewById(ResourceIds.llColorsP)
					.setVisibility(View.VISIBLE);
			this.listener.detail.colorLabel.setVisibility(View.VISIBLE);

			// Calling the click listener directly with the last swatch selects it just as a tap
			// would.
			this.listener.detail.clickListener.onClick(last);
		}
	}
}
