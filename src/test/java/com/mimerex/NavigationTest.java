/*
 * Robolectric tests of page navigation: grid cells, online sections served by PageServer, back,
 * sub pages, redirects, auto close, language and search. The class also holds static helpers that
 * other test classes import. current casts the activity's current fragment, and waitForPageAfter
 * polls until that fragment changes. back and only assert that a single page is left in the
 * container, while grid and text read the content layout by child position. Pages are given as
 * JSON strings: TEXT_PAGE takes one text through String.format, and gridPage builds a search box
 * followed by a two-cell library.
 */
package com.mimerex;

import static com.mimerex.FirstPageTest.idle;
import static com.mimerex.FirstPageTest.open;
import static com.mimerex.FirstPageTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SearchView;
import android.widget.TextView;

import com.mimerex.components.GridLibrary;
import com.mimerex.page.PageFragment;
import com.mimerex.stubs.PageServer;
import com.mimerex.subtitle.SubtitleUtils;
import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.utils.prefs.AppPreferences;

import java.util.Hashtable;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	/**
	 * String.format inserts %s unescaped, so the text must not contain quotes or backslashes or
	 * the JSON breaks.
	 */
	static final String TEXT_PAGE = "{\"back_android\":\"true\",\"content\":{\"items\":[{\"type\":\"text\",\"attributs\":{\"text\":\"%s\"}}]}}";

	public static PageFragment current(FirstPage firstPage) {
		return (PageFragment) firstPage.getCurrentFragment();
	}

	/** Runs posted work until the current page is another than the given one, for up to 5 s. */
	static PageFragment waitForPageAfter(FirstPage firstPage, PageFragment page) throws InterruptedException {
		// 100 rounds of 50 ms limit the wait to about 5 s. The check compares fragment objects,
		// not page ids, so a fresh page with the same id also ends the loop.
		for (int i = 0; i < 100 && current(firstPage) == page; i++) {
			Thread.sleep(50);
			// idle runs the work that background threads have posted to the main looper during the
			// sleep.
			idle();
		}
		// On timeout the unchanged page is returned, and the caller's assertion then fails.
		return current(firstPage);
	}

	/** Goes back; the page then shown is the only one in the container. */
	public static PageFragment back(FirstPage firstPage) {
		firstPage.onBackPressed();
		idle();
		return only(firstPage);
	}

	/** The page shown, asserting that it is the only one in the container. */
	public static PageFragment only(FirstPage firstPage) {
		// A single child in rlMainFirst means the previous page's view was removed, not merely
		// hidden behind the new one.
		assertEquals(1, ((ViewGroup) firstPage.findViewById(ResourceIds.rlMainFirst)).getChildCount());
		return current(firstPage);
	}

	static GridLibrary grid(PageFragment page) {
		// The index follows gridPage's item order: the search box is child 0 and the library is
		// child 1.
		return (GridLibrary) page.getContentLayout().getChildAt(1);
	}

	static String text(PageFragment page) {
		// Child 0 is read as a TextView, so this only fits pages whose first item is a text, such
		// as TEXT_PAGE.
		return ((TextView) page.getContentLayout().getChildAt(0)).getText().toString();
	}

	static String gridPage(String link) {
		// The second cell, News, carries the link as updateLinkOnline, inserted unescaped; its
		// nextPageId 2 is the local page used when the download fails.
		return "{\"content\":{\"items\":[{\"type\":\"search\",\"attributs\":{}},{\"type\":\"library\",\"attributs\":{\"style\":\"cell\",\"itemStyle\":\"cell\",\"itemStyleAlter\":\"cellAlt\"},\"items\":["
				+ "{\"attributs\":{\"text\":\"Maps\",\"nextPageId\":\"5\"}},{\"attributs\":{\"text\":\"News\",\"nextPageId\":\"2\",\"updateLinkOnline\":\"" + link + "\"}}]}]}}";
	}

	@Test
	public void aSectionOfTheStartGridOpensItsPage() {
		FirstPage firstPage = start();
		PageFragment startPage = current(firstPage);
		GridView cells = (GridView) grid(startPage).getChildAt(0);
		// The shipped start grid has ten sections; the one at position 2 is labelled Map and opens
		// page 20.
		assertEquals(10, cells.getAdapter().getCount());
		assertEquals("Map", ((TextView) cells.getAdapter().getView(2, null, cells)).getText().toString());
		cells.performItemClick(null, 2, 2);
		idle();
		assertEquals("20", current(firstPage).pageId);
	}

	@Test
	public void anOnlineSectionShowsTheDownloadedPageOrTheLocalOneWithTheError() throws Exception {
		PageServer server = PageServer.start(0);
		server.put("news", String.format(TEXT_PAGE, "online news"));
		FirstPage firstPage = start();
		PageFragment page = open(firstPage, "3", gridPage(server.url("news")));
		((GridView) grid(page).getChildAt(0)).performItemClick(null, 1, 1);
		// The click starts a download off the main thread, so the test polls for the new page
		// instead of reading it right after idle.
		PageFragment online = waitForPageAfter(firstPage, page);
		assertEquals("online news", text(online));
		// The downloaded page carries pageID 3, the id under which the grid page was opened.
		assertEquals("3", online.pageParams.get("pageID"));

		// Once the server is stopped, the same cell falls back to its local page 2 and shows a
		// message dialog whose text mentions the internet.
		server.stop();
		page = open(firstPage, "3", gridPage(server.url("news")));
		((GridView) grid(page).getChildAt(0)).performItemClick(null, 1, 1);
		PageFragment local = waitForPageAfter(firstPage, page);
		assertEquals("2", local.pageId);
		assertTrue(((com.welrivo.UI.widget.dialog.MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString().contains("internet"));
	}

	@Test
	public void backReturnsToThePreviousPage() {
		FirstPage firstPage = start();
		open(firstPage, "3", String.format(TEXT_PAGE, "first"));
		PageFragment second = open(firstPage, "4", String.format(TEXT_PAGE, "second"));
		// The page's own back button and the activity's back each pop one page, from 4 to 3 and
		// then from 3 to the start page 1.
		second.getRootLayout().findViewById(ResourceIds.btnBack).performClick();
		idle();
		assertEquals("3", current(firstPage).pageId);
		firstPage.onBackPressed();
		idle();
		assertEquals("1", current(firstPage).pageId);
	}

	@Test
	public void aSubPageShowsOneItemWithTheParams() throws Exception {
		FirstPage firstPage = start();
		PageFragment page = open(firstPage, "3", String.format(TEXT_PAGE, "list"));
		Hashtable params = new Hashtable();
		params.put("key", "7");
		// The sub page gets the single item object and the params table; its params must then
		// contain key = 7.
		page.pushSubPage(new JSONObject("{\"type\":\"text\",\"attributs\":{\"text\":\"detail\"}}"), params);
		idle();
		assertEquals("detail", text(current(firstPage)));
		// Only the pushed item is laid out, so the content layout has exactly one child.
		assertEquals(1, current(firstPage).getContentLayout().getChildCount());
		assertEquals("7", current(firstPage).pageParams.get("key"));
		assertEquals("list", text(back(firstPage)));
	}

	@Test
	public void aPageRedirectsByItsContentOrBySavedNextPage() {
		FirstPage firstPage = start();
		// A nextPageId in the content attributes makes open end on page 2 instead of 3; the
		// shipped page 2 text starts with "No news".
		PageFragment page = open(firstPage, "3", "{\"content\":{\"attributs\":{\"nextPageId\":\"2\"}}}");
		assertEquals("2", page.pageId);
		assertTrue(text(page).startsWith("No news"));

		// a page that saves its next page remembers the one opened from it
		page = open(firstPage, "8", "{\"saveNext\":\"true\",\"content\":{}}");
		page.pageHelper.openPage("2");
		// Opening page 2 from page 8, which has saveNext set, stores 2 under saveNext8.
		assertEquals("2", new AppPreferences(firstPage).getString("saveNext8"));
		// The JSON given now has no saveNext, yet page 8 still redirects to the 2 read from
		// preferences.
		assertEquals("2", open(firstPage, "8", "{\"content\":{}}").pageId);
	}

	@Test
	public void autoCloseOpensTheNextPageAfterItsTime() throws Exception {
		FirstPage firstPage = start();
		PageFragment splash = open(firstPage, "3", "{\"autoclose\":\"true\",\"closetime\":\"100\",\"onclose\":\"2\",\"content\":{}}");
		assertEquals("3", current(firstPage).pageId);
		// With a closetime, page 3 stays current at first and is replaced by its onclose page 2
		// only later, which waitForPageAfter waits for.
		assertEquals("2", waitForPageAfter(firstPage, splash).pageId);
		open(firstPage, "3", "{\"autoclose\":\"true\",\"onclose\":\"2\",\"content\":{}}");
		// Without a closetime, the switch to page 2 has already happened when open returns.
		assertEquals("2", current(firstPage).pageId);
	}

	@Test
	public void theLanguageSetsTheLocaleAndIndex() {
		FirstPage firstPage = start();
		open(firstPage, "3", "{\"language\":\"ar\",\"content\":{}}");
		// Each language code maps to an index: ar gives 1 and also sets the default Locale, us
		// gives 2, and fa gives 0.
		assertEquals(1, firstPage.languageIndex);
		assertEquals("ar", Locale.getDefault().getLanguage());
		open(firstPage, "3", "{\"language\":\"us\",\"content\":{}}");
		assertEquals(2, firstPage.languageIndex);
		open(firstPage, "3", "{\"language\":\"fa\",\"content\":{}}");
		assertEquals(0, firstPage.languageIndex);
	}

	@Test
	public void theSearchBoxFiltersTheSectionsOrOpensTheResultsPage() throws Exception {
		FirstPage firstPage = start();
		PageFragment page = current(firstPage);
		SearchView search = (SearchView) page.getContentLayout().getChildAt(0);
		GridView cells = (GridView) grid(page).getChildAt(0);
		search.setQuery("Map", false);
		// The filter Map matches one of the ten start sections; clearing the query brings back all
		// ten.
		assertEquals(1, cells.getAdapter().getCount());
		search.setQuery("", false);
		assertEquals(10, cells.getAdapter().getCount());
		// a section set after filtering is the one filtered and restored
		grid(page).setSection(new JSONObject(gridPage("")).getJSONObject("content").getJSONArray("items").getJSONObject(1));
		search.setQuery("Maps", false);
		assertEquals(1, cells.getAdapter().getCount());
		search.setQuery("", false);
		assertEquals(2, cells.getAdapter().getCount());

		// The replace adds nextPageId 9 to the search attributes; submitting the query, with true
		// as the second argument, then opens page 9 with the query as its text param.
		page = open(firstPage, "3", gridPage("").replace("\"search\",\"attributs\":{}", "\"search\",\"attributs\":{\"nextPageId\":\"9\"}"));
		((SearchView) page.getContentLayout().getChildAt(0)).setQuery("maps", true);
		idle();
		assertEquals("9", current(firstPage).pageId);
		assertEquals("maps", current(firstPage).pageParams.get("text"));
	}

	@Test
	public void aDownloadedSectionIsReadFromTheCacheWithoutTheServer() throws Exception {
		PageServer server = PageServer.start(0);
		server.put("news", String.format(TEXT_PAGE, "kept news"));
		FirstPage firstPage = start();
		PageFragment page = open(firstPage, "3", gridPage(server.url("news")));
		// A long click on cell 1 asks for confirmation; OK starts the download that stores page 2
		// as 2.lib in the cache.
		grid(page).onItemLongClick(null, null, 1, 1);
		ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
		confirm.okButton.performClick();
		// The download runs on another thread, so the test polls up to about 5 s for 2.lib to
		// become readable.
		for (int i = 0; i < 100 && SubtitleUtils.readTextFile("2.lib", firstPage) == null; i++)
			Thread.sleep(50);
		server.stop();
		// With the server gone and null JSON, page 2 can only come from the cached file.
		assertEquals("kept news", text(open(firstPage, "2", null)));
	}
}
