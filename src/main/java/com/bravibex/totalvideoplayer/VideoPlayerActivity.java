/*
 * Builds its whole screen in code as a single VideoView with a media controller, then starts the
 * path held in the static List.name, which must be set before this activity is created.
 */
package com.bravibex.totalvideoplayer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays List.name with Android's own VideoView and its media controller.
 */
public class VideoPlayerActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoPath(List.name);
		videoView.start();
	}
}
