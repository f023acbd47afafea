package com.mimerex.components.store;

import android.view.View;
import android.widget.LinearLayout;

final class StorePagerAdapter extends android.support.v4.view.aa {
	final StoreLogin login;

	public StorePagerAdapter(final StoreLogin login) {
		this.login = login;
	}

	@Override
	public final int a() {
		return this.login.currentItem;
	}

	@Override
	public final Object a(final View view, final int position) {
		return this.login.createPageForIndex(position);
	}

	@Override
	public final void a(final Object object) {
	}

	@Override
	public final boolean a(final View view,
			final Object object) {
		return view == (LinearLayout) object;
	}

	@Override
	public final int c() {
		// always report the pages as changed
		return -2;
	}
}
