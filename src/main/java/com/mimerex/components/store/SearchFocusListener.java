/*
 * Focus listener for the product search box. It closes the soft keyboard of the view's window once
 * the box loses focus; gaining focus does nothing.
 */
package com.mimerex.components.store;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the keyboard when the search box loses the focus.
 */
final class SearchFocusListener implements View.OnFocusChangeListener {
	final ProductSearchView search;

	SearchFocusListener(final ProductSearchView search) {
		this.search = search;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus) {
		if (!hasFocus)
			((InputMethodManager) search.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
