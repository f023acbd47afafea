/*
 * Robolectric tests of the store pages against a local shop server started on a free port. setUp
 * starts the server and the app before each test, and tearDown stops the server. shop() builds the
 * attributes every store component needs, including the ws_key read from a stub file, and open()
 * wraps one component in page JSON under page id "70". Loading runs in the background, so find,
 * shown, button and waitForDialog poll the window's view tree or the shown dialogs for up to 5
 * seconds. Basket, favourites and login are checked through PlayStyleHelper, AppPreferences and
 * direct calls to the server, as well as through the UI.
 */
package com.mimerex.components.store;

import static com.mimerex.FirstPageTest.text;
import static com.mimerex.FirstPageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import com.mimerex.FirstPage;
import com.mimerex.FirstPageTest;
import com.mimerex.NavigationTest;
import com.mimerex.ResourceIds;
import com.mimerex.page.PageFragment;
import com.mimerex.stubs.StoreServer;
import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.welrivo.utils.prefs.AppPreferences;
import com.welrivo.utils.prefs.PrefEntry;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The store pages against the replacement shop server: categories, products, detail, basket,
 * favourites and search.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	/**
	 * Passed as the playstyle attribute: a text size for the buy button and the two backgrounds
	 * the favourite button swaps between, which color() tells apart by one pixel.
	 */
	static final String PLAYSTYLE = "[{\"name\":\"buyStyle\",\"textSize\":\"8\"},"
			+ "{\"name\":\"favorite\",\"backgroungImage\":\"store_fav_on.png\",\"pressBackgroungImage\":\"store_fav_off.png\"}]";
	HttpServer server;
	String link;
	FirstPage firstPage;
	/**
	 * The StoreState bar of the store page that products() opens, kept so a test can check it
	 * after the product list covers that page.
	 */
	StoreState bar;

	@Before
	public void setUp() throws Exception {
		server = StoreServer.start(0);
		link = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		firstPage = FirstPageTest.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	JSONObject shop() throws Exception {
		// The ws_key is read from stubs/data/store/key.txt, a path relative to the working
		// directory, and trimmed. get() sends the same key to the server.
		return new JSONObject().put("link", link).put("key", "2").put("mode", "").put("playstyle", PLAYSTYLE)
				.put("style", "{\"textColor\":\"#202020\"}").put("getPasswordLink", link + "password?lang=en")
				.put("ws_key", new String(Files.readAllBytes(Paths.get("stubs/data/store/key.txt")), "UTF-8").trim());
	}

	PageFragment open(String header, String type, JSONObject attrs, Hashtable params) throws Exception {
		JSONObject item = new JSONObject().put("type", type).put("attributs", attrs);
		// The header string goes into the items array as it is, so "" gives an empty header and a
		// JSON object string adds one header item. The params argument may be null.
		return FirstPageTest.open(firstPage, "70", "{\"header\":{\"items\":[" + header + "]},\"content\":{\"items\":[" + item + "]}}", params);
	}

	<T extends View> T find(final Class<T> type) throws Exception {
		// Each poll walks the whole decor view depth first, and the wait ends at the first poll
		// that finds a match, so the first view found in tree order is returned.
		final List<T> found = new ArrayList<T>();
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				collect(firstPage.getWindow().getDecorView(), type, found);
				return found.size() > 0;
			}
		});
		return found.get(0);
	}

	static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		// Only attached views count, so views of pages that were taken off the screen are skipped
		// even while something still holds them.
		if (type.isInstance(view) && view.isAttachedToWindow())
			found.add(type.cast(view));
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), type, found);
	}

	/**
	 * Joins the texts of every attached TextView in the dialog with '|', so that a test can match
	 * a message with contains wherever it sits in the layout.
	 */
	static String dialogText(Dialog dialog) {
		List<TextView> texts = new ArrayList<TextView>();
		collect(dialog.getWindow().getDecorView(), TextView.class, texts);
		StringBuilder sb = new StringBuilder();
		for (TextView t : texts)
			sb.append(t.getText()).append('|');
		return sb.toString();
	}

	static Hashtable params(String key, Object value) {
		Hashtable params = new Hashtable();
		params.put(key, value);
		return params;
	}

	StoreProductsList products(String category) throws Exception {
		// The store page is opened first so that its bar exists. The category list is then opened
		// with the category id under the "key" param.
		open("", "store", shop(), null);
		bar = find(StoreState.class);
		open("", "storeChildList", shop(), params("key", category));
		return shown(find(StoreProductsList.class));
	}

	// the rows show on the list, through the adapter that wraps dataSource
	static StoreProductsList shown(final StoreProductsList list) throws Exception {
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				// Requiring one laid-out child per product means getChildAt(i) returns a row for
				// every product once the wait ends.
				return list.products != null && rows(list).getChildCount() == list.products.length();
			}
		});
		return list;
	}

	static ListView rows(StoreProductsList list) {
		// The ListView is the first child of StoreProductsList.
		return (ListView) list.getChildAt(0);
	}

	@Test
	public void categoriesOpenTheirChildrenAndALeafOpensItsProducts() throws Exception {
		open("", "store", shop(), null);
		final StoreParentList root = find(StoreParentList.class);
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				// The root holds two categories. Clicking position 0 opens Clothes, and the check
				// clothes != root makes sure a new list was found rather than the old one.
				return root.gridAdapter.getCount() == 2;
			}
		});
		assertEquals("Clothes", root.categoryJson.getJSONObject(0).getString("name"));
		root.onItemClick(null, null, 0, 0);
		final StoreParentList clothes = find(StoreParentList.class);
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				return clothes != root && clothes.gridAdapter.getCount() == 2;
			}
		});
		assertEquals("Shoes", clothes.categoryJson.getJSONObject(1).getString("name"));
		// Position 1 of Clothes is Shoes, a leaf category, so it opens a product list instead of
		// another category grid.
		clothes.onItemClick(null, null, 1, 1);
		final StoreProductsList shoes = find(StoreProductsList.class);
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				return shoes.dataSource.getCount() == 1;
			}
		});
		assertEquals("Running shoes", shoes.products.getJSONObject(0).getString("name"));
	}

	@Test
	public void withTheServerGoneTheCachedCategoriesShow() throws Exception {
		open("", "store", shop(), null);
		final StoreParentList first = find(StoreParentList.class);
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				return first.gridAdapter.getCount() == 2;
			}
		});
		Thread.sleep(200); // the cache is written in the background
		server.stop(0);
		open("", "store", shop(), null);
		final StoreParentList cached = find(StoreParentList.class);
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				// The server is down by now, so these two categories can only come from the cache
				// written after the first load.
				return cached != first && cached.gridAdapter.getCount() == 2;
			}
		});
	}

	@Test
	public void productsShowNamePriceAndTheReducedPriceOverTheOldOne() throws Exception {
		StoreProductsList shirts = products("5");
		View blue = rows(shirts).getChildAt(0);
		assertEquals("Blue shirt", text(blue, ResourceIds.lblTitle));
		// Prices show in Persian digits with thousands grouping, followed by "tomans".
		assertEquals("۱۲۰,۰۰۰ tomans", text(blue, ResourceIds.lblPrice));
		View red = rows(shirts).getChildAt(1);
		// 90000 less 20%
		assertEquals("۷۲,۰۰۰ tomans", text(red, ResourceIds.lblPrice));
		// The pre-discount price sits in lblDiscount and is drawn with the strike-through paint
		// flag.
		TextView old = (TextView) red.findViewById(ResourceIds.lblDiscount);
		assertEquals("۹۰,۰۰۰ tomans", old.getText().toString());
		assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		// a reused row keeps no old price of the product it showed before
		assertEquals("", text(shirts.dataSource.getView(0, red, null), ResourceIds.lblDiscount));
	}

	@Test
	public void theSearchBoxListsTheProductsWhoseNameHoldsTheText() throws Exception {
		JSONObject search = new JSONObject().put("type", "storeSearch").put("attributs", shop());
		// The search component goes into the header, and the store component into the content.
		open(search.toString(), "store", shop(), null);
		// Submitting "SHIRT" in upper case still finds both shirts, so the name match ignores
		// case.
		find(SearchView.class).setQuery("SHIRT", true);
		StoreProductsList found = shown(find(StoreProductsList.class));
		assertEquals(2, found.products.length());
		assertEquals("Red shirt", text(rows(found).getChildAt(1), ResourceIds.lblTitle));
	}

	@Test
	public void theStarTogglesTheFavouriteAndShowsItsState() throws Exception {
		StoreProductsList shirts = products("5");
		// The pixel colour is read before the first click, and toggling twice must bring it back
		// to this value.
		int off = color(rows(shirts).getChildAt(0));
		rows(shirts).getChildAt(0).findViewById(ResourceIds.btnFavorite).performClick();
		// idle runs the pending main-looper tasks, so the toast and the redrawn button are in
		// place before the checks.
		FirstPageTest.idle();
		assertEquals("Added to your favourites", ShadowToast.getTextOfLatestToast());
		assertEquals(1, PlayStyleHelper.getFavorites(firstPage, "1").size());
		int on = color(rows(shirts).getChildAt(0));
		assertTrue(on != off);
		rows(shirts).getChildAt(0).findViewById(ResourceIds.btnFavorite).performClick();
		FirstPageTest.idle();
		assertEquals("Removed from your favourites", ShadowToast.getTextOfLatestToast());
		assertEquals(0, PlayStyleHelper.getFavorites(firstPage, "1").size());
		assertEquals(off, color(rows(shirts).getChildAt(0)));
	}

	StoreProductDetail detail(int position, final int colors) throws Exception {
		// The detail counts as loaded once llColors holds the expected number of colour views: 2
		// for the blue shirt, 1 for the red.
		products("5").onItemClick(null, null, position, position);
		final StoreProductDetail detail = find(StoreProductDetail.class);
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				return ((ViewGroup) detail.findViewById(ResourceIds.llColors)).getChildCount() == colors;
			}
		});
		return detail;
	}

	@Test
	public void aProductOpensItsDetailWithPriceCountColoursAndDescription() throws Exception {
		StoreProductDetail blue = detail(0, 2);
		assertEquals("Blue shirt", text(blue, ResourceIds.lblTitle));
		assertEquals("۱۲۰,۰۰۰ tomans", text(blue, ResourceIds.lblPrice));
		// The count spinner offers 20 choices.
		assertEquals(20, blue.countSpinner.getAdapter().getCount());
		ViewGroup colors = (ViewGroup) blue.findViewById(ResourceIds.llColors);
		colors.getChildAt(0).performClick();
		assertEquals("Blue", blue.colorLabel.getText().toString());
		assertEquals("<p>A cotton shirt.</p>", blue.productData.getString("description"));
		// The description is rendered in a WebView that is the last child of detailView.
		assertTrue(blue.detailView.getChildAt(blue.detailView.getChildCount() - 1) instanceof android.webkit.WebView);
	}

	@Test
	public void addToBasketPutsTheCountAndColourInTheBasketAndTheBarShowsThem() throws Exception {
		StoreProductDetail red = detail(1, 1);
		assertEquals("۷۲,۰۰۰ tomans", text(red, ResourceIds.lblPrice));
		// Selection index 1 is a count of 2, so the basket holds 2 and the total is 2 × 72,000 =
		// 144,000, the reduced price.
		red.countSpinner.setSelection(1);
		red.findViewById(ResourceIds.btnBuy).performClick();
		FirstPageTest.idle();
		assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains("The item is in your basket."));
		assertEquals(2, PlayStyleHelper.getBasketCount(firstPage));
		assertEquals(144000, PlayStyleHelper.getBasketTotal(firstPage));
		JSONObject item = new JSONObject(((com.mimerex.db.CartItem) PlayStyleHelper.getBasketItems(firstPage).get(0)).data);
		// The basket entry records the attribute id of the chosen colour and appends ": Red" to
		// the product name.
		assertEquals("33", item.getString("product_attribute_id"));
		assertTrue(item.getString("name").endsWith(": Red"));

		// "Continue shopping" goes back to the list
		((ConfirmDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
		FirstPageTest.idle();
		NavigationTest.only(firstPage);
		assertEquals("Red shirt", text(rows(shown(find(StoreProductsList.class))).getChildAt(1), ResourceIds.lblTitle));
		// and the store page's bar shows them
		NavigationTest.back(firstPage);
		// The bar shows the count and the sum in Persian digits, with no currency word.
		assertEquals("2", text(find(StoreState.class), ResourceIds.lblSumCount));
		assertEquals("۱۴۴,۰۰۰", text(find(StoreState.class), ResourceIds.lblSumAmount));
	}

	/**
	 * The login page opened last, kept so that goneOn can tell it apart from the page it moves on
	 * to.
	 */
	PageFragment loginPage;

	StoreLogin login() throws Exception {
		// With key "1", a successful login moves on to the page whose pageId is "1".
		loginPage = open("", "storeLogin", shop().put("key", "1"), null);
		return find(StoreLogin.class);
	}

	// the login page gave way to the page of its key
	void goneOn() throws Exception {
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				PageFragment page = (PageFragment) firstPage.getCurrentFragment();
				// Done once the current fragment is a page other than the login page and has
				// pageId "1".
				return page != loginPage && "1".equals(page.pageId);
			}
		});
	}

	Dialog waitForDialog(final String text) throws Exception {
		final List<Dialog> found = new ArrayList<Dialog>();
		// Checks every shown dialog, not only the latest. The first one still showing whose texts
		// contain the message is kept, and because found.add returns true the wait ends.
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				// the page that back returns to may show its loading dialog over it
				for (Dialog dialog : ShadowDialog.getShownDialogs())
					if (dialog.isShowing() && dialogText(dialog).contains(text))
						return found.add(dialog);
				return false;
			}
		});
		return found.get(0);
	}

	void signIn(StoreLogin login, String email, String password) {
		// The fields are filled directly and the button clicked. The result arrives
		// asynchronously, so callers wait for it.
		login.signInEmail.setText(email);
		login.signInPassword.setText(password);
		login.findViewById(ResourceIds.btnSignIn).performClick();
	}

	@Test
	public void logInStoresTheLoginAndGoesOnAndTheNextVisitLogsInByItself() throws Exception {
		PageFragment store = open("", "store", shop(), null);
		signIn(login(), "sara@example.com", "secret1");
		goneOn();
		// back skips the login page
		assertEquals(store, NavigationTest.back(firstPage));
		AppPreferences prefs = new AppPreferences(firstPage);
		// A successful login stores user id "1" and the password as StoreServer.md5 of the plain
		// text.
		assertEquals("1", prefs.getString("userID"));
		assertEquals(StoreServer.md5("secret1"), prefs.getString("password"));
		// A second visit to the login page moves on by itself using the stored login.
		loginPage = open("", "storeLogin", shop().put("key", "1"), null);
		goneOn();
	}

	@Test
	public void aWrongPasswordShowsTheInvalidLoginMessage() throws Exception {
		signIn(login(), "sara@example.com", "secret2");
		waitForDialog("Wrong user name or password");
		// A refused login stores no password.
		assertNull(new AppPreferences(firstPage).getString("password"));
	}

	@Test
	public void aRefusedLoginFailsDespiteStoredCredentialsAndNeedsNoStyle() throws Exception {
		// Seeds a stored user name and hashed password. The server refuses "old", so the stored
		// values do not let the login through.
		Vector<PrefEntry> saved = new Vector<PrefEntry>();
		saved.addElement(new PrefEntry("userName", "sara@example.com"));
		saved.addElement(new PrefEntry("password", StoreServer.md5("old")));
		new AppPreferences(firstPage).saveAll(saved);
		JSONObject attrs = shop().put("key", "1");
		// Removing the style attribute shows that the login page opens without it.
		attrs.remove("style");
		loginPage = open("", "storeLogin", attrs, null);
		signIn(find(StoreLogin.class), "sara@example.com", "old");
		waitForDialog("Wrong user name or password");
		FirstPageTest.idle();
		// After the refusal the login page is still the current fragment.
		assertEquals(loginPage, firstPage.getCurrentFragment());
	}

	StoreLogin signUpForm(String email, String firstName) throws Exception {
		StoreLogin login = login();
		// The first click on the sign-up button only shows the form; callers click the same button
		// again to submit it.
		login.findViewById(ResourceIds.btnSignUp).performClick();
		login.signUpEmail.setText(email);
		login.firstNameEdit.setText(firstName);
		login.lastNameEdit.setText("Ahmadi");
		login.signUpPassword.setText("pw123");
		return login;
	}

	@Test
	public void signUpCreatesTheCustomerAndLogsIn() throws Exception {
		signUpForm("reza@example.com", "Reza").findViewById(ResourceIds.btnSignUp).performClick();
		goneOn();
		assertEquals("reza@example.com", new AppPreferences(firstPage).getString("userName"));
		// Reads the new customer back from the server through get() to check the record it
		// created.
		JSONObject reza = new JSONObject(get("api/customers?display=full&output_format=JSON&filter[email]=reza@example.com"))
				.getJSONArray("customers").getJSONObject(0);
		// 1370/1/1 of the Persian calendar
		assertEquals("1991-3-21", reza.getString("birthday"));
		// The gender id is compared as the server stored it.
		assertEquals("1", reza.getString("id_gender"));
	}

	String get(String path) throws Exception {
		java.net.URLConnection c = new java.net.URL(link + path).openConnection();
		// HTTP Basic authentication with the ws_key as user name and an empty password, so the
		// encoded text is key + ":".
		c.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(
				(shop().getString("ws_key") + ":").getBytes("UTF-8")));
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		// Reads the reply byte by byte into a buffer and decodes the whole buffer as UTF-8 at the
		// end.
		for (int b; (b = c.getInputStream().read()) >= 0;)
			out.write(b);
		return out.toString("UTF-8");
	}

	@Test
	public void signUpRefusesARegisteredEmailAndAnIncompleteForm() throws Exception {
		// An e-mail the server already holds is refused, and a form with an empty first name is
		// refused too. Neither attempt stores a user name.
		signUpForm("sara@example.com", "Sara").findViewById(ResourceIds.btnSignUp).performClick();
		waitForDialog("This e-mail is already registered.");
		signUpForm("new@example.com", "").findViewById(ResourceIds.btnSignUp).performClick();
		waitForDialog("Please fill in the form");
		assertNull(new AppPreferences(firstPage).getString("userName"));
	}

	@Test
	public void forgotPasswordShowsTheReplyToTheEmail() throws Exception {
		login().findViewById(ResourceIds.btnForgetPassword).performClick();
		// Forgot password opens an EditTextDialog. The e-mail typed there is sent, and the
		// server's reply is shown in a dialog.
		EditTextDialog dialog = (EditTextDialog) ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(com.welrivo.ViewIds.etText)).setText("sara@example.com");
		dialog.findViewById(com.welrivo.ViewIds.btnConfirmOk).performClick();
		waitForDialog("A link to set a new password was sent to sara@example.com.");
	}

	@Test
	public void aGuestGoesOnWithoutAnAccount() throws Exception {
		StoreLogin login = login();
		// The guest button is visible, and going on as a guest stores no user name.
		assertEquals(View.VISIBLE, login.findViewById(ResourceIds.btnLoginGuest).getVisibility());
		login.findViewById(ResourceIds.btnLoginGuest).performClick();
		goneOn();
		assertNull(new AppPreferences(firstPage).getString("userName"));
	}

	void loggedIn() throws Exception {
		signIn(login(), "sara@example.com", "secret1");
		goneOn();
	}

	void send(boolean withItem) throws Exception {
		// With withItem set, checkProduct puts 2 of product 4 at 35,000 into the basket directly.
		// The store page's send button then starts checkout.
		if (withItem)
			PlayStyleHelper.checkProduct(new JSONObject("{\"id\":\"4\",\"name\":\"Story book\",\"price\":\"35000.000000\"}"), 2, firstPage);
		open("", "store", shop(), null);
		find(StoreState.class).findViewById(ResourceIds.btnSend).performClick();
		FirstPageTest.idle();
	}

	Button button(final ViewGroup page, final String text) throws Exception {
		final List<Button> found = new ArrayList<Button>();
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				// The list is cleared on each poll because the page's buttons change between
				// steps. A match is moved to index 0 so it can be returned.
				found.clear();
				collect(page, Button.class, found);
				for (Button b : found)
					if (b.getText().toString().equals(text)) {
						found.set(0, b);
						return true;
					}
				return false;
			}
		});
		return found.get(0);
	}

	@Test
	public void checkoutOrdersTheBasketToTheChosenAddressPaidOnDelivery() throws Exception {
		loggedIn();
		send(true);
		final StorePayment payment = find(StorePayment.class);
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the payment page has selected its first entry before adding an
				// address.
				return payment.selectedIndex == 0;
			}
		});
		// The new address is added through the dialog, and the wait for two addresses makes the
		// second radio button exist before it is clicked.
		button(payment, "Add an address").performClick();
		EditTextDialog dialog = (EditTextDialog) ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(com.welrivo.ViewIds.etText)).setText("5 Rose Lane");
		dialog.findViewById(com.welrivo.ViewIds.btnConfirmOk).performClick();
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				return payment.addresses.length() == 2;
			}
		});
		((RadioButton) find(RadioGroup.class).getChildAt(1)).performClick();
		button(payment, "Continue").performClick();
		// Continue is pressed on two steps in a row. The second call polls again and finds the
		// button of the next step.
		button(payment, "Continue").performClick();
		assertEquals(1, find(StorePayPreview.class).items.size());
		button(payment, "Confirm the order").performClick();
		Dialog success = waitForDialog("Your order is registered. Order number: 2");
		success.findViewById(com.welrivo.ViewIds.btnConfirmOk).performClick();
		assertTrue(!success.isShowing());
		// After the order is confirmed the basket is empty. The order uses address 2, and its
		// total is 2 × 35,000 = 70,000.
		assertEquals(0, PlayStyleHelper.getBasketCount(firstPage));
		JSONObject order = new JSONObject(get("api/orders/2?output_format=JSON")).getJSONObject("order");
		assertEquals("2", order.getString("id_address_delivery"));
		assertEquals("cashondelivery", order.getString("module"));
		assertEquals("70000", order.getString("total_paid"));
	}

	@Test
	public void checkoutWantsALoginAndABasket() throws Exception {
		// Without a login, checkout stops at the login message. After clearing the cart and
		// logging in, an empty basket stops it instead.
		send(true);
		waitForDialog("Please log in first.");
		PlayStyleHelper.clearCart(firstPage);
		loggedIn();
		send(false);
		waitForDialog("Your basket is empty.");
	}

	@Test
	public void followUpListsTheOrderedProductsWithTheirState() throws Exception {
		loggedIn();
		open("", "storeFollowUp", shop(), null);
		final StoreFollowUp followUp = find(StoreFollowUp.class);
		waitFor(5, new Callable<Boolean>() {
			public Boolean call() {
				// orders stays null until the follow-up data has loaded. The row is then built
				// from the adapter with no view to reuse.
				return followUp.orders != null;
			}
		});
		View row = ((ListView) followUp.getChildAt(0)).getAdapter().getView(0, null, null);
		assertEquals("Story book", text(row, ResourceIds.lblTitle));
		assertEquals("۲", text(row, ResourceIds.lblCount));
		assertEquals("Delivered", text(row, ResourceIds.btnState));
		assertEquals("2024-02-01 12:00:00", text(row, ResourceIds.lblDate));
	}

	@Test
	public void aBarOffTheScreenIsNoLongerRefreshed() throws Exception {
		products("5");
		assertTrue(!bar.isAttachedToWindow());
		// Reads the private static Vector countViews and the bar's sumCount field by reflection.
		// Once the product list covers the store page, the bar is detached and its count view must
		// no longer be in that shared Vector.
		Field views = StoreState.class.getDeclaredField("countViews"), count = StoreState.class.getDeclaredField("sumCount");
		views.setAccessible(true);
		count.setAccessible(true);
		assertTrue(!((Vector) views.get(null)).contains(count.get(bar)));
	}

	static int color(View row) {
		// Takes the bitmap of the current state of the favourite button's background and reads
		// pixel (1, 1), which differs between the two favourite images.
		return ((BitmapDrawable) row.findViewById(ResourceIds.btnFavorite).getBackground().getCurrent()).getBitmap()
				.getPixel(1, 1);
	}
}
