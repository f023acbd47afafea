/*
 * Forwards a drawer list click to page.selectDrawerItem with only the clicked position; the view
 * and id are ignored.
 */
package com.mimerex.page;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	private final PageFragment page;

	ListItemClickListener(PageFragment page) {
		this.page = page;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		page.selectDrawerItem(position);
	}
}
