/*
 * Robolectric tests of the announcement account form on page 61: sign in, sign up, password
 * reminder and posting with a category and photos. setUp starts AnnouncementServer on a free port
 * and then the app. open must run before type, click and reply, since they search the container it
 * sets. Server replies arrive off the main thread, so reply waits for a new MessageDialog and the
 * tests use waitFor for form changes. Signed-in state lives in AppPreferences under keys with the
 * ann_ prefix.
 */
package com.mimerex.components.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mimerex.FirstPage;
import com.mimerex.FirstPageTest;
import com.mimerex.ResourceIds;
import com.mimerex.page.PageFragment;
import com.mimerex.stubs.AnnouncementServer;
import com.sun.net.httpserver.HttpServer;
import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.welrivo.utils.prefs.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementAccountTest {
	HttpServer server;
	FirstPage firstPage;
	/**
	 * Set by open; the reminder test swaps it for the dialog's button layout so reply can click
	 * inside the dialog.
	 */
	LinearLayout container;

	@Before
	public void setUp() throws Exception {
		server = AnnouncementServer.start(0);
		firstPage = FirstPageTest.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	void open() {
		// AnnouncementListTest.page builds the page JSON for this server with an announcementAdd
		// item.
		PageFragment page = FirstPageTest.open(firstPage, "61", AnnouncementListTest.page(server, "announcementAdd"));
		container = (LinearLayout) page.getContentLayout().getChildAt(0);
	}

	void type(int id, String text) {
		((EditText) container.findViewById(id)).setText(text);
	}

	void click(int id) {
		container.findViewById(id).performClick();
		FirstPageTest.idle();
	}

	/** Clicks and waits for the message that the reply brings. */
	String reply(int id) throws Exception {
		// Records the current dialog so that the wait below ignores one that was already shown,
		// such as an earlier reply.
		final Object before = ShadowDialog.getLatestDialog();
		click(id);
		// The test requires both a new dialog and the MessageDialog class, because other dialogs
		// may be the latest one.
		FirstPageTest.waitFor(5, () -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog().getClass().getSimpleName().equals("MessageDialog"));
		return AnnouncementListTest.message();
	}

	String pref(String key) {
		return new AppPreferences(firstPage).getString(key);
	}

	@Test
	public void signingInStoresTheUserAndShowsThePostingForm() throws Exception {
		open();
		// The posting form with btnSend appears only after a sign-in.
		assertNull(container.findViewById(ResourceIds.btnSend));
		assertEquals("Please fill in the form.", reply(ResourceIds.btnSignIn));
		type(ResourceIds.etUserName, "09120000001");
		type(ResourceIds.etPassword, "secret");
		click(ResourceIds.btnSignIn);
		// A successful sign-in replaces the form with the posting form and stores the user's id,
		// name and phone.
		FirstPageTest.waitFor(5, () -> container.findViewById(ResourceIds.btnSend) != null);
		assertEquals("1", pref("ann_userId"));
		assertEquals("Sara Karimi", pref("ann_fullName"));
		assertEquals("09120000001", pref("ann_userName"));
	}

	@Test
	public void aWrongPasswordOrAnUnknownPhoneIsRefused() throws Exception {
		open();
		type(ResourceIds.etUserName, "09120000001");
		type(ResourceIds.etPassword, "guess");
		assertEquals("Wrong user name or password", reply(ResourceIds.btnSignIn));
		type(ResourceIds.etUserName, "09999999999");
		assertEquals("No customer with this phone.", reply(ResourceIds.btnSignIn));
		assertNull(pref("ann_userId"));
		assertNull(container.findViewById(ResourceIds.btnSend));
	}

	@Test
	public void signingUpRegistersAndShowsThePostingForm() throws Exception {
		open();
		click(ResourceIds.btnSignUp);
		// Cancel leaves sign-up and returns to the sign-in form, which has the forgot-password
		// button.
		click(ResourceIds.btnCancel);
		assertNotNull(container.findViewById(ResourceIds.btnForgetPassword));
		click(ResourceIds.btnSignUp);
		type(ResourceIds.etPhone, "09350000002");
		type(ResourceIds.etFullName, "Reza Ahmadi");
		type(ResourceIds.etAddress, "3 Hill Road");
		// Phone, name and address without a password still count as an incomplete form.
		assertEquals("Please fill in the form.", reply(ResourceIds.btnSignUp));
		type(ResourceIds.etPassword, "pw2");
		click(ResourceIds.btnSignUp);
		FirstPageTest.waitFor(5, () -> container.findViewById(ResourceIds.btnSend) != null);
		assertEquals("2", pref("ann_userId"));
		assertEquals("Reza Ahmadi", pref("ann_fullName"));
	}

	@Test
	public void forgotPasswordShowsTheServersReply() throws Exception {
		open();
		click(ResourceIds.btnForgetPassword);
		EditTextDialog dialog = (EditTextDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(ResourceIds.etText)).setText("09120000001");
		// The confirm button lives in the dialog and not in the page, so container is pointed at
		// the dialog's llConfirm.
		container = (LinearLayout) dialog.findViewById(ResourceIds.llConfirm);
		assertEquals("A password reminder was sent to sara@example.com.", reply(ResourceIds.btnConfirmOk));
	}

	/**
	 * Adds one photo: it opens the add-image dialog, presses the gallery or camera button, checks
	 * the request code, and returns a 20 by 20 bitmap under data. The camera path, request code 2,
	 * first answers the capture with no data and then expects a crop intent, which gets the
	 * bitmap.
	 */
	void addPhoto(int button, int requestCode) {
		click(ResourceIds.btnAddImage);
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
		Intent request = shadowOf(firstPage).getNextStartedActivity();
		assertEquals(requestCode, shadowOf(firstPage).getNextStartedActivityForResult().requestCode);
		Intent result = new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
		if (requestCode == 2) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
			shadowOf(firstPage).receiveResult(request, Activity.RESULT_OK, null);
			request = shadowOf(firstPage).getNextStartedActivity();
			assertEquals("com.android.camera.action.CROP", request.getAction());
		}
		shadowOf(firstPage).receiveResult(request, Activity.RESULT_OK, result);
		FirstPageTest.idle();
	}

	@Test
	public void aPostWithItsPhotosAppearsInItsCategory() throws Exception {
		// Storing ann_userId 1 before opening makes the form start signed in.
		new AppPreferences(firstPage).put("ann_userId", "1");
		open();
		type(ResourceIds.etTitle, "Child seat");
		type(ResourceIds.etDescription, "Fits ages 1 to 4.");
		// A title and description without a chosen category are still refused as incomplete.
		assertEquals("Please fill in the form.", reply(ResourceIds.btnSend));

		click(ResourceIds.btnChangeCategory);
		final CategoryDialog categories = (CategoryDialog) ShadowDialog.getLatestDialog();
		// The dialog first loads two top categories. Clicking row 0 loads that category's
		// children, and the test waits until the first child has id 3. A second click on row 0
		// then picks it and sets the button text.
		FirstPageTest.waitFor(5, () -> categories.items != null && categories.items.length() == 2);
		categories.onItemClick(null, null, 0, 0);
		FirstPageTest.waitFor(5, () -> categories.adapter.getCount() == 2 && "3".equals(categories.items.optJSONObject(0).optString("i")));
		categories.onItemClick(null, null, 0, 0);
		assertEquals("Cars", ((android.widget.Button) container.findViewById(ResourceIds.btnChangeCategory)).getText().toString());

		addPhoto(ResourceIds.btnGallery, 1);
		addPhoto(ResourceIds.btnCamera, 2);
		addPhoto(ResourceIds.btnGallery, 1);
		LinearLayout images = (LinearLayout) container.findViewById(ResourceIds.llAddImages);
		assertEquals(3, images.getChildCount());
		images.getChildAt(0).findViewById(ResourceIds.btn).performClick();
		// The remove button in the first photo row drops that photo, leaving two of the three.
		assertEquals(2, images.getChildCount());

		// The server counts two images, so the removed photo is not sent.
		assertEquals("Your announcement was added (number 4, 2 images).", reply(ResourceIds.btnSend));
		// The new post appears first in the list for category 3, the category picked above.
		CategoryList list = AnnouncementListTest.openList(firstPage, server, "3");
		assertEquals("Child seat", list.items.getJSONObject(0).getString("t"));
	}

	@Test
	public void aCategoryReplyFromItsThreadChangesTheListOnlyWithItsNotice() throws Exception {
		new AppPreferences(firstPage).put("ann_userId", "1");
		open();
		click(ResourceIds.btnChangeCategory);
		final CategoryDialog categories = (CategoryDialog) ShadowDialog.getLatestDialog();
		ListView list = (ListView) ((ViewGroup) categories.findViewById(android.R.id.content)).getChildAt(0);
		FirstPageTest.waitFor(5, () -> list.getCount() == 2);
		// onResponse runs on another thread; join makes sure it has returned before the checks.
		Thread reply = new Thread(() -> new CategoryDialogCallback(categories).onResponse(null, "[{\"i\":\"9\",\"t\":\"Boats\"}]"));
		reply.start();
		reply.join();
		// The layout pass and idle let the adapter change posted to the main thread take effect,
		// so the count drops from two to the one category in the reply.
		list.layout(0, 0, 100, 100);
		FirstPageTest.idle();
		assertEquals(1, categories.adapter.getCount());
	}
}
