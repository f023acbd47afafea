/*
 * On submit it clears the field's focus. It then either filters the product list already shown for
 * this activity or pushes a new "storeChildList" sub-page that receives the query as "text".
 */
package com.mimerex.components.store;

import android.widget.SearchView;
import android.widget.TextView;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Searches the products by name: in the product list on screen, or else in a new one.
 */
final class SearchQueryListener implements SearchView.OnQueryTextListener {
	final ProductSearchView search;
	private final TextView textView;

	SearchQueryListener(final ProductSearchView search, final TextView textView) {
		this.search = search;
		this.textView = textView;
	}

	@Override
	public final boolean onQueryTextSubmit(final String query) {
		textView.clearFocus();
		// The existing list is reused only if it belongs to this activity and is still attached to
		// a window; otherwise a new list page is opened.
		if (StoreProductsList.instance != null && StoreProductsList.instance.page == search.activity
				&& StoreProductsList.instance.isAttachedToWindow()) {
			StoreProductsList.instance.search(query);
			// Returning true tells the SearchView that the submit was handled here.
			return true;
		}
		JSONObject item = new JSONObject();
		try {
			item.put("type", "storeChildList");
			item.put("attributs", search.style);
		} catch (JSONException e) {
		}
		Hashtable<String, Object> params = new Hashtable<String, Object>();
		params.put("text", query);
		search.host.getPageFragment().pushSubPage(item, params);
		return true;
	}

	@Override
	public final boolean onQueryTextChange(final String newText) {
		// Returning false leaves typing to the SearchView's default handling; nothing is searched
		// until submit.
		return false;
	}
}
