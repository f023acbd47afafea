/*
 * Turns a page's JSON sections into Android views and moves between pages. applyLayoutParams
 * styles a section container and calls fillSection, which calls createItem for each item.
 * createItem builds the view for the item's type and passes it to applyStyle, which turns Style
 * values into layout params, padding, background and text settings. openPage and setKey open a
 * local page. openOnlinePage stores its arguments in fields that onPageDownloaded reads when the
 * reply arrives.
 */
package com.mimerex.page;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.prefs.AppPreferences;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.components.FullScreenClickListener;
import com.mimerex.components.GridLibrary;
import com.mimerex.components.Label;
import com.mimerex.components.ListFilter;
import com.mimerex.components.OnlineImageView;
import com.mimerex.components.OsmMap;
import com.mimerex.components.announcement.AnnouncementContainer;
import com.mimerex.components.announcement.CategoryList;
import com.mimerex.components.PageComponent;
import com.mimerex.components.PageScrollListener;
import com.mimerex.components.SectionListView;
import com.mimerex.components.charter123.Charter123;
import com.mimerex.components.hijab.DressUpView;
import com.mimerex.components.rss.RSSListView;
import com.mimerex.components.store.ProductSearchView;
import com.mimerex.components.store.StoreFollowUp;
import com.mimerex.components.store.StoreLogin;
import com.mimerex.components.store.StoreParentList;
import com.mimerex.components.store.StorePayment;
import com.mimerex.components.store.StoreProductDetail;
import com.mimerex.components.store.StoreProductsList;
import com.mimerex.net.ApiRequest;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.StyleLibrary;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a page's sections: their size and look from the styles, and their items by type. It
 * also opens the pages that the items lead to. Sizes given as w and h are in dp.
 */
public class ComponentConfig {
	public PageComponent pageComponent;
	public PageComponent sectionHolder;
	public SectionListView filterView;
	private final PageFragment page;
	private final FirstPage firstPage;
	private PageScrollListener scrollListener;
	/**
	 * These hold the arguments of the latest openOnlinePage call for onPageDownloaded; a later
	 * call overwrites them.
	 */
	private String onlinePageId;
	private String onlineErrorMessage;
	private boolean onlineReplace;
	private Hashtable onlineParams;

	public ComponentConfig(PageFragment page, FirstPage firstPage) {
		this.page = page;
		this.firstPage = firstPage;
	}

	/**
	 * Forgets the grid and section holder remembered from an earlier build.
	 */
	public void init() {
		filterView = null;
		sectionHolder = null;
	}

	public PageFragment getPageFragment() {
		return page;
	}

	public String getPageId() {
		return page.pageId;
	}

	public void setScrollListener(PageScrollListener listener) {
		scrollListener = listener;
	}

	/**
	 * The page's background, from the named style.
	 */
	public void applyStyle(RelativeLayout root, String styleName, int w, int h) {
		// The root gets a background only when the style exists; otherwise its own background
		// stays.
		Style style = StyleLibrary.getInstance(firstPage).getStyle(styleName);
		if (style != null)
			root.setBackgroundDrawable(style.createDrawable(firstPage));
	}

	/**
	 * Sizes and styles a header, content or footer section, then fills it with its items.
	 */
	public void applyLayoutParams(LinearLayout layout, ViewGroup.LayoutParams p, JSONObject section, int w, int h, Style style, String dir) {
		// Styling runs before setLayoutParams, so the sizes and margins written into p reach the
		// layout.
		applyStyle(w, h, layout, p, style);
		layout.setLayoutParams(p);
		// A dir other than "rtl" or "ltr" leaves the inherited layout direction.
		if ("rtl".equals(dir))
			layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
		else if ("ltr".equals(dir))
			layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		// The counts are not needed here, so a fresh array is passed and then dropped.
		fillSection(layout, new int[2], section);
	}

	/**
	 * Adds a view for each item of the section; counter[0] counts the items added and counter[1]
	 * those of an unknown type.
	 */
	public void fillSection(LinearLayout layout, int[] counter, JSONObject section) {
		JSONArray items = SubtitleUtils.optJSONArray(section, "items");
		if (items == null)
			return;
		// The screen size is turned into dp once for all items, because style sizes and percent
		// shares work in dp.
		int w = DimenUtils.pxToDp(firstPage.getScreenWidth(), firstPage);
		int h = DimenUtils.pxToDp(firstPage.getScreenHeight(), firstPage);
		for (int i = 0; i < items.length(); i++) {
			// A null item also counts as unknown: with items text, a null and an unknown type,
			// counter becomes {1, 2}.
			View view = createItem(items.optJSONObject(i), w, h);
			if (view != null) {
				layout.addView(view);
				counter[0]++;
			} else {
				counter[1]++;
			}
		}
	}

