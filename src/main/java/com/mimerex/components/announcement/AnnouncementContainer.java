/*
 * Holds one LinearLayout that shows one of three views at a time: sign-in, sign-up or announcement
 * add. The constructor reads the link and the two styles from the "attributs" object, then picks
 * the first view from a stored user id. Each show method builds its view the first time it is
 * needed, passing this container to it, and reuses that instance on every later switch, so a
 * view's state persists while another is shown. Callers place the result through getContainer.
 */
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

public final class AnnouncementContainer {
	private LinearLayout container;
	private FirstPage activity;
	private JSONObject attributes;
	private ComponentConfig manager;
	private int width, height;

	private SignInView signInView;
	private SignUpView signUpView;
	private AnnouncementAddView announcementAddView;

	private JSONObject attrs;

	private Style playStyle, style;

	private String link;

	public AnnouncementContainer(FirstPage activity, JSONObject attr,
			int width, int height, ComponentConfig manager) {
		this.activity = activity;
		this.attributes = attr;
		this.manager = manager;
		// A missing key stops the reads that follow it. Without "attributs", for example, link,
		// style and playStyle all stay null. The exception is swallowed, so construction still
		// goes on.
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

		// The container must exist before the show call below, because every show method clears it
		// and fills it.
		this.container = new LinearLayout(this.activity);

		boolean show = false;
		// A non-empty stored "ann_userId" selects the add view; otherwise the sign-in view is
		// shown.
		String value = new AppPreferences(this.activity).getString("ann_userId");
		if (value != null && value.length() > 0) {
			show = true;
		}
		if (!show) {
			this.showSignIn();
		} else {
			this.showAddView();
		}

	}

	protected final void showSignIn() {
		if (this.signInView == null) {
			this.signInView = new SignInView(this.activity, this.attributes,
					this.width, this.height, this.manager, this);
		}
		// Removing all children first also detaches a root shown earlier, so the same cached view
		// can be added again without Android's already-has-a-parent error.
		this.container.removeAllViews();
		this.container.addView(this.signInView.getRoot());
	}

	protected final void showSignUp() {
		if (this.signUpView == null) {
			this.signUpView = new SignUpView(this.activity, this.attributes,
					this.width, this.height, this.manager, this);
		}
		this.container.removeAllViews();
		this.container.addView(this.signUpView.getRoot());
	}

	protected final void showAddView() {
		if (this.announcementAddView == null) {
			this.announcementAddView = new AnnouncementAddView(this.activity,
					this.attributes, this.width, this.height, this.manager,
					this);
		}
		this.container.removeAllViews();
		this.container.addView(this.announcementAddView.getRoot());
	}

	/**
	 * Shows the add view again; the cached instance is reused, not rebuilt.
	 */
	protected final void refresh() {
		this.showAddView();
	}

	public final LinearLayout getContainer() {
		return this.container;
	}

}
