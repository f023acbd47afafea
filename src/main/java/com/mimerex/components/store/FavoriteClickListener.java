/*
 * Toggles the favorite state of the product whose JSON the tapped button carries as its tag, set
 * in ProductsListAdapter. It shows the matching add or remove toast and refreshes the list, so
 * getView restyles the button.
 */
package com.mimerex.components.store;

import android.view.View;

import com.mimerex.StringIds;

import org.json.JSONObject;

final class FavoriteClickListener implements View.OnClickListener {
	final StoreProductsList list;

	FavoriteClickListener(final StoreProductsList p) {
		list = p;
	}

	@Override
	public final void onClick(final View v) {
		final JSONObject product = (JSONObject) v.getTag();
		final boolean toAdd =
				PlayStyleHelper.toggleFavorite(product, list.page);
		if (toAdd) {
			list.page.showToast(list.page.getString(StringIds.add_to_favorite_success));
			list.dataSource.notifyDataSetChanged();
		} else {
			list.page.showToast(list.page.getString(StringIds.delete_favorite_success));
			list.dataSource.notifyDataSetChanged();
		}
	}
}
