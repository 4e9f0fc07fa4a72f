/*
 * Runs the app's list in Robolectric over the folder named by the videos property and prints each
 * row with its path. When tap is set, it opens the player for that row and prints its class, path
 * and play state. The other tests reuse open and videoView to get from the list to whichever
 * player the manifest chooses.
 */
package com.bravibex.totalvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Starts the app in Robolectric over the videos under -Dvideos, as a device would, and taps row
 * -Dtap: mvn -q test -Dtest=Launch -Dvideos=DIR -Dtap=N
 */
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void run() throws Exception
	{
		FolderMediaStore.register(new File(System.getProperty("videos")));
		// setup() takes the activity through create, start and resume before its rows are read.
		List list = Robolectric.buildActivity(List.class).setup().get();
		ListView lv = list.findViewById(R.id.listView1);
		for (int i = 0; i < lv.getCount(); i++)
		{
			View row = lv.getAdapter().getView(i, null, lv);
			// List.paths is indexed in step with the rows.
			System.out.println(i + ": " + ((TextView) row.findViewById(R.id.txt)).getText() + "  " + List.paths[i]);
		}
		String tap = System.getProperty("tap");
		if (tap == null)
		{
			return;
		}
		Activity player = open(list, Integer.parseInt(tap));
		VideoView video = videoView(player);
		// Robolectric never prepares media itself, so a registered prepared callback is fired by
		// hand. A player that registered none is left as it is.
		if (shadowOf(video).getOnPreparedListener() != null)
		{
			shadowOf(video).getOnPreparedListener().onPrepared(null);
		}
		System.out.println("opened " + player.getClass().getSimpleName() + " on "
				+ shadowOf(video).getVideoPath() + (video.isPlaying() ? ", playing" : ", not playing"));
	}

	/** Taps row n and starts the player that the manifest resolves List's intent to. */
	static Activity open(List list, int n) throws Exception
	{
		ListView lv = list.findViewById(R.id.listView1);
		// n serves as both the position and the id; the clicked view is null.
		lv.performItemClick(null, n, n);
		Intent intent = shadowOf(list).getNextStartedActivity();
		// The intent List started is resolved through the manifest, so the test follows whatever
		// player class it targets.
		String name = list.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
		// The player is built with that same intent, so it receives what List put into it.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	/** The player's video view, whether it is the content view or lies in the player's layout. */
	static VideoView videoView(Activity player)
	{
		View content = ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		// VideoPlayerActivity's content view is the VideoView itself. Otherwise the view is looked
		// up as videoView1 in the inflated layout.
		return content instanceof VideoView ? (VideoView) content : content.findViewById(R.id.videoView1);
	}
}
