/*
 * Robolectric tests that drive the announcement component against a local stub HTTP server. Each
 * test starts the stub and the first page, then opens page "60", whose only content item is an
 * announcement list linked to the stub's port. loaded() waits until the CategoryList has its
 * items, and openList and openDetail build on it to reach a category or an announcement's dialog.
 * The tests then check the category tree and back navigation, the cache, the detail dialog, the
 * favourite toggle, and the SMS and call intents.
 */
package com.mimerex.components.announcement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimerex.FirstPage;
import com.mimerex.FirstPageTest;
import com.mimerex.NavigationTest;
import com.mimerex.ResourceIds;
import com.mimerex.db.FavoritesDb;
import com.mimerex.stubs.AnnouncementServer;
import com.sun.net.httpserver.HttpServer;
import com.welrivo.UI.widget.dialog.CallDialog;
import com.welrivo.UI.widget.dialog.MessageDialog;

import java.util.Hashtable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementListTest {
	/**
	 * Bound to port 0 in setUp, so page() has to read the real port back from the server's
	 * address.
	 */
	HttpServer server;
	FirstPage firstPage;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, so parallel or repeated runs do not collide.
		server = AnnouncementServer.start(0);
		firstPage = FirstPageTest.start();
	}

	@After
	public void tearDown() {
		// A delay of 0 closes the stub at once without waiting for open exchanges; the cache test
		// depends on this to make the link unreachable.
		server.stop(0);
	}

	static String page(HttpServer server, String type) {
		// The style attribute is itself a JSON string inside the JSON, so its quotes are escaped
		// twice: Java's \\\" yields \" in the JSON text, which parses to a plain quote inside the
		// style value.
		return "{\"content\":{\"items\":[{\"type\":\"" + type + "\",\"attributs\":{\"link\":\"http://127.0.0.1:"
				+ server.getAddress().getPort() + "/\",\"style\":\"{\\\"textColor\\\":\\\"#0d47a1\\\"}\"}}]}}";
	}

	static String message() {
		// Reads the text of whatever dialog was shown last, so it throws a ClassCastException if
		// that dialog is not a MessageDialog.
		return ((MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString();
	}

	/** The list on the current page once its reply has been shown. */
	static CategoryList loaded(FirstPage firstPage) throws Exception {
		FirstPageTest.idle();
		// The list is the first child of the current page's content layout; it is final so the
		// polling lambda can read it.
		final CategoryList list = (CategoryList) NavigationTest.current(firstPage).getContentLayout().getChildAt(0);
		// Items are filled in after the reply arrives, so this polls the field with a limit of 5
		// instead of asserting straight away.
		FirstPageTest.waitFor(5, () -> list.items != null);
		return list;
	}

	String title(CategoryList list, int i) {
		// Passing a null convertView makes the adapter build a fresh cell for each call, so
		// reading a title never reuses another row's view.
		View cell = list.adapter.getView(i, null, list);
		return ((TextView) cell.findViewById(ResourceIds.tvTitle)).getText().toString();
	}

	static CategoryList openList(FirstPage firstPage, HttpServer server, String categoryId) throws Exception {
		Hashtable<Object, Object> params = new Hashtable<Object, Object>();
		// The key parameter carries a query with CategoryId, so the page opens straight on that
		// category instead of the root list.
		params.put("key", "?action=mobileAnnouncement&module=Announcement&CategoryId=" + categoryId);
		FirstPageTest.open(firstPage, "60", page(server, "announcement"), params);
		return loaded(firstPage);
	}

	AnnouncementDetailDialog openDetail(String categoryId, int index) throws Exception {
		CategoryList list = openList(firstPage, server, categoryId);
		((GridView) list.getChildAt(0)).performItemClick(null, index, index);
		final AnnouncementDetailDialog dialog = (AnnouncementDetailDialog) ShadowDialog.getLatestDialog();
		// The dialog fetches its details asynchronously; after they arrive, idle() runs the UI
		// updates they posted.
		FirstPageTest.waitFor(5, () -> dialog.details != null);
		FirstPageTest.idle();
		return dialog;
	}

	static String text(AnnouncementDetailDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void categoriesOpenTheirChildrenAndLeavesTheirAnnouncements() throws Exception {
		// Opened without a key, so the root categories are shown.
		FirstPageTest.open(firstPage, "60", page(server, "announcement"));
		CategoryList list = loaded(firstPage);
		assertEquals(2, list.adapter.getCount());
		assertEquals("Vehicles", title(list, 0));
		assertEquals("Home and garden", title(list, 1));

		((GridView) list.getChildAt(0)).performItemClick(null, 0, 0);
		list = loaded(firstPage);
		assertEquals("Cars", title(list, 0));
		assertEquals("Bicycles", title(list, 1));

		((GridView) list.getChildAt(0)).performItemClick(null, 0, 0);
		list = loaded(firstPage);
		assertEquals(2, list.adapter.getCount());
		assertEquals("Roof rack", title(list, 0));
		assertEquals("Blue hatchback, 2012", title(list, 1));

		// back returns through the lists to the page they were opened from
		NavigationTest.back(firstPage);
		assertEquals("Bicycles", title(loaded(firstPage), 1));
		NavigationTest.back(firstPage);
		assertEquals("Home and garden", title(loaded(firstPage), 1));
		// After two backs through the lists, a third back leaves them for the start page.
		assertEquals(FirstPage.START_PAGE_ID, NavigationTest.back(firstPage).pageId);
	}

	@Test
	public void withTheServerGoneTheLastListShowsFromTheCache() throws Exception {
		FirstPageTest.open(firstPage, "60", page(server, "announcement"));
		loaded(firstPage);
		// If the stub stopped before the cache file was written, the second open would find
		// neither server nor cache.
		Thread.sleep(200); // the cache file is written in the background
		server.stop(0);
		// Same page again with the stub down; the two root entries can only come from the cache.
		FirstPageTest.open(firstPage, "60", page(server, "announcement"));
		CategoryList list = loaded(firstPage);
		assertEquals(2, list.adapter.getCount());
		assertEquals("Home and garden", title(list, 1));
	}

	@Test
	public void anAnnouncementShowsItsImagesAndDetails() throws Exception {
		// Category 3 is "Cars"; index 1 is the announcement with two images.
		AnnouncementDetailDialog dialog = openDetail("3", 1);
		assertEquals(2, dialog.pagerAdapter.getCount());
		// The bottom bar holds one child per pager image, so both counts move together.
		assertEquals(2, dialog.bottomBar.getChildCount());
		assertEquals("Cars", text(dialog, ResourceIds.lblCatTitle));
		assertEquals("Blue hatchback, 2012", text(dialog, ResourceIds.lblTitle));
		assertEquals("One owner, 80000 km, serviced every year.", text(dialog, ResourceIds.lblDescription));
		assertEquals("09120000001", text(dialog, ResourceIds.lblPhone));
		dialog.pager.setCurrentItem(1);
		FirstPageTest.idle();
		assertEquals(1, dialog.pager.getCurrentItem());
	}

	@Test
	public void anAnnouncementWithoutImagesShowsItsDetails() throws Exception {
		AnnouncementDetailDialog dialog = openDetail("2", 0);
		assertEquals(0, dialog.pagerAdapter.getCount());
		assertEquals(0, dialog.bottomBar.getChildCount());
		assertEquals("Garden table", text(dialog, ResourceIds.lblTitle));
		assertEquals("Home and garden", text(dialog, ResourceIds.lblCatTitle));
	}

	@Test
	public void theFavouriteButtonAddsThenRemovesEachAnnouncement() throws Exception {
		// One database instance backs both dialogs, so the counts below cover favourites added
		// from either dialog.
		FavoritesDb db = FavoritesDb.getInstance(firstPage);
		AnnouncementDetailDialog first = openDetail("3", 0);
		first.findViewById(ResourceIds.btnFavorite).performClick();
		FirstPageTest.idle();
		assertEquals("Added to your favourites", message());
		AnnouncementDetailDialog second = openDetail("3", 1);
		second.findViewById(ResourceIds.btnFavorite).performClick();
		FirstPageTest.idle();
		assertEquals(2, db.find("basketFavorite", null, null).size());

		// A second click on the same dialog's button removes the announcement it added.
		first.findViewById(ResourceIds.btnFavorite).performClick();
		FirstPageTest.idle();
		assertEquals("Removed from your favourites", message());
		// These lookups show that index 0 of category 3 is stored under AnnouncementId 2 and index
		// 1 under 1.
		assertEquals(0, db.find("basketFavorite", "AnnouncementId", "2").size());
		assertEquals(1, db.find("basketFavorite", "AnnouncementId", "1").size());
	}

	@Test
	public void smsAndCallReachTheAdvertiser() throws Exception {
		AnnouncementDetailDialog dialog = openDetail("3", 0);
		dialog.findViewById(ResourceIds.btnSendSms).performClick();
		// getNextStartedActivity removes the intent it returns, so each check below sees only the
		// next one.
		Intent sms = shadowOf(firstPage).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:09120000001", sms.getDataString());

		dialog.findViewById(ResourceIds.btnSendCall).performClick();
		CallDialog call = (CallDialog) ShadowDialog.getLatestDialog();
		LinearLayout rows = (LinearLayout) call.findViewById(ResourceIds.llCalls);
		// The call dialog offers three rows, and each click starts its own intent in the order
		// listed in expected.
		assertEquals(3, rows.getChildCount());
		String[] expected = { "viber://chat?number=09120000001", "skype:09120000001?call", "tel:09120000001" };
		for (int i = 0; i < 3; i++) {
			rows.getChildAt(i).performClick();
			assertEquals(expected[i], shadowOf(firstPage).getNextStartedActivity().getDataString());
		}
	}
}
