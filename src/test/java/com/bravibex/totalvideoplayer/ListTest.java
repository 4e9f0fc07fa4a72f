/*
 * Checks the list activity over a temporary folder served as the media store: which files become
 * rows, their titles and icons, the player a tap opens, and the exit dialog on back. Each test
 * first creates empty files with video and then calls start, which registers the folder and builds
 * the activity, so files must exist before start. icon fetches the bitmap a row shows, so it can
 * be compared against the shared List.largeIcon.
 */
package com.bravibex.totalvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

/**
 * The video list over the stand-in media store, and the players that its taps open.
 */
@RunWith(RobolectricTestRunner.class)
public class ListTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	File video(String path) throws Exception
	{
		File file = new File(folder.getRoot(), path);
		// Creates subfolders such as Movies so the file lands in a bucket.
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}

	List start()
	{
		FolderMediaStore.register(folder.getRoot());
		return Robolectric.buildActivity(List.class).setup().get();
	}

	Bitmap icon(List list, int row)
	{
		ListView lv = list.findViewById(R.id.listView1);
		ImageView image = lv.getAdapter().getView(row, null, lv).findViewById(R.id.img);
		// setImageBitmap wraps the bitmap in a BitmapDrawable, so this returns the very bitmap
		// CustomList set, and assertSame can compare it.
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	@Test
	public void listsVideosInBucketsWithTitleAndIcon() throws Exception
	{
		video("Movies/a.mp4");
		video("c.mp4");
		List list = start();
		ListView lv = list.findViewById(R.id.listView1);
		// Only a.mp4 is expected. c.mp4 lies in the root, has a null bucket, and is left out.
		assertEquals(1, lv.getCount());
		TextView title = lv.getAdapter().getView(0, null, lv).findViewById(R.id.txt);
		assertEquals("a", title.getText().toString());
		// An empty file yields no thumbnail, so the row shows the shared icon object itself.
		assertSame(List.largeIcon, icon(list, 0));
	}

	@Test
	public void emptyStoreGivesEmptyList()
	{
		assertEquals(0, ((ListView) start().findViewById(R.id.listView1)).getCount());
	}

	@Test
	public void rowShowsVideoThumbnailWhereOneCanBeMade() throws Exception
	{
		String path = video("Movies/a.mkv").getAbsolutePath();
		// Width, height, duration and a frame at time 0 give Robolectric's retriever enough to
		// return a bitmap, so createVideoThumbnail makes one.
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "48");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
		ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
		ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888));
		List list = start();
		assertNotSame(List.largeIcon, icon(list, 0));
	}

	@Test
	public void tapOnMp4PlaysItInBuiltInPlayer() throws Exception
	{
		String mp4 = video("Movies/a.mp4").getAbsolutePath();
		// Row 0 is the only file.
		Activity player = Launch.open(start(), 0);
		assertTrue(player instanceof VideoPlayerActivity);
		assertEquals(mp4, shadowOf(Launch.videoView(player)).getVideoPath());
		// VideoPlayerActivity calls start right after setting the path, so the video is playing
		// with no prepare step.
		assertTrue(Launch.videoView(player).isPlaying());
	}

	@Test
	public void backAsksToExitAndNoKeepsList()
	{
		List list = start();
		list.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Do you want to exit?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the work the click posted to the main looper, so the dismissal has happened before
		// the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(list.isFinishing());
	}
}
