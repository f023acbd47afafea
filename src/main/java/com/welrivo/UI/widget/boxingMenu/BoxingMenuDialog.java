/*
 * newInstance stores the bar height, rows and gravity in fields that onCreateDialog and the inner
 * adapter read. The dialog is a title-less window holding a ListView, pinned to the top corner
 * that gravity picks and pushed down by the bar height. Each row is a recycled TextView with its
 * icon at the start, sized from the bar height.
 */
package com.welrivo.UI.widget.boxingMenu;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Menu of icon rows shown just under the tool bar, on the side the menu's gravity names ("left",
 * else right). A tap closes it and hands the row's position to the activity when it implements
 * OnMenuItemClickListener.
 */
public class BoxingMenuDialog extends DialogFragment implements AdapterView.OnItemClickListener {
	public static final String TAG = "BoxingMenuDialog";
	private int actionBarHeight;
	private List<MenuObject> menuObjects;
	private String gravity;

	public interface OnMenuItemClickListener {
		void onMenuItemClick(View clickedView, int position);
	}

	public static BoxingMenuDialog newInstance(int actionBarHeight, List<MenuObject> menuObjects, String gravity) {
		BoxingMenuDialog dialog = new BoxingMenuDialog();
		dialog.actionBarHeight = actionBarHeight;
		dialog.menuObjects = menuObjects;
		dialog.gravity = gravity;
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ListView list = new ListView(getActivity());
		list.setAdapter(new MenuListAdapter());
		list.setOnItemClickListener(this);
		dialog.setContentView(list);
		Window window = dialog.getWindow();
		// Anything other than exactly "left", null included, puts the menu on the right.
		window.setGravity(Gravity.TOP | ("left".equals(gravity) ? Gravity.LEFT : Gravity.RIGHT));
		WindowManager.LayoutParams params = window.getAttributes();
		// With TOP gravity, y is the offset from the top edge, so the window starts below a bar of
		// that height.
		params.y = actionBarHeight;
		window.setAttributes(params);
		return dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dismiss();
		if (getActivity() instanceof OnMenuItemClickListener)
			((OnMenuItemClickListener) getActivity()).onMenuItemClick(view, position);
	}

	private final class MenuListAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list shows an empty menu rather than throwing.
			return (menuObjects == null) ? 0 : menuObjects.size();
		}

		@Override
		public Object getItem(int position) {
			return menuObjects.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MenuObject item = menuObjects.get(position);
			// Reuses the recycled row when it is a TextView, so scrolling doesn't build a new view
			// for every row.
			TextView row = (convertView instanceof TextView) ? (TextView) convertView : new TextView(getActivity());
			// Row metrics follow the bar height: 112 gives 28 px padding and an 84 px square icon,
			// and a height of 0 or less falls back to 96.
			int size = (actionBarHeight > 0) ? actionBarHeight : 96;
			row.setMinHeight(size);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(size / 4, 0, size / 4, 0);
			row.setCompoundDrawablePadding(size / 4);
			row.setText(item.title);
			Drawable icon = item.icon;
			if (icon != null)
				icon.setBounds(0, 0, size * 3 / 4, size * 3 / 4);
			row.setCompoundDrawables(icon, null, null, null);
			return row;
		}
	}
}