	/**
	 * One branch for each item type; an unknown type gives null.
	 */
	View createItem(JSONObject item, int w, int h) {
		if (item == null)
			return null;
		String type = SubtitleUtils.optString(item, "type", "");
		JSONObject attributs = SubtitleUtils.optJSONObject(item, "attributs");
		// One style, named by attributs.style, is looked up for every type, and a branch may drop
		// it.
		Style style = StyleLibrary.getInstance(firstPage).getStyle(SubtitleUtils.optString(attributs, "style", ""));
		View view = null;
		// Default size is full width and content height; branches change p first, and the style's
		// own sizes in applyStyle then override them.
		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		if (type.equals("text")) {
			Label label = new Label(firstPage);
			label.style = style;
			label.setText(SubtitleUtils.optString(attributs, "text", ""));
			// Text items take their own width with weight 1, so several texts in a horizontal
			// section share its leftover width.
			p.width = LinearLayout.LayoutParams.WRAP_CONTENT;
			p.weight = 1;
			view = label;
		} else if (type.equals("hijab")) {
			view = new DressUpView(firstPage);
		} else if (type.equals("announcement")) {
			CategoryList list = new CategoryList(firstPage, attributs, style, this, w, h);
			list.loadCategories();
			view = list;
		} else if (type.equals("announcementAdd")) {
			view = new AnnouncementContainer(firstPage, item, w, h, this).getContainer();
		} else if (type.equals("library") || type.equals("grid")) {
			GridLibrary grid = new GridLibrary(firstPage, attributs, style, this, w, h);
			grid.setSection(item);
			// Only the last grid built on the page is kept as filterView.
			filterView = grid;
			view = grid;
			// the grid's style is its cells'
			style = null;
		} else if (type.equals("search")) {
			// The search item gets no screen size, 0 by 0.
			view = new ListFilter(firstPage, item, 0, 0, this);
		} else if (type.equals("rssModule")) {
			view = new RSSListView(firstPage, attributs, this);
			// RSS, map and travel items fill their section's height instead of wrapping.
			p.height = LinearLayout.LayoutParams.MATCH_PARENT;
		} else if (type.equals("image")) {
			OnlineImageView image = new OnlineImageView(firstPage);
			image.setImageUrl(SubtitleUtils.optString(attributs, "url", ""));
			// The same url feeds both the picture and its full-screen view on click.
			image.setOnClickListener(new FullScreenClickListener(firstPage, SubtitleUtils.optString(attributs, "url", "")));
			view = image;
		} else if (type.equals("osmMap")) {
			OsmMap map = new OsmMap(firstPage, attributs, style, this);
			p.height = LinearLayout.LayoutParams.MATCH_PARENT;
			// The map receives its params before initView, and again after styling below.
			map.setLayoutParams(p);
			map.initView();
			view = map;
		} else if (type.equals("travelAgency") || type.equals("tci2020")) {
			view = new Charter123(firstPage, this, w, h, style, attributs);
			p.height = LinearLayout.LayoutParams.MATCH_PARENT;
		} else if (type.equals("store")) {
			StoreParentList store = new StoreParentList(firstPage, attributs, style, this, w, h);
			store.loadCategories();
			view = store;
		} else if (type.equals("storeChildList")) {
			StoreProductsList products = new StoreProductsList(firstPage, attributs, style, this, w, h);
			products.loadProducts();
			view = products;
		} else if (type.equals("storeProductDetail")) {
			view = new StoreProductDetail(firstPage, attributs, this, w, h);
		} else if (type.equals("storeSearch")) {
			view = new ProductSearchView(firstPage, attributs, this).getSearchView();
		} else if (type.equals("storeLogin")) {
			StoreLogin login = new StoreLogin(firstPage, item, w, h, this);
			// the log-in page lets a guest go on; checkout does not
			login.setGuestVisible(View.VISIBLE);
			view = login;
		} else if (type.equals("storePayment")) {
			view = new StorePayment(firstPage, item, w, h, this);
		} else if (type.equals("storeFollowUp")) {
			view = new StoreFollowUp(firstPage, attributs, w);
		}
		// Unknown types skip styling and return null, which fillSection counts.
		if (view != null) {
			applyStyle(w, h, view, p, style);
			view.setLayoutParams(p);
		}
		return view;
	}

