/*
 * Builds one list row for each order of the follow-up screen, from the orders JSON array on
 * StoreFollowUp. Each row shows the product image, name, quantity, order state and date. Fonts are
 * scaled by the screen scale factor. The row count follows the array length, so the adapter's own
 * item storage is never used.
 */
package com.mimerex.components.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.screen.ScreenUtils;
import com.welrivo.utils.dimen.DimenUtils;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.components.OnlineImageView;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ArrayAdapter only for its view plumbing: getCount and getView read straight from
 * followUp.orders.
 */
final class FollowUpAdapter extends ArrayAdapter {
	final StoreFollowUp followUp;

	public FollowUpAdapter(final StoreFollowUp followUp) {
		super(followUp.activity, android.R.layout.simple_list_item_1);
		this.followUp = followUp;
	}

	public final int getCount() {
		// A null orders array gives an empty list rather than an exception.
		return (this.followUp.orders == null) ? 0 : this.followUp.orders
				.length();
	}

	public final View getView(final int paramInt, View paramView,
			final ViewGroup paramViewGroup) {
		JSONObject localJSONObject = null;
		try {
			// If the entry is not an object, localJSONObject stays null and every field below is
			// read through optString with an empty default.
			localJSONObject = this.followUp.orders.getJSONObject(paramInt);
		} catch (JSONException localMessage) {
		}
		// Recycled rows are reused as they are, and only new rows are inflated from
		// store_follow_item.
		if (paramView == null) {
			paramView = (LinearLayout) this.followUp.activity
					.getLayoutInflater().inflate(
							LayoutIds.store_follow_item, null);
		} else {
			paramView = (LinearLayout) paramView;
		}

		OnlineImageView localOnlineImageView = (OnlineImageView) paramView
				.findViewById(ResourceIds.lblImage);
		String imageId = SubtitleUtils.optString(localJSONObject,
				"id_default_image", "");
		String pid = SubtitleUtils.optString(localJSONObject, "id_product", "");
		// The image URL is built from the shop base link, the product id and the default image id
		// of the order line.
		String imageUrl = PlayStyleHelper.imageUrl(
				this.followUp.baseLink, pid, imageId);
		localOnlineImageView.setImageUrl(imageUrl);
		// The row width is the configured itemWidthDp converted to pixels for this device.
		int widthPx = DimenUtils.dpToPx(
				(int) (1.0 * this.followUp.itemWidthDp), this.followUp.activity);

		TextView localTextView = (TextView) paramView
				.findViewById(ResourceIds.lblTitle);
		localTextView.setText(SubtitleUtils.optString(localJSONObject,
				"product_name", ""));
		localTextView.setTypeface(ScreenUtils
				.getTypeface(this.followUp.activity));
		float fontFactor = ScreenUtils.getScale(this.followUp.activity);
		AbsListView.LayoutParams localLayoutParams = new AbsListView.LayoutParams(widthPx,
				AbsListView.LayoutParams.WRAP_CONTENT);
		paramView.setLayoutParams(localLayoutParams);

		((TextView) paramView.findViewById(ResourceIds.lblCount)).setText(
				PlayStyleHelper.formatQuantity(SubtitleUtils.optString(
						localJSONObject, "product_quantity", "")));
		// applyFont sets the typeface and the scaled base size on the row's text; the state and
		// date labels are then resized below.
		ScreenUtils.applyFont(paramView,
				ScreenUtils.getTypeface(this.followUp.activity),
				ScreenUtils.baseTextSize * fontFactor);

		TextView localTextView1 = (TextView) paramView
				.findViewById(ResourceIds.btnState);
		// Size unit 0 is pixels. The state label is 70% of the scaled base size: with base 20 and
		// scale 1.5 it is 21 px.
		localTextView1.setTextSize(0, (float) ((ScreenUtils.baseTextSize
				* fontFactor * 0.7)));
		localTextView1.setText(SubtitleUtils.optString(localJSONObject,
				"order_states", ""));

		TextView localTextView2 = (TextView) paramView
				.findViewById(ResourceIds.lblDate);
		localTextView2.setText(SubtitleUtils.optString(localJSONObject,
				"date_add", ""));
		localTextView2.setTypeface(ScreenUtils
				.getTypeface(this.followUp.activity));
		// The date label uses the same 70% pixel size as the state label.
		localTextView2.setTextSize(0,
				(float) ((ScreenUtils.baseTextSize * fontFactor) * 0.7));

		return paramView;
	}
}
