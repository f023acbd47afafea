/*
 * Decorator over another BaseAdapter. The four data methods delegate unchanged, and getView lets
 * the wrapped adapter build the row before handing it, with its place on screen, to the shared
 * ItemAnimator.
 */
package com.welrivo.UI.widget.animation.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Wraps a list adapter and fades each row in the first time it is shown. Rows that come on screen
 * together start one after another. Changes of the wrapped adapter's data pass on to the list.
 */
public class AnimationAdapter extends BaseAdapter {
	private final BaseAdapter adapter;
	private final ItemAnimator animator = new ItemAnimator();
	private ListView listView;

	public AnimationAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		// Forwarding the wrapped adapter's notifications is what makes a ListView holding this
		// wrapper refresh when the underlying data changes.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public ItemAnimator getAnimator() {
		return animator;
	}

	@Override
	public int getCount() {
		return adapter.getCount();
	}

	@Override
	public Object getItem(int position) {
		return adapter.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return adapter.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = adapter.getView(position, convertView, parent);
		// Without setListView the first visible position counts as 0, so the delay grows with the
		// absolute position; row 20, for example, would wait 2000 ms.
		int first = listView != null ? listView.getFirstVisiblePosition() : 0;
		animator.animate(view, position, position - first);
		return view;
	}
}
