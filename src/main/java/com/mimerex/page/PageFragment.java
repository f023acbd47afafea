/*
 * Builds one screen of the app as a Fragment from a JSON page description, taken from pageText
 * when set or else read from the file "<pageId>.lib". onCreateView stores the inflater and calls
 * createPageView. That method parses the JSON, follows at most one redirect to another page id,
 * and inflates one of two layouts. It then applies the page flags, the language, the header,
 * footer and content sections and the back button, and sets up a side drawer from
 * "menuDrawer.lib". The layout fields it fills are read by later methods such as onResume,
 * isHeaderAutoHide and resetListSelection, so those need onCreateView to have run first. Opening
 * other pages goes through pageHelper or firstPage.showFragment, and the drawer and boxing menus
 * keep item lists that are indexed by list position.
 */
package com.mimerex.page;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.welrivo.UI.widget.badge.Badge;
import com.welrivo.UI.widget.boxingMenu.BoxingMenuDialog;
import com.welrivo.UI.widget.boxingMenu.MenuObject;
import com.welrivo.UI.widget.toast.ToastConfig;
import com.welrivo.UI.widget.toast.ToastConfigBuilder;
import com.welrivo.UI.widget.toast.ToastMessage;
import com.welrivo.UI.widget.toast.ToastStyle;
import com.welrivo.UI.widget.toast.ToastStyleBuilder;
import com.welrivo.UI.widget.view.LockableScrollView;
import com.welrivo.utils.log.LogUtils;
import com.welrivo.utils.prefs.AppPreferences;
import com.welrivo.utils.storage.StorageUtils;
import com.welrivo.utils.dimen.DimenUtils;
import com.welrivo.utils.image.ImageUtils;
import com.welrivo.AnimIds;
import com.mimerex.ColorIds;
import com.mimerex.DimenIds;
import com.mimerex.DrawableIds;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ResourceIds;
import com.mimerex.StringIds;
import com.mimerex.net.RequestCallback;
import com.mimerex.components.AppListView;
import com.mimerex.components.MenuAdapter;
import com.mimerex.components.MenuItem;
import com.mimerex.components.PageComponent;
import com.mimerex.components.PageScrollListener;
import com.mimerex.notify.NotificationThread;
import com.mimerex.notify.NotifyReceive;
import com.mimerex.subtitle.AudioPlayer;
import com.mimerex.subtitle.Style;
import com.mimerex.subtitle.StyleKeys;
import com.mimerex.subtitle.StyleLibrary;
import com.mimerex.subtitle.SubtitleUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageFragment
		extends Fragment {

	/**
	 * Each name is searched in the raw page text as a quoted JSON value after the first "content":
	 * key, and a match picks the layout without the outer scroll view.
	 */
	private static String[]						contentTypes			= { "list", "grid", "store", "storeChildList", "announcement", "storeBasketList", "rssModule", "library", "favoriteList", "readContinueList", "search", "educationBook", "downloadSoundBook",
			"mimerexWebview", "travelAgency", "imageAnimationGallery", "storeLogin", "imagegallery", "storePayment", "storeFollowUp", "storeFavorite", "libraryFilterOnline" };
	/**
	 * Built once per fragment, and attached to the back button only when back_android is non-empty
	 * and not "false".
	 */
	private View.OnClickListener			backClickListener		= new BackClickListener(this);
	private RelativeLayout					rootLayout;
	LinearLayout							headerLayout;
	LinearLayout							updateToastLayout;
	LinearLayout							contentLayout;
	LinearLayout							footerLayout;
	private LinearLayout						backPageLayout;
	private LinearLayout						nextPageLayout;
	static Bitmap							backgroundBitmap		= null;
	public ToastMessage						badgeView;
	private static final ToastStyle			badgeStyle				= new ToastStyleBuilder().setBackgroundColor(0xCC33B5E5).build();
	private static final ToastConfig		badgeOptions			= new ToastConfigBuilder().setDuration(ToastConfig.DURATION_INFINITE).build();
	/**
	 * Created in both constructors, then init() is called in createPageView once the layout views
	 * are found, before any style or section is applied.
	 */
	public ComponentConfig					pageHelper;
	private String								pageName;
	DrawerLayout								drawerLayout;
	ListView									drawerList;
	private ActionBarDrawerToggle				drawerToggle;
	private FragmentManager						fragmentManager;
	private DialogFragment						boxingMenuFragment;
	/**
	 * Holds the parsed page after any redirect, or null when parsing failed; onResume returns
	 * early in that case.
	 */
	private JSONObject						pageJson;
	private RelativeLayout					contentRelativeLayout;
	/**
	 * Set in onCreateView before createPageView runs, which needs it to inflate the root layout.
	 */
	private LayoutInflater					layoutInflater;
	private PageListener						pageListener;
	public Hashtable							pageParams;
	public boolean							notificationsEnabled		= true;
	public String								pageId;
	/**
	 * When non-empty, createPageView uses this text instead of reading the page file; pushSubPage
	 * fills it for the page it creates.
	 */
	public String								pageText;
	FirstPage									firstPage;
	/**
	 * Taken from "back_android"; the empty string or "false" hides the back button, and any other
	 * value is stored as the button's tag.
	 */
	public String								backAction				= "";
	/**
	 * LEFT or RIGHT from the drawer menu style's direction, RIGHT when the menu JSON cannot be
	 * read; toggleDrawer opens and closes this side.
	 */
	private int								drawerGravity;
	public boolean							saveNext				= false;
	/**
	 * Drawer entries in adapter order; the same Vector is handed to MenuAdapter, so loadMenuItems
	 * refills it in place rather than replacing it.
	 */
	Vector									menuItems				= new Vector();
	private LockableScrollView				mainScrollView;
	private PageComponent						pageComponent;
	/**
	 * Boxing menu entries in the order of the menu objects built with them, replaced on each
	 * createBoxingMenuItems call.
	 */
	private Vector								menuItemsData;
	private boolean							menuDrawerEnabled		= false;
	/**
	 * Kept across findTitle's recursive calls and never reset, so it keeps the last title found
	 * until another TextView is met.
	 */
	private String								titleText				= "";
	protected boolean							closeOnNext				= false;
	public boolean							refreshNeeded			= false;
	Button									backButton;
	/**
	 * toggleDrawer's own record of the drawer state; it flips on every call, even when
	 * drawerLayout is null.
	 */
	boolean									drawerOpened;
	/**
	 * Cache for findAppListView, which does nothing while this is non-null; resetListSelection
	 * clears it before each search.
	 */
	private AppListView						appListView				= null;

	/**
	 * pageName stays null with this constructor.
	 */
	public PageFragment(String id, FirstPage fp) {
		pageId = id;
		firstPage = fp;
		pageHelper = new ComponentConfig(this, firstPage);
	}

	public PageFragment(String id, String name, FirstPage fp) {
		pageId = id;
		pageName = name;
		firstPage = fp;
		pageHelper = new ComponentConfig(this, firstPage);
	}

	/**
	 * Page text set directly wins over the file named after the page id. Unparsable JSON, or no
	 * page file, makes this return null.
	 */
	private View createPageView() {
		String json = null;
		if (pageText != null && pageText.length() > 0) {
			json = pageText;
		} else {
			json = loadPageJson();
		}

		// Cleared first so a failed parse leaves it null, which makes onResume skip the overlay
		// buttons.
		pageJson = null;
		try {
			pageJson = new JSONObject(json);
		} catch (JSONException e) {
			return null;
		} catch (NullPointerException e) {
			// no page file
			return null;
		}
		// A page may redirect to another page, either by its own content or by a saved "next" page id
		String next = new AppPreferences(firstPage).getString("saveNext" + this.pageId);
		// A page id found in the page content wins; the saved preference is used only when the
		// finder returns null or empty. For example, content pointing to "12" with "34" saved
		// opens "12".
		String nextPageId = new NextPageFinder(pageJson, firstPage).find();
		if (nextPageId == null || nextPageId.length() <= 0) {
			nextPageId = next;
		}
		// Only one redirect is followed: the target page's own next id is not checked again.
		if (nextPageId != null && nextPageId.length() > 0) {
			// The original page's notification block is handled before it is replaced, and the
			// target's is handled later as well.
			handleNotification(pageJson);
			// Changing pageId makes loadPageJson and the later preference lookups in onCreateView
			// use the target id; pageText is not used for the target.
			this.pageId = nextPageId;
			json = loadPageJson();
			try {
				pageJson = new JSONObject(json);
			} catch (JSONException e) {
				return null;
			}
		}

		// Checked on the final text, so after a redirect the target page decides which layout is
		// inflated.
		if (hasKnownContentType(json)) {
			rootLayout = (RelativeLayout) layoutInflater.inflate(LayoutIds.fragment_main_none_scrollview, null);
		} else {
			rootLayout = (RelativeLayout) layoutInflater.inflate(LayoutIds.fragment_main, null);
		}
		// Setting a click listener, even null, makes the view clickable, so taps on empty areas
		// are consumed and do not reach views beneath.
		rootLayout.setOnClickListener(null);
		headerLayout = (LinearLayout) rootLayout.findViewById(ResourceIds.llHeader);
		headerLayout.setOnClickListener(null);
		contentLayout = (LinearLayout) rootLayout.findViewById(ResourceIds.llContent);
		updateToastLayout = (LinearLayout) rootLayout.findViewById(ResourceIds.llUpdateToast);
		footerLayout = (LinearLayout) rootLayout.findViewById(ResourceIds.llFooter);
		backPageLayout = (LinearLayout) rootLayout.findViewById(ResourceIds.llBackPage);
		nextPageLayout = (LinearLayout) rootLayout.findViewById(ResourceIds.llNextPage);
		footerLayout.setOnClickListener(null);
		contentRelativeLayout = (RelativeLayout) rootLayout.findViewById(ResourceIds.rlContent);
		// May be null depending on the inflated layout; applySections checks for that before using
		// it.
		mainScrollView = (LockableScrollView) rootLayout.findViewById(ResourceIds.svMain);
		pageHelper.init();
		JSONObject root = pageJson;
		// Screen size in dp, handed to the style and section sizing below.
		int w = DimenUtils.pxToDp(firstPage.getScreenWidth(), firstPage);
		int h = DimenUtils.pxToDp(firstPage.getScreenHeight(), firstPage);
		String style = null;
		try {
			style = root.getString("style");
		} catch (JSONException e) {
		}
		try {
			String saveNext = root.getString("saveNext");
			// Only the exact string "true" turns the flag on; "True" or a boolean JSON value read
			// as "true" also works through getString, but "yes" does not.
			if (saveNext != null && saveNext.compareTo("true") == 0) {
				this.saveNext = true;
			}
		} catch (JSONException e) {
		}

		try {
			String keepScreenOnString = root.getString("keepScreenOn");
			if (keepScreenOnString != null && keepScreenOnString.compareTo("true") == 0) {
				rootLayout.setKeepScreenOn(true);
			}
		} catch (JSONException e) {
		}

		// A missing key leaves the language empty, and then neither the locale nor languageIndex
		// changes.
		String language = "";
		try {
			language = root.getString("language");
		} catch (JSONException e) {
		}
		if (language != null && language.length() > 0) {
			// "fa" is mapped to the empty language, so it builds a Locale with no language and
			// sets languageIndex 0.
			if (language.compareTo("fa") == 0) {
				language = "";
			}
			final Locale myLocale = new Locale(language);
			// Changes the process-wide default locale and the activity's resources, so it also
			// affects pages shown later.
			Locale.setDefault(myLocale);
			Configuration config = new Configuration();
			config.locale = myLocale;
			firstPage.getResources().updateConfiguration(config, firstPage.getResources().getDisplayMetrics());

			// "ar" gives 1 and "us" gives 2; any other code sets the locale but leaves
			// languageIndex as it was. loadMenuItems filters drawer entries by this index.
			if (language.compareTo("") == 0) {
				firstPage.languageIndex = 0;
			} else if (language.compareTo("ar") == 0) {
				firstPage.languageIndex = 1;
			} else if (language.compareTo("us") == 0) {
				firstPage.languageIndex = 2;
			}
		}

		String closeOnNext = null;
		try {
			closeOnNext = root.getString("closeOnNext");
		} catch (JSONException e) {
		}
		if (closeOnNext != null && closeOnNext.compareTo("true") == 0) {
			this.closeOnNext = true;
		}
		// Runs after the flags are read and before the sections, which are laid out inside the
		// styled root.
		pageHelper.applyStyle(rootLayout, style, w, h);

		handleNotification(root);
		applySections(w, h, root);

		// A missing key gives the empty string, which hides the back button below.
		backAction = SubtitleUtils.optString(root, "back_android", "");

		backButton = ((Button) rootLayout.findViewById(ResourceIds.btnBack));
		if (!(backAction.length() > 0) || (backAction.compareTo("false") == 0)) {
			backButton.setVisibility(View.GONE);
		} else {

			// The layout listener is only added when the back button is shown.
			headerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

			if (backAction != null) {
				backButton.setTag(backAction);
			}
			backButton.setOnClickListener(backClickListener);
		}

		JSONObject pageRoot = pageJson;
		/*
		 * Menu and Drawer
		 */
		try {
			// A missing key leaves the drawer disabled; only the exact string "true" enables it.
			menuDrawerEnabled = pageRoot.getString("menuDrawer").equals("true");
		} catch (JSONException e) {
		}
		if (menuDrawerEnabled) {
			// With an empty or missing menu file, the drawer is left as it was, neither set up nor
			// locked.
			String menuJsonString = SubtitleUtils.readText("menuDrawer.lib", this.getActivity());
			if ((menuJsonString != null) && (menuJsonString.length() > 0)) {
				// The drawer views belong to the activity and not to rootLayout, so every page
				// works on the same drawer.
				drawerList = (ListView) firstPage.findViewById(ResourceIds.left_drawer);
				drawerLayout = (DrawerLayout) firstPage.findViewById(ResourceIds.drawer_layout);
				drawerLayout.setVisibility(View.VISIBLE);

				drawerLayout.setScrimColor(firstPage.getResources().getColor(ColorIds.scrim_color));
				drawerLayout.setDrawerShadow(DrawableIds.drawer_shadow_bg, Gravity.END);
				drawerToggle = new PageDrawerToggle(this, firstPage, drawerLayout, DrawableIds.ic_drawer, StringIds.drawer_open, StringIds.drawer_close);

				JSONObject menuRoot = null;
				Style menuStyle = null;

				// p is the list's own LayoutParams, so setting p.width below resizes the drawer
				// directly; the same width is passed to MenuAdapter.
				ViewGroup.LayoutParams p = drawerList.getLayoutParams();
				/*
				 * get menu listview properties
				 */
				String menuItemSelector = null;
				String menuItemSelectorColor = null;
				String menuItemDivider = null;
				String menuDividerColor = null;
				String menuBackground = null;
				int menuBackgroundColor = 0;
				try {
					menuRoot = new JSONObject(menuJsonString);
					JSONObject menuContent = menuRoot.getJSONObject("content");
					JSONObject menuAttribute = menuContent.getJSONObject("attributs");
					JSONObject menuStyleObject = menuAttribute.getJSONObject("style");
					firstPage.getScreenWidth();
					// Integer math multiplies before dividing, so a style width of 75 on a 1080 px
					// screen gives 75*1080/100 = 810 px.
					menuStyle = new Style(menuStyleObject, (byte) 0);
					// the style's width is a percentage of the screen width
					p.width = menuStyle.getWidth() * firstPage.getScreenWidth() / 100;
					if (menuStyle.direction.equals(StyleKeys.directionLeft)) {
						drawerGravity = Gravity.LEFT;
					} else {
						drawerGravity = Gravity.RIGHT;
					}

					menuBackground = menuStyle.backgroundImage;
					menuBackgroundColor = menuStyle.backgroundColor;

					// The string "null" is the default here and marks an unset value in the checks
					// below.
					menuItemSelector = menuStyleObject.optString("listSelectorImage", "null");
					menuItemSelectorColor = menuStyleObject.optString("listSelectorColor", "null");
					menuItemDivider = menuStyleObject.optString("listDividerImage", "null");
					menuDividerColor = menuStyleObject.optString("listDividerColor", "null");
				} catch (JSONException e) {
					// Parsing stops at the first missing key, so later values keep what was
					// assigned before the failure.
					drawerGravity = Gravity.RIGHT;
				}

				// loadMenuItems fills the menuItems field, which the adapter then shows in the
				// same order.
				MenuAdapter menuAdapter = new MenuAdapter(firstPage, loadMenuItems(menuRoot), menuStyle, pageHelper, p.width);
				drawerList.setAdapter(menuAdapter);
				drawerList.setOnItemClickListener(new ListItemClickListener(this));

				// A background image wins over the background colour unless it is the "null"
				// string.
				if (menuBackground.compareTo("null") != 0) {
					drawerList.setBackgroundDrawable(ImageUtils.loadDrawable(firstPage, menuBackground));
				} else {
					drawerList.setBackgroundColor(menuBackgroundColor);
				}

				// Here "null" as the colour means the selector image is used, and with no image
				// the list keeps its selector.
				if (menuItemSelectorColor.equals("null")) {
					if (!menuItemSelector.equals("null"))
						drawerList.setSelector(ImageUtils.loadDrawable(firstPage, menuItemSelector));
				} else {
					drawerList.setSelector(new ColorDrawable(Color.parseColor(menuItemSelectorColor)));
				}

				// Unlike the selector, a "null" divider colour always falls back to the divider
				// image value.
				if (menuDividerColor.equals("null")) {
					drawerList.setDivider(ImageUtils.loadDrawable(firstPage, menuItemDivider));
				} else {
					drawerList.setDivider(new ColorDrawable(Color.parseColor(menuDividerColor)));
				}

				// Set the drawer toggle as the DrawerListener
				drawerLayout.setDrawerListener(drawerToggle);

				if (!menuDrawerEnabled) {
					drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
				} else {
					drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
				}
			}
		} else {
			// With the drawer disabled on this page, it is locked closed so it cannot be swiped
			// open; an earlier page may have left it unlocked.
			drawerLayout = (DrawerLayout) firstPage.findViewById(ResourceIds.drawer_layout);
			if (drawerLayout != null) {
				drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}
		}

		return rootLayout;
	}

	/**
	 * Reads the file named after the current pageId, so its result follows any change
	 * createPageView makes to pageId.
	 */
	final String loadPageJson() {
		return SubtitleUtils.readText(this.pageId + ".lib", this.getActivity());
	}

	/**
	 * A missing "attributs" or "style" gives a null style, and a missing "dir" gives "", before
	 * delegating to applyLayoutParams.
	 */
	private ViewGroup.LayoutParams applyLayoutParamsFromObject(int parentWidth, int parentHeight, JSONObject viewObject, LinearLayout layout) {
		JSONObject attributes = null;
		try {
			attributes = viewObject.getJSONObject("attributs");
		} catch (JSONException e) {
		}
		String styleName = null;
		if (attributes != null) {
			try {
				styleName = attributes.getString("style");
			} catch (JSONException e) {
			}
		}
		Style style = null;
		if (styleName != null) {
			StyleLibrary styleLibrary = StyleLibrary.getInstance(firstPage);
			style = styleLibrary.getStyle(styleName);
		}

		String dir = "";
		if (attributes != null) {
			try {
				dir = attributes.getString("dir");
			} catch (JSONException e) {
			}
		}

		return applyLayoutParams(parentWidth, parentHeight, viewObject, layout, style, dir);
	}

	private ViewGroup.LayoutParams applyLayoutParams(int parentWidth, int parentHeight, JSONObject viewObject, LinearLayout layout, Style style, String direction) {

		// pageHelper edits this LayoutParams object in place; the same object is returned.
		ViewGroup.LayoutParams p = layout.getLayoutParams();
		pageHelper.applyLayoutParams(layout, p, viewObject, parentWidth, parentHeight, style, direction);
		return p;
	}

	private LinearLayout inflateSection(int layoutId, JSONObject section) {
		LinearLayout v = null;
		// A null section returns null and leaves the view untouched; otherwise the view is
		// cleared, refilled by pageHelper and made visible.
		if (section != null) {
			v = (LinearLayout) rootLayout.findViewById(layoutId);
			v.removeAllViews();
			// Scratch counters handed to fillSection.
			int[] counter = new int[2];
			pageHelper.fillSection(v, counter, section);
			v.setVisibility(View.VISIBLE);
		}
		return v;
	}

	/**
	 * Returns the text of the last TextView found in the given view tree.
	 */
	private String findTitle(ViewGroup currentView) {
		if (currentView != null) {
			int count = currentView.getChildCount();
			for (int index = 0; index < count; ++index) {
				View v = currentView.getChildAt(index);
				// Views are checked in child order and titleText is overwritten each time, so the
				// last TextView in depth-first order wins.
				if (TextView.class.isAssignableFrom(v.getClass())) {
					try {
						// The String cast throws for styled text; the catch then keeps the
						// previous title.
						titleText = (String) ((TextView) v).getText();
					} catch (Exception e) {
					}
				} else {
					try {
						// Any non-TextView is cast to ViewGroup; plain views fail the cast and are
						// skipped by the catch. The recursive call's return value is ignored,
						// since results travel through titleText.
						findTitle((ViewGroup) v);
					} catch (Exception e) {
					}
				}
			}
			// "Null" means no title text was found; a null view gives "Null Title" instead.
			return (titleText.length() > 0) ? titleText : "Null";
		}
		return "Null Title";
	}

	/**
	 * Items whose langIndex differs from firstPage.languageIndex are skipped, and a langIndex that
	 * cannot be parsed counts as 0. An item missing nextPageId, title or type is dropped. Items go
	 * into the menuItems field, emptied first, the same Vector given to the adapter, so list
	 * positions in selectDrawerItem index it directly.
	 */
	private Vector loadMenuItems(JSONObject pageRoot) {
		// Cleared in place because MenuAdapter holds this same Vector.
		menuItems.clear();
		JSONObject content = null;
		try {
			content = pageRoot.getJSONObject("content");
		} catch (JSONException e1) {
		}
		JSONArray jArray = null;
		try {
			jArray = content.getJSONArray("items");
		} catch (JSONException e) {
		}

		for (int index = 0; index < jArray.length(); index++) {
			try {
				JSONObject item = jArray.getJSONObject(index);
				String langIndex = SubtitleUtils.optString(item, "langIndex", "");
				// Example: with languageIndex 1, langIndex "1" is kept, "2" is skipped, "abc"
				// parses to 0 and is skipped, and an item without langIndex is always kept.
				if ((langIndex != null) && (langIndex.length() > 0)) {
					int langIndexValue = DimenUtils.parseIntOrDefault(langIndex, 0);
					if (langIndexValue != firstPage.languageIndex) {
						continue;
					}
				}
				// A missing "attributs" object also drops the item through the catch; a missing
				// style name looks up "".
				JSONObject attrs = item.getJSONObject("attributs");
				String styleName = SubtitleUtils.optString(attrs, "style", "");
				StyleLibrary styleLibrary = StyleLibrary.getInstance(firstPage);
				Style style = styleLibrary.getStyle(styleName);

				MenuItem menuItem = new MenuItem(item.getString("nextPageId"), item.getString("title"), style, item.getString("type"));
				menuItems.add(menuItem);
			} catch (JSONException e) {
			}
		}
		return menuItems;
	}

	private void applySections(int w, int h, JSONObject root) {
		JSONObject sectionObject = null;
		try {
			sectionObject = root.getJSONObject("header");
		} catch (JSONException e) {
		}
		if (sectionObject != null) {
			JSONObject attributes = null;
			try {
				attributes = sectionObject.getJSONObject("attributs");
			} catch (JSONException e) {
			}
			// The autohide value, or "" when missing, is kept as the view tag; isHeaderAutoHide
			// and the footer check below read it back.
			headerLayout.setTag(SubtitleUtils.optString(attributes, "autohide", ""));
			applyLayoutParamsFromObject(w, h, sectionObject, headerLayout);
		}
		sectionObject = null;
		try {
			sectionObject = root.getJSONObject("footer");
		} catch (JSONException e) {
		}
		if (sectionObject != null) {
			JSONObject attributes = null;
			try {
				attributes = sectionObject.getJSONObject("attributs");
			} catch (JSONException e) {
			}
			footerLayout.setTag(SubtitleUtils.optString(attributes, "autohide", ""));
			applyLayoutParamsFromObject(w, h, sectionObject, footerLayout);
		}
		sectionObject = null;
		try {
			sectionObject = root.getJSONObject("content");
		} catch (JSONException e) {
		}
		if (sectionObject != null) {
			pageHelper.pageComponent = pageComponent;
			RelativeLayout.LayoutParams contentScrollLayoutParam = null;
			if (mainScrollView != null) {
				contentScrollLayoutParam = (RelativeLayout.LayoutParams) mainScrollView.getLayoutParams();
			} else if (contentRelativeLayout != null) {
				contentScrollLayoutParam = (RelativeLayout.LayoutParams) contentRelativeLayout.getLayoutParams();
			}

			// An auto-hiding header overlaps the content: the BELOW rule is removed so the content
			// starts at the top, and the header is brought to the front so it stays visible over
			// it.
			boolean isHeaderHiddenOnPageLoad = isHeaderAutoHide();
			if (!isHeaderHiddenOnPageLoad) {
				headerLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
				headerLayout.getMeasuredHeight();
			} else {
				if (contentScrollLayoutParam != null) {
					contentScrollLayoutParam.addRule(RelativeLayout.BELOW, 0);
				}
				headerLayout.bringToFront();
			}

			boolean isFooterHiddenOnPageLoad = false;
			if (footerLayout.getTag() != null) {
				String tag = (String) footerLayout.getTag();
				if (tag != null && tag.compareTo("true") == 0) {
					isFooterHiddenOnPageLoad = true;
				}
			}
			// An auto-hiding footer has the content's ABOVE rule removed, so the content runs to
			// the bottom beneath it.
			if (isFooterHiddenOnPageLoad == false) {
				footerLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
				footerLayout.getMeasuredHeight();
			} else {
				if (contentScrollLayoutParam != null) {
					contentScrollLayoutParam.addRule(RelativeLayout.ABOVE, 0);
				}
			}

			// The scroll listener that shows and hides the bars is installed only when a bar
			// auto-hides and the page has the outer scroll view.
			if ((isFooterHiddenOnPageLoad || isHeaderHiddenOnPageLoad) && (mainScrollView != null)) {
				PageScrollListener scrollListener = new PageScrollListener(firstPage, headerLayout, footerLayout, backPageLayout, nextPageLayout);
				mainScrollView.setDownListener(scrollListener);
				pageHelper.setScrollListener(scrollListener);
			}

			JSONObject attributes = null;
			try {
				attributes = sectionObject.getJSONObject("attributs");
			} catch (JSONException e) {
			}
			String styleName = null;
			if (attributes != null) {
				try {
					styleName = attributes.getString("style");
				} catch (JSONException e) {
				}
			}
			Style style = null;
			if (styleName != null) {
				StyleLibrary styleLibrary = StyleLibrary.getInstance(firstPage);
				style = styleLibrary.getStyle(styleName);
			}
			String dir = "";
			if (attributes != null) {
				try {
					dir = attributes.getString("dir");
				} catch (JSONException e) {
				}
			}

			// A content style with sizing "fill" has its sizing cleared before the content's
			// layout params are applied.
			if (style != null) {
				if (style.sizing != null && style.sizing.compareTo("fill") == 0) {
					style.sizing = null;
				}
			}

			applyLayoutParams(w, h, sectionObject, contentLayout, style, dir);
		}
		String autoClose = null;
		try {
			autoClose = root.getString("autoclose");
		} catch (JSONException e) {
		}
		// Audio is stopped before the next page opens, whether it opens now or after the delay.
		if (autoClose != null && autoClose.compareTo("true") == 0) {
			int closeTime = -1;
			try {
				// The delay is in milliseconds; a missing or non-numeric closetime gives -1, which
				// opens the next page at once.
				closeTime = DimenUtils.parseIntOrDefault(root.getString("closetime"), -1);
			} catch (JSONException e) {
			}
			// Defaults to "-1" when "onclose" is missing.
			String nextPageId = "-1";
			try {
				nextPageId = root.getString("onclose");
			} catch (JSONException e) {
			}
			String nextPageOnline = "";
			String onlineErrorMessage = "";
			try {
				// If the link is present but the error message is missing, the link is kept and
				// the message stays "".
				nextPageOnline = root.getString("updateLinkOnline");
				onlineErrorMessage = root.getString("updateLinkOnlineErrorMessage");
			} catch (JSONException e) {
			}

			AudioPlayer.stopAll(firstPage);
			if (closeTime > 0) {
				Timer timer = new Timer();
				// Timer runs the task on its own background thread after closeTime milliseconds,
				// not on the UI thread.
				timer.schedule(new CloseTimerTask(this, nextPageId, nextPageOnline, onlineErrorMessage), closeTime);
			} else {
				openNextPage(nextPageId, nextPageOnline, onlineErrorMessage);
			}
		}

	}

	/**
	 * position indexes menuItems, which matches the adapter order; an entry whose nextPageId is
	 * "-1" only closes the drawer.
	 */
	void selectDrawerItem(int position) {
		if (((MenuItem) menuItems.get(position)).nextPageId.compareTo("-1") == 0) {
			drawerLayout.closeDrawer(drawerList);
		} else {
			pageHelper.openPage(String.valueOf(((MenuItem) menuItems.get(position)).nextPageId));
			drawerLayout.closeDrawer(drawerList);
		}
	}

	void showUpdateToast(ToastStyle style) {
		ToastConfig config = ToastConfig.DEFAULT;
		// An 80 px tall strip across the full width, brought to the front so it is drawn over the
		// page.
		updateToastLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 80));
		updateToastLayout.bringToFront();
		(badgeView = ToastMessage.make(getActivity(), "\u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc", style, updateToastLayout)).setListener(new UpdateToastListener(this)).setConfig(config).show();
	}

	/**
	 * Does nothing once the activity is finishing. An http link is opened online with
	 * nextPageId passed along. Anything else opens the local page with that id.
	 */
	void openNextPage(String nextPageId, String nextPageOnline, String onlineErrorMessage) {
		// Checked first so no fragment is shown while the activity is finishing, including when a
		// delayed close task calls this.
		if (firstPage.isFinishing() == false) {
			if (SubtitleUtils.isHttpUrl(nextPageOnline)) {
				pageHelper.openOnlinePage(nextPageOnline, nextPageId, true, onlineErrorMessage, null);
			} else {
				// The new fragment has no pageText, so it reads its page file.
				firstPage.showFragment(new PageFragment(nextPageId, firstPage));
			}
		}
	}

	// Pages whose content holds one of these components use the layout without the outer scroll view
	private static boolean hasKnownContentType(String json) {
		boolean foundContentType = false;
		String tag = "\"content\":";
		// A plain text search, so a key written with spaces, such as "content" : , is not found.
		// Example: {"content":{"type":"grid"}} matches :"grid".
		int contentIndex = json.indexOf(tag);
		if (contentIndex >= 0) {
			contentIndex += tag.length();
			for (String type : contentTypes) {
				// Any later match counts, even one outside the content object, because the search
				// runs to the end of the text.
				if (json.indexOf(":\"" + type + "\"", contentIndex) > 0) {
					foundContentType = true;
					break;
				}
			}
		}
		return foundContentType;
	}

	RequestCallback createRequestCallback() {
		return new PageRequestCallback(this);
	}

	/**
	 * Depth-first search that matches the exact class, so subclasses of AppListView are not found.
	 * The null check at entry stops deeper calls once a match is set, since break only leaves the
	 * current loop.
	 */
	private void findAppListView(ViewGroup currentView) {
		if (appListView == null) {
			int count = currentView.getChildCount();
			for (int index = 0; index < count; ++index) {
				View v = currentView.getChildAt(index);
				Class foundClass = v.getClass();
				if (AppListView.class == foundClass) {
					appListView = (AppListView) v;
					break;
				} else if (ViewGroup.class.isAssignableFrom(v.getClass())) {
					findAppListView((ViewGroup) v);
				}
			}
		}
	}

	private void handleNotification(JSONObject json) {
		if (notificationsEnabled) {
			JSONObject notifyObject = null;
			try {
				notifyObject = json.getJSONObject("notification");
			} catch (JSONException e) {
			}
			if (notifyObject != null) {
				String url = SubtitleUtils.optString(notifyObject, "url", "");
				String timeCheck = SubtitleUtils.optString(notifyObject, "timeCheck", "");
				// Nothing happens without a url; a timeCheck value that is not a number is
				// scheduled as 0.
				if (url.length() > 0) {
					if (timeCheck != null && timeCheck.length() > 0) {
						NotifyReceive.schedule(firstPage, DimenUtils.parseIntOrDefault(timeCheck, 0), url);
					}
					// The url is saved and a new NotificationThread is started on every call,
					// including twice for a redirected page.
					StorageUtils.saveString("bootUrl.t", url, firstPage);
					NotificationThread t = new NotificationThread(firstPage, firstPage, url);
					t.start();
				}
			}
		}
	}

	/**
	 * menuItemsData is rebuilt in the same order as the returned menu objects, because
	 * openMenuItem looks items up by that index. Unlike the drawer menu, nextPageId, title and
	 * type are read from each item's "attributs"; an item missing one of them or its style is
	 * dropped.
	 */
	private List createBoxingMenuItems(JSONObject json) {
		List menuObjects = new ArrayList();
		menuItemsData = new Vector(); // reset items
		JSONObject root = null;
		try {
			root = json.getJSONObject("content");
		} catch (JSONException e1) {
		}

		JSONArray jArray = null;
		try {
			jArray = root.getJSONArray("items");
		} catch (JSONException e) {
		}
		// Items are read from "attributs", and the icon comes from the style's background image.
		for (int index = 0; index < jArray.length(); index++) {
			JSONObject item = new JSONObject();
			MenuItem menuItem = null;
			try {
				item = jArray.getJSONObject(index);
				JSONObject attribut = item.getJSONObject("attributs");
				Style style = StyleLibrary.getInstance(firstPage).getStyle(attribut.getString("style"));
				menuItem = new MenuItem(attribut.getString("nextPageId"), attribut.getString("title"), style, attribut.getString("type"));
			} catch (JSONException e) {
				continue;
			}

			MenuObject menuObject = new MenuObject(menuItem.title);
			menuObject.setIcon(ImageUtils.loadDrawable(firstPage, menuItem.style.backgroundImage));
			menuObjects.add(menuObject);
			menuItemsData.add(menuItem);
		}
		return menuObjects;
	}

	void decreaseBadge() {
		if (Badge.isSupported(getActivity())) {
			// The stored count under "hasBadge" is decremented and saved before the badge is
			// updated; a result of 0 removes the badge.
			int count = new AppPreferences(getActivity()).getInt("hasBadge") - 1;
			new AppPreferences(getActivity()).putInt("hasBadge", count);
			Badge badge = new Badge();
			LogUtils.log("Badges(decreaseBadges) : " + count);
			if (count == 0) {
				badge.removeBadge(getActivity());
			} else {
				badge.packageName = getActivity().getPackageName();
				badge.className = getActivity().getClass().getName();
				badge.count = count;
				badge.applyBadge(getActivity());
			}
		}
	}

	public final RelativeLayout getRootLayout() {
		return rootLayout;
	}

	public final LinearLayout getNextPageLayout() {
		return nextPageLayout;
	}

	public final LinearLayout getBackPageLayout() {
		return backPageLayout;
	}
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogUtils.log("open state : " + this.pageId);
		layoutInflater = inflater;
		firstPage.invalidateOptionsMenu();
		View v = createPageView();
		String next = new AppPreferences(firstPage).getString("pageID" + this.pageId);
		// The update strip is shown only when the preference stored under "pageID"+pageId holds
		// this same page id.
		if ((next != null) && (next.length() != 0)&& next.equals(this.pageId)) {
			getActivity().runOnUiThread(new UpdateToastRunnable(this, badgeStyle));
		}
		if (pageListener != null) {
			pageListener.onPageCreated(this, rootLayout);
		}
		// The header's title is sent as the screen name to analytics; failures there are swallowed
		// so the page still shows.
		String title = findTitle(headerLayout);
		try {
			EasyTracker.getInstance(firstPage).activityStart(firstPage);
			EasyTracker.getInstance(firstPage).set("&cd", title);
			EasyTracker.getInstance(firstPage).send(MapBuilder.createAppView().build());
		} catch (Exception e) {
		}

		return v;
	}

	public final void refreshPage() {
		// Posts the refresh to the UI thread, so it may be called from any thread.
		firstPage.runOnUiThread(new RefreshRunnable(this));
	}

	public final void openMenuItem(int index) {
		// index refers to menuItemsData as built by the last showBoxingMenu call.
		pageHelper.openPage(String.valueOf(((MenuItem) menuItemsData.get(index)).nextPageId));
	}

	public final void attachActivity(FirstPage act) {
		try {
			// An existing firstPage is kept; the given activity is only used when none was set.
			if (firstPage == null) {
				firstPage = act;
			}
			EasyTracker.getInstance(firstPage).dispatchLocalHits();
		} catch (Exception e) {
		}
	}

	public final void setPageListener(PageListener p) {
		pageListener = p;
	}

	public final void setPageComponent(PageComponent component) {
		pageComponent = component;
	}

	/**
	 * The new page reuses the current page text with content.items replaced by the single given
	 * item. It keeps the id from pageHelper and is shown over the current page, which back returns
	 * to.
	 */
	public final void pushSubPage(JSONObject json, Hashtable params) {
		String alternativePageText = null;
		// Any non-null pageText is used, even an empty one, unlike createPageView which needs it
		// non-empty.
		if (pageText != null) {
			alternativePageText = pageText;
		} else {
			alternativePageText = SubtitleUtils.readText(pageHelper.getPageId() + ".lib", firstPage);
		}
		PageFragment page = new PageFragment(pageHelper.getPageId(), firstPage);

		JSONObject tempRoot = null;
		try {
			tempRoot = new JSONObject(alternativePageText);
			JSONObject content = tempRoot.getJSONObject("content");
			JSONArray items = new JSONArray();
			items.put(json);
			content.put("items", items);
		} catch (JSONException e) {
		}
		page.pageParams = params;
		page.pageText = tempRoot.toString();
		firstPage.showFragment(page);
	}

	public final LinearLayout getHeaderLayout() {
		return headerLayout;
	}

	@Override
	public final void onResume() {
		// Runs on every resume, so both overlay sections are refilled and their slide-in
		// animations replayed each time.
		super.onResume();
		if (pageJson == null)
			return;
		JSONObject layoutNode = null;
		try {
			layoutNode = pageJson.getJSONObject("nextButton");
		} catch (JSONException e) {
		}
		// A missing "nextButton" gives a null section, which inflateSection leaves untouched.
		LinearLayout layoutView = inflateSection(ResourceIds.llNextPage, layoutNode);
		if ((layoutView != null)) {
			layoutView.startAnimation(AnimationUtils.loadAnimation(firstPage, AnimIds.slide_left_in));
		}
		layoutNode = null;

		try {
			layoutNode = pageJson.getJSONObject("backButton");
		} catch (JSONException e) {
		}

		layoutView = inflateSection(ResourceIds.llBackPage, layoutNode);
		if ((layoutView != null)) {
			layoutView.startAnimation(AnimationUtils.loadAnimation(firstPage, AnimIds.slide_right_in));
		}
	}

	public final boolean isHeaderAutoHide() {
		boolean isHeaderHiddenOnPageLoad = false;
		// Reads the tag set in applySections; only "true" means the header hides on page load.
		if (headerLayout.getTag() == null) {
			isHeaderHiddenOnPageLoad = false;
		} else {
			String tag = (String) headerLayout.getTag();
			isHeaderHiddenOnPageLoad = (tag != null && tag.compareTo("true") == 0);
		}
		return isHeaderHiddenOnPageLoad;
	}

	public final LinearLayout getFooterLayout() {
		return footerLayout;
	}

	public final LinearLayout getContentLayout() {
		return contentLayout;
	}

	public final LockableScrollView getScrollView() {
		return mainScrollView;
	}

	public final int getHeaderHeight() {
		// Measured without constraints, so this is the height the header asks for, not its
		// laid-out height.
		headerLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		return headerLayout.getMeasuredHeight();
	}

	/**
	 * Opens or closes the drawer side chosen by the menu style.
	 */
	public final void toggleDrawer() {
		if (drawerOpened) {
			drawerOpened = false;
			if (drawerLayout != null) {
				drawerLayout.closeDrawer(drawerGravity);
			}
		} else {
			drawerOpened = true;
			if (drawerLayout != null) {
				drawerLayout.openDrawer(drawerGravity);
			}
		}
	}

	public final void showBoxingMenu() {
		String gravity = null;
		// Gravity stays null when the file or key is missing, and is passed on as is.
		String menuJson = SubtitleUtils.readText("boxingMenu.lib", this.getActivity());
		JSONObject root = null;
		try {
			root = new JSONObject(menuJson);
			gravity = root.getString("gravity");
		} catch (JSONException e) {
		}
		boxingMenuFragment = BoxingMenuDialog.newInstance((int) getResources().getDimension(DimenIds.tool_bar_height), createBoxingMenuItems(root), gravity);
		fragmentManager = firstPage.getSupportFragmentManager();
		// The dialog is shown only when no fragment with its tag exists yet, so repeated calls do
		// not stack menus.
		if (fragmentManager.findFragmentByTag(BoxingMenuDialog.TAG) == null) {
			boxingMenuFragment.show(fragmentManager, BoxingMenuDialog.TAG);
		}
		firstPage.showFragment(this);
	}

	/**
	 * Hides both overlay sections and looks up the list again. Returns false when it cleared a
	 * selectable list's selection, true otherwise.
	 */
	public final boolean resetListSelection() {
		rootLayout.findViewById(ResourceIds.llBackPage).setVisibility(View.GONE);
		rootLayout.findViewById(ResourceIds.llNextPage).setVisibility(View.GONE);
		appListView = null;
		findAppListView(rootLayout);
		if ((appListView != null) && appListView.selectable) {
			appListView.setSelection(-1);
			appListView.adapter.notifyDataSetChanged();
			return false;
		} else {
			return true;
		}
	}
}
