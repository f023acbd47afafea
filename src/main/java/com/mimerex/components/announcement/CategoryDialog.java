/*
 * Dialog for stepping down a category tree and picking a leaf. A stack of parent ids, starting at
 * "0", sets the level: loadCurrent requests the children of the top id. CategoryDialogCallback
 * then posts the array to CategoryDialogRefresh, which stores it in items and refreshes
 * CategoryDialogAdapter. Tapping an item with a non-empty "l" pushes its id and loads that level.
 * Tapping one without it records title and id and notifies the listener. Back pops one level until
 * only the root remains.
 */
package com.mimerex.components.announcement;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrivo.utils.screen.ScreenUtils;
import com.mimerex.FirstPage;
import com.mimerex.net.ApiRequest;
import com.mimerex.net.RequestCallback;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryDialog extends Dialog implements AdapterView.OnItemClickListener {
	FirstPage activity;
	private String baseUrl;

	float textSize;

	JSONArray items;

	private ListView list;
	CategoryDialogAdapter adapter;

	/**
	 * Never empty: the constructor adds the root "0", and onBackPressed only pops while more than
	 * one entry remains, so loadCurrent always has a top element.
	 */
	private Vector<String> stack = new Vector<String>();
	private RequestCallback callback;
	private CategorySelectListener listener;

	private String title, id;

	public CategoryDialog(FirstPage activity, String baseUrl,
			CategorySelectListener listener) {
		super(activity);
		this.callback = new CategoryDialogCallback(this);
		this.activity = activity;
		this.baseUrl = baseUrl;
		this.listener = listener;

		this.textSize = ScreenUtils.getScale(this.activity)
				* ScreenUtils.baseTextSize;
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.list = new ListView(this.activity);
		this.list.setBackgroundColor(Color.WHITE);
		this.list.setOnItemClickListener(this);
		// The list is square, three quarters of the screen width on each side. For example, a
		// 1080-pixel screen gives 810 by 810.
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
				(int) (activity.getScreenWidth() * 0.75), 0);
		param.height = param.width;

		this.setContentView(this.list, param);

		this.stack.add("0");

		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		this.setCanceledOnTouchOutside(true);

		ScreenUtils.applyWindowStyle(this);
	}

	/**
	 * Each call starts a new request. The list keeps showing the previous level until the response
	 * replaces items.
	 */
	private void loadCurrent() {

		// ?action=mobileCategory&module=Category&ParentId=
		String url = this.baseUrl + "?action=mobileCategory&module=Category&ParentId="
				+ this.stack.elementAt(this.stack.size() - 1);
		new ApiRequest(url, this.activity, this.callback).start();
	}

	public final String getTitle() {
		return this.title;
	}

	public final String getId() {
		return this.id;
	}

	/**
	 * With the stack ["0","5","12"], back removes "12" and reloads level "5". At ["0"] the default
	 * dialog back handling runs.
	 */
	@Override
	public final void onBackPressed() {
		if (this.stack.size() > 1) {
			this.stack.remove(this.stack.size() - 1);
			this.loadCurrent();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.adapter = new CategoryDialogAdapter(this);
		this.list.setAdapter(this.adapter);
		this.loadCurrent();
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view,
			int order, long id) {
		try {
			// order indexes the same items array the adapter draws from, so the tapped row and the
			// entry match.
			JSONObject jobject = this.items.getJSONObject(order);
			String link = SubtitleUtils.optString(jobject, "l", "");
			if (link != null && link.length() > 0) {
				this.stack.addElement(SubtitleUtils.optString(jobject, "i", ""));
				this.loadCurrent();

			} else {
				this.title = SubtitleUtils.optString(jobject, "t", "");
				this.id = SubtitleUtils.optString(jobject, "i", "");
				// This method does not dismiss the dialog. The listener receives it and reads the
				// choice through getTitle and getId.
				this.listener.onCategorySelected(this);
			}
		} catch (JSONException e) {
		}
	}
}
