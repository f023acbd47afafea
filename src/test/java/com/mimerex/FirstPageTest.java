/*
 * Robolectric tests that start the FirstPage activity, show pages built from JSON text and check
 * the views, dialogs and toasts they produce. The helpers start the activity, open a page with
 * given text and parameters, and run work queued on the main looper. Each test then acts on the UI
 * and asserts on view state or on the latest dialog or toast recorded by Robolectric's shadows.
 * Tasks posted to the main looper run only when idle() is called, so the tests call it after every
 * step that posts work.
 */
package com.mimerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimerex.page.PageFragment;
import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.welrivo.UI.widget.dialog.ImageMessageDialog;
import com.welrivo.UI.widget.dialog.MessageDialog;
import com.welrivo.UI.widget.dialog.ProgressDialog;
import com.welrivo.UI.widget.dialog.WaitDialog;

import java.util.Hashtable;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each test on a simulated Android framework on the JVM, so no device or emulator is needed.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstPageTest {

	/** Starts the app and shows a page of the test's own text. */
	public static PageFragment open(FirstPage firstPage, String id, String text) {
		return open(firstPage, id, text, null);
	}

	/**
	 * The fragment gets its text and parameters before showFragment, because it reads them while
	 * building its views. The idle() that follows runs the posted fragment transaction, so the
	 * page's views exist when the method returns.
	 */
	public static PageFragment open(FirstPage firstPage, String id, String text, Hashtable params) {
		PageFragment page = new PageFragment(id, firstPage);
		page.pageText = text;
		page.pageParams = params;
		firstPage.showFragment(page);
		idle();
		return page;
	}

	public static FirstPage start() {
		// setup() takes the activity through create, start, resume and visible. The idle() after
		// it runs anything posted during startup, such as the first page.
		FirstPage firstPage = Robolectric.buildActivity(FirstPage.class).setup().get();
		idle();
		return firstPage;
	}

	public static void idle() {
		// Runs every task queued on the main looper up to now, including tasks posted from other
		// threads before the call.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs posted work until the condition holds, for up to the given seconds. */
	public static void waitFor(int seconds, Callable<Boolean> done) throws Exception {
		// Tries 50 times per second of the limit, with a 20 ms sleep between tries: waitFor(5,
		// ...) checks up to 250 times before failing the test.
		for (int i = 0; i < seconds * 50; i++) {
			idle();
			if (done.call())
				return;
			Thread.sleep(20);
		}
		fail("not within " + seconds + " s");
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsTheStartPageFromItsAsset() {
		FirstPage firstPage = start();
		PageFragment page = (PageFragment) firstPage.getCurrentFragment();
		assertEquals(FirstPage.START_PAGE_ID, page.pageId);
		TextView title = (TextView) page.getHeaderLayout().getChildAt(1);
		assertEquals("Mimerex", title.getText().toString());
		assertEquals(0xffffffff, title.getCurrentTextColor());
		// A start page without a back setting keeps its back button gone.
		assertEquals(View.GONE, page.getRootLayout().findViewById(ResourceIds.btnBack).getVisibility());
		// a grid page lays out without the outer scroll view
		assertNotNull(page.getRootLayout().findViewById(ResourceIds.rlContent));
		assertNull(page.getScrollView());
		// Footer text comes from the start page's asset, like the title checked above.
		assertEquals("Pages shown from JSON", ((TextView) page.getFooterLayout().getChildAt(0)).getText().toString());
	}

	@Test
	public void aPlainPageScrollsAndShowsItsBackButton() {
		FirstPage firstPage = start();
		// "back_android" set to "true" in the page JSON is what makes the back button visible. A
		// page without a grid is wrapped in the scroll view.
		PageFragment page = open(firstPage, "5", "{\"back_android\":\"true\",\"content\":{\"items\":[{\"type\":\"text\",\"attributs\":{\"text\":\"Hello\",\"style\":\"title\"}}]}}");
		assertNotNull(page.getScrollView());
		Button back = (Button) page.getRootLayout().findViewById(ResourceIds.btnBack);
		assertEquals(View.VISIBLE, back.getVisibility());
		idle();
		// the whole word shows
		int width = back.getWidth();
		// MeasureSpec.UNSPECIFIED is 0, the same value as a spec of size 0 in unspecified mode, so
		// this measures the button's natural width. A laid-out width at least that large means the
		// label is not clipped.
		back.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		assertTrue(width >= back.getMeasuredWidth());
		assertEquals("Hello", ((TextView) page.getContentLayout().getChildAt(0)).getText().toString());
	}

	@Test
	public void aMissingOrBrokenPageLeavesAnEmptyPage() {
		FirstPage firstPage = start();
		// Both a missing text and text that is not JSON leave the fragment without a view instead
		// of throwing.
		assertNull(open(firstPage, "404", null).getView());
		assertNull(open(firstPage, "5", "{not json").getView());
		// Back leaves the broken page for the one below it, so both failed pages were still pushed
		// onto the back stack.
		firstPage.onBackPressed();
		idle();
		assertEquals("404", ((PageFragment) firstPage.getCurrentFragment()).pageId);
	}

	@Test
	public void messagesAndConfirmsRunTheirCallbacks() {
		FirstPage firstPage = start();
		// A one-element array lets the anonymous callback record which dialog fired it.
		final Dialog[] acted = new Dialog[1];
		DialogCallback callback = new DialogCallback() {
			public void onDialogAction(Dialog dialog) {
				acted[0] = dialog;
			}
		};
		firstPage.showMessage("saved");
		MessageDialog message = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals("saved", message.messageView.getText().toString());
		message.okButton.performClick();
		assertTrue(!message.isShowing());

		firstPage.showDialog("done", "Order", callback);
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		assertEquals("Order", dialog.headerView.getText().toString());
		dialog.okButton.performClick();
		assertSame(dialog, acted[0]);

		firstPage.showConfirm("sure?", "", callback);
		ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
		// Cancel only closes the confirm dialog; acted still holds the earlier message dialog,
		// which shows the callback was not run.
		confirm.cancelButton.performClick();
		assertTrue(!confirm.isShowing());
		assertSame(dialog, acted[0]);
		firstPage.showConfirm("sure?", "", callback);
		confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
		confirm.okButton.performClick();
		assertSame(confirm, acted[0]);

		firstPage.showToast("added");
		assertEquals("added", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aMessageFromAWorkerThreadShowsOnTheUiThread() throws Exception {
		final FirstPage firstPage = start();
		// showMessage is called off the UI thread. After join(), the dialog exists only once
		// idle() runs the work it posted to the main looper.
		Thread worker = new Thread(new Runnable() {
			public void run() {
				firstPage.showMessage("from worker");
			}
		});
		worker.start();
		worker.join();
		idle();
		assertEquals("from worker", ((MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
	}

	@Test
	public void theOtherDialogsOpenOnTheirLayouts() {
		FirstPage firstPage = start();
		EditTextDialog edit = new EditTextDialog(firstPage, "typed", "Search", null);
		edit.show();
		assertEquals("typed", edit.getInputText());
		// Each dialog must show without error, which checks that its layout inflates.
		Dialog[] dialogs = { new ProgressDialog(firstPage, "loading"), new WaitDialog(firstPage), new ImageMessageDialog(firstPage, "text", "", null) };
		for (Dialog d : dialogs) {
			d.show();
			assertTrue(d.isShowing());
		}
		assertEquals("loading", ((TextView) dialogs[0].findViewById(ResourceIds.lblhead)).getText().toString());
		assertTrue(((ProgressBar) dialogs[0].findViewById(ResourceIds.progressBar1)).isIndeterminate());
		// An ImageMessageDialog given an empty image name hides its image view.
		assertEquals(View.GONE, dialogs[2].findViewById(ResourceIds.ivImage).getVisibility());
	}
}
