/*
 * Robolectric tests for the hijab dress-up view shown on page "30". setUp gives every media source
 * a fixed length so that the shadow player can play, then opens the page. The helpers click menus
 * and grid cells, read the check dialog's background colour as the verdict, and measure how far a
 * player advances in one second of clock. The tests cover dressing, scene stepping, the per-scene
 * check and pausing the music.
 */
package com.mimerex.components.hijab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mimerex.FirstPage;
import com.mimerex.FirstPageTest;
import com.mimerex.R;
import com.mimerex.ResourceIds;
import com.mimerex.subtitle.AudioPlayer;
import com.welrivo.UI.widget.dialog.MessageDialog;
import com.welrivo.ViewIds;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DressUpViewTest {

	/** Reaches the players that AudioPlayer keeps. */
	static class Players extends AudioPlayer {
		/**
		 * Exists only so that the static last() can reach the players collection that AudioPlayer
		 * keeps.
		 */
		Players() {
			super(null);
		}

		static AudioPlayer last() {
			// The most recently created player, which after setUp is the view's background music.
			return (AudioPlayer) players.lastElement();
		}
	}

	private FirstPage page;
	private DressUpView view;

	@Before
	public void setUp() {
		// A 60000 ms duration gives the shadow player media it can play, so its position advances
		// as the clock runs.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(60000, 0);
			}
		});
		page = FirstPageTest.start();
		view = (DressUpView) FirstPageTest.open(page, "30",
				"{\"content\":{\"items\":[{\"type\":\"hijab\",\"attributs\":{}}]}}").getContentLayout().getChildAt(0);
	}

	private void click(int id) {
		view.findViewById(id).performClick();
	}

	/**
	 * Opens a menu's grid, then chooses a cell by position; the view is null and the id equals the
	 * position.
	 */
	private void pick(int menu, int position) {
		click(menu);
		GridView grid = (GridView) view.findViewById(ResourceIds.grid);
		grid.performItemClick(null, position, position);
	}

	private int verdict() {
		click(ResourceIds.check_place);
		MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
		// The verdict is read only from the confirm area's background colour, which is compared
		// with the ok and bad colours.
		return ((ColorDrawable) dialog.findViewById(ViewIds.llConfirm).getBackground()).getColor();
	}

	private int playedMs(AudioPlayer player) {
		// Runs one second of main-looper time and returns how far the position moved; 0 means
		// paused or stopped.
		int start = player.getCurrentPosition();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		return player.getCurrentPosition() - start;
	}

	@Test
	public void menusDressTheFigureAndScenesStep() {
		View grid = view.findViewById(ResourceIds.dress_grid);
		pick(ResourceIds.body_up_menu, 4);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(25, ((GridView) view.findViewById(ResourceIds.grid)).getAdapter().getCount());
		// The chosen part is stored as position plus one: cell 4 gives 5, and chador cell 1 below
		// gives 2.
		assertEquals(5, view.findViewById(ResourceIds.body_up).getTag());
		pick(ResourceIds.chador_menu, 1);
		assertEquals(2, ((GridView) view.findViewById(ResourceIds.grid)).getAdapter().getCount());
		assertEquals(2, view.findViewById(ResourceIds.chador).getTag());
		click(ResourceIds.ok);
		assertEquals(View.GONE, grid.getVisibility());

		TextView title = (TextView) view.findViewById(ResourceIds.title);
		// After six steps forward the titled scene shows, the menu hides and the check button
		// appears.
		for (int i = 0; i < 6; i++)
			click(ResourceIds.next_background);
		assertEquals("مدرسه", title.getText().toString());
		assertEquals(View.INVISIBLE, view.findViewById(ResourceIds.menu_layout).getVisibility());
		assertEquals(View.VISIBLE, view.findViewById(ResourceIds.check_place_layout).getVisibility());
		for (int i = 0; i < 5; i++)
			click(ResourceIds.previous_background);
		// Five steps back return to a scene with an empty title and the menu visible again.
		assertEquals("", title.getText().toString());
		assertEquals(View.VISIBLE, view.findViewById(ResourceIds.menu_layout).getVisibility());
	}

	@Test
	public void theCheckJudgesTheOutfitForTheScene() {
		int ok = page.getResources().getColor(R.color.dressup_ok_back);
		int bad = page.getResources().getColor(R.color.dressup_bad_back);
		// The starting outfit fails on the first scene but passes on the next; adding a chador
		// there makes it fail.
		assertEquals(bad, verdict());
		click(ResourceIds.next_background);
		assertEquals(ok, verdict());
		pick(ResourceIds.chador_menu, 0);
		assertEquals(bad, verdict());
		// scene 3: shoes must be 6..19 and no chador
		click(ResourceIds.next_background);
		click(ResourceIds.next_background);
		// With the position-plus-one numbering, cell 18 stores 19, the top of the allowed range,
		// and cell 19 stores 20, just past it.
		pick(ResourceIds.shoe_menu, 18);
		assertEquals(ok, verdict());
		pick(ResourceIds.shoe_menu, 19);
		assertEquals(bad, verdict());
	}

	@Test
	public void playPausesAndResumesTheLoopingMusic() {
		// The music starts playing as the view opens, so the first measurement is already
		// positive.
		AudioPlayer music = Players.last();
		View play = view.findViewById(ResourceIds.play);
		assertTrue(playedMs(music) > 0);
		play.performClick();
		assertTrue(play.isSelected());
		assertEquals(0, playedMs(music));
		play.performClick();
		assertFalse(play.isSelected());
		assertTrue(playedMs(music) > 0);
		// stopAll silences every player, and the measurement that follows confirms it.
		AudioPlayer.stopAll(page);
		FirstPageTest.idle();
		assertEquals(0, playedMs(music));
	}
}
