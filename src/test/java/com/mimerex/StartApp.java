/*
 * Starts every stub server on a fixed port, opens FirstPage through FirstPageTest.start, and
 * prints the visible texts of the start screen. The servers are never stopped, so they stay up for
 * the rest of the run.
 */
package com.mimerex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimerex.stubs.AnnouncementServer;
import com.mimerex.stubs.FlightServer;
import com.mimerex.stubs.ImageServer;
import com.mimerex.stubs.NotifyServer;
import com.mimerex.stubs.PageServer;
import com.mimerex.stubs.RssServer;
import com.mimerex.stubs.StoreServer;
import com.mimerex.stubs.WeatherServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test run): the replacement servers on the ports that
 * the shipped pages name, then FirstPage on the shipped pages, printing the start screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		PageServer.start(8801);
		// ImageServer uses its own PORT constant, the one OnlineImagesTest swaps out of page 10's
		// image URLs.
		ImageServer.start(ImageServer.PORT);
		RssServer.start(8803);
		FlightServer.start(8804);
		WeatherServer.start(8805);
		AnnouncementServer.start(8806);
		NotifyServer.start(8808);
		StoreServer.start(8807);
		FirstPage firstPage = FirstPageTest.start();
		System.out.println("Start screen:");
		print(firstPage.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// An invisible or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Empty texts are skipped, and every level prints with the same indent, so the output is a
		// flat list in tree order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent);
	}
}
