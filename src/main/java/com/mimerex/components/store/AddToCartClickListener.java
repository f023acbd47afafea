/*
 * Handles the add-to-cart tap on the product detail screen. It reads the quantity, writes the
 * chosen color's name and product_attribute_id into detail.productData in place, and opens the buy
 * dialog. Both dialog callbacks are made once per listener: CartDialogListener goes on to the
 * cart, and BackDialogListener dismisses the dialog and leaves the page.
 */
package com.mimerex.components.store;

import android.view.View;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.utils.dimen.DimenUtils;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class AddToCartClickListener implements View.OnClickListener {
	final StoreProductDetail detail;
	private DialogCallback cartListener;
	private DialogCallback backListener;

	AddToCartClickListener(final StoreProductDetail d) {
		detail = d;
		cartListener = new CartDialogListener(this);
		backListener = new BackDialogListener(this);
	}

	@Override
	public final void onClick(final View v) {
		// The quantity comes from the spinner when it is visible, where position 0 means 1.
		// Otherwise it is parsed from the text field, falling back to 1 when the text does not
		// parse.
		int count = 1;
		if (detail.countSpinner.getVisibility() == View.VISIBLE)
			count = detail.countSpinner.getSelectedItemPosition() + 1;
		else {
			final String countText = detail.countEdit.getText().toString();
			count = DimenUtils.parseIntOrDefault(countText, 1);
		}

		// The color name replaces any earlier one at the end of productData's name, and only when a
		// color label is set.
		final String name = SubtitleUtils.optString(detail.productData, "name", "");
		// When the name already holds the separator, everything from it onward is cut before the
		// new color is appended, so repeated taps never stack colors.
		final int colorAt = name.indexOf(" - \u0631\u0646\u06af : ");
		if (detail.colorLabel.getText().length() > 0)
			try {
				detail.productData.put("name", (colorAt >= 0 ? name.substring(0, colorAt) : name)
						+ " - "
						+ "\u0631\u0646\u06af"
						+ " : " + detail.colorLabel.getText());
			} catch (final JSONException e) {
				e.printStackTrace();
			}

		// The label's tag is the color JSON that ColorSelectListener stores, carrying the
		// product_attribute_id that ColorViewsBuilder took from combinations.
		final JSONObject col = (JSONObject) detail.colorLabel.getTag();
		try {
			final String attr =
					SubtitleUtils.optString(col, "product_attribute_id", "0");
			detail.productData.put("product_attribute_id", attr);
		} catch (final JSONException e) {
		}

		StoreProductDetail.showBuyDialog(detail.page, detail.basket, detail.productData,
				count, cartListener, backListener);
	}
}
