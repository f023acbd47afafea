/*
 * Robolectric tests for the Charter123 flight board, fed by a local FlightServer stub. board()
 * starts the stub and the first page, opens page "50" with a tci2020 item linked to the stub's
 * /board path, and waits until the adapter has rows; the tests then read rows, switch tabs,
 * search, refresh and open the detail fragment. From the detail, they follow the airport card to a
 * map page and check that the slide-show button toggles the right-hand drawer. The board is filled
 * asynchronously, so every step that reaches the network waits on a condition instead of asserting
 * at once.
 */
package com.mimerex.components.charter123;

import static com.mimerex.FirstPageTest.idle;
import static com.mimerex.FirstPageTest.open;
import static com.mimerex.FirstPageTest.start;
import static com.mimerex.FirstPageTest.text;
import static com.mimerex.FirstPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mimerex.FirstPage;
import com.mimerex.ResourceIds;
import com.mimerex.StringIds;
import com.mimerex.components.OnlineImageLoaderView;
import com.mimerex.page.PageFragment;
import com.mimerex.stubs.FlightServer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;
import com.welrivo.UI.widget.dialog.MessageDialog;
import com.welrivo.ViewIds;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FlightBoardTest {
	HttpServer server;
	FirstPage firstPage;

	@After
	public void stop() {
		// aFailedReplyShowsTheInternetError stops its server itself and clears the field, so the
		// null check keeps this from stopping it twice.
		if (server != null)
			server.stop(0);
	}

	static String page(String attributs) {
		// menuDrawer "true" gives the page the drawer that the slide-show test opens; the caller's
		// attributs object is spliced in unquoted as raw JSON.
		return "{\"menuDrawer\":\"true\",\"header\":{\"items\":[{\"type\":\"text\",\"attributs\":{\"text\":\"Flights\"}}]},"
				+ "\"content\":{\"items\":[{\"type\":\"tci2020\",\"attributs\":" + attributs + "}]}}";
	}

	/** The board of the page of the test's own, once its first reply is shown. */
	Charter123 board() throws Exception {
		// board() starts its own stub and page, so the class needs no @Before, and tests that
		// never call it get no server.
		server = FlightServer.start(0);
		firstPage = start();
		final Charter123 board = (Charter123) open(firstPage, "50", page("{\"title\":\"Board\",\"link\":\"http://127.0.0.1:"
				+ server.getAddress().getPort() + "/board\"}")).getContentLayout().getChildAt(0);
		// Rows arrive after the reply, so this waits, with a limit of 5, until the adapter has at
		// least one.
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				return board.flightAdapter.getCount() > 0;
			}
		});
		return board;
	}

	View row(Charter123 board, int i) {
		// Each call builds a new row view with the list as parent, so a row read after a tab
		// switch reflects the new data.
		return board.flightAdapter.getView(i, null, (ViewGroup) board.findViewById(ResourceIds.list));
	}

	@Test
	public void theBoardListsDeparturesAndArrivalsWithTheirLogos() throws Exception {
		Charter123 board = board();
		assertEquals("Board", text(board, ResourceIds.lblHeadMsg));
		// The initial view lists six flights; the enter tab narrows this to three, and the exit
		// tab shows six again.
		assertEquals(6, board.flightAdapter.getCount());
		View row = row(board, 0);
		assertEquals("ایران ایر", text(row, ResourceIds.lblAirline));
		assertEquals("07:15", text(row, ResourceIds.lblTime));
		assertEquals("شیراز", text(row, ResourceIds.lblLocation));
		assertEquals("IRA 421", text(row, ResourceIds.lblAircraft));
		assertEquals("لغو شد", text(row, ResourceIds.lblStatus));
		// the Persian spelling finds the logo kept under the Arabic letters
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((OnlineImageLoaderView) row.findViewById(ResourceIds.ivImage))
				.startsWith("assets://charter123/fr-1.png"));

		board.findViewById(ResourceIds.btnEnter).performClick();
		idle();
		// Clicking enter sets currentTab to "local_in" and refills the adapter from that tab's
		// data.
		assertEquals("local_in", board.currentTab);
		assertEquals(3, board.flightAdapter.getCount());
		assertEquals("کرمان", text(row(board, 0), ResourceIds.lblLocation));
		board.findViewById(ResourceIds.btnExit).performClick();
		idle();
		assertEquals(6, board.flightAdapter.getCount());
	}

	@Test
	public void eachStatusHasItsColour() throws Exception {
		Charter123 board = board();
		// One expected colour per row, in row order; the status text is the assertion message, so
		// a failure names the status whose colour is off.
		int[] out = { 0xffff0000, 0xff00ff00, 0xffff6600, 0xff3dc1d1, 0xff888888, 0xffff6600 };
		for (int i = 0; i < out.length; i++)
			assertEquals(text(row(board, i), ResourceIds.lblStatus), out[i], ((TextView) row(board, i).findViewById(ResourceIds.lblStatus)).getCurrentTextColor());
		board.findViewById(ResourceIds.btnEnter).performClick();
		idle();
		// a status with none of the phrases
		assertEquals(0xff2E5B72, ((TextView) row(board, 0).findViewById(ResourceIds.lblStatus)).getCurrentTextColor());
	}

	@Test
	public void aFailedReplyShowsTheInternetError() throws Exception {
		// Starting and at once stopping a stub yields a port with no listener, so the board's
		// request fails to connect.
		server = FlightServer.start(0);
		int port = server.getAddress().getPort();
		server.stop(0);
		// Cleared so that stop() skips the server that was already stopped.
		server = null;
		firstPage = start();
		open(firstPage, "50", page("{\"link\":\"http://127.0.0.1:" + port + "/board\"}"));
		// The failure is reported asynchronously, so this waits until the latest dialog is a
		// MessageDialog before reading it.
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof MessageDialog;
			}
		});
		assertEquals(firstPage.getString(StringIds.internet_error), ((MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
	}

	void search(Charter123 board, String text) {
		// The search button opens a text dialog; the query is typed into etText and confirmed, and
		// idle() lets the filtered list show.
		board.findViewById(ResourceIds.btnSearch).performClick();
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ViewIds.etText)).setText(text);
		dialog.findViewById(ViewIds.btnConfirmOk).performClick();
		idle();
	}

	@Test
	public void searchKeepsTheMatchesOrSaysNoFindAndRefreshLoadsAgain() throws Exception {
		final Charter123 board = board();
		// typed with the Persian keheh and yeh, it also finds them in the Arabic letters of "تركيش"
		search(board, "کیش");
		assertEquals(2, board.flightAdapter.getCount());
		assertEquals("KIS 7011", text(row(board, 0), ResourceIds.lblAircraft));
		// A second query is run on the same board, and its first row must be the IRM flight.
		search(board, "نشست");
		assertEquals("IRM 1061", text(row(board, 0), ResourceIds.lblAircraft));

		search(board, "Lisbon");
		// No flight matches, so the adapter is emptied and the no_find message is shown.
		assertEquals(0, board.flightAdapter.getCount());
		assertEquals(firstPage.getString(StringIds.no_find), ((MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());

		// Refresh refetches from the stub, which restores all six rows; because that is
		// asynchronous it is awaited, not asserted.
		board.findViewById(ResourceIds.btnRefresh).performClick();
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				return board.flightAdapter.getCount() == 6;
			}
		});
	}

	FlightDetailFragment detail(Charter123 board, int position) {
		ListView list = (ListView) board.findViewById(ResourceIds.list);
		// Only the position matters here; the view is null and the id is 0.
		list.performItemClick(null, position, 0);
		idle();
		// The detail fragment replaces the content of the rlMainFirst container, so it is looked
		// up there.
		return (FlightDetailFragment) firstPage.getSupportFragmentManager().findFragmentById(ResourceIds.rlMainFirst);
	}

	@Test
	public void aRowOpensTheFlightsDetail() throws Exception {
		View view = detail(board(), 0).getView();
		assertEquals("ایران ایر", text(view, ResourceIds.lblAirline));
		assertEquals("لغو شد", text(view, ResourceIds.lblStatus));
		ViewGroup cards = (ViewGroup) view.findViewById(ResourceIds.ll1);
		// Each card in ll1 pairs a title label with a value label; the first card holds the flight
		// number.
		assertEquals(firstPage.getString(StringIds.air_number), text(cards.getChildAt(0), ResourceIds.lblTitle));
		assertEquals("IRA 421", text(cards.getChildAt(0), ResourceIds.lblText));
		assertEquals("شیراز", text(cards.getChildAt(1), ResourceIds.lblText));
		assertEquals("Fokker 100", text(((ViewGroup) view.findViewById(ResourceIds.ll2)).getChildAt(1), ResourceIds.lblText));
		// the full date is cut to its first 8 characters
		assertEquals("94/09/15", text(((ViewGroup) view.findViewById(ResourceIds.ll3)).getChildAt(1), ResourceIds.lblText));
	}

	@Test
	public void theAirportCardOpensThePageAsAMapOnTheAirport() throws Exception {
		// Row 3 is a flight whose airport card points to the Istanbul airport.
		FlightDetailFragment detail = detail(board(), 3);
		// The first card in ll4 is the airport card, and the click listener sits on its title
		// label.
		View card = ((ViewGroup) detail.getView().findViewById(ResourceIds.ll4)).getChildAt(0).findViewById(ResourceIds.lblTitle);
		// The map page is built from the board page's text, which is read through the detail's
		// controller.
		PageFragment boardPage = detail.controller.getPageFragment();
		String text = boardPage.pageText;
		// a page text that is not JSON leaves the detail shown
		boardPage.pageText = "{";
		card.performClick();
		idle();
		assertSame(detail, firstPage.getCurrentFragment());
		// With the real text restored, the same click now opens the map page.
		boardPage.pageText = text;
		card.performClick();
		idle();
		PageFragment map = (PageFragment) firstPage.getCurrentFragment();
		assertEquals("فرودگاه استانبول", map.pageParams.get("place"));
		assertEquals("استانبول", map.pageParams.get("place2"));
		// The map page's text replaces the board's tci2020 item with an osmMap item.
		assertTrue(map.pageText.contains("\"type\":\"osmMap\""));
		assertFalse(map.pageText.contains("tci2020"));
	}

	/** Runs the drawer's animation frame by frame, as drawing would. */
	static boolean drawerOpen(FirstPage firstPage) {
		DrawerLayout drawer = (DrawerLayout) firstPage.findViewById(ResourceIds.drawer_layout);
		// 50 steps of 20 ms give the drawer one second of clock; computeScroll is called by hand
		// because nothing draws in Robolectric, and without it the animation would never advance.
		for (int i = 0; i < 50; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			drawer.computeScroll();
		}
		// The drawer sits on the right edge, so that is the gravity queried.
		return drawer.isDrawerOpen(Gravity.RIGHT);
	}

	@Test
	public void theSlideShowButtonTogglesTheDrawerOnTheBoardAndTheDetail() throws Exception {
		Charter123 board = board();
		board.findViewById(ResourceIds.btnSlideShow).performClick();
		assertTrue(drawerOpen(firstPage));
		board.findViewById(ResourceIds.btnSlideShow).performClick();
		assertFalse(drawerOpen(firstPage));
		// The detail fragment's own slide-show button opens the same drawer.
		detail(board, 0).getView().findViewById(ResourceIds.btnSlideShow).performClick();
		assertTrue(drawerOpen(firstPage));
	}
}
