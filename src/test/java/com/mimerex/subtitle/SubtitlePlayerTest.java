/*
 * Robolectric tests of SubtitlePlayer, which loads a JSON subtitle file naming an audio file and
 * cue times, plays the audio through MediaPlayer and reports the current cue index to a
 * CueListener. setUp gives every media source a 3000 ms duration, and playFor advances main-looper
 * time to move playback. The listener may write cue from another thread, hence volatile, and
 * awaitCue polls it. Tests reset cue to -5, a value no report in these tests takes, to prove that
 * no reports arrive after pause, stop or release.
 */
package com.mimerex.subtitle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mimerex.FirstPage;
import com.mimerex.FirstPageTest;

import java.io.FileWriter;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SubtitlePlayerTest {

	private FirstPage page;
	private volatile int cue = -5;

	private final CueListener listener = new CueListener() {
		public void onCueChanged(int cuePos) {
			cue = cuePos;
		}
	};

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// MediaInfo(3000, 0) gives a 3000 ms duration and no preparation delay.
				return new ShadowMediaPlayer.MediaInfo(3000, 0);
			}
		});
		page = FirstPageTest.start();
	}

	private void playFor(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private void awaitCue(int expected) throws InterruptedException {
		// Polls up to 40 times at 50 ms intervals, about 2 seconds in all.
		for (int i = 0; i < 40 && cue != expected; i++)
			Thread.sleep(50);
		assertEquals(expected, cue);
	}

	@Test
	public void playsTheAudioAndReportsTheCueUntilPausedOrStopped() throws Exception {
		SubtitlePlayer player = (SubtitlePlayer) SubtitlePlayer.create(page, listener);
		player.load("subtitle.json");
		// Cue 2 starts at 2000 ms. Loading the same file again must not double the cues, so there
		// is no cue 3.
		assertEquals(2000, player.getCue(2).timeMs);
		// loading again keeps one set of cues
		player.load("subtitle.json");
		assertNull(player.getCue(3));
		player.play();
		assertTrue(player.mediaPlayer.isPlaying());
		// At 1500 ms cue 1 is current. After 1000 ms more, at 2500 ms, the time is past the last
		// cue start, so cue 2 is reported.
		playFor(1500);
		awaitCue(1);
		// past the last interval the last cue is reported
		playFor(1000);
		awaitCue(2);

		player.pause();
		assertFalse(player.mediaPlayer.isPlaying());
		cue = -5;
		Thread.sleep(400);
		// During 400 ms of pause no report arrives.
		assertEquals(-5, cue);

		player.play();
		player.stop();
		FirstPageTest.idle();
		assertFalse(player.mediaPlayer.isPlaying());
		// Stop rewinds the position to 0 and clears active.
		assertEquals(0, player.getCurrentPosition());
		assertFalse(player.active);
	}

	@Test
	public void beforeTheFirstCueNoneIsReported() throws Exception {
		// Cues start at 1 s and 2 s. Playback is never advanced, so at 0 ms the time is before the
		// first cue and -1 is reported.
		write("late.json", "{\"fileName\":\"subtitle.wav\",\"items\":[{\"h\":0,\"m\":0,\"s\":1},{\"h\":0,\"m\":0,\"s\":2}]}");
		SubtitlePlayer player = (SubtitlePlayer) SubtitlePlayer.create(page, listener);
		player.load("late.json");
		player.play();
		awaitCue(-1);
		player.stop();
	}

	@Test
	public void releaseReleasesTheSharedPlayerAndStopsItsCues() throws Exception {
		// getInstance returns the shared player. Its listener is set directly because the player
		// was not built with one.
		SubtitlePlayer player = SubtitlePlayer.getInstance((android.app.Activity) page);
		player.listener = listener;
		player.load("subtitle.json");
		player.play();
		awaitCue(0);
		android.media.MediaPlayer media = player.mediaPlayer;
		SubtitlePlayer.release();
		// release moves the media player to the END state, and no cues are reported after it.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
		cue = -5;
		Thread.sleep(400);
		assertEquals(-5, cue);
	}

	@Test
	public void stopAllStopsEveryPlayer() {
		AudioPlayer first = SubtitlePlayer.create(page, listener);
		AudioPlayer second = SubtitlePlayer.create(page, listener);
		first.load("subtitle.json");
		second.load("subtitle.json");
		first.play();
		second.play();
		// stopAll stops both players created with create, not only the last one.
		AudioPlayer.stopAll(page);
		assertFalse(first.mediaPlayer.isPlaying());
		assertFalse(second.mediaPlayer.isPlaying());
	}

	@Test
	public void aSubtitleFileThatIsNotValidIsRefused() throws Exception {
		write("bad.json", "{not json");
		SubtitlePlayer player = (SubtitlePlayer) SubtitlePlayer.create(page, listener);
		player.load("bad.json");
		// Invalid JSON leaves no media player and no cues.
		assertNull(player.mediaPlayer);
		assertNull(player.getCue(0));

		// the audio comes before the items, so a bad items list still loads it
		write("noitems.json", "{\"fileName\":\"subtitle.wav\",\"items\":{}}");
		player.load("noitems.json");
		assertNotNull(player.mediaPlayer);
		assertNull(player.getCue(0));
	}

	private void write(String name, String text) throws Exception {
		// Writes into the directory given by SubtitleUtils.getCacheDir, where load finds these
		// files by name. The path is joined by plain concatenation.
		FileWriter w = new FileWriter(SubtitleUtils.getCacheDir(page) + name);
		w.write(text);
		w.close();
	}
}
