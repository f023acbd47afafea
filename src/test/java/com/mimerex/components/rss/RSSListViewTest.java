/*
 * Robolectric tests for the RSS list component, run against a local feed server. Each test builds
 * a page holding one rssModule and opens it through the FirstPageTest helpers. Fetching, parsing
 * and image loading happen off the main thread, so each test then polls with waitFor until the
 * list adapter is set or the row images have settled. The offline cases clear the active network
 * info, which leaves the component only what it cached earlier under the app cache directory.
 * Assertions read the row texts, backgrounds and images, the toasts, and the dialog that a tapped
 * row opens.
 */
package com.mimerex.components.rss;

import static com.mimerex.FirstPageTest.open;
import static com.mimerex.FirstPageTest.start;
import static com.mimerex.FirstPageTest.text;
import static com.mimerex.FirstPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mimerex.FirstPage;
import com.mimerex.ResourceIds;
import com.mimerex.stubs.RssServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RSSListViewTest {

	/**
	 * Builds page JSON holding a single rssModule whose link is the feed URL, with cell and
	 * cellAlt as the two styles the rows take in turns.
	 */
	static String page(String link) {
		return "{\"content\":{\"items\":[{\"type\":\"rssModule\",\"attributs\":{\"link\":\"" + link
				+ "\",\"itemStyle\":\"cell\",\"itemStyleAlter\":\"cellAlt\"}}]}}";
	}

	static RSSListView openFeed(FirstPage firstPage, String link) {
		// Opens the page under id "40" and takes the first child of its content layout, so the
		// cast fails if the page puts anything before the RSS view.
		return (RSSListView) open(firstPage, "40", page(link)).getContentLayout().getChildAt(0);
	}

	static ListView list(RSSListView view) {
		return (ListView) view.findViewById(ResourceIds.rss_list);
	}

	/** The rows' views, waiting for their images. */
	static View[] rows(final ListView list) throws Exception {
		// Every row is built once from the adapter with no view to reuse, and the same row objects
		// are then polled and returned.
		final ListAdapter adapter = list.getAdapter();
		final View[] rows = new View[adapter.getCount()];
		for (int i = 0; i < rows.length; i++)
			rows[i] = adapter.getView(i, null, list);
		// Waits up to 5 seconds until no row still shows its progress view, which the tests take
		// as each image load having ended.
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				for (View row : rows)
					if (row.findViewById(ResourceIds.progress).getVisibility() == View.VISIBLE)
						return false;
				return true;
			}
		});
		return rows;
	}

	static boolean hasImage(View row) {
		return ((ImageView) row.findViewById(ResourceIds.rssImage)).getDrawable() instanceof BitmapDrawable;
	}

	static RSSListView loaded(FirstPage firstPage, String link) throws Exception {
		final RSSListView view = openFeed(firstPage, link);
		// openFeed returns before the feed is parsed, and the adapter is set only once parsing
		// ends, so a null adapter means the feed is still loading.
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				return list(view).getAdapter() != null;
			}
		});
		return view;
	}

	static void offline(FirstPage firstPage) {
		// A null active network info makes the app see no connection without touching the server.
		shadowOf((ConnectivityManager) firstPage.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void theFeedShowsAsRowsInTurnsOfStylesWithTheirImages() throws Exception {
		// Port 0 lets the system pick a free port, and the link is built from the port actually
		// bound.
		HttpServer server = RssServer.start(0);
		try {
			RSSListView view = loaded(start(), "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.xml");
			// By the time the adapter is set, the loading dialog must already be closed.
			assertTrue(view.waitingDialog.isDismissed());
			View[] rows = rows(list(view));
			assertEquals(3, rows.length);
			assertEquals("New library opens", text(rows[0], ResourceIds.rssTitle));
			assertTrue(text(rows[0], ResourceIds.rssDate).contains("2025/01/06"));
			assertEquals("Bridge repairs finished", text(rows[2], ResourceIds.rssTitle));
			// Rows 0 and 1 carry different background colours, which shows that the cell and
			// cellAlt styles alternate from row to row.
			assertEquals(0xffbbdefb, ((ColorDrawable) rows[0].findViewById(ResourceIds.llRss).getBackground()).getColor());
			assertEquals(0xff0d47a1, ((ColorDrawable) rows[1].findViewById(ResourceIds.llRss).getBackground()).getColor());
			for (View row : rows)
				assertTrue(hasImage(row));
		} finally {
			// Stopping the server in finally frees its port even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void offlineTheCachedFeedAndImagesShowOrElseTheInternetError() throws Exception {
		HttpServer server = RssServer.start(0);
		String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.xml";
		final FirstPage firstPage = start();
		// The first load runs online, and waiting on the rows makes sure the image downloads have
		// ended.
		rows(list(loaded(firstPage, link)));
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				// Polls the cache folder, whose name carries the package name, until it holds
				// three files, so that the cache is written before the server goes away.
				String[] files = new File(firstPage.getCacheDir(), "mimerex_rss_" + firstPage.getPackageName()).list();
				return files != null && files.length == 3;
			}
		});
		// The server is stopped and the network cleared, so the second load can only come from the
		// cache.
		server.stop(0);
		offline(firstPage);

		View[] rows = rows(list(loaded(firstPage, link)));
		assertEquals(3, rows.length);
		assertEquals("Market moves to the square", text(rows[1], ResourceIds.rssTitle));
		for (View row : rows)
			assertTrue(hasImage(row));

		// This link was never loaded, so nothing is cached for it, and offline the component can
		// only show the internet error toast.
		openFeed(firstPage, "http://127.0.0.1:1/other.xml");
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("internet"));
	}

	@Test
	public void aTappedRowOpensItsItem() throws Exception {
		HttpServer server = RssServer.start(0);
		try {
			ListView list = list(loaded(start(), "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.xml"));
			list.performItemClick(null, 0, 0);
			Dialog item = ShadowDialog.getLatestDialog();
			assertEquals("New library opens", text(item.getWindow().getDecorView(), ResourceIds.rssTitle));
			assertTrue(text(item.getWindow().getDecorView(), ResourceIds.rsstime).length() > 0);
			assertEquals("The new town library opens on Monday with ten thousand books.",
					text(item.getWindow().getDecorView(), ResourceIds.rssContent).trim());
			assertEquals("http://127.0.0.1:8803/news/1", text(item.getWindow().getDecorView(), ResourceIds.rssNewsLink));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aReplyThatIsNotXmlShowsNoRowsAndClosesTheWaitingDialog() throws Exception {
		HttpServer server = RssServer.start(0);
		try {
			// Points the feed link at a PNG image, so the reply cannot be parsed as a feed.
			String link = "http://127.0.0.1:" + server.getAddress().getPort() + "/images/1.png";
			FirstPage firstPage = start();
			final RSSListView view = openFeed(firstPage, link);
			waitFor(5, new Callable<Boolean>() {
				public Boolean call() {
					return view.waitingDialog.isDismissed();
				}
			});
			// A failed parse still closes the dialog but never sets an adapter.
			assertNull(list(view).getAdapter());

			// the reply was cached: offline it is read again, fails the same way and shows the internet error
			offline(firstPage);
			final RSSListView cached = openFeed(firstPage, link);
			waitFor(5, new Callable<Boolean>() {
				public Boolean call() {
					return cached.waitingDialog.isDismissed();
				}
			});
			assertNull(list(cached).getAdapter());
			assertTrue(ShadowToast.getTextOfLatestToast().toLowerCase().contains("internet"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void anImageLinkWithASecureSchemeStaysAsItIs() {
		// The image link is taken from the img src inside the description, and an https address
		// comes back unchanged.
		RssItem item = new RssItem();
		item.setDescription("<p><img src=\"https://127.0.0.1/images/1.png\"></p>");
		assertEquals("https://127.0.0.1/images/1.png", item.getImageLink());
	}
}
