/*
 * Pager adapter for the login screen. It builds its pages through createPageForIndex and takes the
 * page count from the screen's currentItem field.
 */
package com.mimerex.components.store;

import android.view.View;
import android.widget.LinearLayout;

final class StorePagerAdapter extends android.support.v4.view.PagerAdapter {
	final StoreLogin login;

	public StorePagerAdapter(final StoreLogin login) {
		this.login = login;
	}

	@Override
	public final int getCount() {
		// The count equals currentItem: with currentItem 1 the pager holds a single page.
		return this.login.currentItem;
	}

	@Override
	public final Object instantiateItem(final View view, final int position) {
		return this.login.createPageForIndex(position);
	}

	@Override
	public final void destroyItem(final View view, final int position, final Object object) {
	}

	@Override
	public final boolean isViewFromObject(final View view,
			final Object object) {
		// Pages are LinearLayouts, and a view matches its page only by identity.
		return view == (LinearLayout) object;
	}

	/**
	 * -2 is PagerAdapter.POSITION_NONE, so each notifyDataSetChanged makes the pager build its
	 * pages again.
	 */
	@Override
	public final int getItemPosition(final Object object) {
		// always report the pages as changed
		return -2;
	}
}
