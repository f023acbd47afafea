/*
 * Robolectric tests of the app's two menus: the right-hand drawer list and the boxing menu dialog.
 * Each test starts FirstPage with FirstPageTest.start and reaches other pages with
 * FirstPageTest.open. After every click the test calls idle, so posted fragment transactions
 * finish before current reads the shown PageFragment. The third test writes altered menu files
 * into the subtitle cache directory, and the app reads those in place of the shipped ones. It
 * deletes them in a finally block so later tests see the shipped menus again.
 */
package com.mimerex;

import static com.mimerex.FirstPageTest.idle;
import static com.mimerex.FirstPageTest.open;
import static com.mimerex.FirstPageTest.start;
import static com.mimerex.NavigationTest.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.mimerex.page.PageFragment;
import com.mimerex.subtitle.SubtitleUtils;
import com.welrivo.UI.widget.boxingMenu.BoxingMenuDialog;
import com.welrivo.utils.storage.StorageUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	@Test
	public void theDrawerMenuOpensAndItsItemsOpenPages() {
		FirstPage firstPage = start();
		DrawerLayout drawer = (DrawerLayout) firstPage.findViewById(ResourceIds.drawer_layout);
		ListView list = (ListView) firstPage.findViewById(ResourceIds.left_drawer);
		// The start page leaves the drawer unlocked; the end of this test checks that another page
		// changes this lock mode.
		assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.RIGHT));
		// the English-only item is left out at language index 0
		assertEquals(4, list.getAdapter().getCount());
		// getView with a null convertView builds a fresh row, so the label can be read without a
		// layout pass.
		assertEquals("Store", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		// The drawer is 70 percent of the screen width, computed in integer arithmetic; for
		// example, a 480-pixel screen gives 70 * 480 / 100 = 336.
		assertEquals(70 * firstPage.getScreenWidth() / 100, list.getLayoutParams().width);

		// Robolectric does not draw, so the drawer opens here without its animation
		drawer.openDrawer(Gravity.RIGHT, false);
		// Position 3 is the last of the four rows; the id passed equals the position, and no row
		// view is needed.
		list.performItemClick(null, 3, 3);
		idle();
		// The page with id 1 is the start page, the same one that back reaches in NavigationTest.
		assertEquals("1", current(firstPage).pageId);

		list.performItemClick(null, 1, 1);
		idle();
		// Row 1, the Store row, leads to page 70.
		assertEquals("70", current(firstPage).pageId);
		// a page without the drawer locks it shut
		open(firstPage, "3", "{\"content\":{}}");
		assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.RIGHT));
	}

	@Test
	public void theDrawerListsEachRowOnceWhenThePageIsShownAgain() {
		FirstPage firstPage = start();
		open(firstPage, "3", "{\"content\":{}}");
		firstPage.onBackPressed();
		idle();
		// A count of four after going back shows that showing the start page again does not append
		// its rows a second time.
		assertEquals(4, ((ListView) firstPage.findViewById(ResourceIds.left_drawer)).getAdapter().getCount());
	}

	@Test
	public void menuFilesLackingAKeyStillShowTheirMenus() {
		FirstPage firstPage = start();
		String dir = SubtitleUtils.getCacheDir(firstPage);
		// The removed text includes its trailing comma, so the rest of the object remains valid
		// JSON.
		StorageUtils.writeText(SubtitleUtils.readText("menuDrawer.lib", firstPage).replace("\"listSelectorColor\":\"#bbdefb\",", ""), dir + "menuDrawer.lib");
		// replaceFirst removes only the first type:page pair together with the comma and
		// whitespace before it, which keeps the JSON well formed.
		StorageUtils.writeText(SubtitleUtils.readText("boxingMenu.lib", firstPage).replaceFirst(",\\s*\"type\":\"page\"", ""), dir + "boxingMenu.lib");
		try {
			open(firstPage, "3", "{\"menuDrawer\":\"true\",\"content\":{}}");
			// The drawer still lists four rows even without the selector colour key.
			assertEquals(4, ((ListView) firstPage.findViewById(ResourceIds.left_drawer)).getAdapter().getCount());
			current(firstPage).showBoxingMenu();
			idle();
			// the Store item lacks its type and is left out
			((BoxingMenuDialog) firstPage.getSupportFragmentManager().findFragmentByTag(BoxingMenuDialog.TAG)).onItemClick(null, null, 0, 0);
			idle();
			// With the Store entry dropped, position 0 now opens page 40; in the unaltered menu,
			// position 1 opens that page.
			assertEquals("40", current(firstPage).pageId);
		} finally {
			new File(dir + "menuDrawer.lib").delete();
			new File(dir + "boxingMenu.lib").delete();
		}
	}

	@Test
	public void closingTheBoxingMenuLeavesNoBackStep() {
		FirstPage firstPage = start();
		// The options item whose id is R.string.menu is the one that opens the boxing menu.
		firstPage.onOptionsItemSelected(new RoboMenuItem(R.string.menu));
		idle();
		((BoxingMenuDialog) firstPage.getSupportFragmentManager().findFragmentByTag(BoxingMenuDialog.TAG)).dismiss();
		idle();
		firstPage.onBackPressed();
		// If dismissing the dialog had left a back-stack entry, back would pop it and the activity
		// would not finish.
		assertTrue(firstPage.isFinishing());
	}

	@Test
	public void theOptionsMenuShowsTheBoxingMenuWhoseItemsOpenPages() {
		FirstPage firstPage = start();
		firstPage.onOptionsItemSelected(new RoboMenuItem(R.string.menu));
		idle();
		BoxingMenuDialog menu = (BoxingMenuDialog) firstPage.getSupportFragmentManager().findFragmentByTag(BoxingMenuDialog.TAG);
		assertNotNull(menu);
		assertTrue(menu.getDialog().isShowing());
		// shown once however often it is asked for
		current(firstPage).showBoxingMenu();
		idle();
		// After a second request the manager still holds only one fragment besides the page, so
		// the dialog was not added twice.
		assertEquals(1, firstPage.getSupportFragmentManager().getFragments().size() - 1);
		menu.onItemClick(null, null, 1, 1);
		idle();
		assertEquals("40", current(firstPage).pageId);
	}
}
