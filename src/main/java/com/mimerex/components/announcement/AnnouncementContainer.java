package com.mimerex.components.announcement;

import android.widget.LinearLayout;

import com.welrivo.utils.prefs.AppPreferences;
import com.mimerex.FirstPage;
import com.mimerex.page.ComponentConfig;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.StyleLibrary;
import com.mimerex.subtitle.SubtitleUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one of three views in a single container. Each view is built on first use and kept for
 * reuse.
 */
public final class AnnouncementContainer {
	private LinearLayout container;
	private FirstPage activity;
	private JSONObject attributes;
	private ComponentConfig manager;
	private int width, height;

	private SignInView imageView;
	private SignUpView videoView;
	private AnnouncementAddView listView;

	private JSONObject attrs;

	private Style playStyle, style;

	private String link;

	public AnnouncementContainer(FirstPage activity, JSONObject attr,
			int width, int height, ComponentConfig manager) {
		this.activity = activity;
		this.attributes = attr;
		this.manager = manager;
		// If "attributs", "style" or "playstyle" is missing, the remaining fields stay null and
		// construction continues.
		try {
			this.attrs = this.attributes.getJSONObject("attributs");

			this.link = SubtitleUtils.optString(this.attrs, "link", "");

			this.style = StyleLibrary.getInstance(this.activity).getStyle(
					this.attrs.getString("style"));
			this.playStyle = StyleLibrary.getInstance(this.activity).getStyle(
					this.attrs.getString("playstyle"));

		} catch (JSONException e) {
		}

		this.width = width;
		this.height = height;

		this.container = new LinearLayout(this.activity);

		boolean show = false;
		// A non-empty stored "ann_userId" selects the list view; otherwise the sign-in view is
		// shown.
		String value = new AppPreferences(this.activity).getString("ann_userId");
		if (value != null && value.length() > 0) {
			show = true;
		}
		if (!show) {
			this.showImage();
		} else {
			this.showList();
		}

	}

	protected final void showImage() {
		if (this.imageView == null) {
			this.imageView = new SignInView(this.activity, this.attributes,
					this.width, this.height, this.manager, this);
		}
		// Clearing first keeps one view shown and avoids adding a view that already has a parent.
		this.container.removeAllViews();
		this.container.addView(this.imageView.getRoot());
	}

	protected final void showVideo() {
		if (this.videoView == null) {
			this.videoView = new SignUpView(this.activity, this.attributes,
					this.width, this.height, this.manager, this);
		}
		this.container.removeAllViews();
		this.container.addView(this.videoView.getRoot());
	}

	protected final void showList() {
		if (this.listView == null) {
			this.listView = new AnnouncementAddView(this.activity,
					this.attributes, this.width, this.height, this.manager,
					this);
		}
		this.container.removeAllViews();
		this.container.addView(this.listView.getRoot());
	}

	protected final void refresh() {
		this.showList();
	}

	public final LinearLayout getContainer() {
		return this.container;
	}

}
