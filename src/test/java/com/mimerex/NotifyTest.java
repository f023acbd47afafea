/*
 * Robolectric tests of page notifications. A page whose JSON has a notification block makes the
 * app query that URL in the background. The results land in AppPreferences under pageID<n>,
 * hasBadge and notifyNo, and the app posts a system notification and schedules a repeating alarm.
 * NotifyServer supplies the reply, and the tests wait on notifyNo because the check runs off the
 * main thread.
 */
package com.mimerex;

import static com.mimerex.FirstPageTest.idle;
import static com.mimerex.FirstPageTest.open;
import static com.mimerex.FirstPageTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;

import com.mimerex.page.PageFragment;
import com.mimerex.stubs.NotifyServer;
import com.sun.net.httpserver.HttpServer;
import com.welrivo.utils.prefs.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

	static String notifyPage(String url) {
		// The url is inserted unescaped; a timeCheck of 15 becomes an alarm interval of 15 * 60000
		// ms.
		return "{\"notification\":{\"url\":\"" + url + "\",\"timeCheck\":\"15\"},\"content\":{}}";
	}

	static void waitForBadge(AppPreferences prefs) throws InterruptedException {
		// Polls up to 100 times at 50 ms and stops as soon as notifyNo is nonzero.
		for (int i = 0; i < 100 && prefs.getInt("notifyNo") == 0; i++)
			Thread.sleep(50);
	}

	@Test
	public void aPageWithNotificationsMarksTheUpdatedPagesAndCountsTheBadge() throws Exception {
		HttpServer server = NotifyServer.start(0);
		FirstPage firstPage = start();
		AppPreferences prefs = new AppPreferences(firstPage);
		open(firstPage, "3", notifyPage("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
		waitForBadge(prefs);
		server.stop(0);
		// The reply marks page 1, stored as pageID1 = 1, and raises hasBadge to 1.
		assertEquals("1", prefs.getString("pageID1"));
		assertEquals(1, prefs.getInt("hasBadge"));
		NotificationManager notifications = (NotificationManager) firstPage.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).size());
		AlarmManager alarms = (AlarmManager) firstPage.getSystemService(Context.ALARM_SERVICE);
		assertEquals(15 * 60000L, shadowOf(alarms).getNextScheduledAlarm().interval);
	}

	@Test
	public void anUnreachableNotificationUrlMarksNothing() throws Exception {
		FirstPage firstPage = start();
		AppPreferences prefs = new AppPreferences(firstPage);
		HttpServer server = NotifyServer.start(0);
		// Stopping the server right after start yields a port with nothing listening, so the
		// connection fails.
		server.stop(0);
		open(firstPage, "3", notifyPage("http://127.0.0.1:" + server.getAddress().getPort() + "/"));
		// A failed check leaves nothing to poll for, so the test waits a fixed 500 ms before
		// asserting that nothing changed.
		Thread.sleep(500);
		assertNull(prefs.getString("pageID1"));
		assertEquals(0, prefs.getInt("hasBadge"));
	}

	@Test
	public void theUpdateStripOfAMarkedPageClearsTheMarkAndLowersTheBadge() {
		FirstPage firstPage = start();
		AppPreferences prefs = new AppPreferences(firstPage);
		// Marking page 3 and setting the badge to 2 beforehand makes page 3 open with badgeView
		// and the llUpdateToast strip.
		prefs.put("pageID3", "3");
		prefs.putInt("hasBadge", 2);
		PageFragment page = open(firstPage, "3", "{\"content\":{}}");
		assertNotNull(page.badgeView);
		android.view.ViewGroup strip = (android.view.ViewGroup) page.getRootLayout().findViewById(ResourceIds.llUpdateToast);
		// Clicking the strip's first child sets the mark to an empty string instead of removing
		// it, and lowers hasBadge by one, from 2 to 1.
		strip.getChildAt(0).performClick();
		idle();
		assertEquals("", prefs.getString("pageID3"));
		assertEquals(1, prefs.getInt("hasBadge"));
	}
}
