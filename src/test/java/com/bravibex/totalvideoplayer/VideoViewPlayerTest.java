/*
 * Drives VideoViewPlayer, the player that a tap on an .mkv file opens. Before each test, open
 * creates Movies/b.mkv, builds the list and taps row 0, then stores the player, its video view,
 * play button and seek bar in fields. prepare sets a duration and fires the prepared callback by
 * hand, because nothing decodes the file. Timed behaviour is driven by idling the main looper for
 * set durations.
 */
package com.bravibex.totalvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * The full-format player, opened from the list: progress, play/pause, seek, controls and volume.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoViewPlayerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	VideoViewPlayer player;
	VideoView video;
	ImageButton button;
	SeekBar bar;
	/**
	 * Idling this looper advances the clock, which runs the player's delayed updates and hides.
	 */
	ShadowLooper looper = shadowOf(Looper.getMainLooper());

	@Before
	public void open() throws Exception
	{
		File file = new File(folder.newFolder("Movies"), "b.mkv");
		file.createNewFile();
		FolderMediaStore.register(folder.getRoot());
		// The cast fails if the manifest sends .mkv files to another player.
		player = (VideoViewPlayer) Launch.open(Robolectric.buildActivity(List.class).setup().get(), 0);
		video = Launch.videoView(player);
		button = player.findViewById(R.id.play);
		bar = player.findViewById(R.id.seekBar1);
	}

	void prepare(int duration)
	{
		shadowOf(video).setDuration(duration);
		shadowOf(video).getOnPreparedListener().onPrepared(null);
	}

	int icon()
	{
		// Gives the resource id the button's drawable was loaded from, for comparison with
		// R.drawable.play and pause.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	void touch(int action, float y)
	{
		// obtain takes downTime, eventTime, action, x, y and metaState, so x stays 0 and only y
		// varies.
		player.onTouchEvent(MotionEvent.obtain(0, 0, action, 0, y, 0));
	}

	@Test
	public void playsTheTappedFileWithScreenOn()
	{
		assertTrue(shadowOf(video).getVideoPath().endsWith("/Movies/b.mkv"));
		prepare(90000);
		assertTrue(video.isPlaying());
		assertTrue((player.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void noPathShowsToast()
	{
		List.name = null;
		// Built directly, with no intent and no path set.
		Robolectric.buildActivity(VideoViewPlayer.class).setup();
		assertEquals("Can't play the video file!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void progressFollowsPlaybackOnceASecondUntilPaused()
	{
		prepare(90000);
		assertEquals(90000, bar.getMax());
		video.seekTo(5000);
		// One second later the bar shows 5000. After the pause, a seek to 6000 and two more
		// seconds leave the bar at 5000, so updates stop while paused. After resuming, 7000
		// appears within a second.
		looper.idleFor(Duration.ofSeconds(1));
		assertEquals(5000, bar.getProgress());
		button.performClick();
		assertFalse(video.isPlaying());
		assertEquals(R.drawable.play, icon());
		looper.idleFor(Duration.ofSeconds(1));
		video.seekTo(6000);
		looper.idleFor(Duration.ofSeconds(2));
		assertEquals(5000, bar.getProgress());
		button.performClick();
		assertTrue(video.isPlaying());
		assertEquals(R.drawable.pause, icon());
		video.seekTo(7000);
		looper.idleFor(Duration.ofSeconds(1));
		assertEquals(7000, bar.getProgress());
	}

	@Test
	public void onlyADragSeeks()
	{
		prepare(90000);
		button.performClick();
		// A progress change made in code does not move the video. The callback with fromUser true
		// seeks to 3000 and turns the paused button back to pause.
		bar.setProgress(4000);
		assertEquals(0, video.getCurrentPosition());
		shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 3000, true);
		assertEquals(3000, video.getCurrentPosition());
		assertEquals(R.drawable.pause, icon());
	}

	@Test
	public void touchShowsControlsForFourSeconds()
	{
		touch(MotionEvent.ACTION_DOWN, 0);
		assertEquals(View.VISIBLE, button.getVisibility());
		assertEquals(View.VISIBLE, bar.getVisibility());
		// After four seconds both controls are gone.
		looper.idleFor(Duration.ofSeconds(4));
		assertEquals(View.GONE, button.getVisibility());
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void swipeDownLowersAndUpRaisesVolumePastTenPixels()
	{
		StringBuilder steps = new StringBuilder();
		// Replaces the player's audioManager with one that only records each direction and leaves
		// the real volume alone.
		player.audioManager = new AudioManager(player)
		{
			@Override
			public void adjustVolume(int direction, int flags)
			{
				steps.append(direction);
			}
		};
		// Each swipe starts at y=100. Ending at 111 moves 11 pixels down and lowers; 89 moves 11
		// up and raises; 110 and 90 move exactly 10 and do nothing. So only moves of more than 10
		// pixels count.
		for (int y : new int[] { 111, 89, 110, 90 })
		{
			touch(MotionEvent.ACTION_DOWN, 100);
			touch(MotionEvent.ACTION_UP, y);
		}
		assertEquals("" + AudioManager.ADJUST_LOWER + AudioManager.ADJUST_RAISE, steps.toString());
	}
}
