/*
 * Grid of categories or announcements fetched from a server. The constructor derives pixel sizes
 * from the given width and height, builds the request URL, and sets up the grid with
 * CategoryGridAdapter. Nothing loads until loadCategories is called. CategoryListCallback writes
 * each non-empty response to a per-page file, reads that file back when a response is empty, and
 * posts the array to CategoryListRefresh to redraw. A tap either opens AnnouncementDetailDialog or
 * pushes a sub-page of type "announcement" whose "key" parameter holds the next query, the same
 * parameter this constructor reads.
 */
package com.mimerex.components.announcement;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.welrivo.utils.dimen.DimenUtils;
import com.mimerex.FirstPage;
import com.mimerex.page.ComponentConfig;
import com.mimerex.net.ApiRequest;
import com.mimerex.net.RequestCallback;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryList extends LinearLayout implements AdapterView.OnItemClickListener {

	Style style, itemBackground;
	private GridView grid;
	/**
	 * One dp in pixels; CategoryGridAdapter passes it as the four size arguments of its fallback
	 * background.
	 */
	int unit;

	private RequestCallback callback;

	/**
	 * All three are in pixels. width and height are treated as dp; itemWidth is 41% of width,
	 * itemSize 80% of width and spacing 10% of height.
	 */
	int itemWidth, spacing, itemSize;
	private String url;
	FirstPage activity;
	String baseUrl;
	private JSONObject attributes;
	protected JSONArray items;
	CategoryGridAdapter adapter;
	ComponentConfig manager;
	private int width;

	public CategoryList(FirstPage activity, JSONObject attr, Style style,
			ComponentConfig manager, int width, int height) {
		super(activity);

		this.callback = new CategoryListCallback(this);

		this.activity = activity;
		this.width = width;
		this.unit = DimenUtils.dpToPx(1, activity);

		// The percentage is rounded down in dp before conversion. For example, width 360 gives
		// dpToPx(147).
		this.itemWidth = DimenUtils.dpToPx((int) (this.width * 0.41), activity);

		this.attributes = attr;
		this.style = style;

		this.manager = manager;
		this.baseUrl = SubtitleUtils.optString(this.attributes, "link", "");

		// item size
		int screenSize = DimenUtils.dpToPx(this.width, activity);
		// If dpToPx(360) returns 1080, itemSize is 864.
		this.itemSize = (int) (screenSize * 0.8);

		this.itemBackground = new Style();
		this.itemBackground.backgroundImage = "ann_bg1.png";
		this.itemBackground.pressBackgroundImage = "ann_bg2.png";

		int heightPx = DimenUtils.dpToPx(height, activity);
		// Integer arithmetic: a heightPx of 1200 gives spacing 120.
		this.spacing = heightPx * 10 / 100;

		// URL
		Object query = null;
		// onItemClick passes a "key" query to pushSubPage. When the page parameters carry one, it
		// replaces the default; otherwise the root categories (ParentId 0) are requested.
		Hashtable<Object, Object> hashtable = manager.getPageFragment().pageParams;
		if (hashtable != null && hashtable.get("key") != null) {
			query = hashtable.get("key");
			this.url = this.baseUrl + query;
		} else {
			query = "?action=mobileCategory&module=Category&ParentId=0";
			this.url = this.baseUrl + query;
		}

		this.setOrientation(VERTICAL);

		this.grid = new GridView(activity);
		int v = DimenUtils.dpToPx(10, activity);
		this.grid.setVerticalSpacing(v);
		this.addView(grid);

		this.adapter = new CategoryGridAdapter(this);
		this.grid.setAdapter(adapter);

		this.grid.setOnItemClickListener(this);
		this.grid.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
		this.grid.setSelector(new ColorDrawable(Color.TRANSPARENT));

		this.grid.setPadding(0, 0, 0, v);

		LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		param.gravity = Gravity.CENTER;
		param.topMargin = v;

		this.grid.setLayoutParams(param);
		this.setGravity(Gravity.CENTER);
		this.grid.setGravity(Gravity.CENTER);

	}

	/**
	 * The constructor does not load anything; this must be called. CategoryListCallback fills
	 * items and refreshes the grid.
	 */
	public final void loadCategories() {
		ApiRequest req = new ApiRequest(this.url, this.activity, this.callback);
		req.showProgress();
		req.start();
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterview, View view,
			int order, long id) {

		JSONObject jobject = null;
		try {
			jobject = this.items.getJSONObject(order);
		} catch (JSONException e) {
		}

		// A non-empty "c" opens the item in a detail dialog. Any other item is treated as a
		// category and pushes a new page.
		String link = SubtitleUtils.optString(jobject, "c", "");
		if (link != null && link.length() > 0) {
			// show announcement details

			AnnouncementDetailDialog dialog = new AnnouncementDetailDialog(
					this.activity, jobject, this.baseUrl);
			dialog.show();

		} else {
			Hashtable<Object, Object> hashtable = new Hashtable<Object, Object>();
			String query;
			link = SubtitleUtils.optString(jobject, "l", "");
			// A non-empty "l" lists the item's subcategories by ParentId; otherwise the page lists
			// its announcements by CategoryId. For example, "i" of 7 with no "l" gives
			// ...&CategoryId=7.
			if (link != null && link.length() > 0) {
				query = "?action=mobileCategory&module=Category&ParentId="
						+ SubtitleUtils.optString(jobject, "i", "");
			} else {
				query = "?action=mobileAnnouncement&module=Announcement&CategoryId="
						+ SubtitleUtils.optString(jobject, "i", "");
			}
			hashtable.put("key", query);

			// open announcement list
			JSONObject menuitem = new JSONObject();
			JSONObject attr = new JSONObject();

			try {
				attr.put("width", "100%");

				menuitem.put("type", "announcement");
				// The sub-page receives the same attributes, so it keeps this list's "link" base
				// URL.
				menuitem.put("attributs", this.attributes);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			manager.getPageFragment().pushSubPage(menuitem, hashtable);
		}

	}
}
