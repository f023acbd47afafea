/*
 * Backs StoreProductsList, turning each entry of list.products into a row with image, name, price,
 * buy button and favorite button. Views are recycled: the font, title color and buy-button style
 * are applied only on first inflation, while the image, name, favorite style, tags and prices are
 * set on every call. Prices prefer the product's specific price and then show the regular price
 * struck through beside it.
 */
package com.mimerex.components.store;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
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
import com.mimerex.StringIds;
import com.mimerex.components.OnlineImageView;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductsListAdapter extends ArrayAdapter {
	final StoreProductsList list;

	public ProductsListAdapter(final StoreProductsList p) {
		super(p.page, android.R.layout.simple_list_item_1);
		list = p;
	}

	@Override
	public final int getCount() {
		// Until products is set, the list has no rows.
		return list.products == null ? 0 : list.products.length();
	}

	@SuppressWarnings("deprecation")
	@Override
	public final View getView(final int i, final View v, final ViewGroup parent) {
		JSONObject o = null;
		try {
			o = list.products.getJSONObject(i);
		} catch (final JSONException e1) {
		}

		LinearLayout buyItemView;
		// A recycled row already carries the font and styles that are applied below only when v is
		// null, so those steps are skipped for it.
		if (v != null)
			buyItemView = (LinearLayout) v;
		else {
			buyItemView = (LinearLayout) list.page
					.getLayoutInflater().inflate(LayoutIds.store_products_item, null);

			ScreenUtils.applyFont(buyItemView, ScreenUtils.getTypeface(this.list.page),
					list.buyStyle.fontSize);
		}

		final OnlineImageView img = (OnlineImageView) buyItemView.findViewById(ResourceIds.lblImage);
		final String imgId = SubtitleUtils.optString(o, "id_default_image", "");
		final String pId = SubtitleUtils.optString(o, "id", "");
		final String imgUrl = PlayStyleHelper.imageUrl(list.link, pId, imgId);
		img.setImageUrl(imgUrl);

		final TextView title = (TextView) buyItemView.findViewById(ResourceIds.lblTitle);
		title.setText(SubtitleUtils.optString(o, "name", ""));
		if (v == null) {
			title.setTextColor(list.listStyle.textColor);
			title.setTypeface(ScreenUtils.getTypeface(list.page));
		}

		if (v == null) {
			final TextView addToCart = (TextView) buyItemView.findViewById(ResourceIds.btnBuy);
			final LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) addToCart.getLayoutParams();
			list.basket.applyStyle(list.itemWidth, list.itemWidth, addToCart, lp2, list.buyStyle);
			addToCart.setLayoutParams(lp2);
		}

		final TextView addToFav =
				(TextView) buyItemView.findViewById(ResourceIds.btnFavorite);
		final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) addToFav.getLayoutParams();

		// The favorite button uses favoriteStyle when stored favorites exist for this product id,
		// and selectedFavoriteStyle otherwise. FavoriteClickListener refreshes the adapter after a
		// toggle, so this choice is made again.
		Style selectedFavoriteStyle = list.selectedFavoriteStyle;
		final Vector favorites = PlayStyleHelper.getFavorites(list.page,
				SubtitleUtils.optString(o, "id", ""));
		if (favorites != null && favorites.size() > 0)
			selectedFavoriteStyle = list.favoriteStyle;

		list.basket.applyStyle(list.itemWidth, list.itemWidth, addToFav, lp, selectedFavoriteStyle);
		addToFav.setLayoutParams(lp);

		// The tag lets FavoriteClickListener find the product JSON behind the tapped button.
		addToFav.setTag(o);
		addToFav.setOnClickListener(list.clickListener);

		final TextView price = (TextView) buyItemView.findViewById(ResourceIds.lblPrice);
		final String p = PlayStyleHelper
				.normalizePrice(SubtitleUtils.optString(o, "price", ""));
		final TextView priceTitle =
				(TextView) buyItemView.findViewById(ResourceIds.lblPriceTitle);
		priceTitle.setTextColor(list.listStyle.textColor);

		((TextView) buyItemView.findViewById(ResourceIds.lblDiscount)).setText("");
		final String specificPrice = list.getSpecificPrice(o, p);
		// A specific price counts only when it is non-empty, is not the text "false" and parses to
		// a positive int; for example, "0" or "abc" fall through to the regular price.
		if (specificPrice != null && specificPrice.length() > 0 && specificPrice.compareTo("false") != 0
				&& DimenUtils.parseIntOrDefault(specificPrice, 0) > 0) {
			final String priceNum = DimenUtils.formatNumber(specificPrice);
			price.setText(PlayStyleHelper.formatPrice(priceNum) + " "
					+ list.page.getString(StringIds.tomans));

			// The regular price p is then shown struck through in the discount label, formatted
			// the same way with the tomans string appended.
			if (p != null && p.length() > 0) {
				final TextView discount =
						(TextView) buyItemView.findViewById(ResourceIds.lblDiscount);
				discount.setPaintFlags(discount.getPaintFlags()
						| Paint.STRIKE_THRU_TEXT_FLAG);
				discount.setText(PlayStyleHelper
						.formatPrice(DimenUtils.formatNumber(p))
						+ " "
						+ list.page.getString(StringIds.tomans));
			}

		}

		else
			if (p != null && p.length() > 0 && p.compareTo("false") != 0
				&& DimenUtils.parseIntOrDefault(p, 0) > 0) {
			// Without a usable specific price, the regular price is shown if it passes the same
			// checks, and "-" is shown when it fails them too.
			price.setText(PlayStyleHelper
					.formatPrice(DimenUtils.formatNumber(p))
					+ " "
					+ list.page.getString(StringIds.tomans));
		} else
			price.setText("-");

		// The row is 95% of itemWidth, truncated, then converted from dp; for example, itemWidth
		// 199 gives 189 dp.
		final int widthMargin = (int) (list.itemWidth * 0.95);
		buyItemView.setLayoutParams(new AbsListView.LayoutParams(
				DimenUtils.dpToPx(widthMargin, list.page),
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// With a productBgStyle, the right part takes its background bitmap and the left part its
		// pressed bitmap.
		if (list.productBgStyle != null) {
			buyItemView.findViewById(ResourceIds.llRight).setBackgroundDrawable(
					new BitmapDrawable(list.productBgStyle.getBackgroundBitmap(list.page)));
			buyItemView.findViewById(ResourceIds.llLeft).setBackgroundDrawable(
					new BitmapDrawable(list.productBgStyle.getPressBitmap(list.page)));
		}

		return buyItemView;
	}
}