	/**
	 * Applies a style to a view: width (a share of w when it ends with "%"), height, margins and
	 * padding in dp, background, and for text its colour, size, font and alignment.
	 */
	public void applyStyle(int w, int h, View view, ViewGroup.LayoutParams p, Style style) {
		if (style == null)
			return;
		// prepare runs before any of the style's values are read below.
		style.prepare();
		// A percent width is a share of w in px, multiplied before dividing to keep integer
		// precision: with w 360 and a share of 50, p.width is dpToPx(360) * 50 / 100. An empty
		// width keeps the branch default, and any other text is parsed as dp, giving 0 when it is
		// not a number.
		if (style.width.endsWith("%"))
			p.width = DimenUtils.dpToPx(w, firstPage) * style.getWidth() / 100;
		else if (style.width.length() > 0)
			p.width = DimenUtils.dpToPx(DimenUtils.parseIntOrDefault(style.width, 0), firstPage);
		// Height follows the same rules, using heightValue both for the percent share and for the
		// dp size.
		if (style.height.endsWith("%"))
			p.height = DimenUtils.dpToPx(h, firstPage) * style.heightValue / 100;
		else if (style.height.length() > 0)
			p.height = toPx(style.heightValue);
		// Margins are set only when p supports them, which LinearLayout params do.
		if (p instanceof ViewGroup.MarginLayoutParams)
			((ViewGroup.MarginLayoutParams) p).setMargins(toPx(style.marginLeftValue), toPx(style.marginTopValue), toPx(style.marginRightValue), toPx(style.marginBottomValue));
		int padding = toPx(style.paddingValue);
		view.setPadding(padding, padding, padding, padding);
		// A zero colour with no image leaves the view's own background in place.
		if (style.hasImage() || style.backgroundColor != 0)
			view.setBackgroundDrawable(style.createDrawable(firstPage));
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			text.setTextColor(style.textColor);
			// fontSize is taken as px, and only a positive size is applied.
			if (style.fontSize > 0)
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.fontSize);
			text.setTypeface(style.getTextStyle(firstPage));
			// The horizontal and vertical gravities are combined with OR: align "right" with
			// vAlign "top" gives RIGHT | TOP.
			text.setGravity(gravity(style.align, Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT) | gravity(style.vAlign, Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM));
		}
	}

	private int toPx(int dp) {
		return DimenUtils.dpToPx(dp, firstPage);
	}

	/**
	 * Maps an alignment word to one of three gravities: "right" and "bottom" both pick end on
	 * either axis, "left" and "top" pick start, and null or any other word picks center.
	 */
	private static int gravity(String align, int start, int center, int end) {
		if ("center".equals(align))
			return center;
		if ("right".equals(align) || "bottom".equals(align))
			return end;
		if ("left".equals(align) || "top".equals(align))
			return start;
		return center;
	}

	/**
	 * A page that saves its next page remembers the one opened from it, under "saveNext" and its
	 * id.
	 */
	public void openPage(String pageId) {
		// With saveNext set, opening page 12 from page 3 stores "12" under "saveNext3".
		if (page.saveNext)
			new AppPreferences(firstPage).put("saveNext" + page.pageId, pageId);
		firstPage.showFragment(new PageFragment(pageId, firstPage));
	}

	/**
	 * Goes on to the page of that id in place of this one, as after a store login.
	 */
	public void setKey(String pageId) {
		// Unlike openPage, this uses replaceFragment and stores nothing under saveNext.
		firstPage.replaceFragment(new PageFragment(pageId, firstPage));
	}

	/**
	 * Downloads the page JSON at url and shows it with the given params, in place of this page
	 * when replace is set. When that fails, the error message (or the internet error) shows and
	 * the local page pageId opens.
	 */
	public void openOnlinePage(String url, String pageId, boolean replace, String errorMessage, Hashtable params) {
		onlinePageId = pageId;
		onlineReplace = replace;
		onlineErrorMessage = errorMessage;
		onlineParams = params;
		// The download runs on its own thread, so the page changes later, when the reply arrives.
		new ApiRequest(url, firstPage, page.createRequestCallback()).start();
	}

	/**
	 * Called with the downloaded text, or null, from the request's thread.
	 */
	void onPageDownloaded(final String text) {
		// Fragment changes must happen on the UI thread, so the work is posted there from the
		// request's thread.
		firstPage.runOnUiThread(new Runnable() {
			public void run() {
				PageFragment next = new PageFragment(onlinePageId, firstPage);
				// The params go to the next page whether or not the download worked.
				next.pageParams = onlineParams;
				try {
					// The text is parsed only to check it; a null or non-JSON reply leaves
					// pageText unset and shows the message.
					new JSONObject(text);
					next.pageText = text;
				} catch (Exception e) {
					// A null or empty errorMessage falls back to the internet error string.
					firstPage.showMessage(onlineErrorMessage != null && onlineErrorMessage.length() > 0 ? onlineErrorMessage : firstPage.getString(StringIds.internet_error));
				}
				if (onlineReplace)
					firstPage.replaceFragment(next);
				else
					firstPage.showFragment(next);
			}
		});
	}
}
