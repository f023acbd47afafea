/*
 * Fills the detail dialog on the UI thread once its details arrive. It takes the "images" array
 * for the pager, adds an indicator dot per image to the bottom bar, and attaches the favorite, SMS
 * and call listeners. It copies category title, title, description and phone from the first "data"
 * entry into the labels. The phone number is stored as the tag of the call and SMS buttons, which
 * is where SmsClickListener reads it. Last, it marks page 0 and tells the pager adapter that the
 * image count changed.
 */
package com.mimerex.components.announcement;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimerex.ResourceIds;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DetailRefreshRunnable implements Runnable {
	final DetailCallback callback;

	DetailRefreshRunnable(DetailCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (this.callback.dialog.details != null) {
			try {
				this.callback.dialog.images = this.callback.dialog.details.getJSONArray("images");
			} catch (JSONException e) {
			}
		}

		// Each dot is imageSize square with a left margin of the same size. For example, 3 images
		// give 3 dots, each one dot-width apart.
		for (int i = 0;i < this.callback.dialog.images.length();i++) {
			// create page indicator
			View iv = new View(this.callback.dialog.activity);

			this.callback.dialog.setBorder(iv);

			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(this.callback.dialog.imageSize, this.callback.dialog.imageSize);
			param.leftMargin = this.callback.dialog.imageSize;
			iv.setLayoutParams(param);

			this.callback.dialog.bottomBar.addView(iv);
		}

		Style style = new Style();
		style.backgroundImage = "favorite_ann1.png";
		style.pressBackgroundImage = "favorite_ann2.png";

		View btnFavorite = this.callback.dialog.findViewById(ResourceIds.btnFavorite);
		btnFavorite.setBackgroundDrawable(style.createDrawable(this.callback.dialog.activity));
		btnFavorite.setOnClickListener(this.callback.dialog.favoriteListener);

		// sms
		View btnSms = this.callback.dialog.findViewById(ResourceIds.btnSendSms);
		btnSms.setOnClickListener(this.callback.dialog.smsListener);

		// call
		View btnCall = this.callback.dialog.findViewById(ResourceIds.btnSendCall);
		btnCall.setOnClickListener(this.callback.dialog.callListener);

		// Populate details
		try {
			// If "data" is missing or empty, this throws before any label is set, and the call and
			// SMS buttons get no tag.
			JSONArray array = this.callback.dialog.details.getJSONArray("data");
			JSONObject object = array.getJSONObject(0);

			TextView lbl = (TextView) this.callback.dialog.findViewById(ResourceIds.lblCatTitle);
			lbl.setText(SubtitleUtils.optString(object, "CatTitle", ""));
			// Both title labels use 1.2 times the base scale. For example, a textScale of 40
			// pixels gives 48.
			lbl.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(float) (this.callback.dialog.textScale * 1.2));

			lbl = (TextView) this.callback.dialog.findViewById(ResourceIds.lblTitle);
			lbl.setText(SubtitleUtils.optString(object, "Title", ""));
			lbl.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(float) (this.callback.dialog.textScale * 1.2));

			lbl = (TextView) this.callback.dialog.findViewById(ResourceIds.lblDescription);
			lbl.setText(SubtitleUtils.optString(object, "Description", ""));

			lbl = (TextView) this.callback.dialog.findViewById(ResourceIds.lblPhone);
			String value = SubtitleUtils.optString(object, "Phone", "");
			lbl.setText(value);

			btnCall.setTag(value);
			btnSms.setTag(value);

			// The phone label's size, 0.9 of the scale, is set only after its text and the button
			// tags.
			lbl.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					(float) (this.callback.dialog.textScale * 0.9));
		} catch (JSONException je) {

		}

		// Runs after the dots exist so that dot 0 can be filled. Notifying the adapter afterwards
		// makes the pager read the new image count.
		this.callback.dialog.onPageSelected(0);
		this.callback.dialog.pagerAdapter.notifyDataSetChanged();
	}
}
