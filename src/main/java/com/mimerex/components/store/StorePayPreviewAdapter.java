/*
 * Backs the payment preview list: each CartItem in preview.items becomes a row built from the JSON
 * in its data field, showing image, name, quantity and line total. The row layout is inflated anew
 * on every call and the passed view is not reused, so nothing from an earlier row carries over.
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
import com.mimerex.ResourceIds;
import com.mimerex.LayoutIds;
import com.mimerex.db.CartItem;
import com.mimerex.components.OnlineImageView;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class StorePayPreviewAdapter extends ArrayAdapter {
	final StorePayPreview preview;

	public StorePayPreviewAdapter(final StorePayPreview p) {
		super(p.activity, android.R.layout.simple_list_item_1);
		preview = p;
	}

	@Override
	public final int getCount() {
		return preview.items == null ? 0 : preview.items.size();
	}

	@Override
	public final View getView(final int i, final View v, final ViewGroup parent) {
		final CartItem item = (CartItem) this.preview.items.elementAt(i);
		JSONObject o = null;
		try {
			o = new JSONObject(item.data);
		} catch (final JSONException e1) {
		}

		final LinearLayout buyItemView = (LinearLayout) this.preview.activity.getLayoutInflater().inflate(LayoutIds.store_pay_preview_item, null);
		final OnlineImageView img = (OnlineImageView) buyItemView.findViewById(ResourceIds.lblImage);
		final String imgId = SubtitleUtils.optString(o, "id_default_image", "");
		final String pId = SubtitleUtils.optString(o, "id", "");
		final String imgUrl = PlayStyleHelper.imageUrl(preview.baseLink, pId, imgId);
		img.setImageUrl(imgUrl);
		// The image is a square 30% of preview.width, used directly as pixels, while the row width
		// below goes through dpToPx; with width 300 the image is 90 px.
		final int widthMargin = (int) (preview.width * 0.3);
		final LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) img.getLayoutParams();
		imgParams.width = widthMargin;
		imgParams.height = widthMargin;
		img.setLayoutParams(imgParams);

		// Multiplying by 1.0 and casting back leaves preview.width unchanged, so the row is that
		// many dp wide.
		final int itemWidth = DimenUtils.dpToPx((int) (preview.width * 1.0), preview.activity);

		final TextView title = (TextView) buyItemView.findViewById(ResourceIds.lblTitle);
		title.setText(SubtitleUtils.optString(o, "name", ""));
		title.setTypeface(ScreenUtils.getTypeface(preview.activity));

		buyItemView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

		final TextView lblCount = (TextView) buyItemView.findViewById(ResourceIds.lblCount);
		final String count = SubtitleUtils.optString(o, "count", "");
		lblCount.setText(PlayStyleHelper.formatPrice(count));
		lblCount.setTag(Integer.valueOf(i));

		final TextView lblPrice = (TextView) buyItemView.findViewById(ResourceIds.lblPrice);
		// The line total is quantity times unit price, each defaulting to 0 when it does not
		// parse. Count "3" and price "1500" give 4500 before formatting, and a bad count shows a
		// total of 0.
		final int price = DimenUtils.parseIntOrDefault(PlayStyleHelper.getPrice(o), 0);
		final int iCount = DimenUtils.parseIntOrDefault(count, 0);
		lblPrice.setText(PlayStyleHelper.formatPrice(DimenUtils.formatNumber((iCount * price) + "")));
		lblPrice.setTag(Integer.valueOf(i));

		// Fonts are applied last so they reach every text view in the freshly inflated row, at
		// preview.scale times the base text size.
		ScreenUtils.applyFont(buyItemView, ScreenUtils.getTypeface(preview.activity), preview.scale * ScreenUtils.baseTextSize);

		return buyItemView;
	}
}
